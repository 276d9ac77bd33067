package app.model;

/**
 * Whether the English translation shows: true, false, or null when never set.
 */
public final class ShowEngTranslationEvent {
    /**
     * Null until assigned; unboxing a null value throws NullPointerException.
     */
    public Boolean value;
}
