/*
 * Switches the current namespace to talvotro.core, runs its loading function, then runs
 * core$fn__14 inside a transaction; the static initializer does this once, after __init0 has
 * filled the constants.
 */
package talvotro;

import clojure.lang.AFn;
import clojure.lang.IFn;
import clojure.lang.LockingTransaction;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Util;
import clojure.lang.Var;

/**
 * Loads namespace talvotro.core once, when this class is first initialized.
 */
public class core__init {
    public static Var const__0;
    public static AFn const__1;
    public static AFn const__2;

    public static void load() throws Exception {

        ((IFn) const__0.getRawRoot()).invoke(const__1);

        (new core$loading__4910__auto__()).invoke();

        // The two symbols are fixed and differ, so with these constants the transactional step
        // always runs.
        if(!const__1.equals(const__2)) {
            LockingTransaction.runInTransaction(new core$fn__14());
        }
    }

    static {
        try {
            __init0();
            
            // Pushes thread bindings for the namespace and class loader; the finally block pops
            // them even when load fails.
            clojure.lang.Compiler.pushNSandLoader(Class.forName("talvotro.core__init").getClassLoader());
            try {
                load();
            } finally {
                Var.popThreadBindings();
            }
        } catch(Throwable throwable) {
            throw Util.sneakyThrow(throwable);
        }
    }

    public static void __init0() {
        const__0 = RT.var("clojure.core", "in-ns");
        const__1 = Symbol.intern(null, "talvotro.core");
        const__2 = Symbol.intern(null, "clojure.core");
    }
}
