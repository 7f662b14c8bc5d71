// Stand-in for the AppLovin MAX SDK (an ad service, not served here): only what this app calls.
package com.applovin.mediation.ads;

import android.content.Context;
import android.view.View;

import com.applovin.mediation.MaxAdViewAdListener;

/**
 * A banner: an empty view. loadAd() reports loaded to the listener.
 */
public final class MaxAdView extends View {
    public final String adUnitId;
    public MaxAdViewAdListener listener;
    public boolean autoRefresh = true;

    public MaxAdView(String adUnitId, Context context) {
        super(context);
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    /**
     * Reports loaded at once with a null ad, unlike the SDK, which loads asynchronously.
     */
    public void loadAd() {
        listener.onAdLoaded(null);
    }

    public void startAutoRefresh() {
        autoRefresh = true;
    }

    public void stopAutoRefresh() {
        autoRefresh = false;
    }

    public void destroy() {
        listener = null;
    }
}
