// Stand-in for an AppLovin SDK-internal class (an ad service, not served here): nothing in this app reaches it.
package com.applovin.impl.sdk;

import com.applovin.sdk.AppLovinSdkInitializationConfiguration;

public class k_2 {
    public static void t(k_2 target, AppLovinSdkInitializationConfiguration configuration) {
    }
}
