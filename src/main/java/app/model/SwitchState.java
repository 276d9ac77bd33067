package app.model;

/**
 * Three-state switch value: true, false, or null when never set.
 */
public final class SwitchState {
    public Boolean value;
}
