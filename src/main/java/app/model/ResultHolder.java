package app.model;

import helper.PremiumDialogHelper;

/**
 * Mutable box for a result; result stays null until set.
 */
public final class ResultHolder {
    public PremiumDialogHelper result;
}
