package app.model;

/**
 * Whether the Hindi translation shows: true, false, or null when never set.
 */
public final class ShowHindiTranslationEvent {
    /**
     * Null until assigned; unboxing a null value throws NullPointerException.
     */
    public Boolean value;
}
