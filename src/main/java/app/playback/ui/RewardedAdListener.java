/*
 * Handles rewarded-ad callbacks. A reward writes the free-premium flags and their start time to
 * the "Premium" preferences, then posts two events so listening screens can refresh. When the ad
 * is hidden the next one is loaded. The remaining callbacks do nothing.
 */
package app.playback.ui;

import android.app.Activity;
import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

import org.greenrobot.eventbus.EventBus;

import app.model.ThemeListUpdatedEvent;
import events.FreePremiumEnabledEvent;
import ixvinex.soft.islamic.surahjumma.HomeActivity;

/**
 * Grants the free premium that PremiumUtils reads once the user has watched the rewarded ad.
 */
public final class RewardedAdListener implements MaxRewardedAdListener {
    public final Activity activity;

    public RewardedAdListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onUserRewarded(MaxAd ad, MaxReward reward) {
        // The time and both flags go into a single edit. The enabled state is stored twice, as a
        // boolean and as the string "yes".
        activity.getSharedPreferences("Premium", Context.MODE_PRIVATE).edit()
                .putLong("freePremiumTime", System.currentTimeMillis())
                .putBoolean("freePremiumEnabled", true)
                .putString("freePremiumEnabledString", "yes")
                .apply();
        // apply updates the in-memory preferences at once, so subscribers that read them on these
        // events already see premium enabled.
        EventBus.getDefault().post(new FreePremiumEnabledEvent());
        EventBus.getDefault().post(new ThemeListUpdatedEvent());
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        // Loads the next one, so the ad can be watched again.
        HomeActivity.rewardedAd.loadAd();
    }

    /**
     * Load, display, click and failure callbacks take no action.
     */
    @Override
    public void onAdLoaded(MaxAd ad) {
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
    }

    @Override
    public void onAdClicked(MaxAd ad) {
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
    }
}
