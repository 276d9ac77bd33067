/*
 * Checks that a conjunction of predicates holds only when each component holds. Equality and
 * hashing depend on the components in order, not on which list object holds them.
 */
package app.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class AndPredicateTest {
    private final Predicate<String> startsA = s -> s.startsWith("a");
    private final Predicate<String> endsZ = s -> s.endsWith("z");

    @Test
    public void holdsOnlyWhenEveryComponentHolds() {
        AndPredicate<String> both = new AndPredicate<>(Arrays.asList(startsA, endsZ));
        assertTrue(both.apply("abz"));
        assertFalse(both.apply("ab"));
        assertFalse(both.apply("bz"));
    }

    @Test
    public void equalsHashCodeAndToStringFollowTheComponents() {
        Predicate<Object> x = new SingleCharMatcher('x');
        Predicate<Object> none = NoneMatcher.INSTANCE;
        AndPredicate<Object> p = new AndPredicate<>(Arrays.asList(x, none));
        // A separate ArrayList with the same components in the same order still counts as equal.
        AndPredicate<Object> same = new AndPredicate<>(new ArrayList<>(Arrays.asList(x, none)));
        assertEquals(same, p);
        assertEquals(same.hashCode(), p.hashCode());
        assertNotEquals(new AndPredicate<>(Arrays.asList(x)), p);
        // A bare list of the same components is not equal to the predicate that wraps them.
        assertNotEquals(Arrays.asList(x, none), p);
        // toString joins each component's own text with commas inside Predicates.and(...), so 'x'
        // appears as its unicode escape.
        assertEquals("Predicates.and(CharMatcher.is('\\u0078'),CharMatcher.none())", p.toString());
    }
}
