package com.obmerix.search.relay;

/**
 * Karma constants used by the energy engine.
 */
public final class KarmaConstants {

    /** Blocks in one epoch. */
    public static final int BLOCKS_PER_EPOCH = 144;

    /** Newly earned energy added in one epoch. */
    public static final int KARMA_ENERGY_PER_EPOCH = 5;

    /** Decay factor applied to the remaining reserve each epoch. */
    public static final double ENERGY_DECAY_FACTOR = 0.5;

    /** Maximum energy. */
    public static final double MAX_ENERGY = 10.0;

    /** Identity difficulty. */
    public static final int IDENTITY_DIFFICULTY = 20;

    /** BEP 46 salt for karma chain manifests. */
    public static final String BEP46_SALT_KARMA = "obmerix-karma-v1";

    /** Epoch tolerance in blocks. */
    public static final int EPOCH_TOLERANCE_BLOCKS = 2;

    /** Confirmation depth used when anchoring entries to block headers. */
    public static final int ANCHOR_DEPTH_BLOCKS = 6;

    /** Lowest block height a karma entry may be anchored at. */
    public static final long FIRST_KARMA_BLOCK_HEIGHT = 951_840L;

    private KarmaConstants() {
    }

    /** Converts a block height to its karma epoch number. */
    public static long epochForHeight(final long blockHeight) {
        // For example, height 951_840 divided by 144 gives epoch 6610.
        return blockHeight / BLOCKS_PER_EPOCH;
    }

    /** Computes energy after one epoch: the decayed remainder plus the new epoch's energy. */
    public static double energyAtEpoch(final double previousRemaining) {
        // For example, a remaining 4.0 gives 5 + 2.0 = 7.0. Repeating this approaches 10.0, where
        // 5 + 10.0 * 0.5 = 10.0, the same as MAX_ENERGY.
        return KARMA_ENERGY_PER_EPOCH + previousRemaining * ENERGY_DECAY_FACTOR;
    }

    /**
     * Computes energy after the given number of epochs: the remainder decayed once per epoch plus
     * one epoch's new energy.
     */
    public static double energyAtEpoch(final double previousRemaining, final long epochsElapsed) {
        // Zero or negative elapsed epochs are rejected. One epoch gives the same result as the
        // single-argument form.
        if (epochsElapsed < 1L) {
            throw new IllegalArgumentException("epochsElapsed must be >= 1");
        }
        // New energy is added once, not once per elapsed epoch. For example, 8.0 after 3 epochs
        // gives 5 + 8.0 * 0.125 = 6.0.
        return KARMA_ENERGY_PER_EPOCH
            + previousRemaining * Math.pow(ENERGY_DECAY_FACTOR, epochsElapsed);
    }
}
