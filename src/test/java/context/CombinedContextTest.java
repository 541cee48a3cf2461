/*
 * Exercises CombinedContext built as ((a, b), c) from three Named elements on distinct keys: get
 * by key, fold in a-b-c order, bracketed toString, and minusKey. minusKey must return the same
 * object for an absent key, the bare element when only one is left, and EmptyCoroutineContext when
 * none is. Equality and hashCode must not depend on element order.
 */
package context;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import org.junit.Test;

public class CombinedContextTest {
    static final class Named extends AbstractCoroutineContextElement {
        final String name;

        Named(CoroutineContext.Key<Named> key, String name) {
            super(key);
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    /**
     * Each anonymous subclass is its own object with Object's equals, so a key matches only
     * itself, including the fresh key used for the absent-key removal.
     */
    static final CoroutineContext.Key<Named> A = new CoroutineContext.Key<Named>() {};
    static final CoroutineContext.Key<Named> B = new CoroutineContext.Key<Named>() {};
    static final CoroutineContext.Key<Named> C = new CoroutineContext.Key<Named>() {};

    @Test
    public void getFoldMinusKeyEqualsAndToString() {
        Named a = new Named(A, "a"), b = new Named(B, "b"), c = new Named(C, "c");
        CombinedContext abc = new CombinedContext(new CombinedContext(a, b), c);
        assertSame(b, abc.get(B));
        assertEquals("abc", abc.fold("", (acc, e) -> acc + e));
        assertEquals("[a, b, c]", abc.toString());

        assertSame(abc, abc.minusKey(new CoroutineContext.Key<Named>() {}));
        assertEquals("[a, c]", abc.minusKey(B).toString());
        // Removing A from (a, c) must give c itself, not a one-element wrapper.
        assertSame(c, new CombinedContext(a, c).minusKey(A));
        assertSame(EmptyCoroutineContext.INSTANCE, abc.minusKey(A).minusKey(B).minusKey(C));

        CombinedContext cba = new CombinedContext(new CombinedContext(c, b), a);
        assertEquals(abc, cba);
        assertEquals(abc.hashCode(), cba.hashCode());
        assertNotEquals(abc, new CombinedContext(a, b));
    }
}
