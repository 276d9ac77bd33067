package app.model;

/**
 * Three-state startup value: true, false, or null when never set.
 */
public final class StartupFlag {
    public Boolean value;
}
