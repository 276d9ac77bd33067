/*
 * Immutable pairing of a text label with a nullable Integer count.
 */
package app.model;

public final class LabeledCount {
    public final String label;

    public final Integer count;

    public LabeledCount(String label, Integer count) {
        this.label = label;
        this.count = count;
    }
}
