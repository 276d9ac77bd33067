package model;

/**
 * One dua (paper) theme. A theme with a tag is drawn plain in the app theme's colours; one without
 * shows its image.
 */
public final class ThemeData {
    public final String title;
    public final int iconRes;
    public final String tag;
    public final boolean locked;

    /**
     * iconRes is drawn only for a theme that has no tag.
     */
    public ThemeData(String title, int iconRes, String tag, boolean locked) {
        this.title = title;
        this.iconRes = iconRes;
        this.tag = tag;
        this.locked = locked;
    }
}
