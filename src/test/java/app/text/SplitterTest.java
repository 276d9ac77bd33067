/*
 * Checks splitting on a single comma. Pieces keep their surrounding spaces, and empty pieces
 * between and after separators stay. The lazy iterator computes each piece once, ends with
 * NoSuchElementException and rejects removal.
 */
package app.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Iterator;
import java.util.NoSuchElementException;

import org.junit.Test;

import splitting.SeparatorStrategy;

public class SplitterTest {
    private final SeparatorStrategy comma = new SeparatorStrategy(new SingleCharMatcher(','));

    @Test
    public void splitKeepsEmptyPiecesAndSpaces() {
        // Three commas give four pieces, and the trailing comma yields a final empty string.
        assertEquals(Arrays.asList(" a", "", "b ", ""), new Splitter(comma).split(" a,,b ,"));
    }

    @Test
    public void splitRejectsNullInputAndNullStrategy() {
        assertThrows(NullPointerException.class, () -> new Splitter(comma).split(null));
        // A null strategy is only detected when split runs, not when the Splitter is built.
        assertThrows(NullPointerException.class, () -> new Splitter(null).split("a"));
    }

    @Test
    public void iteratorComputesOnceAndEndsCleanly() {
        Iterator<?> it = new SeparatorSplitIterator(comma, new Splitter(comma), "x");
        assertTrue(it.hasNext());
        // A repeated hasNext call does not consume or skip the single piece "x".
        assertTrue(it.hasNext());
        assertEquals("x", it.next());
        assertFalse(it.hasNext());
        assertThrows(NoSuchElementException.class, it::next);
        assertThrows(UnsupportedOperationException.class, it::remove);
    }
}
