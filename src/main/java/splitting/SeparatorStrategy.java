package splitting;

import app.text.CharMatcherBase;

/** How a Splitter finds its separators: the matcher whose hits end each piece. */
public final class SeparatorStrategy {
    public final CharMatcherBase separatorMatcher;

    /**
     * The matcher is kept as given; null is not rejected here.
     */
    public SeparatorStrategy(CharMatcherBase separatorMatcher) {
        this.separatorMatcher = separatorMatcher;
    }
}
