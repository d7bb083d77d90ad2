package com.obmerix.search.relay;

import com.obmerix.search.relay.icebridge.IceBridgeConstants;
import com.obmerix.util.Bencode;

import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Deque;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.IntFunction;

/**
 * Carries an author's karma chain across as many BEP 46 mutable records as it needs.
 *
 * <p>Each page is a bencoded dictionary with {@code v = 2}, the sequence number and previous hash of
 * its first entry, and its entries. The head page also names the chain's length, the hash of its last
 * entry and how many older pages follow. A record whose {@code v} is not 2 is read as a single-record
 * manifest by {@link KarmaChain#parseManifest}.</p>
 *
 * @see KarmaChain#parseManifest
 */
public final class KarmaChainPages {

    /** The version of the paged dictionary format. */
    public static final int VERSION = 2;

    /** The ceiling on one record's bencoded bytes, kept below the BEP 44 limit of 1000. */
    public static final int MAX_PAGE_BYTES = 950;

    /** The most older pages the head record can point at. */
    public static final int MAX_OLDER_PAGES = 7;

    /** The most entries one page may carry. */
    static final int MAX_PAGE_ENTRIES = 32;

    /** No page precedes chain position 0, so {@code prev_hash} carries no real bytes there. */
    private static final byte[] NO_HASH = new byte[32];

    private KarmaChainPages() {
    }

    /**
     * The BEP 46 salt for a page of the karma record.
     *
     * <p>Page 0 uses {@link KarmaConstants#BEP46_SALT_KARMA} unchanged; later pages append
     * {@code /page}.</p>
     *
     * @param page zero-based; {@code 0} is the head
     */
    public static byte[] salt(final int page) {
        if (page < 0) {
            throw new IllegalArgumentException("page must be >= 0");
        }
        final String prefix = KarmaConstants.BEP46_SALT_KARMA;
        // Page 3 yields the ASCII bytes of "obmerix-karma-v1/3". Page 0 keeps the bare manifest
        // salt, so that one record holds either a paged head or a single-record manifest, and read
        // tells them apart by v.
        return (page == 0 ? prefix : prefix + '/' + page).getBytes(StandardCharsets.US_ASCII);
    }

    /**
     * Splits a full local chain into bencoded pages, newest (head) first.
     *
     * <p>The head page holds the newest entries that fit; when it does not start at the chain's
     * beginning it is made to start at a commitment where one is available. The rest of the chain
     * goes, newest first, into at most {@link #MAX_OLDER_PAGES} older pages.</p>
     *
     * @param chain the full chain, oldest first
     * @return the encoded pages, head first, or an empty list when the chain is empty or its newest
     *         entry does not fit a page alone
     */
    public static List<byte[]> paginate(final List<KarmaChainEntry> chain) {
        if (chain == null || chain.isEmpty()) {
            return Collections.emptyList();
        }

        final int end = chain.size();
        // The head frame is measured with pg set to MAX_OLDER_PAGES. Any final count from 0 to 7
        // encodes to the same length, so the measured size holds whatever pg ends up being.
        int head = longestFit(chain, end, true);
        // Even the newest entry alone exceeds MAX_PAGE_BYTES, so nothing is published.
        if (head < 0) {
            return Collections.emptyList();
        }
        // Start the head page at its first commitment, so a reader that only sees the head has a
        // floor to verify from; the entries skipped go into the older pages.
        if (head > 0 && chain.get(head).kind() != KarmaChainEntry.Kind.EPOCH_COMMITMENT) {
            // Moving the start forward only drops entries from the head page. If no commitment
            // follows, the head keeps its original start.
            for (int i = head + 1; i < end; i++) {
                if (chain.get(i).kind() == KarmaChainEntry.Kind.EPOCH_COMMITMENT) {
                    head = i;
                    break;
                }
            }
        }

        final List<byte[]> older = new ArrayList<>();
        // This stops after MAX_OLDER_PAGES pages, or when an entry alone cannot fit. Anything
        // older than that is left out of the published pages.
        for (int remaining = head; remaining > 0 && older.size() < MAX_OLDER_PAGES;) {
            final int start = longestFit(chain, remaining, false);
            if (start < 0) {
                break;
            }
            // A negative count omits len, head and pg, which only the head page carries.
            older.add(Bencode.encode(page(chain, start, remaining, -1)));
            remaining = start;
        }

        final List<byte[]> out = new ArrayList<>(1 + older.size());
        // pg declares the number of older pages actually built, which can be fewer than
        // MAX_OLDER_PAGES.
        out.add(Bencode.encode(page(chain, head, end, older.size())));
        out.addAll(older);
        return out;
    }

    /**
     * Resolves the newest page of a manifest into a verified window of the chain.
     *
     * <p>Older pages are fetched one by one and accepted only while each links to the page after it,
     * so the walk stops at the first missing or unrelated page.</p>
     *
     * @param head      the bencoded newest page
     * @param owner     the record's signing key
     * @param olderPage yields the bencoded page at the given depth, or {@code null} when absent
     * @param blocks    resolves block headers for verification
     * @return the verified window, oldest first, or {@code null}
     */
    public static List<KarmaChainEntry> read(final byte[] head, final byte[] owner,
                                             final IntFunction<byte[]> olderPage,
                                             final BlockHeaderSource blocks) {
        // The owner key must be 32 bytes, and oversized head input is refused before decoding.
        if (head == null || head.length > 65_536 || owner == null
                || owner.length != IceBridgeConstants.ED25519_PUB_LENGTH) {
            return null;
        }

        final Map<String, Object> dict;
        try {
            dict = Bencode.asDictionary(Bencode.decode(head));
        } catch (final IllegalArgumentException e) {
            // Undecodable bytes are no record, as on the older-page path.
            return null;
        }
        if (dict == null) {
            return null;
        }

        final Long version = Bencode.asLong(dict.get("v"));
        if (version == null || version != VERSION) {
            // Not a paged record; decode it as a single-record manifest.
            return KarmaChain.parseManifest(dict, owner, blocks);
        }

        final Page headPage = decodePage(dict, owner);
        if (headPage == null || !describesItsLastEntry(dict, headPage)) {
            return null;
        }

        final Long declaredOlder = Bencode.asLong(dict.get("pg"));
        // The declared count is capped at MAX_OLDER_PAGES, so a head cannot make the reader fetch
        // more pages. A missing pg means the head stands alone.
        final long olderCount = declaredOlder == null ? 0 : Math.min(declaredOlder, MAX_OLDER_PAGES);
        if (olderCount < 0) {
            return null;
        }

        final Deque<Page> window = new ArrayDeque<>();
        window.add(headPage);
        // Depth 1 is the newest older page. With no olderPage function, only the head is read.
        for (int depth = 1; depth <= olderCount && olderPage != null; depth++) {
            final byte[] encoded = olderPage.apply(depth);
            final Page page = olderPage(encoded, owner);
            // Each older page must link to the oldest page accepted so far.
            if (page == null || !page.linksTo(window.peekFirst())) {
                break;
            }
            window.addFirst(page);
        }

        final List<KarmaChainEntry> entries = new ArrayList<>();
        // Pages were added at the front, so this iterates oldest first and the entries come out in
        // chain order.
        for (final Page page : window) {
            entries.addAll(page.entries);
        }
        final List<KarmaChainEntry> assembled = verifiedTail(entries, blocks);
        if (assembled == null && window.size() != 1) {
            // Older pages that fail verification must not discard the head's own entries.
            return verifiedTail(headPage.entries, blocks);
        }
        return assembled;
    }

    private static List<KarmaChainEntry> verifiedTail(final List<KarmaChainEntry> entries,
                                                      final BlockHeaderSource blocks) {
        int start = 0;
        // decodePage never yields an empty page, so entries always has a first element. A window
        // starting at seq 0 is verified from the chain's own beginning.
        if (entries.get(0).seq() != 0L) {
            // A tail that does not begin the chain has to start at a commitment.
            while (start < entries.size()
                && entries.get(start).kind() != KarmaChainEntry.Kind.EPOCH_COMMITMENT) {
                start++;
            }
            // No commitment to start from.
            if (start == entries.size()) {
                return null;
            }
        }

        final List<KarmaChainEntry> tail = new ArrayList<>(entries.subList(start, entries.size()));
        final KarmaChainEntry first = tail.get(0);
        // Verification starts from the first kept entry's own link and position, not from the
        // page's.
        return KarmaChain.verifyTail(tail, first.prevHash(), first.seq(), blocks)
            ? Collections.unmodifiableList(tail) : null;
    }

    private static Page olderPage(final byte[] bencoded, final byte[] owner) {
        // Older pages have their own byte cap and must also be version 2. A decoding error makes
        // the page absent rather than failing the read.
        if (bencoded == null || bencoded.length > 1_900) {
            return null;
        }
        try {
            final Map<String, Object> dict = Bencode.asDictionary(Bencode.decode(bencoded));
            final Long version = dict == null ? null : Bencode.asLong(dict.get("v"));
            return version != null && version == VERSION ? decodePage(dict, owner) : null;
        } catch (final IllegalArgumentException e) {
            return null;
        }
    }

    /** Accepts only a head frame whose advertised length and head hash match its last entry. */
    private static boolean describesItsLastEntry(final Map<String, Object> dict, final Page page) {
        final Long len = Bencode.asLong(dict.get("len"));
        final byte[] headHash = bytes(dict.get("head"), 32);
        final KarmaChainEntry last = page.entries.get(page.entries.size() - 1);
        // For example, if the last entry has seq 41, len must be 42. A missing or wrongly sized
        // head field never matches.
        return len != null && len == last.seq() + 1L
            && Arrays.equals(headHash, last.entryHash());
    }

    /**
     * Returns the smallest start making {@code [start, end)} fit the page ceiling, or {@code -1} when
     * not even the last entry fits. A smaller start adds entries and never reduces the encoded size.
     */
    private static int longestFit(final List<KarmaChainEntry> chain, final int end, final boolean head) {
        int start = -1;
        // This scans from the newest entry backwards and stops at the first start that overflows.
        // That is correct only because adding entries never shrinks the encoding.
        for (int i = end - 1; i >= 0; i--) {
            final Map<String, Object> frame = page(chain, i, end, head ? MAX_OLDER_PAGES : -1);
            if (Bencode.encode(frame).length > MAX_PAGE_BYTES) {
                break;
            }
            start = i;
        }
        return start;
    }

    /**
     * Builds one page frame.
     *
     * @param olderPages the number of older pages to declare, or a negative value to omit the head
     *                   fields, as older pages do
     */
    private static Map<String, Object> page(final List<KarmaChainEntry> chain, final int from,
                                            final int to, final int olderPages) {
        final KarmaChainEntry first = chain.get(from);
        final List<Object> entries = new ArrayList<>(to - from);
        for (int i = from; i < to; i++) {
            entries.add(entry(chain.get(i)));
        }

        // Bencode requires dictionary keys in sorted order, which a TreeMap gives.
        final Map<String, Object> page = new TreeMap<>();
        page.put("v", (long) VERSION);
        page.put("seq", first.seq());
        page.put("ph", first.prevHash());
        page.put("e", entries);

        // Only the head page describes the chain's end and how many older pages follow.
        if (olderPages >= 0) {
            // This reads the whole chain's last entry, not the frame's. paginate always ends the
            // head frame at the chain's end, so the two agree there.
            final KarmaChainEntry last = chain.get(chain.size() - 1);
            page.put("len", last.seq() + 1L);
            page.put("head", last.entryHash());
            page.put("pg", (long) olderPages);
        }
        return page;
    }

    private static Map<String, Object> entry(final KarmaChainEntry e) {
        final Map<String, Object> m = new TreeMap<>();
        m.put("k", e.kind().code());
        m.put("bh", e.blockHeight());
        m.put("bk", e.blockHash());
        m.put("s", e.signature());
        if (e.kind() == KarmaChainEntry.Kind.EPOCH_COMMITMENT) {
            // Bencode has no floats, so energy travels as text. Locale.ROOT keeps '.' as the
            // separator that Double.parseDouble expects; for example, 6.5 becomes "6.50".
            m.put("en", String.format(Locale.ROOT, "%.2f", e.energy()));
            // Format version 1 is left out. decodeEntry reads a missing fv as 1 and accepts only 2
            // when it is present.
            if (e.formatVersion() != 1) {
                m.put("fv", (long) e.formatVersion());
            }
        } else {
            m.put("pp", e.peerPub());
            m.put("ih", e.infoHash());
            // The default delta of 1 is left out.
            if (e.scoreDelta() != 1) {
                m.put("sd", (long) e.scoreDelta());
            }
        }
        return m;
    }

    /** Decodes a page, or {@code null} if any field is malformed. */
    static Page decodePage(final Map<String, Object> dict, final byte[] owner) {
        final Long seq = Bencode.asLong(dict.get("seq"));
        final byte[] prevHash = bytes(dict.get("ph"), 32);
        final List<Object> list = Bencode.asList(dict.get("e"));

        // A page holds 1 to MAX_PAGE_ENTRIES entries.
        if (seq == null || seq < 0 || prevHash == null || list == null || list.isEmpty()
            || list.size() > MAX_PAGE_ENTRIES) {
            return null;
        }
        // No page precedes chain position 0, so its link has to mean that rather than carry one.
        if (seq == 0 && !Arrays.equals(prevHash, NO_HASH)) {
            return null;
        }

        final List<KarmaChainEntry> entries = new ArrayList<>(list.size());
        byte[] previous = prevHash;
        for (final Object value : list) {
            // Positions and links are assigned from the page header, not read per entry. For
            // example, the third entry of a page with seq 10 gets seq 12, and its link is the
            // second entry's hash.
            final KarmaChainEntry entry = decodeEntry(Bencode.asDictionary(value), owner, previous, seq + entries.size());
            // No entry may predate the first karma block.
            if (entry == null || entry.blockHeight() < KarmaConstants.FIRST_KARMA_BLOCK_HEIGHT) {
                return null;
            }
            entries.add(entry);
            previous = entry.entryHash();
        }
        return new Page(seq, prevHash, entries);
    }

    private static KarmaChainEntry decodeEntry(final Map<String, Object> m, final byte[] owner,
                                               final byte[] prevHash, final long seq) {
        if (m == null) {
            return null;
        }

        final String kind = Bencode.asString(m.get("k"));
        final Long height = Bencode.asLong(m.get("bh"));
        final byte[] blockHash = bytes(m.get("bk"), 32);
        final byte[] signature = bytes(m.get("s"), IceBridgeConstants.ED25519_SIG_LENGTH);

        if (kind == null || height == null || height < 0 || blockHash == null || signature == null) {
            return null;
        }

        try {
            if ("EC".equals(kind)) {
                final Double energy = energy(Bencode.asString(m.get("en")));
                final Object fvValue = m.get("fv");
                final Long fv = Bencode.asLong(fvValue);
                // A commitment carries no endorsement fields, and an explicit format version must be 2.
                if (energy == null
                    || m.containsKey("pp") || m.containsKey("ih")
                    || (fvValue != null && (fv == null || fv != 2L))) {
                    return null;
                }
                return KarmaChainEntry.fromStoredFields(KarmaChainEntry.Kind.EPOCH_COMMITMENT,
                    fv == null ? 1 : fv.intValue(), prevHash, seq, owner, 0L, height, blockHash,
                    KarmaConstants.epochForHeight(height), energy, null, null, null,
                    signature);
            }
            if (!"EN".equals(kind)) {
                return null;
            }

            final byte[] peer = bytes(m.get("pp"), IceBridgeConstants.ED25519_PUB_LENGTH);
            final byte[] infoHash = bytes(m.get("ih"), 20);
            final Object sdValue = m.get("sd");
            final Long sd = Bencode.asLong(sdValue);
            if (peer == null || infoHash == null || m.containsKey("en") || m.containsKey("fv")
                || (sdValue != null && (sd == null || sd < Integer.MIN_VALUE || sd > Integer.MAX_VALUE))) {
                return null;
            }
            return KarmaChainEntry.fromStoredFields(KarmaChainEntry.Kind.ENDORSEMENT, prevHash, seq, owner, 0L,
                height, blockHash, null, null,
                peer, infoHash, sd == null ? 1 : sd.intValue(), signature);
        } catch (final IllegalArgumentException e) {
            // Fields that cannot form a valid entry.
            return null;
        }
    }

    /** A finite decimal in {@code [0, 10.01]}, or {@code null}. */
    private static Double energy(final String text) {
        if (text == null) {
            return null;
        }
        try {
            final double value = Double.parseDouble(text);
            // NaN and infinities are rejected.
            return Double.isFinite(value) && value >= 0.0 && value <= 10.01
                ? value : null;
        } catch (final NumberFormatException e) {
            return null;
        }
    }

    private static byte[] bytes(final Object value, final int length) {
        // Returns a copy, and null for a missing value, a non-byte value or a wrong length.
        return value instanceof byte[] && ((byte[]) value).length == length
            ? ((byte[]) value).clone() : null;
    }

    /** One decoded page. */
    static final class Page {
        final long seq;
        final byte[] prevHash;
        final List<KarmaChainEntry> entries;

        Page(final long seq, final byte[] prevHash, final List<KarmaChainEntry> entries) {
            this.seq = seq;
            this.prevHash = prevHash;
            this.entries = entries;
        }

        /** Whether this page ends right before {@code next} and its last hash is {@code next}'s link. */
        boolean linksTo(final Page next) {
            final KarmaChainEntry last = entries.get(entries.size() - 1);
            // For example, a page with seq 10 and 4 entries links only to a page with seq 14.
            return seq + entries.size() == next.seq && Arrays.equals(last.entryHash(), next.prevHash);
        }
    }
}
