/*
 * Base for single-character matchers: subclasses define matches, and indexIn scans forward from
 * start for the first matching index.
 */
package app.text;

import com.google.common.base.Preconditions;

public abstract class CharMatcherBase implements Predicate {

    public int indexIn(CharSequence sequence, int start) {
      int length = sequence.length();
      // start may equal length, which gives -1; outside 0 to length it throws
      // IndexOutOfBoundsException.
      Preconditions.checkPositionIndex(start, length);
      for (int i = start; i < length; i++) {
        if (matches(sequence.charAt(i))) {
          return i;
        }
      }
      return -1;
    }

    @Override
    public final boolean apply(Object obj) {
      // Input that is not a Character throws ClassCastException.
      char c = (Character) obj;
      return matches(c);
    }

    public abstract boolean matches(char c);
}
