package app.text;

import common.AttrResolver;

public abstract class CharMatcherBase implements Predicate {

    public int indexIn(CharSequence sequence, int start) {
      int length = sequence.length();
      AttrResolver.checkPositionIndex(start, length);
      for (int i = start; i < length; i++) {
        if (matches(sequence.charAt(i))) {
          return i;
        }
      }
      return -1;
    }

    @Override
    public final boolean apply(Object obj) {
      char c = (Character) obj;
      return matches(c);
    }

    public abstract boolean matches(char c);
}
