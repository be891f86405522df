/* Stand-in for the AppBrain ad SDK (see InterstitialBuilder): what an interstitial reports. */
package com.appbrain;

public interface InterstitialListener {
    void onPresented();

    void onClick();

    void onDismissed(boolean clicked);

    void onAdLoaded();

    void onAdFailedToLoad(InterstitialError error);

    enum InterstitialError {
    }
}
