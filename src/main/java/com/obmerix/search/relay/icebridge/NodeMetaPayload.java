package com.obmerix.search.relay.icebridge;

/** Fixed-length peer capability metadata: a version byte followed by big-endian capability bits. */
public final class NodeMetaPayload {
    public static final int VERSION = 1;
    public static final int LENGTH = 9;

    private NodeMetaPayload() {
    }

    public static byte[] encode(long capabilities) {
        byte[] out = new byte[LENGTH];
        out[0] = (byte) VERSION;
        for (int i = 0; i < 8; i++) {
            // The most significant byte comes first, so capabilities 0x0102 encode as 01 00 00 00
            // 00 00 00 01 02.
            out[1 + i] = (byte) (capabilities >>> (8 * (7 - i)));
        }
        return out;
    }

    /** Returns unsigned capability bits, or -1 for an unknown/malformed metadata encoding. */
    public static long decode(byte[] payload) {
        if (payload == null || payload.length != LENGTH || payload[0] != VERSION) return -1L;
        long capabilities = 0L;
        // Masking with 0xFF stops sign extension of bytes above 0x7F from setting the high bits.
        for (int i = 0; i < 8; i++) capabilities = (capabilities << 8) | (payload[1 + i] & 0xFFL);
        return capabilities;
    }
}
