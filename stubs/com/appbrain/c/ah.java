/* Replacement for a class of the AppBrain SDK, which can't be had here: runs work later, off the caller's thread. */
package com.appbrain.c;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class ah {
    private static final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "ah");
        thread.setDaemon(true);
        return thread;
    });

    public static void a(Runnable runnable, long delayMs) {
        executor.schedule(runnable, delayMs, TimeUnit.MILLISECONDS);
    }
}
