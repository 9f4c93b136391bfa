/*
 * Reads the state field of a Memory argument; a non-Memory argument throws ClassCastException.
 */
package talvotro;

import clojure.lang.AFunction;
import talvotro.reader.Memory;

/**
 * talvotro.reader/memory-deref: the Memory's state.
 */
public final class reader$memory_deref extends AFunction {
    public Object invoke(Object self) {
        return ((Memory) self).state;
    }
}
