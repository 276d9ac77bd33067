package ixvinex.soft.islamic.surahjumma.util;

/**
 * A selected stretch of the audio in milliseconds; a from of 0 means no range is selected.
 */
public final class PlayRange {
    /**
     * Nothing here keeps to at or after from.
     */
    public int from;
    public int to;
}
