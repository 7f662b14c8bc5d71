/*
 * Ties banner events to the game's render pause. A click pauses rendering, and both a finished
 * load and a failed load resume it. A failed load asks for a new banner right away, without the
 * backoff that the rewarded listener uses.
 */
package ads;

import brabelio.powermanga.MyKernel;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

public final class BannerAdListener implements MaxAdViewAdListener {

    public final AdManager manager;

    public BannerAdListener(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onAdClicked(MaxAd maxAd) {
        MyKernel.setRenderPaused(true);
    }

    @Override
    public final void onAdCollapsed(MaxAd maxAd) {
    }

    @Override
    public final void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
    }

    @Override
    public final void onAdDisplayed(MaxAd maxAd) {
    }

    @Override
    public final void onAdExpanded(MaxAd maxAd) {
    }

    @Override
    public final void onAdHidden(MaxAd maxAd) {
    }

    @Override
    public final void onAdLoadFailed(String str, MaxError maxError) {
        // Resumes rendering first, since a click may have paused it before the load failed.
        MyKernel.setRenderPaused(false);
        // Reload the ad
        this.manager.bannerView.loadAd();
    }

    @Override
    public final void onAdLoaded(MaxAd ad) {
        MyKernel.setRenderPaused(false);
    }

}
