package com.torvirex.gnutella.gui.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One daemon thread that runs its tasks in the order they were scheduled.
 */
public final class BackgroundQueuedExecutorService {

    private static final ExecutorService QUEUE = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "BackgroundQueuedExecutorService");
        thread.setDaemon(true);
        return thread;
    });

    private BackgroundQueuedExecutorService() {
    }

    public static void schedule(Runnable task) {
        QUEUE.execute(task);
    }
}
