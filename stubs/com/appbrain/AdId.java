/* Stand-in for the AppBrain ad SDK (see InterstitialBuilder): where in the app an ad is shown. */
package com.appbrain;

public enum AdId {
    LEVEL_COMPLETE
}
