/*
 * Exercises Memory against the talvotro.reader memory-* vars: construction and deref through the
 * init and deref functions, and toString, hashCode, equals and clone keeping Object behaviour
 * until their vars get roots. Each test puts back every root it changes, so later tests see the
 * original bindings.
 */
package talvotro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import clojure.java.api.Clojure;
import clojure.lang.AFn;
import clojure.lang.Var;
import org.junit.jupiter.api.Test;
import talvotro.reader.Memory;

class MemoryTest {
    @Test
    void makesAndDerefs() {
        Memory alpha = new Memory("alpha");
        Memory other = new Memory("other");
        assertEquals("alpha", alpha.deref());
        assertEquals("other", other.deref());
        // The @ form goes through clojure.core/deref, so Clojure code reads the same state that
        // the Java deref call returns.
        assertEquals("beta", Clojure.var("clojure.core", "load-string").invoke("@(talvotro.reader.Memory. \"beta\")"));
    }

    /**
     * Builds the var name from a suffix; for example, "clone" looks up memory-clone.
     */
    private static Var var(String name) {
        return (Var) Clojure.var("talvotro.reader", "memory-" + name);
    }

    @Test
    void methodsFollowTheirVars() {
        Memory memory = new Memory("m");
        String[] names = {"toString", "hashCode", "equals", "clone"};
        try {
            assertTrue(memory.toString().startsWith("talvotro.reader.Memory@"));
            assertEquals(System.identityHashCode(memory), memory.hashCode());
            // While memory-equals has no root, equality is identity, so two Memories with equal
            // state are unequal.
            assertFalse(memory.equals(new Memory("m")));
            assertThrows(CloneNotSupportedException.class, memory::clone);

            var("toString").bindRoot(new AFn() {
                public Object invoke(Object self) { return "memory of " + ((Memory) self).deref(); }
            });
            var("hashCode").bindRoot(new AFn() {
                public Object invoke(Object self) { return 7L; }
            });
            var("equals").bindRoot(new AFn() {
                public Object invoke(Object self, Object obj) { return obj instanceof Memory && ((Memory) obj).state.equals(((Memory) self).state); }
            });
            var("clone").bindRoot(new AFn() {
                public Object invoke(Object self) { return new Memory((String) ((Memory) self).state); }
            });
            assertEquals("memory of m", memory.toString());
            // The hook returns the Long 7, and hashCode yields the int 7.
            assertEquals(7, memory.hashCode());
            assertTrue(memory.equals(new Memory("m")));
            assertEquals("m", ((Memory) memory.clone()).deref());
        } finally {
            // Unbinding returns these four methods to the Object defaults asserted at the top of
            // the test.
            for (String name : names) {
                var(name).unbindRoot();
            }
        }

        // deref and init do have roots, so each is saved and rebound in finally; otherwise later
        // deref calls and constructions would throw.
        Object deref = var("deref").getRawRoot();
        var("deref").unbindRoot();
        try {
            assertThrows(UnsupportedOperationException.class, memory::deref);
        } finally {
            var("deref").bindRoot(deref);
        }
        Object init = var("init").getRawRoot();
        var("init").unbindRoot();
        try {
            assertThrows(UnsupportedOperationException.class, () -> new Memory("x"));
        } finally {
            var("init").bindRoot(init);
        }
        assertEquals("m", memory.deref());
    }
}
