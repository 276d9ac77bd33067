/*
 * Splits text at separators given by a SeparatorStrategy, with no trimming (NoneMatcher) and no
 * practical piece limit (Integer.MAX_VALUE).
 */
package app.text;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import splitting.SeparatorStrategy;

public final class Splitter {

    public final SeparatorStrategy strategy;

    public final int limit;
    public final CharMatcherBase trimmer;


    public Splitter(SeparatorStrategy strategy) {
      this.trimmer = NoneMatcher.INSTANCE;
      this.strategy = strategy;
      this.limit = Integer.MAX_VALUE;
    }

    /**
     * Collects every piece from a fresh iterator into a list the caller cannot modify. Empty
     * pieces are kept, so "a,,b" with separator ',' gives three entries. Null input or a null
     * strategy throws NullPointerException.
     */
    public final List split(CharSequence sequence) {

      if (sequence == null) {
        throw new NullPointerException();
      }
      SeparatorStrategy strategy = this.strategy;
              if (strategy == null) {
                  throw new NullPointerException();
              }
              SplitIteratorBase iterator = new SeparatorSplitIterator(strategy, this, sequence);
      ArrayList arrayList = new ArrayList();
      while (iterator.computeNext()) {
        arrayList.add((String) iterator.nextElement());
      }
      return Collections.unmodifiableList(arrayList);
    }
}
