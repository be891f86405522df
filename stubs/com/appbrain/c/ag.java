/* Replacement for a class of the AppBrain SDK, which can't be had here: logs. */
package com.appbrain.c;

import android.util.Log;

public final class ag {
    private static final String TAG = "AppBrain";

    public static void a(String message) {
        Log.w(TAG, message);
    }

    public static void a(String message, Throwable t) {
        Log.w(TAG, message, t);
    }
}
