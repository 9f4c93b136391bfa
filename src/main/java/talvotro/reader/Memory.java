/*
 * Wraps one state value produced by a Clojure function and passes construction, deref, equality,
 * hashing, printing and cloning to vars in talvotro.reader. The constructor and deref throw
 * UnsupportedOperationException when their var has no value, while clone, hashCode, toString and
 * equals fall back to the Object implementations. The static block interns all six vars before
 * loading the namespace, so the Var objects exist even if a function is never defined.
 */
package talvotro.reader;

import clojure.lang.IDeref;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * Each method looks up a function var in talvotro.reader at call time. Rebinding a var therefore
 * changes the behaviour of existing instances.
 */
public class Memory implements IDeref {
    private static final Var initVar;
    private static final Var derefVar;
    private static final Var equalsVar;
    private static final Var toStringVar;
    private static final Var hashCodeVar;
    private static final Var cloneVar;
    /**
     * Set once in the constructor to the second element of memory-init's result.
     */
    public final Object state;

    static {
        initVar = Var.internPrivate("talvotro.reader", "memory-init");
        derefVar = Var.internPrivate("talvotro.reader", "memory-deref");
        equalsVar = Var.internPrivate("talvotro.reader", "memory-equals");
        toStringVar = Var.internPrivate("talvotro.reader", "memory-toString");
        hashCodeVar = Var.internPrivate("talvotro.reader", "memory-hashCode");
        cloneVar = Var.internPrivate("talvotro.reader", "memory-clone");

        // Loading talvotro.reader here lets its definitions give the interned vars values before
        // any instance method looks them up.
        RT.var("clojure.core", "load").invoke("/talvotro/reader");
    }

    public Memory(String message) {
        Var var = initVar;
        // Var.get returns a thread binding if present, else the root, so a binding form can swap
        // the initializer for one thread.
        Object var_value = var.isBound() ? var.get() : null;
        if (var_value != null) {
            IFn init_memory = (IFn) var_value;
            Object state = init_memory.invoke(message);
            // init returns a pair; only the second element becomes the state
            RT.nth(state, 0);
            // RT.nth on a nil result yields nil, so a nil from memory-init leaves state null.
            this.state = RT.nth(state, 1);
        } else {
            throw new UnsupportedOperationException("talvotro.reader/memory-init not defined");
        }
    }
    
    public Object clone() {
        try{
            Var var = cloneVar;
            Object var_value = var.isBound() ? var.get() : null;
            if(var_value != null) {
                IFn clone = (IFn) var_value;
                return clone.invoke(this);
            }
            else{
                return super.clone();
            }
        }
        catch(Throwable t){
            throw rethrow(t);
        }
    }

    public int hashCode() {
        Var var = hashCodeVar;
        Object var_value = var.isBound() ? var.get() : null;
        if(var_value != null) {
            IFn hash_code = (IFn) var_value;
            // The returned number is truncated to int, so a Long of 4294967297 hashes as 1.
            return ((Number)(hash_code.invoke(this))).intValue();
        }
        else{
            return super.hashCode();
        }
    }

    public String toString() {
        Var var = toStringVar;
        Object var_value = var.isBound() ? var.get() : null;
        if(var_value != null) {
            IFn to_string = (IFn) var_value;
            return (String)(to_string.invoke(this));
        }
        else {
            return super.toString();
        }
    }

    public boolean equals(Object obj) {
        Var var = equalsVar;
        Object var_value = var.isBound() ? var.get() : null;
        if(var_value != null) {
            IFn equals = (IFn) var_value;
            return (Boolean)(equals.invoke(this, obj));
        }
        else{
            return super.equals(obj);
        }
    }

    public Object deref() {
        Var var = derefVar;
        Object var_value = var.isBound() ? var.get() : null;
        if (var_value != null) {
            IFn deref = (IFn) var_value;
            return deref.invoke(this);
        } else {
            throw new UnsupportedOperationException("deref (talvotro.reader/memory-deref not defined?)");
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so checked throwables pass through
        // undeclared; the erased cast never fails, and the caller's throw exists only to satisfy
        // the definite-return rule.
        throw (T) thrown;
    }
}
