// Stand-in for the AppLovin MAX SDK (an ad service, not served here): only what this app calls.
package com.applovin.mediation.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxRewardedAdListener;

/**
 * loadAd() reports loaded and makes the ad ready; showAd() then reports it displayed
 * and hidden on the main thread, as the ad closes.
 */
public final class MaxRewardedAd {
    public final String adUnitId;
    public MaxRewardedAdListener listener;
    public boolean ready;

    private MaxRewardedAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static MaxRewardedAd getInstance(String adUnitId, Context context) {
        return new MaxRewardedAd(adUnitId);
    }

    public void setListener(MaxRewardedAdListener listener) {
        this.listener = listener;
    }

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
