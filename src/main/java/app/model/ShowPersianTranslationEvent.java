package app.model;

/**
 * Whether the Persian translation shows: true, false, or null when never set.
 */
public final class ShowPersianTranslationEvent {
    /**
     * Null until assigned; unboxing a null value throws NullPointerException.
     */
    public Boolean value;
}
