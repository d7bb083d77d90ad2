package com.obmerix.search.relay;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Reads and verifies karma chains.
 */
public final class KarmaChain {

    /** What a commitment's energy may exceed its bound by, as it travels with two decimals. */
    static final double ENERGY_SLACK = 0.01;

    private KarmaChain() {
    }

    /**
     * Reads a single-record manifest: one page without the head fields, from position 0.
     *
     * @return the verified chain, oldest first, or null when the manifest is invalid
     */
    public static List<KarmaChainEntry> parseManifest(Map<String, Object> manifest, byte[] owner,
            BlockHeaderSource blocks) {
        Map<String, Object> page = new TreeMap<>(manifest);
        page.putIfAbsent("seq", 0L);
        page.putIfAbsent("ph", new byte[32]);
        KarmaChainPages.Page decoded = KarmaChainPages.decodePage(page, owner);
        if (decoded == null || decoded.seq != 0L || !verifyTail(decoded.entries, decoded.prevHash, 0L, blocks)) {
            return null;
        }
        return Collections.unmodifiableList(decoded.entries);
    }

    /**
     * Whether the entries form a valid piece of a chain that continues after {@code prevHash} at
     * position {@code seq}: positions count on, each entry links to the hash before it, each
     * signature holds, each anchor block is in the source with the same hash and not above its tip,
     * heights never go down, and each commitment's epoch is its height's and its energy within what
     * the epochs since the commitment before it allow.
     */
    public static boolean verifyTail(List<KarmaChainEntry> tail, byte[] prevHash, long seq, BlockHeaderSource blocks) {
        if (tail == null || blocks == null) {
            return false;
        }
        long tip = blocks.getChainTipHeight();
        byte[] link = prevHash;
        long height = -1L;
        KarmaChainEntry commitment = null;
        for (int i = 0; i < tail.size(); i++) {
            KarmaChainEntry entry = tail.get(i);
            if (entry.seq() != seq + i || !Arrays.equals(entry.prevHash(), link) || !entry.signatureValid()
                    || entry.blockHeight() < height || entry.blockHeight() > tip) {
                return false;
            }
            BitcoinBlockReference block = blocks.getBlock(entry.blockHeight());
            if (block == null || !Arrays.equals(block.hash(), entry.blockHash())) {
                return false;
            }
            if (entry.kind() == KarmaChainEntry.Kind.EPOCH_COMMITMENT) {
                long epoch = KarmaConstants.epochForHeight(entry.blockHeight());
                if (entry.epoch() != epoch) {
                    return false;
                }
                double allowed = KarmaConstants.MAX_ENERGY;
                if (commitment != null) {
                    // a commitment follows the one before it by at least one epoch
                    long elapsed = epoch - commitment.epoch();
                    if (elapsed < 1) {
                        return false;
                    }
                    allowed = KarmaConstants.energyAtEpoch(commitment.energy(), elapsed);
                }
                if (entry.energy() > allowed + ENERGY_SLACK) {
                    return false;
                }
                commitment = entry;
            }
            height = entry.blockHeight();
            link = entry.entryHash();
        }
        return true;
    }
}
