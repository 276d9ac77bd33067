/*
 * Mutable event object carrying one String value, null until set.
 */
package app.model;

public final class ShowPremiumModalEvent {
    public String value;
}
