/*
 * When the dialog shows, schedules savingChangesDialog to be dismissed after
 * HomeActivity.loadDelayMs milliseconds. If an interstitial is already loaded, the delay is first
 * set to 1200, and that static value stays set for later shows.
 */
package app.playback.ui;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import ixvinex.soft.islamic.surahjumma.HomeActivity;

public final class ShowListener implements DialogInterface.OnShowListener {
    public final HomeActivity activity;

    public ShowListener(HomeActivity act) {
        activity = act;
    }

    @Override
    public final void onShow(final DialogInterface dialog) {
        if (HomeActivity.interstitialLoaded) {
            HomeActivity.loadDelayMs = 1200;
        }
        final android.os.Handler handler = new Handler(Looper.getMainLooper());
        // The lambda reads loadDelayMs only once, when it is posted, so a later change to the
        // value does not move this dismissal.
        handler.postDelayed(() -> activity.savingChangesDialog.dismiss(), HomeActivity.loadDelayMs);
    }
}
