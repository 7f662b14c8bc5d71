/*
 * Serves two roles through two untyped fields. As the SDK initialization listener it expects first
 * to be the AdManager and second the MyKernel. As a Function it expects two strings, which it
 * passes with its argument to a static ad library helper. In the listener role it builds the
 * banner, interstitial and rewarded ads, attaches their listeners, starts their first loads and
 * stores them in the AdManager.
 */
package ads;

import android.graphics.Color;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import brabelio.powermanga.MyKernel;
import brabelio.powermanga.R;

import com.applovin.impl.ql;
import com.applovin.impl.sdk.ad.AppLovinAdImpl;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.applovin.sdk.AppLovinSdkUtils;

import androidx.arch.core.util.Function;

import common.AdEventListener;

public final class SdkInitializer implements AppLovinSdk.SdkInitializationListener, Function {

    public final Object second;
    public final Object first;

    public SdkInitializer(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
    /**
     * Only valid for instances built with two strings, since both fields are cast to String here.
     */
    @Override
    public Object apply(Object obj) {
        String str = (String) this.second;
        ql value = (ql) obj;
        return AppLovinAdImpl.b((String) this.first, str, value);
    }

    @Override
    public void onSdkInitialized(AppLovinSdkConfiguration configuration) {
        AdManager adManager = (AdManager) this.first;
        MyKernel kernel = (MyKernel) this.second;

        // The layout must be in the kernel's current content view, and its measured height decides
        // the banner size below.
        LinearLayout adLayout = (LinearLayout) kernel.findViewById(R.id.ad_layout);

        // INIT BANNER
        adManager.bannerView = new MaxAdView(kernel.getString(R.string.ad_banner), kernel);
        adManager.bannerView.setListener(new BannerAdListener(adManager));

        // Use the 50dp height when the layout is shorter than 90dp
        int heightPx = AppLovinSdkUtils.dpToPx(kernel, 90);
        int heightDp = AppLovinSdkUtils.dpToPx(kernel, 50);
        // Example: a layout 70 dp tall is under the 90 dp threshold, so the banner gets the 50 dp
        // height.
        int height = adLayout.getHeight() < heightPx ? heightDp : heightPx;

        adManager.bannerView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height));
        adManager.bannerView.setBackgroundColor(Color.BLACK);

        // Load the first ad
        adManager.bannerView.loadAd();
        adLayout.addView(adManager.bannerView);

        // INTER
        adManager.interstitialAd = new MaxInterstitialAd(kernel.getString(R.string.ad_inters), kernel);
        // DeferredAction code 0 expects this listener's owner to be the AdManager when it reloads
        // the interstitial.
        adManager.interstitialAd.setListener(new AdEventListener(adManager, kernel, 1));
        adManager.interstitialAd.loadAd();

        // REWARD
        adManager.rewardedAd = MaxRewardedAd.getInstance(kernel.getString(R.string.ad_reward), kernel);
        adManager.rewardedAd.setListener(new RewardedAdListener(adManager, kernel));
        adManager.rewardedAd.loadAd();
    }
}
