package model;

import android.graphics.Typeface;

/**
 * One bundled Arabic font offered in the settings.
 */
public final class FontItem {
    public final Typeface typeface;

    /**
     * FontFamilyAdapter compares typefaces by reference, so keep one instance per font.
     */
    public FontItem(Typeface typeface) {
        this.typeface = typeface;
    }
}
