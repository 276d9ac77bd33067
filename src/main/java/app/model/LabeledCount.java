package app.model;

/**
 * Pairs a label with a count; both may be null.
 */
public final class LabeledCount {
    public final String label;

    public final Integer count;

    public LabeledCount(String labeledCountsmatchingLabels, Integer countsperGroup) {
        this.label = labeledCountsmatchingLabels;
        this.count = countsperGroup;
    }
}
