/*
 * Stand-in for the AppBrain ad SDK (see InterstitialBuilder): a banner is a small labelled view
 * that reports itself loaded once its listener is set.
 */
package com.appbrain;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

public class AppBrainBanner extends TextView {
    public AppBrainBanner(Context context) {
        super(context);
        setText("AppBrain");
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.rgb(0x1A, 0x23, 0x7E));
    }

    public void setBannerListener(BannerListener listener) {
        listener.onAdRequestDone(true);
    }
}
