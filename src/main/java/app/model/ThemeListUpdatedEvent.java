package app.model;

/**
 * Event with no fields, posted on the event bus.
 */
public final class ThemeListUpdatedEvent {
}
