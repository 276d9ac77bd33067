// Stand-in for the AppLovin MAX SDK, used so the app's own code runs here (this is not the real SDK).
package com.applovin.mediation;

public interface MaxError {
}
