/*
 * Switches to namespace talvotro.reader, runs its loading function and transactional setup, then
 * gives memory-init and memory-deref their root functions with source metadata. The static
 * initializer drives this once: __init0 builds the vars, keywords and metadata maps first, because
 * load reads them. RT.var and Var.internPrivate resolve to the same interned var by namespace and
 * name, so the roots bound here are what Memory's instance methods find.
 */
package talvotro;

import clojure.lang.AFn;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.Keyword;
import clojure.lang.LockingTransaction;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Util;
import clojure.lang.Var;

import java.util.Arrays;

/**
 * Loads namespace talvotro.reader and binds the functions that Memory looks up through vars.
 */
public class reader__init {
    public static Var const__0;
    public static AFn const__1;
    public static AFn const__2;
    public static Var const__3;
    public static Keyword const__4;
    public static Keyword const__5;
    public static Object const__6;
    public static Keyword const__7;
    public static Object const__8;
    public static Keyword const__9;
    public static Object const__10;
    public static AFn const__11;
    public static Var const__12;
    public static Object const__13;
    public static Object const__14;
    public static AFn const__15;

    public static void load() throws Exception {

        ((IFn) const__0.getRawRoot()).invoke(const__1);

        (new reader$loading__4910__auto__()).invoke();

        // Both symbols are constant and different, so reader$fn__1327 always runs in a
        // transaction.
        if(!const__1.equals(const__2)) {
            LockingTransaction.runInTransaction(new reader$fn__1327());
        }

        {
            // Metadata is set before the root binding. memory-init takes one argument, message,
            // and is recorded at line 11, column 1 of talvotro/reader.clj.
            Var var = const__3;
            var.setMeta((IPersistentMap)const__11);
            var.bindRoot(new reader$memory_init());
        }

        {
            Var var = const__12;
            var.setMeta((IPersistentMap)const__15);
            var.bindRoot(new reader$memory_deref());
        }
    }

    static {
        try {
            __init0();
            
            // The pushed namespace and loader bindings are popped in the finally block whether or
            // not load throws; any failure is then rethrown through sneakyThrow without being
            // declared.
            clojure.lang.Compiler.pushNSandLoader(Class.forName("talvotro.reader__init").getClassLoader());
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
        const__1 = Symbol.intern(null, "talvotro.reader");
        const__2 = Symbol.intern(null, "clojure.core");
        const__3 = RT.var("talvotro.reader", "memory-init");
        const__4 = RT.keyword(null, "file");
        const__5 = RT.keyword(null, "column");
        const__6 = Integer.valueOf(1);
        const__7 = RT.keyword(null, "line");
        const__8 = Integer.valueOf(11);
        const__9 = RT.keyword(null, "arglists");
        const__10 = PersistentList.create(Arrays.asList(new Object[] {
            RT.vector(new Object[] {
                Symbol.intern(null, "message")
            })
        }));
        const__11 = (AFn)RT.map(new Object[] {const__9, const__10, const__5, const__6, const__7, const__8, const__4, "talvotro/reader.clj"});
        const__12 = RT.var("talvotro.reader", "memory-deref");
        // const__6, the value 1, serves as the column in both maps; only the line differs, 15 here
        // versus 11.
        const__13 = Integer.valueOf(15);
        const__14 = PersistentList.create(Arrays.asList(new Object[] {
            RT.vector(new Object[] {
                Symbol.intern(null, "this")
            })
        }));
        const__15 = (AFn)RT.map(new Object[] {const__9, const__14, const__5, const__6, const__7, const__13, const__4, "talvotro/reader.clj"});
    }
}
