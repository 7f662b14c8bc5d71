/*
 * Holds the banner, interstitial and rewarded ad objects and decides in the constructor whether
 * the ad SDK is started at all. When it is, the SDK's initialization callback (SdkInitializer)
 * fills in the three ad fields later, so they stay null until then. Retry counters are kept here
 * so the load listeners can share them with the reload tasks.
 */
package ads;

import android.provider.Settings;
import android.view.View;

import brabelio.powermanga.MyKernel;

import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.sdk.AppLovinSdk;
import com.facebook.ads.AdSettings;

public final class AdManager {

    /**
     * Assigned from the SDK initialization callback and null until then, which is why
     * setBannerVisible checks it.
     */
    public volatile MaxAdView bannerView;
    public MaxInterstitialAd interstitialAd;
    public MaxRewardedAd rewardedAd;

    public int interstitialRetryCount = 0;
    public int rewardedRetryCount = 0;

    /**
     * When true, the constructor starts no ad SDK, so every ad field stays null.
     */
    public final boolean isFirebaseTestLab;


    public AdManager(MyKernel kernel) {
        String testLabSetting = Settings.System.getString(kernel.getContentResolver(), "firebase.test.lab");
        isFirebaseTestLab = "true".equals(testLabSetting);

        if (!isFirebaseTestLab) {

            // Start ads only from the second launch on or five minutes after the stored time
            long playTimeMinutes = (System.currentTimeMillis() - GameSettings.firstLaunch) / (1000L * 60);
            // Example: a first launch recorded 6 minutes ago gives playTimeMinutes 6, so ads start
            // even while launchCount is still 1.
            if (GameSettings.launchCount >= 2 || playTimeMinutes >= 5) {

                // Passes an empty data processing options array to the Facebook ads SDK before
                // mediation is initialized.
                AdSettings.setDataProcessingOptions(new String[] {});

                // Initialize the AppLovin SDK
                AppLovinSdk.getInstance( kernel ).setMediationProvider( "max" );
                AppLovinSdk.initializeSdk( kernel, new SdkInitializer(this, kernel) );


            }

        }
    }

    /**
     * Hiding stops auto-refresh so the invisible banner does not keep reloading, and showing
     * restarts it. Returns early while the activity is finishing or before the SDK has created the
     * banner.
     */
    public final void setBannerVisible(MyKernel kernel, boolean visible) {
        if (kernel.isFinishing()) {
            return;
        }

        if (bannerView == null) {
            return;
        }

        if (visible) {
            bannerView.setVisibility(View.VISIBLE);
            bannerView.startAutoRefresh();
        } else {
            bannerView.stopAutoRefresh();
            bannerView.setVisibility(View.INVISIBLE);
        }
    }

}
