package app.model;

/**
 * Three-state check value: true, false, or null when never set.
 */
public final class CheckFlag {
    public Boolean value;
}
