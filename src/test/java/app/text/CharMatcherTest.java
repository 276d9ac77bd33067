/*
 * Checks the single-character matcher and the match-nothing matcher: matching, forward search from
 * a start index with its bounds, and their toString forms.
 */
package app.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CharMatcherTest {
    @Test
    public void singleCharMatcherFindsItsCharFromStart() {
        SingleCharMatcher a = new SingleCharMatcher('a');
        assertTrue(a.matches('a'));
        assertFalse(a.apply('b'));
        // Searching "banana" from index 2 skips the 'a' at 1 and finds the next at 3. Start 6
        // equals the length, which is allowed and finds nothing.
        assertEquals(3, a.indexIn("banana", 2));
        assertEquals(-1, a.indexIn("banana", 6));
    }

    @Test
    public void indexInRejectsStartOutsideTheText() {
        // Start 3 is past the length 2 of "ab", so it throws, as does a negative start.
        assertThrows(IndexOutOfBoundsException.class, () -> new SingleCharMatcher('a').indexIn("ab", 3));
        assertThrows(IndexOutOfBoundsException.class, () -> new SingleCharMatcher('a').indexIn("ab", -1));
        // The none matcher still checks the start bounds even though it can never match.
        assertThrows(IndexOutOfBoundsException.class, () -> NoneMatcher.INSTANCE.indexIn("ab", 3));
    }

    @Test
    public void noneMatcherMatchesNothing() {
        assertFalse(NoneMatcher.INSTANCE.matches('a'));
        assertEquals(-1, NoneMatcher.INSTANCE.indexIn("abc", 0));
    }

    @Test
    public void toStringNamesTheMatcher() {
        // The char is printed as a four-digit uppercase hex unicode escape, so 'a' becomes 0061.
        assertEquals("CharMatcher.is('\\u0061')", new SingleCharMatcher('a').toString());
        assertEquals("CharMatcher.is('\\uABCD')", new SingleCharMatcher('\uABCD').toString());
        assertEquals("CharMatcher.none()", NoneMatcher.INSTANCE.toString());
    }
}
