/*
 * Runs one small action on a MainActivity, chosen by an action code fixed at construction. Codes 0
 * and 3, and any unknown code, set internetConnected; 1 hides the dua overlay and 2 shows the
 * free-premium dialog.
 */
package app.playback.ui;

import android.view.View;

import ixvinex.soft.islamic.surahjumma.MainActivity;

public final class MainActivityTask implements Runnable {
    public final int action;
    public final MainActivity activity;

    public MainActivityTask(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MainActivity mainActivity = this.activity;
        switch (action) {
            case 0:
                mainActivity.internetConnected = true;
                break;
            // Cases 1 and 2 touch a view and a dialog, so the task must run on the UI thread.
            case 1:
                mainActivity.duaScreenOverlay.setVisibility(View.GONE);
                break;
            case 2:
                mainActivity.freePremiumDialog.show();
                break;
            case 3:
            default:
                mainActivity.internetConnected = true;

                break;
        }
    }
}
