/*
 * Split iterator carrying the SeparatorStrategy whose separatorMatcher is read when
 * SplitIteratorBase.computeNext casts this to this class; any other subclass would fail that cast.
 */
package app.text;

import splitting.SeparatorStrategy;

public final class SeparatorSplitIterator extends SplitIteratorBase {

    public final SeparatorStrategy strategy;

    public SeparatorSplitIterator(SeparatorStrategy strategy, Splitter splitter, CharSequence charSequence) {
        super(splitter, charSequence);
        this.strategy = strategy;
    }
}
