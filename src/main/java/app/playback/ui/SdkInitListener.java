/*
 * Once the AppLovin SDK has initialized, creates the shared interstitial from
 * R.string.interstitial_id, attaches AdEventListener and starts the first load. From then on,
 * every reload comes from AdEventListener or DelayedAction.
 */
package app.playback.ui;

import android.widget.ProgressBar;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

import ixvinex.soft.islamic.surahjumma.HomeActivity;
import ixvinex.soft.islamic.surahjumma.R;

public final class SdkInitListener implements AppLovinSdk.SdkInitializationListener {
    public final HomeActivity activity;

    public SdkInitListener(HomeActivity act) {
        activity = act;
    }

    @Override
    public final void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
        ProgressBar bar = HomeActivity.splashProgressBar;
        // HomeActivity.interstitialAd is null until this runs, and DelayedAction and onAdHidden
        // both call loadAd on it.
        HomeActivity.interstitialAd = new MaxInterstitialAd(activity.getResources().getString(R.string.interstitial_id), activity);
        HomeActivity.interstitialAd.setListener(new AdEventListener(activity));
        HomeActivity.interstitialAd.loadAd();
    }
}
