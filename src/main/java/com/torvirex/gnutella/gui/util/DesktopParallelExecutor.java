package com.torvirex.gnutella.gui.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A shared pool of daemon threads for work that must stay off the event dispatch thread.
 */
public final class DesktopParallelExecutor {

    private static final AtomicInteger COUNT = new AtomicInteger();
    private static final ExecutorService POOL = Executors.newCachedThreadPool(task -> {
        Thread thread = new Thread(task, "DesktopParallelExecutor-" + COUNT.incrementAndGet());
        thread.setDaemon(true);
        return thread;
    });

    private DesktopParallelExecutor() {
    }

    public static void execute(Runnable task) {
        POOL.execute(task);
    }
}
