/*
 * Cancel listener for a HomeActivity dialog whose kind picks the reaction. Kind 0 shows
 * savingChangesDialog when the dialog is cancelled, and any other kind dismisses
 * savingChangesDialog.
 */
package app.playback.ui;

import android.content.DialogInterface;

import ixvinex.soft.islamic.surahjumma.HomeActivity;

public final class CancelListener implements DialogInterface.OnCancelListener {
    public final int kind;
    public final HomeActivity activity;

    public CancelListener(HomeActivity activity, int mode) {
        this.kind = mode;
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // Handle the dialog cancelation (including screen tap outside of the dialog)
        if (kind == 0) {
            activity.savingChangesDialog.show();
        } else {
            activity.savingChangesDialog.dismiss();
        }
    }
}
