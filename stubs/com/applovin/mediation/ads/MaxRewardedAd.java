// Stand-in for the AppLovin MAX SDK, used so the app's own code runs here (this is not the real SDK).
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads and shows like {@link MaxInterstitialAd} (one instance per ad unit id), but never grants a
 * reward by itself: only {@link #deliverRewardForTest()} does.
 */
public final class MaxRewardedAd extends FullscreenAd {
    private static final Map<String, MaxRewardedAd> INSTANCES = new HashMap<>();

    private MaxRewardedAd() {
    }

    /**
     * The activity is ignored in this stub.
     */
    public static synchronized MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        return INSTANCES.computeIfAbsent(adUnitId, id -> new MaxRewardedAd());
    }

    public void setListener(MaxRewardedAdListener listener) {
        this.listener = listener;
    }

    /** For tests only: delivers onUserRewarded to the listener, synchronously. The app never calls it. */
    public void deliverRewardForTest() {
        if (listener != null) {
            ((MaxRewardedAdListener) listener).onUserRewarded(ad, new MaxReward() { });
        }
    }
}
