/*
 * Event type to which HomeActivity responds by recreating itself, without reading value.
 */
package app.model;

public final class ThemeChangeEvent {
    public String value;
}
