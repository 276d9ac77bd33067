package model;

/**
 * One counter background: its image, whether the image is hidden (plain colour), its name and
 * whether it needs premium.
 */
public final class BackgroundItem {
    public final int iconRes;
    public final boolean hideIcon;
    public final String name;
    public final boolean locked;

    /**
     * The image is still set when hideIcon is true; the adapter only hides it.
     */
    public BackgroundItem(int iconRes, boolean hideIcon, String name, boolean locked) {
        this.iconRes = iconRes;
        this.hideIcon = hideIcon;
        this.name = name;
        this.locked = locked;
    }
}
