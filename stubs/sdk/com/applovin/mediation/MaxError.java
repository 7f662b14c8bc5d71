// Stand-in for the AppLovin MAX SDK (an ad service, not served here): only what this app calls.
package com.applovin.mediation;

public interface MaxError {
}
