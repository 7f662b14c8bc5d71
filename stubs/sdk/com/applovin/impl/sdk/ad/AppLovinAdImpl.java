// Stand-in for an AppLovin SDK-internal class (an ad service, not served here): nothing in this app reaches it.
package com.applovin.impl.sdk.ad;

import com.applovin.impl.ql;

public class AppLovinAdImpl {
    public static Object b(String first, String second, ql value) {
        return null;
    }
}
