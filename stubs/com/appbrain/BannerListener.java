/* Stand-in for the AppBrain ad SDK (see AppBrainBanner): what a banner reports. */
package com.appbrain;

public interface BannerListener {
    void onClick();

    void onAdRequestDone(boolean loaded);
}
