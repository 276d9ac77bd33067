/*
 * Builds a lookup table from each RoundingMode ordinal to a fixed case number from 1 to 8, so code
 * can branch on plain ints. The static initializer fills the table once, when the class loads.
 */
package app.rounding;

import java.math.RoundingMode;

public abstract class RoundingModeMap {
    /**
     * Sized by the enum's value count so every ordinal is a valid index; for example, UNNECESSARY
     * has ordinal 7 and gets case 1.
     */
    public static final int[] ROUNDING_MODE_CASES = new int[RoundingMode.values().length];

    static {
        // Each assignment has its own try so a NoSuchFieldError for one constant leaves only that
        // slot at 0 and the rest still get filled.
        try {
            ROUNDING_MODE_CASES[RoundingMode.UNNECESSARY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ROUNDING_MODE_CASES[RoundingMode.DOWN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ROUNDING_MODE_CASES[RoundingMode.FLOOR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ROUNDING_MODE_CASES[RoundingMode.UP.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ROUNDING_MODE_CASES[RoundingMode.CEILING.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ROUNDING_MODE_CASES[RoundingMode.HALF_DOWN.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            ROUNDING_MODE_CASES[RoundingMode.HALF_UP.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            ROUNDING_MODE_CASES[RoundingMode.HALF_EVEN.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
    }
}
