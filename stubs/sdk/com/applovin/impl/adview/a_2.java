// Stand-in for an AppLovin SDK-internal class (an ad service, not served here): nothing in this app reaches it.
package com.applovin.impl.adview;

import android.view.MotionEvent;
import android.webkit.WebView;

import com.applovin.sdk.AppLovinAd;

public class a_2 {
    public static void a(a_2 target, MotionEvent event) {
    }

    public static void n(a_2 target, AppLovinAd ad) {
    }

    public static void r(a_2 target, int value) {
    }

    public static void t(a_2 target, WebView view) {
    }
}
