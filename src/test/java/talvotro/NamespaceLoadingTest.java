/*
 * Requires talvotro.core and talvotro.reader through load-string and checks that each appears in
 * loaded-libs and has clojure.core referred so that inc resolves. For the reader, it also checks
 * that memory-init and memory-deref are bound with source metadata.
 */
package talvotro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import clojure.java.api.Clojure;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.Var;
import org.junit.jupiter.api.Test;

class NamespaceLoadingTest {
    /**
     * load-string reads and evaluates every form in its string and returns the value of the last
     * one.
     */
    private static final IFn LOAD_STRING = Clojure.var("clojure.core", "load-string");

    private static Object eval(String form) {
        return LOAD_STRING.invoke(form);
    }

    @Test
    void requiresCore() {
        eval("(require 'talvotro.core)");
        // Evaluating inside the namespace shows clojure.core was referred into it: 41 incremented
        // gives the Long 42.
        assertEquals(42L, eval("(binding [*ns* (the-ns 'talvotro.core)] (eval '(inc 41)))"));
        assertEquals(true, eval("(contains? (loaded-libs) 'talvotro.core)"));
    }

    @Test
    void requiresReaderAndBindsItsFunctions() {
        eval("(require 'talvotro.reader)");
        assertEquals(true, eval("(contains? (loaded-libs) 'talvotro.reader)"));
        assertEquals(42L, eval("(binding [*ns* (the-ns 'talvotro.reader)] (eval '(inc 41)))"));
        Var init = (Var) Clojure.var("talvotro.reader", "memory-init");
        Var deref = (Var) Clojure.var("talvotro.reader", "memory-deref");
        assertTrue(init.isBound() && deref.isBound());
        // The line, file and arglists values come from the var metadata recorded when
        // talvotro/reader.clj was loaded.
        assertEquals(11, init.meta().valAt(Keyword.intern("line")));
        assertEquals(15, deref.meta().valAt(Keyword.intern("line")));
        assertEquals("talvotro/reader.clj", deref.meta().valAt(Keyword.intern("file")));
        assertEquals(Clojure.read("([message])"), init.meta().valAt(Keyword.intern("arglists")));
        assertEquals(Clojure.read("([this])"), deref.meta().valAt(Keyword.intern("arglists")));
    }
}
