package app.model;

/**
 * Three-state option value: true, false, or null when never set.
 */
public final class OptionFlag {
    public Boolean value;
}
