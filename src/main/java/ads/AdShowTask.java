/*
 * Shows an ad during a pause or at the finish, then posts a localized message. A ready rewarded ad
 * is tried first. If none was shown and stage is above 0, a ready interstitial is tried. Ads that
 * are not ready get a load request so they can be used next time. The speech flag is cleared at
 * the start and set again only when a rewarded ad is shown; it decides whether the "wait" line is
 * added to the message.
 */
package ads;

import brabelio.powermanga.MyKernel;
import brabelio.powermanga.R;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;

public final class AdShowTask implements Runnable {
    public final MyKernel kernel;

    public final int stage;

    public final boolean finished;

    public AdShowTask(MyKernel kernel, boolean finished, int stage) {
        this.kernel = kernel;
        this.finished = finished;
        this.stage = stage;
    }

    @Override
    public final void run() {
        MyKernel kernel = this.kernel;
        if (kernel.adManager != null) {
            MyKernel.pauseGame();
            GameSettings.prepareAd(kernel);
            String string = MyKernel.localeResources.getString(this.finished ? R.string.locale_finish : R.string.locale_break);
            MyKernel.speechEnabled = false;
            AdManager adManager = kernel.adManager;
            showAd: {
                // Nothing is shown while the activity is finishing or under Firebase Test Lab;
                // control falls through to the interstitial check.
                if (!kernel.isFinishing() && !adManager.isFirebaseTestLab) {
                    MaxRewardedAd maxRewardedAd = adManager.rewardedAd;
                    if (maxRewardedAd != null) {
                        if (maxRewardedAd.isReady()) {
                            MyKernel.setRenderPaused(true);
                            adManager.rewardedAd.showAd();
                            // This flag makes the message below end with the "wait" line.
                            MyKernel.speechEnabled = true;
                            break showAd;
                        }
                        // The rewarded ad exists but is not ready, so a load is requested and the
                        // interstitial branch is tried.
                        adManager.rewardedAd.loadAd();
                    }
                }
                // fall back to an interstitial when no rewarded ad was shown
                if (this.stage > 0) {
                    AdManager adManager2 = kernel.adManager;
                    if (!kernel.isFinishing() && !adManager2.isFirebaseTestLab) {
                        MaxInterstitialAd maxInterstitialAd = adManager2.interstitialAd;
                        if (maxInterstitialAd != null) {
                            if (maxInterstitialAd.isReady()) {
                                MyKernel.setRenderPaused(true);
                                adManager2.interstitialAd.showAd();
                                // The "back" line is added only when an interstitial was actually
                                // shown.
                                string = string + "\n" + MyKernel.localeResources.getString(R.string.locale_back);
                            } else {
                                adManager2.interstitialAd.loadAd();
                            }
                        }
                    }
                }
            }
            // Example: a finish with a rewarded ad gives "finish", a newline, then "wait".
            kernel.showMessage(1, MyKernel.speechEnabled
                    ? string + "\n" + MyKernel.localeResources.getString(R.string.locale_wait)
                    : string);
        }
    }
}
