package com.obmerix.search.relay;

import java.util.function.LongSupplier;

/** Remembers the chain tip for a while, so repeated calls share a single fetch. Block lookups go straight to the
 *  delegate. */
public final class TipCachingBlockHeaderSource implements BlockHeaderSource {

    public static final long DEFAULT_TIP_TTL_MS = 60_000L;

    private final BlockHeaderSource delegate;
    private final long ttlNanos;
    private final LongSupplier nanoClock;

    /**
     * -1 means no tip cached yet.
     */
    private long tip = -1L, tipFetchedAt;

    public TipCachingBlockHeaderSource(BlockHeaderSource delegate) {
        this(delegate, DEFAULT_TIP_TTL_MS, System::nanoTime);
    }
    TipCachingBlockHeaderSource(BlockHeaderSource delegate, long ttlMillis, LongSupplier nanoClock) {
        if(delegate == null || nanoClock == null || ttlMillis <= 0) {
            throw new IllegalArgumentException("delegate, clock and a positive ttl are required");
        }
        this.delegate = delegate;
        // 60,000 ms becomes 60,000,000,000 ns.
        this.ttlNanos = ttlMillis * 1_000_000L;
        this.nanoClock = nanoClock;
    }

    @Override
    public BitcoinBlockReference getBlock(long height) {
        return delegate.getBlock(height);
    }
    @Override
    public long getChainTipHeight() {
        // Read before fetching, so the lifetime counts from the start of the request.
        long now = nanoClock.getAsLong();
        synchronized(this) {
            if(tip >= 0 && now - tipFetchedAt < ttlNanos) {
                return tip;
            }
        }
        // fetched outside the lock
        long fresh = delegate.getChainTipHeight();
        synchronized(this) {
            // the cached tip never moves backwards, but the source's own answer is returned
            if(fresh >= 0 && fresh >= tip) {
                tip = fresh;
                tipFetchedAt = now;
            }
            // Any negative answer becomes -1 and leaves the cache untouched.
            return fresh >= 0 ? fresh : -1L;
        }
    }
}
