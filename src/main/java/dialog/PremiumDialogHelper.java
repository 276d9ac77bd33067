package dialog;

/**
 * A pair: a dialog (or null) and the data that goes with it.
 */
public final class PremiumDialogHelper {
    public final Object dialog;
    public final Object data;

    /**
     * Either value may be null; nothing is checked here.
     */
    public PremiumDialogHelper(Object dialog, Object data) {
        this.dialog = dialog;
        this.data = data;
    }
}
