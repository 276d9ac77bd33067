package app.model;

/**
 * Three-state dialog value: true, false, or null when never set.
 */
public final class DialogFlag {
    public Boolean value;
}
