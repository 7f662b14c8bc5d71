/*
 * Runs one queued callback chosen by mode, with a target and an argument typed as Object. Mode 0
 * shows a short toast of the argument string, enlarged 1.5 times. Modes 1 to 18 each pass the
 * target and argument unchanged to one static AppLovin method. Every other mode hands the
 * argument, as a Typeface, to the target's onTypefaceReady.
 */
package ads;

import android.adservices.topics.GetTopicsRequest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Toast;

import brabelio.powermanga.MyKernel;

import com.applovin.impl.n9;
import com.applovin.impl.sdk.AppLovinAdServiceImpl;
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl;
import com.applovin.impl.sdk.utils.ImageViewUtils;
import com.applovin.mediation.adapters.AppLovinAdapterAdViewListener;
import com.applovin.mediation.adapters.NimbusMediationAdapter;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinBidTokenCollectionListener;
import com.applovin.sdk.AppLovinSdkInitializationConfiguration;

import text.TypefaceCallback;

import java.util.List;

public final class CallbackTask implements Runnable {
    /**
     * The mode selects the branch in run; a value outside 0 to 18, including a negative one,
     * reaches the default branch.
     */
    public final int mode;
    /**
     * The target and argument must have the exact types that the chosen branch casts them to, or
     * run throws ClassCastException.
     */
    public final Object target;
    public final Object argument;

    public CallbackTask(Object target, Object argument, int mode) {
        this.mode = mode;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        Object obj = argument;
        Object obj2 = target;
        switch (mode) {
            case 0: {
                // In mode 0 the target must be the MyKernel activity, and the argument must be the
                // toast text.
                Context context = (MyKernel) obj2;
                String text = (String) obj;
                SpannableStringBuilder builder = new SpannableStringBuilder(text);
                // The span runs from index 0 to the text length, so the whole message is scaled;
                // an empty string gives an empty toast.
                builder.setSpan(new RelativeSizeSpan(1.5F), 0, text.length(), 0);
                // The toast is built from the kernel's application context, not from the activity
                // itself.
                Toast.makeText(context.getApplicationContext(), builder, Toast.LENGTH_SHORT).show();
                return;
            }
            case 1:
                // Modes 1 to 3 share one class as the target, but the argument types differ: an
                // ad, a MotionEvent and a WebView.
                com.applovin.impl.adview.a_2.n((com.applovin.impl.adview.a_2) obj2, (AppLovinAd) obj);
                return;
            case 2:
                com.applovin.impl.adview.a_2.a((com.applovin.impl.adview.a_2) obj2, (MotionEvent) obj);
                return;
            case 3:
                com.applovin.impl.adview.a_2.t((com.applovin.impl.adview.a_2) obj2, (WebView) obj);
                return;
            case 4:
                // Each case from here on only casts the two objects and forwards them; run adds no
                // logic of its own.
                AppLovinAdServiceImpl.a((AppLovinAdServiceImpl) obj2, (n9) obj);
                return;
            case 5:
                com.applovin.impl.sdk.g_2.j((com.applovin.impl.sdk.g_2) obj2, (View) obj);
                return;
            case 6:
                com.applovin.impl.sdk.j_2.d((com.applovin.impl.sdk.j_2) obj2, (Activity) obj);
                return;
            case 7:
                com.applovin.impl.sdk.j_2.c((com.applovin.impl.sdk.j_2) obj2, (String) obj);
                return;
            case 8:
                com.applovin.impl.sdk.k_2.t((com.applovin.impl.sdk.k_2) obj2, (AppLovinSdkInitializationConfiguration) obj);
                return;
            case 9:
                com.applovin.impl.sdk.l_2.a((com.applovin.impl.sdk.l_2) obj2, (AppLovinBidTokenCollectionListener) obj);
                return;
            case 10:
                com.applovin.impl.sdk.m_2.a((com.applovin.impl.sdk.m_2) obj2, (AppLovinBidTokenCollectionListener) obj);
                return;
            case 11:
                com.applovin.impl.sdk.nativeAd.b_2.e((com.applovin.impl.sdk.nativeAd.b_2) obj2, (AppLovinNativeAdImpl) obj);
                return;
            case 12:
                com.applovin.impl.sdk.q_2.a((com.applovin.impl.sdk.q_2) obj2, (Long) obj);
                return;
            case 13:
                // Mode 13 takes an ImageView as the target and a Bitmap as the argument.
                ImageViewUtils.b((ImageView) obj2, (Bitmap) obj);
                return;
            case 14:
                // Modes 14 to 16 share a target class, but the argument types differ: a topics
                // request, a String and a List.
                com.applovin.impl.sdk.w_2.e((com.applovin.impl.sdk.w_2) obj2, (GetTopicsRequest) obj);
                return;
            case 15:
                com.applovin.impl.sdk.w_2.c((com.applovin.impl.sdk.w_2) obj2, (String) obj);
                return;
            case 16:
                com.applovin.impl.sdk.w_2.d((com.applovin.impl.sdk.w_2) obj2, (List) obj);
                return;
            case 17:
                AppLovinAdapterAdViewListener.a((AppLovinAdapterAdViewListener) obj2, (AppLovinAd) obj);
                return;
            case 18:
                NimbusMediationAdapter.NimbusAdapterAdViewListener.a(
                        (NimbusMediationAdapter.NimbusAdapterAdViewListener) obj2, (AppLovinAd) obj);
                return;
            // This branch is also reached by any mode number that was never assigned.
            default:
                ((TypefaceCallback) obj2).onTypefaceReady((Typeface) obj);
        }
    }
}
