package app.model;

/**
 * Whether the Urdu translation shows: true, false, or null when never set.
 */
public final class ShowUrduTranslationEvent {
    /**
     * Null until assigned; unboxing a null value throws NullPointerException.
     */
    public Boolean value;
}
