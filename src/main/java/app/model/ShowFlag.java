package app.model;

/**
 * Three-state show value: true, false, or null when never set.
 */
public final class ShowFlag {
    public Boolean value;
}
