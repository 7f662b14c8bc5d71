// Stand-in for an AppLovin SDK-internal class (an ad service, not served here): nothing in this app reaches it.
package com.applovin.impl.sdk;

import com.applovin.impl.n9;

public class AppLovinAdServiceImpl {
    public static void a(AppLovinAdServiceImpl service, n9 value) {
    }
}
