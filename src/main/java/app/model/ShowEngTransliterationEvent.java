package app.model;

/**
 * Whether the English transliteration shows: true, false, or null when never set.
 */
public final class ShowEngTransliterationEvent {
    /**
     * Null until assigned; unboxing a null value throws NullPointerException.
     */
    public Boolean value;
}
