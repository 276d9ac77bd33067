package app.model;

/**
 * Whether the Urdu-Hindi roman line shows: true, false, or null when never set.
 */
public final class ShowUrduHindiRomanEvent {
    /**
     * Null until assigned; unboxing a null value throws NullPointerException.
     */
    public Boolean value;
}
