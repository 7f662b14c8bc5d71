/*
 * Handles interstitial ad events for the AdManager passed in as owner, casting it on each callback
 * to update its interstitialRetryCount and interstitialAd. A successful load zeros the count. A
 * failed load raises the count and posts a DeferredAction after a delay that doubles with each
 * failure, capped at 64 seconds. Hiding the ad or failing to display it resumes rendering and
 * starts loading the next ad.
 */
package common;

import android.os.Handler;

import ads.AdManager;
import ads.DeferredAction;

import brabelio.powermanga.MyKernel;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

import java.util.concurrent.TimeUnit;

/**
 * The interstitial's listener. A failed load is retried after 2^min(6, n) seconds; a hidden ad or
 * a failed display resumes rendering and loads the next one.
 */
public final class AdEventListener implements MaxAdListener {

    public final Object owner;
    public final MyKernel kernel;
    public final int mode;

    public AdEventListener(Object owner, MyKernel kernel, int mode) {
        this.owner = owner;
        this.kernel = kernel;
        this.mode = mode;
    }

    @Override
    public final void onAdLoaded(MaxAd maxAd) {
        ((AdManager) owner).interstitialRetryCount = 0;
    }

    @Override
    public final void onAdLoadFailed(String adUnitId, MaxError maxError) {
        AdManager manager = (AdManager) owner;
        manager.interstitialRetryCount++;
        // The count was just raised, so a first failure (count 1) waits 2 s and count 3 waits 8 s.
        // Any count of 6 or more waits 2^6 s, 64000 ms.
        long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2.0d, Math.min(6, manager.interstitialRetryCount)));
        // new Handler() uses the calling thread's looper, so this callback must run on a thread
        // that has one.
        new Handler().postDelayed(new DeferredAction(this, 0), delayMillis);
    }

    @Override
    public final void onAdDisplayed(MaxAd maxAd) {
    }

    @Override
    public final void onAdHidden(MaxAd maxAd) {
        MyKernel.setRenderPaused(false);
        ((AdManager) owner).interstitialAd.loadAd();
    }

    @Override
    public final void onAdClicked(MaxAd maxAd) {
    }

    @Override
    public final void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
        MyKernel.setRenderPaused(false);
        ((AdManager) owner).interstitialAd.loadAd();
    }
}
