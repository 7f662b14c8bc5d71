// Stand-in for the AppLovin MAX SDK (an ad service, not served here): only what this app calls.
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAdListener;

/**
 * What the interstitial and the rewarded ad share: loadAd() reports loaded and makes the ad
 * ready; showAd() then reports it displayed and hidden on the main thread, as the ad closes.
 */
public abstract class MaxFullscreenAd {
    public final String adUnitId;
    public MaxAdListener listener;
    public boolean ready;

    MaxFullscreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Reports loaded at once with a null ad, unlike the SDK, which loads asynchronously.
     */
    public void loadAd() {
        ready = true;
        listener.onAdLoaded(null);
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        ready = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onAdDisplayed(null);
            listener.onAdHidden(null);
        });
    }

    public void destroy() {
        ready = false;
    }
}
