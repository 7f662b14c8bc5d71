// Stand-in for an AppLovin SDK-internal class (an ad service, not served here): nothing in this app reaches it.
package com.applovin.impl.sdk.nativeAd;

public class AppLovinNativeAdImpl {
}
