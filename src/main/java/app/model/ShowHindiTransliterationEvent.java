package app.model;

/**
 * Whether the Hindi transliteration shows: true, false, or null when never set.
 */
public final class ShowHindiTransliterationEvent {
    /**
     * Null until assigned; unboxing a null value throws NullPointerException.
     */
    public Boolean value;
}
