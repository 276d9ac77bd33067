// Stand-in for the AppLovin MAX SDK, used so the app's own code runs here (this is not the real SDK).
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

/**
 * What both ad kinds share. Loads at once and shows nothing: loadAd reports onAdLoaded, showAd
 * reports onAdDisplayed then onAdHidden (or onAdDisplayFailed when no ad is loaded). Callbacks are
 * posted on the main looper.
 */
abstract class FullscreenAd {
    final MaxAd ad = new MaxAd() { };
    MaxAdListener listener;
    private boolean ready;

    /**
     * Unlike the real SDK, no network load happens and it never fails.
     */
    public void loadAd() {
        ready = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdLoaded(ad);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        final boolean wasReady = ready;
        ready = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            if (wasReady) {
                listener.onAdDisplayed(ad);
                listener.onAdHidden(ad);
            } else {
                listener.onAdDisplayFailed(ad, new MaxError() { });
            }
        });
    }
}
