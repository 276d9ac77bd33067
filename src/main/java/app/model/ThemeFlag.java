package app.model;

/**
 * Three-state theme value: true, false, or null when never set.
 */
public final class ThemeFlag {
    public Boolean value;
}
