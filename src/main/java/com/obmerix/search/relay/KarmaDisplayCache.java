package com.obmerix.search.relay;

import com.obmerix.search.CompositeFileSearchResult;
import com.obmerix.search.SearchResult;
import com.obmerix.util.Hex;
import com.obmerix.util.Logger;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.LongSupplier;
import java.util.function.Supplier;

/**
 * UI-facing cache for sharer karma.
 *
 * <p>Loading a sharer's karma runs on the background loader; the getter simply returns whatever was
 * last loaded (or null). Entries are re-fetched at most every {@link #REFRESH_MS} (negative lookups
 * included), listeners are notified only when a peer's karma actually changed, and the cache is
 * size-bounded.</p>
 */
public final class KarmaDisplayCache {

    private static final Logger LOG = Logger.getLogger(KarmaDisplayCache.class);

    /** A loaded entry older than this is stale and may be reloaded. */
    public static final long REFRESH_MS = 30_000L;

    /** Bound on cached peers; the oldest-loaded entries are evicted beyond it. */
    public static final int MAX_ENTRIES = 1024;

    private final Supplier<PeerDirectory> directory;
    private final Executor loader;
    private final Executor ui;
    private final LongSupplier clock;
    private final long refreshMs;
    private final int maxEntries;

    /** Last load per peer, present for negative results too; replaced wholesale, never mutated. */
    private final Map<String, Loaded> loaded = new ConcurrentHashMap<>();
    /** Peers with a load in flight or queued, and when it was started (stuck-load guard). */
    private final Map<String, Long> queued = new ConcurrentHashMap<>();
    private final CopyOnWriteArraySet<Runnable> listeners = new CopyOnWriteArraySet<>();
    private final AtomicBoolean notifyQueued = new AtomicBoolean();

    /**
     * @param directory sharer karma source; read on the loader thread
     * @param loader background executor for loading karma
     * @param ui executor on which listeners are notified
     */
    public KarmaDisplayCache(Supplier<PeerDirectory> directory, Executor loader, Executor ui) {
        this(directory, loader, ui, System::currentTimeMillis, REFRESH_MS, MAX_ENTRIES);
    }

    /**
     * Package-private so a fixed clock, a short refresh window and a small bound can be injected.
     * The public constructor uses wall-clock time and the defaults.
     */
    KarmaDisplayCache(Supplier<PeerDirectory> directory, Executor loader, Executor ui,
                      LongSupplier clock, long refreshMs, int maxEntries) {
        if (directory == null || loader == null || ui == null || clock == null) {
            throw new IllegalArgumentException("null argument");
        }
        if (refreshMs <= 0 || maxEntries <= 0) {
            throw new IllegalArgumentException("refreshMs and maxEntries must be > 0");
        }
        this.directory = directory;
        this.loader = loader;
        this.ui = ui;
        this.clock = clock;
        this.refreshMs = refreshMs;
        this.maxEntries = maxEntries;
    }

    /**
     * The sharer pubkey hex a result points at, or null unless the result is a
     * {@link CompositeFileSearchResult} with source "Distributed" that carries a source peer pubkey.
     */
    public static String sourcePeerHex(SearchResult sr) {
        if (sr instanceof CompositeFileSearchResult && "Distributed".equals(sr.getSource())) {
            return ((CompositeFileSearchResult) sr).getDistributedSourcePeerPub().map(Hex::encode).orElse(null);
        }
        return null;
    }

    /**
     * The cached karma display for a peer, or null when none is known (yet). Never blocks: a miss or
     * a stale entry schedules a background load and notifies listeners when a changed result arrives.
     */
    public DisplayKarma get(String peerHex) {
        if (peerHex == null) {
            return null;
        }
        long now = clock.getAsLong();
        Loaded value = loaded.get(peerHex);
        // A stale entry is still returned while its reload runs. With refreshMs 30000, an entry
        // loaded at 1000 is reloaded by a get at 31000 or later.
        if (value == null || (now - value.atMs) >= refreshMs) {
            queueLoad(peerHex, now);
        }
        return value != null ? value.karma : null;
    }

    /** Invoked whenever a load arrives that has something to show (new peer or changed karma). */
    public void addListener(Runnable listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void removeListener(Runnable listener) {
        listeners.remove(listener);
    }

    /** Drop all loaded entries. */
    public void clear() {
        loaded.clear();
    }

    private void queueLoad(String peerHex, long now) {
        // Only the first caller for a peer gets null back and schedules the load. Later callers
        // see the start time of the pending load.
        Long since = queued.putIfAbsent(peerHex, now);
        if (since != null && (now - since >= refreshMs) && queued.replace(peerHex, since, now)) {
            // The original load has been pending for a full refresh window: replace the marker so
            // this peer cannot be wedged forever, and let a fresh load run.
            since = null;
        }
        if (since != null) {
            return; // a load is already in flight
        }
        try {
            loader.execute(() -> load(peerHex));
        } catch (RuntimeException e) {
            // Removes only the marker this call placed, so a newer marker from another caller is
            // kept.
            queued.remove(peerHex, now);
            LOG.warn("Could not queue the karma load of " + peerHex, e);
        }
    }

    /** Loader-thread load of one peer, followed by a change-gated UI notification. */
    private void load(String peerHex) {
        try {
            DisplayKarma karma = DisplayKarma.forPeer(directory.get(), Hex.decode(peerHex));
            // The timestamp is taken when the load completes. A null karma is stored too, so a
            // peer with nothing to show is retried once per refresh window rather than on every
            // get.
            Loaded previous = loaded.put(peerHex, new Loaded(karma, clock.getAsLong()));
            trim();
            // A result with nothing displayable is quiet, and a refreshed but unchanged value needs
            // no repaint either.
            if (karma != null && (previous == null || !karma.equals(previous.karma))) {
                notifyListeners();
            }
        } catch (Throwable t) {
            // Catch everything so a failing load cannot kill the loader thread.
            LOG.warn("Could not load the karma of " + peerHex, t);
        } finally {
            // Cleared after the store, so the next stale get can queue another load.
            queued.remove(peerHex);
        }
    }

    /** Enforce the size bound by evicting the oldest-loaded entries. */
    private void trim() {
        // Each eviction scans every entry for the oldest atMs, so the cost grows with the bound.
        while (loaded.size() > maxEntries) {
            Map.Entry<String, Loaded> oldest = null;
            for (Map.Entry<String, Loaded> e : loaded.entrySet()) {
                if (oldest == null || e.getValue().atMs < oldest.getValue().atMs) {
                    oldest = e;
                }
            }
            if (oldest == null) {
                return;
            }
            // The two-argument remove skips an entry that a concurrent load has just replaced.
            loaded.remove(oldest.getKey(), oldest.getValue());
        }
    }

    private void notifyListeners() {
        // Coalesces bursts, so at most one notification waits on the UI executor at a time.
        if (listeners.isEmpty() || !notifyQueued.compareAndSet(false, true)) {
            return; // nobody listening, or one is already queued
        }
        try {
            ui.execute(() -> {
                // Reset before the listeners run, so a change that arrives meanwhile queues
                // another pass.
                notifyQueued.set(false);
                for (Runnable runnable : listeners) {
                    try {
                        runnable.run();
                    } catch (RuntimeException e) {
                        LOG.warn("Karma listener failed", e);
                    }
                }
            });
        } catch (RuntimeException e) {
            // Reset so a later change can try to notify again.
            notifyQueued.set(false);
            LOG.warn("Could not notify karma listeners", e);
        }
    }

    /**
     * Immutable snapshot; get reads both fields without locking.
     */
    private static final class Loaded {
        final DisplayKarma karma;
        final long atMs;

        Loaded(DisplayKarma karma, long atMs) {
            this.karma = karma;
            this.atMs = atMs;
        }
    }
}
