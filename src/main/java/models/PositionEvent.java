package models;

/**
 * Posted when a focused zikar row asks to be deleted.
 */
public final class PositionEvent {
}
