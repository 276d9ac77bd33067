package app.model;

/**
 * Immutable holder for a single text value.
 */
public final class TextHolder {
    public final String text;

    /**
     * The text may be null; it is stored as given.
     */
    public TextHolder(String s) {
        this.text = s;
    }
}
