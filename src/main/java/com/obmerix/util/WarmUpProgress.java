/*
 * Measures how long one round of warm-up takes. start records the start time and the expected step
 * count, each stepFinished decrements the shared counter, and the call that brings it to zero
 * records the finish time. snapshot reports whether that has happened and the elapsed milliseconds
 * up to the finish or up to now.
 */
package com.obmerix.util;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Tracks progress of one round of cache warm-up across many workers.
 *
 * <p>A round starts with {@link #start} and ends when the last step
 * finishes. Later calls to {@link #start} are ignored so the baseline
 * cannot move.</p>
 */
public final class WarmUpProgress {
    /**
     * A warm-up round, as of a point in time.
     *
     * @param done whether every step has finished
     * @param elapsedMs elapsed time since the round started
     */
    public record Snapshot(boolean done, long elapsedMs) {
    }

    private final AtomicInteger pending = new AtomicInteger();
    private volatile long startNanos;
    private volatile long doneNanos;
    private volatile boolean started;

    /**
     * Begins a round, or does nothing if one has already started.
     *
     * @param steps the number of {@link #stepFinished} calls that complete the round
     * @param nowNanos a {@link System#nanoTime()} reading
     */
    public synchronized void start(int steps, long nowNanos) {
        if (started) {
            return;
        }
        startNanos = nowNanos;
        pending.set(steps);
        // started is written last, so a thread that sees it true also sees startNanos and pending.
        started = true;
        if (steps <= 0) {
            // A round with no steps is done as soon as it starts.
            doneNanos = nowNanos;
        }
    }

    /**
     * Records one step of the round as finished.
     *
     * @param nowNanos a {@link System#nanoTime()} reading
     */
    public synchronized void stepFinished(long nowNanos) {
        // Steps reported before start are ignored; extra steps after the round ends push pending
        // below zero without moving doneNanos.
        if (started && pending.decrementAndGet() == 0) {
            doneNanos = nowNanos;
        }
    }

    /**
     * @return the current state, or {@code null} before the first round starts
     */
    public synchronized Snapshot snapshot(long nowNanos) {
        if (!started) {
            return null;
        }
        boolean done = pending.get() <= 0;
        // Example: start(2, 1_000_000) with steps at 3_000_000 and 5_000_000 reports done with 4
        // ms; before the second step, elapsed time runs up to nowNanos.
        long end = done ? doneNanos : nowNanos;
        // Clamped so the elapsed time is never negative.
        return new Snapshot(done, Math.max(0, TimeUnit.NANOSECONDS.toMillis(end - startNanos)));
    }
}
