package com.obmerix.search.relay;

/**
 * A peer's karma as it is shown: rounded to one decimal.
 */
public final class DisplayKarma {

    private final double value;

    private DisplayKarma(double value) {
        this.value = value;
    }

    /** The peer's karma, or null when there is no directory or the peer has none. */
    public static DisplayKarma forPeer(PeerDirectory directory, byte[] peerPub) {
        if (directory == null) {
            return null;
        }
        double score = directory.score(peerPub);
        return score == 0.0 ? null : new DisplayKarma(Math.round(score * 10.0) / 10.0);
    }

    public double value() {
        return value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DisplayKarma && Double.compare(((DisplayKarma) other).value, value) == 0;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(value);
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
