/* Replacement for a class of the AppBrain SDK, which can't be had here: closes quietly. */
package com.appbrain.c;

import java.io.Closeable;

public final class ab {
    public static void a(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception e) {
            // ignore
        }
    }
}
