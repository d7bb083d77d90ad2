/*
 * Runs a task on the calling thread at no more than priority 3. It never raises a thread's
 * priority, and it always puts the original priority back afterwards.
 */
package com.obmerix.util;

import java.util.concurrent.Callable;

/**
 * Runs work on the caller's thread at below-normal priority.
 */
public final class BackgroundPriority {
    /**
     * The highest priority that work passed to {@link #call} runs at.
     */
    static final int PRIORITY = 3;

    private BackgroundPriority() {
    }

    /**
     * Executes {@code work} on the calling thread with the priority clamped
     * to {@link #PRIORITY}, restoring the previous priority afterwards. A
     * caller priority already at or below {@link #PRIORITY} is untouched.
     */
    public static <T> T call(Callable<T> work) throws Exception {
        Thread thread = Thread.currentThread();
        int previous = thread.getPriority();
        if (previous > PRIORITY) {
            thread.setPriority(PRIORITY);
        }
        try {
            return work.call();
        } finally {
            // This runs on normal return and when work throws, so the caller's thread never keeps
            // the lowered priority.
            thread.setPriority(previous);
        }
    }
}
