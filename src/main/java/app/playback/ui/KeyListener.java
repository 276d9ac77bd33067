package app.playback.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

import ixvinex.soft.islamic.surahjumma.HomeActivity;

public final class KeyListener implements DialogInterface.OnKeyListener {
    public final int kind;
    public final HomeActivity activity;

    public KeyListener(HomeActivity activity, int mode) {
        this.kind = mode;
        this.activity = activity;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Both kinds return true and so consume every key, including back. Kind 0 always opens the
        // saving dialog on back; other kinds open it only while the startup dialog is showing.
        switch (kind) {
            default:
                // Check if the key is a back button press
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Check if the dialog is showing
                    if (activity.startupSettingDialog.isShowing()) {
                        activity.savingChangesDialog.show();
                    }
                }
                return true;
            case 0:
                // Check if the key is a back button press
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    activity.savingChangesDialog.show();
                }
                return true;
        }
    }
}
