/*
 * Stand-in for the AppBrain ad SDK, which can't be had here: only the calls that PTAManager makes.
 * A preload always loads; show presents a Toast, dismisses it and runs the done callback.
 */
package com.appbrain;

import android.content.Context;
import android.widget.Toast;

public class InterstitialBuilder {
    private InterstitialListener listener;
    private Runnable onDone;

    public static InterstitialBuilder create() {
        return new InterstitialBuilder();
    }

    public InterstitialBuilder setAdId(AdId adId) {
        return this;
    }

    public InterstitialBuilder setListener(InterstitialListener listener) {
        this.listener = listener;
        return this;
    }

    public InterstitialBuilder setOnDoneCallback(Runnable onDone) {
        this.onDone = onDone;
        return this;
    }

    public InterstitialBuilder preload(Context context) {
        listener.onAdLoaded();
        return this;
    }

    public void show(Context context) {
        Toast.makeText(context, "AppBrain interstitial", Toast.LENGTH_SHORT).show();
        listener.onPresented();
        listener.onDismissed(false);
        onDone.run();
    }
}
