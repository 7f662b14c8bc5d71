// Stand-in for an AppLovin SDK-internal class (an ad service, not served here): nothing in this app reaches it.
package com.applovin.impl.communicator;

import com.applovin.communicator.AppLovinCommunicatorMessage;

public class MessagingServiceImpl {
    public static void c(AppLovinCommunicatorMessage message) {
    }
}
