package app.model;

/**
 * Posted around an interstitial: false pauses the playing dua, true resumes it.
 */
public final class InterstitialAdPausedDuaEvent {
    /**
     * Null until set; unboxing it as a boolean before then throws.
     */
    public Boolean value;
}
