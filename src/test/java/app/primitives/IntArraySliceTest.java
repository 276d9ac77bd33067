/*
 * Checks a List view over part of an int array. Reads and writes go straight to the backing array,
 * and indexes count from the slice start. Searches ignore elements outside the slice. Equality,
 * hashing, sub-lists and text behave as for a java.util.List of Integer.
 */
package app.primitives;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class IntArraySliceTest {
    private final int[] array = {9, 1, 2, 1, 8};
    /**
     * Covers array indexes 1 to 3, with end 4 excluded, so slice index 1 is array[2].
     */
    private final IntArraySlice slice = new IntArraySlice(array, 1, 4); // [1, 2, 1]

    @Test
    public void getAndSetWorkThroughTheArray() {
        assertEquals(2, slice.get(1));
        // set returns the old value, 2, and the new value lands in the backing array at array[2].
        assertEquals(2, slice.set(1, 7));
        assertEquals(7, array[2]);
    }

    @Test
    public void getAndSetCheckIndexAndValue() {
        assertThrows(IndexOutOfBoundsException.class, () -> slice.get(3));
        assertThrows(IndexOutOfBoundsException.class, () -> slice.set(-1, 5));
        assertThrows(NullPointerException.class, () -> slice.set(0, null));
        assertThrows(ClassCastException.class, () -> slice.set(0, "5"));
        // None of the rejected calls wrote anything, so the slice's first element array[1] still
        // holds 1.
        assertEquals(1, array[1]);
    }

    @Test
    public void searchesStayInsideTheSlice() {
        assertEquals(0, slice.indexOf(1));
        assertEquals(2, slice.lastIndexOf(1));
        // 9 and 8 sit at array[0] and array[4], just outside the slice, so searches in either
        // direction report -1.
        assertEquals(-1, slice.indexOf(9));
        assertEquals(-1, slice.lastIndexOf(8));
        assertFalse(slice.contains(9));
        assertTrue(slice.contains(2));
        // A String never matches, even one that reads as 1.
        assertEquals(-1, slice.indexOf("1"));
        assertEquals(-1, slice.lastIndexOf("1"));
        assertFalse(slice.contains("1"));
    }

    @Test
    public void equalsAndHashCodeLikeAList() {
        IntArraySlice other = new IntArraySlice(new int[] {1, 2, 1}, 0, 3);
        assertEquals(other, slice);
        assertTrue(slice.equals(Arrays.asList(1, 2, 1)));
        assertNotEquals(new IntArraySlice(array, 1, 3), slice);
        // Both a shorter slice at the same start and one shifted right by one differ from [1, 2,
        // 1].
        assertNotEquals(new IntArraySlice(array, 2, 5), slice);
        assertEquals(Arrays.asList(1, 2, 1).hashCode(), slice.hashCode());
    }

    @Test
    public void subListSharesTheArray() {
        List<Object> sub = slice.subList(1, 3);
        assertEquals(Arrays.asList(2, 1), sub);
        sub.set(0, 5);
        assertEquals(5, array[2]);
        // An empty range returns the shared empty list instance, not a new view over the array.
        assertSame(Collections.emptyList(), slice.subList(2, 2));
        assertThrows(IndexOutOfBoundsException.class, () -> slice.subList(2, 1));
        // End 4 exceeds the slice size of 3, even though the backing array has room for it.
        assertThrows(IndexOutOfBoundsException.class, () -> slice.subList(0, 4));
    }

    @Test
    public void toStringListsTheValues() {
        assertEquals("[1, 2, 1]", slice.toString());
    }
}
