/*
 * Reacts to the shared interstitial ad's lifecycle and keeps its state in HomeActivity statics. A
 * load marks the interstitial ready, resets the retry count, starts a rewarded ad load and
 * schedules the splash to close. A failed load schedules a reload through DelayedAction, with a
 * delay that grows on each failure. Display pauses a playing dua over EventBus. Hiding resumes
 * that dua, records the close time, requests the next ad and opens the screen named by
 * AppConfigProvider.screenAfterAd.
 */
package app.playback.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxRewardedAd;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import app.model.InterstitialAdPausedDuaEvent;
import org.greenrobot.eventbus.EventBus;
import ixvinex.soft.islamic.surahjumma.HomeActivity;
import ixvinex.soft.islamic.surahjumma.R;
import ixvinex.soft.islamic.surahjumma.util.AppConfigProvider;

public final class AdEventListener implements MaxAdListener {
    public final Activity activity;

    public AdEventListener(HomeActivity act) {
        activity = act;
    }

    @Override
    public final void onAdLoaded(final MaxAd ad) {
        HomeActivity.interstitialLoaded = Boolean.TRUE;
        HomeActivity.adLoadRetryCount = 0; // a load starts the retry backoff again
        // Each interstitial load builds a new rewarded ad from R.string.reward_id and starts its
        // load, so the rewarded ad is requested only after an interstitial has loaded.
        HomeActivity.rewardedAd = MaxRewardedAd.getInstance(activity.getResources().getString(R.string.reward_id), activity);
        HomeActivity.rewardedAd.setListener(new RewardedAdListener(activity));
        HomeActivity.rewardedAd.loadAd();
        final Handler splashHandler = new Handler(Looper.getMainLooper());
        // After 500 ms, DelayedAction(0) hides the home loading layout and dismisses the splash
        // dialog.
        splashHandler.postDelayed(new DelayedAction(0), 500);
        int currentValue = HomeActivity.splashProgressBar.getProgress();
        int maxValue = HomeActivity.splashProgressBar.getMax();
        // The splash bar's current progress and its maximum go to animateInt, together with 500,
        // the same figure as the delay above.
        HomeActivity.animateInt(500, currentValue, maxValue);
    }

    @Override
    public final void onAdDisplayed(final MaxAd ad) {
        // A playing dua is paused here, and onAdHidden resumes it.
        if (AppConfigProvider.getInstance().player != null
                && AppConfigProvider.getInstance().player.isPlaying()) {
            InterstitialAdPausedDuaEvent flag = new InterstitialAdPausedDuaEvent();
            // FALSE is the pause form of the event; onAdHidden posts the same event type with
            // TRUE.
            flag.value = Boolean.FALSE;
            EventBus.getDefault().post(flag);
            HomeActivity.duaPausedForAd = true;
        }
    }

    @Override
    public final void onAdHidden(final MaxAd ad) {
        // The next interstitial is requested as soon as this one closes, and interstitialLoaded
        // stays FALSE until onAdLoaded runs again.
        HomeActivity.interstitialAd.loadAd();
        SharedPreferences firstAdShownPrefs = activity.getSharedPreferences("first_ad_perfs", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = firstAdShownPrefs.edit();
        // The close time is stored in first_ad_perfs under firstAdShownTimeMillis; apply writes it
        // in the background.
        editor.putLong("firstAdShownTimeMillis", System.currentTimeMillis());
        editor.apply();
        HomeActivity.interstitialLoaded = Boolean.FALSE;
        // The flag is posted only if onAdDisplayed paused a playing dua and the dua is still
        // paused now. Posting it clears duaPausedForAd.
        if (HomeActivity.duaPausedForAd && AppConfigProvider.getInstance().player != null && !AppConfigProvider.getInstance().player.isPlaying()) {
            InterstitialAdPausedDuaEvent flag = new InterstitialAdPausedDuaEvent();
            flag.value = Boolean.TRUE;
            EventBus.getDefault().post(flag);
            HomeActivity.duaPausedForAd = false;
        }
        // Navigation happens only while currentActivity is set, and clearing it afterwards means a
        // later ad close opens nothing.
        if (!(AppConfigProvider.currentActivity == null)) {
            Intent intentOnAdComplete;
            // The destination class is chosen by AppConfigProvider.screenAfterAd: "main", "setting"
            // or "tasbeeh".
            if (Objects.equals(AppConfigProvider.screenAfterAd, "main")) {
                intentOnAdComplete = new Intent(AppConfigProvider.currentActivity, AppConfigProvider.duaActivityClass);
            } else if (Objects.equals(AppConfigProvider.screenAfterAd, "setting")) {
                intentOnAdComplete = new Intent(AppConfigProvider.currentActivity, AppConfigProvider.settingActivityClass);
            } else if (Objects.equals(AppConfigProvider.screenAfterAd, "tasbeeh")) {
                intentOnAdComplete = new Intent(AppConfigProvider.currentActivity, AppConfigProvider.tasbeehActivityClass);
            } else {
                intentOnAdComplete = null;
            }
            // The intent is started from the HomeActivity held here, while currentActivity serves
            // only as the intent's context.
            activity.startActivity(intentOnAdComplete);
            AppConfigProvider.currentActivity = null;
        }
    }

    @Override
    public final void onAdLoadFailed(final String adUnitId, final MaxError error) {
        // retry with exponential backoff, capped at 64 seconds
        HomeActivity.adLoadRetryCount += 1;
        // adLoadRetryCount grows by one per failure, and the delay is 2^min(6, n) seconds. The first
        // failure waits 2 s, the second 4 s, and the sixth and later 64 s.
        int time = Math.min(6, HomeActivity.adLoadRetryCount);
        int result = (int) Math.pow(2, time);
        long retryDelayMillis = TimeUnit.SECONDS.toMillis(result);
        Handler retryHandler = new Handler(Looper.getMainLooper());
        // Code 1 falls to DelayedAction's default branch, which calls interstitialAd.loadAd again.
        retryHandler.postDelayed(new DelayedAction(1), retryDelayMillis);
    }

    @Override
    public final void onAdClicked(final MaxAd ad) {
    }

    /**
     * A failed display changes nothing here, so interstitialLoaded keeps its value.
     */
    @Override
    public final void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
    }
}
