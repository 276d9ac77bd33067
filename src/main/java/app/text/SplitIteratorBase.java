/*
 * Lazily splits a character sequence into string pieces at separator positions, trimming each
 * piece with the splitter's trimmer. computeNext finds the next piece and stores it in next.
 * nextElement hands that piece out and marks it consumed, and state tracks which step comes next.
 * offset is the index where the next search starts, or -1 once the input is used up.
 */
package app.text;

import java.util.Iterator;
import java.util.NoSuchElementException;

import internal.SplitStateUtil;

public abstract class SplitIteratorBase implements Iterator {

    public int limit;
    public String next;
    public int offset = 0;

    public final boolean omitEmpty;
    public final CharSequence sequence;

    // 1 = element ready, 2 = not computed, 3 = done, 4 = computing
    public int state = 2;
    public final CharMatcherBase trimmer;

    public SplitIteratorBase(Splitter splitter, CharSequence input) {
      this.trimmer = splitter.trimmer;
      // omitEmpty is always false here, so the empty pieces between adjacent separators are
      // returned.
      this.omitEmpty = false;
      // limit counts how many pieces may still be cut; when it reaches 1, the next piece takes the
      // rest of the input.
      this.limit = splitter.limit;
      this.sequence = input;
    }

    public final boolean computeNext() {
      int localOffset;
      int nextStart;
      String result;
      // State 4 means a computation is running. A call from within it, or after a computation that
      // threw midway, fails instead of recursing.
      if (this.state == 4) {
        throw new IllegalStateException();
      }
      switch (SplitStateUtil.ordinal(this.state)) {
        case 0:
          return true;
        case 2:
          return false;
        default:
          this.state = 4;
          outer:
          while (true) {
            int start = this.offset;
            while (true) {
              localOffset = this.offset;
              if (localOffset != -1) {
                SeparatorSplitIterator self = (SeparatorSplitIterator) this;
                // With separator ',' the input "a,,b" gives pieces "a", "" and "b", then offset -1
                // ends the loop. An empty input gives one empty piece, and "a," gives "a" and "".
                int separatorPosition = ((CharMatcherBase) self.strategy.separatorMatcher).indexIn(self.sequence, localOffset);
                int end;
                if (separatorPosition == -1) {
                  end = this.sequence.length();
                  this.offset = -1;
                } else {
                  end = separatorPosition;
                  this.offset = separatorPosition + 1;
                }
                nextStart = this.offset;
                if (nextStart == start) {
                  nextStart++;
                  this.offset = nextStart;
                  if (nextStart > this.sequence.length()) {
                    this.offset = -1;
                  }
                } else {
                  // With the default NoneMatcher trimmer these loops stop at once and the piece is
                  // kept as is.
                  while (start < end && this.trimmer.matches(this.sequence.charAt(start))) {
                    start++;
                  }
                  while (end > start && this.trimmer.matches(this.sequence.charAt(end - 1))) {
                    end--;
                  }
                  if (this.omitEmpty && start == end) {
                    continue outer;
                  }
                  if (this.limit == 1) {
                    // Last allowed piece takes the rest of the input.
                    end = this.sequence.length();
                    this.offset = -1;
                    while (end > start && this.trimmer.matches(this.sequence.charAt(end - 1))) {
                      end--;
                    }
                  } else {
                    this.limit--;
                  }
                  CharSequence subSequence = this.sequence.subSequence(start, end);
                  result = subSequence.toString();
                  break;
                }
              } else {
                // Reached once offset is -1; state 3 marks the end, so hasNext stays false.
                this.state = 3;
                result = null;
                break;
              }
            }
            this.next = result;
            if (this.state != 3) {
              this.state = 1;
              return true;
            }
            return false;
          }
      }
    }

    @Override
    public final boolean hasNext() {
      return computeNext();
    }

    public final Object nextElement() {
      if (computeNext()) {
        // Resetting to state 2 makes the next computeNext search past this piece instead of
        // returning it again.
        this.state = 2;
        String result = this.next;
        this.next = null;
        return result;
      }
      throw new NoSuchElementException();
    }

    @Override
    public final Object next() {
      return nextElement();
    }

    @Override
    public final void remove() {
      throwUnsupported();
    }

    public final void throwUnsupported() {
            throw new UnsupportedOperationException();
    }
}
