/*
 * Dismiss listener whose mode picks one of two follow-ups. Mode 0 waits 1500 ms on the main thread
 * and then shows HomeActivity's removeAdDialog, so the activity passed in must be a HomeActivity.
 * Every other mode needs a MainActivity and writes freePremiumEnabled = false into the "Premium"
 * preferences.
 */
package app.playback.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import ixvinex.soft.islamic.surahjumma.HomeActivity;
import ixvinex.soft.islamic.surahjumma.MainActivity;
import ixvinex.soft.islamic.surahjumma.util.PremiumUtils;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final int mode;
    public final AppCompatActivity activity;

    public DialogDismissListener(AppCompatActivity act, int modeIn) {
        mode = modeIn;
        activity = act;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        switch (mode) {
            case 0:
                // Start a timer after dismissing the dialog
                final int delayMillis = 1500;
                // Posting to the main looper makes the delayed show run on the UI thread, which is
                // required for showing a dialog.
                final android.os.Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(() -> {
                    // Offers the remove-ad dialog, unless a theme change has rebuilt the screen.
                    if (!activity.isDestroyed()) {
                        ((HomeActivity) activity).removeAdDialog.show();
                    }
                }, delayMillis);
                break;
            default:
                // The cast throws ClassCastException if this listener was built with an activity
                // other than MainActivity for a non-zero mode.
                Context baseContext = ((MainActivity) activity).getBaseContext();
                Boolean premiumOverride = PremiumUtils.premiumOverride;
                SharedPreferences.Editor editor1 = baseContext.getSharedPreferences("Premium", Context.MODE_PRIVATE).edit();
                editor1.putBoolean("freePremiumEnabled", false);
                // apply commits the flag asynchronously, so a read made right after this may still
                // see the old value from disk only if the process dies first.
                editor1.apply();
                break;
        }
    }
}
