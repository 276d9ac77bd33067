package app.model;

/**
 * Three-state layout value: true, false, or null when never set.
 */
public final class LayoutFlag {
    public Boolean value;
}
