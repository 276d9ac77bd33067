/*
 * Mutable box holding one PremiumDialogHelper reference, null until assigned.
 */
package app.model;

import dialog.PremiumDialogHelper;

public final class ResultHolder {
    public PremiumDialogHelper result;
}
