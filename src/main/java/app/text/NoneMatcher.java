/*
 * Matches no character at all; the shared INSTANCE serves as the default trimmer in Splitter.
 */
package app.text;

import com.google.common.base.Preconditions;

public final class NoneMatcher extends NoneMatcherBase {

    public static final NoneMatcher INSTANCE = new NoneMatcher();

    public NoneMatcher() {
    }

    @Override
    public final boolean matches(char c) {
      return false;
    }

    @Override
    public final int indexIn(CharSequence sequence, int start) {
      // Still validates start, so it throws on the same bad input as the scanning base version.
      Preconditions.checkPositionIndex(start, sequence.length());
      return -1;
    }
}
