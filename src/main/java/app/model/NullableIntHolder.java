/*
 * Mutable box for one Integer that stays null until assigned.
 */
package app.model;

public final class NullableIntHolder {
    public Integer value;
}
