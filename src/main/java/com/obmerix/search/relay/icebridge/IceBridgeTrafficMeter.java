/*
 * Turns periodic readings of byte counters, which may reset, into totals that only grow, a rate
 * over about the last three seconds, and a ring of up to 300 per-sample rates. Callers feed
 * sample() with readings and a monotonic nanosecond time. Every getter reads state that sample()
 * updates. None of this state is synchronized.
 */
package com.obmerix.search.relay.icebridge;

import java.util.ArrayDeque;
import java.util.concurrent.TimeUnit;

/** Tracks cumulative traffic, a short-window rate and a per-sample rate history. */
public final class IceBridgeTrafficMeter {
    static final long RATE_WINDOW_NANOS = TimeUnit.SECONDS.toNanos(3);
    public static final int HISTORY_SIZE = 300;

    private record Sample(long totalIn, long totalOut, long nanoTime) {}

    private final double[] historyIn = new double[HISTORY_SIZE];
    private final double[] historyOut = new double[HISTORY_SIZE];
    private int historyNext;
    private int historyCount;
    private Sample previous;
    private final ArrayDeque<Sample> window = new ArrayDeque<>();
    /**
     * The value -1 marks that no reading has come in yet, so the whole counter value of the first
     * sample counts as traffic.
     */
    private long lastIn = -1L;
    private long lastOut = -1L;
    private long totalIn;
    private long totalOut;

    public void sample(long bytesIn, long bytesOut, long nanoTime) {
        totalIn += delta(lastIn, bytesIn);
        totalOut += delta(lastOut, bytesOut);
        lastIn = bytesIn;
        lastOut = bytesOut;

        Sample current = new Sample(totalIn, totalOut, nanoTime);
        // A rate is recorded only when time has moved forward. For example, 3000 bytes over 1.5 s
        // adds 2000 B/s. The first sample only seeds previous.
        if (previous != null && nanoTime > previous.nanoTime) {
            double seconds = (nanoTime - previous.nanoTime) / (double) TimeUnit.SECONDS.toNanos(1);
            historyIn[historyNext] = (current.totalIn - previous.totalIn) / seconds;
            historyOut[historyNext] = (current.totalOut - previous.totalOut) / seconds;
            historyNext = (historyNext + 1) % HISTORY_SIZE;
            historyCount = Math.min(historyCount + 1, HISTORY_SIZE);
        }
        previous = current;
        window.addLast(current);
        // At least two samples are kept, and the oldest is dropped only while it lies more than 3
        // s before now, so the window can span a little over 3 s.
        while (window.size() > 2 && nanoTime - window.peekFirst().nanoTime > RATE_WINDOW_NANOS) {
            window.removeFirst();
        }
    }

    public double bytesInPerSecond() { return rate(true); }
    public double bytesOutPerSecond() { return rate(false); }
    public long totalBytesIn() { return totalIn; }
    public long totalBytesOut() { return totalOut; }
    public double[] receiveHistory() { return history(historyIn); }
    public double[] sendHistory() { return history(historyOut); }

    private double[] history(double[] ring) {
        double[] out = new double[historyCount];
        // This is the oldest slot. With 300 entries and historyNext 5, start is 5. With 2 entries
        // and historyNext 2, start is 0.
        int start = (historyNext - historyCount + HISTORY_SIZE) % HISTORY_SIZE;
        for (int i = 0; i < historyCount; i++) out[i] = ring[(start + i) % HISTORY_SIZE];
        return out;
    }

    /** A backward wrap/reset starts counting at zero; the traffic before the reset is unknowable. */
    private static long delta(long previous, long current) {
        if (current < 0) return 0;
        // For example, previous 900 and current 100 counts 100, not -800.
        return (previous < 0 || current < previous) ? current : current - previous;
    }

    private double rate(boolean in) {
        if (window.size() < 2) return 0;
        Sample first = window.peekFirst();
        Sample last = window.peekLast();
        long nanos = last.nanoTime - first.nanoTime;
        if (nanos <= 0) return 0;
        long bytes = in ? last.totalIn - first.totalIn : last.totalOut - first.totalOut;
        return (double) bytes * TimeUnit.SECONDS.toNanos(1) / nanos;
    }
}
