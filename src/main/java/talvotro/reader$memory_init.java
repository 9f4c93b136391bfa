package talvotro;

import clojure.lang.AFunction;
import clojure.lang.PersistentVector;
import clojure.lang.RT;

/**
 * talvotro.reader/memory-init: no superclass constructor arguments, and the message as state.
 */
public final class reader$memory_init extends AFunction {
    public Object invoke(Object message) {
        return RT.vector(new Object[] {PersistentVector.EMPTY, message});
    }
}
