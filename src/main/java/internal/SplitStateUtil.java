package internal;

/** Maps SplitIteratorBase's state (1 ready, 2 not computed, 3 done) to its switch case (0, 1, 2). */
public final class SplitStateUtil {
    private SplitStateUtil() {
    }

    public static int ordinal(int state) {
        // State 1 gives 0 and 3 gives 2; any other state falls outside 0 to 2.
        return state - 1;
    }
}
