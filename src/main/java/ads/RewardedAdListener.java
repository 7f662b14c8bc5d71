/*
 * Listens to the rewarded ad. Hiding the ad calls grantRandomReward with 300 and loads the next
 * ad. A display failure resumes rendering and reloads. A load failure retries after an exponential
 * delay through DeferredAction code 1, using the retry count stored in AdManager, which a
 * successful load resets.
 */
package ads;

import android.os.Handler;

import brabelio.powermanga.MyKernel;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

import java.util.concurrent.TimeUnit;

public final class RewardedAdListener implements MaxRewardedAdListener {

    public final AdManager manager;
    public final MyKernel kernel;

    public RewardedAdListener(AdManager manager, MyKernel kernel) {
        this.manager = manager;
        this.kernel = kernel;
    }

    @Override
    public final void onAdClicked(MaxAd maxAd) {
    }

    @Override
    public final void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
        MyKernel.setRenderPaused(false);
        manager.rewardedAd.loadAd();
    }

    @Override
    public final void onAdDisplayed(MaxAd maxAd) {
    }

    @Override
    public final void onAdHidden(MaxAd maxAd) {
        // The reward is granted when the ad is hidden; onUserRewarded is empty.
        MyKernel.grantRandomReward(kernel, 300);
        MyKernel.setRenderPaused(false);
        manager.rewardedAd.loadAd();
    }

    @Override
    public final void onAdLoadFailed(String str, MaxError maxError) {
        this.manager.rewardedRetryCount = this.manager.rewardedRetryCount + 1;

        // The delay is 2^min(6, count) seconds: the first failure waits 2 s, the third 8 s, and
        // from the sixth failure on it stays at 64 s.
        long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2.0d, Math.min(6, this.manager.rewardedRetryCount)));

        // Reload the ad
        new Handler().postDelayed(new DeferredAction(this, 1), delayMillis);
    }

    @Override
    public final void onAdLoaded(MaxAd maxAd) {
        // Resetting the count means the next failure starts again at 2 s.
        manager.rewardedRetryCount = 0;
    }

    @Override
    public final void onRewardedVideoCompleted(MaxAd maxAd) {
    }

    @Override
    public final void onRewardedVideoStarted(MaxAd maxAd) {
    }

    @Override
    public final void onUserRewarded(MaxAd maxAd, MaxReward maxReward) {
    }

}
