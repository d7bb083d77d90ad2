/*
 * Stand-in for the bencoded value of the native BitTorrent engine's Java API, which cannot be had
 * here.
 */
package com.obmerix.jlibtorrent;

import com.obmerix.util.Bencode;

public final class Entry {

    private final Object value;

    public Entry(Object value) {
        this.value = value;
    }

    public static Entry bdecode(byte[] bytes) {
        return new Entry(Bencode.decode(bytes));
    }

    public byte[] bencode() {
        return Bencode.encode(value);
    }
}
