// Stand-in for an AppLovin SDK-internal class (an ad service, not served here): nothing in this app reaches it.
package com.applovin.exoplayer2.ui;

public class b_2 {
    public static void b(b_2 target) {
    }
}
