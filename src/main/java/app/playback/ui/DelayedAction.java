/*
 * Runnable posted with a delay, whose action code chooses the work. Code 0 hides the home loading
 * layout, sets AppConfigProvider's isEnabled to FALSE and dismisses the splash dialog. Any other
 * code reloads the shared interstitial ad. AdEventListener posts 0 after a load and 1 for a retry.
 */
package app.playback.ui;

import android.view.View;

import ixvinex.soft.islamic.surahjumma.HomeActivity;
import ixvinex.soft.islamic.surahjumma.util.AppConfigProvider;

public final class DelayedAction implements Runnable {
    public final int action;

    public DelayedAction(int actionIn) {
        action = actionIn;
    }

    @Override
    public final void run() {
        switch (action) {
            default:
                HomeActivity.interstitialAd.loadAd();
                break;
            case 0:
                HomeActivity.homeLoadingLayout.setVisibility(View.INVISIBLE);
                AppConfigProvider.getInstance().isEnabled = Boolean.FALSE;
                HomeActivity.splashDialog.dismiss();
                break;
        }
    }
}
