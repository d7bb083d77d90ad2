/*
 * Tests how a karma chain, a signed list of epoch commitments and endorsements under one owner
 * key, is split into size-limited pages and read back. read takes the head page, the owner's
 * public key, an optional function from index to older page and a block source. It is expected to
 * return the entries that verify, only the head's entries when older pages are absent or fail, and
 * null when the head itself is invalid. The keys and the block range are created once and shared
 * by every test.
 */
package com.obmerix.search.relay;

import static com.obmerix.search.relay.KarmaFixtures.BASE;
import static com.obmerix.search.relay.KarmaFixtures.hashes;
import static com.obmerix.search.relay.KarmaFixtures.infoHash;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obmerix.search.relay.KarmaFixtures.Blocks;
import com.obmerix.search.relay.KarmaFixtures.Chain;
import com.obmerix.search.relay.KarmaFixtures.Key;
import com.obmerix.util.Bencode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class KarmaChainPagesTest {

    /**
     * Block heights per epoch; commitments in successive epochs are spaced by this.
     */
    static final int EPOCH = KarmaConstants.BLOCKS_PER_EPOCH;
    static Key owner;
    static Key peer;
    static Blocks blocks;

    @BeforeAll
    static void keys() throws Exception {
        owner = Key.random();
        peer = Key.random();
        // The known blocks span 40 epochs from BASE, more than the six the longest chain here
        // uses.
        blocks = new Blocks(BASE, BASE + 40 * EPOCH);
    }

    /** A commitment each epoch, followed by {@code perEpoch} endorsements. */
    static Chain chain(int epochs, int perEpoch) throws Exception {
        Chain chain = new Chain(owner, blocks);
        for (int epoch = 0; epoch < epochs; epoch++) {
            // Each epoch opens with a 10.0 commitment at its first block, then perEpoch
            // endorsements at the following blocks, each with the info hash of epoch * 16 + i,
            // which stays distinct while perEpoch is at most 16.
            chain.commit(BASE + epoch * EPOCH, 10.0);
            for (int i = 0; i < perEpoch; i++) {
                chain.endorse(BASE + epoch * EPOCH + 1 + i, peer, infoHash(epoch * 16 + i));
            }
        }
        return chain;
    }

    /**
     * Copies the page and flips the lowest bit of the middle byte of the first occurrence of
     * inside, such as a signature, leaving the original page as it was.
     */
    static byte[] flipped(byte[] page, byte[] inside) {
        byte[] copy = page.clone();
        int at = indexOf(copy, inside);
        copy[at + inside.length / 2] ^= 1;
        return copy;
    }

    /**
     * Plain search for the first index where part occurs; it fails the test with an AssertionError
     * when part is absent.
     */
    static int indexOf(byte[] data, byte[] part) {
        outer:
        for (int i = 0; i + part.length <= data.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) {
                    continue outer;
                }
            }
            return i;
        }
        throw new AssertionError("not found");
    }

    @Test
    void aShortChainGoesThroughOnePageAndBackWhole() throws Exception {
        // One epoch with two endorsements gives 3 entries.
        List<KarmaChainEntry> entries = chain(1, 2).entries;
        List<byte[]> pages = KarmaChainPages.paginate(entries);
        assertEquals(1, pages.size());
        // The single page must fit within MAX_PAGE_BYTES, and read with no older-page source
        // returns every entry, compared by hash.
        assertTrue(pages.get(0).length <= KarmaChainPages.MAX_PAGE_BYTES);
        assertEquals(hashes(entries), hashes(KarmaChainPages.read(pages.get(0), owner.pub, null, blocks)));
        // a head record cut short is no record
        assertNull(KarmaChainPages.read(Arrays.copyOf(pages.get(0), pages.get(0).length - 1), owner.pub, null, blocks));
    }

    @Test
    void aLongChainComesBackThroughItsOlderPagesAndReadDropsWhatNoLongerVerifies() throws Exception {
        // Six epochs of three entries each make 18 entries, which must need more than two pages.
        List<KarmaChainEntry> entries = chain(6, 2).entries;
        List<byte[]> pages = KarmaChainPages.paginate(entries);
        assertTrue(pages.size() > 2, "pages: " + pages.size());
        byte[] head = pages.get(0);
        List<KarmaChainEntry> headOnly = KarmaChainPages.read(head, owner.pub, null, blocks);
        assertEquals(KarmaChainEntry.Kind.EPOCH_COMMITMENT, headOnly.get(0).kind());
        // With a page source, read follows the head back through the older pages and returns the
        // whole chain; the head page alone starts at a commitment.
        assertEquals(hashes(entries), hashes(KarmaChainPages.read(head, owner.pub, pages::get, blocks)));

        // a changed byte in the oldest page: its entries no longer link, so the pages after it stay
        List<byte[]> changed = new ArrayList<>(pages);
        KarmaChainEntry inOldest = entries.get(0);
        // Corrupts the signature of the chain's first entry, which sits in the oldest page; read
        // should then keep more than the head but at most the entries outside that page, always as
        // the newest contiguous tail of the chain.
        changed.set(pages.size() - 1, flipped(pages.get(pages.size() - 1), inOldest.signature()));
        List<String> kept = hashes(KarmaChainPages.read(head, owner.pub, changed::get, blocks));
        // Counts the entries of the oldest page by decoding its e list.
        int oldest = Bencode.asList(Bencode.decodeDictionary(pages.get(pages.size() - 1)).get("e")).size();
        assertTrue(kept.size() > headOnly.size() && kept.size() <= entries.size() - oldest, kept.toString());
        assertEquals(hashes(entries).subList(entries.size() - kept.size(), entries.size()), kept);

        // a broken link: the walk stops at the page that does not link to the one after it
        List<byte[]> reordered = new ArrayList<>(pages);
        // Putting page 2 where page 1 belongs breaks the link right after the head, so only the
        // head's entries survive.
        reordered.set(1, pages.get(2));
        assertEquals(hashes(headOnly), hashes(KarmaChainPages.read(head, owner.pub, reordered::get, blocks)));

        // an anchor block the source does not know
        Blocks forgetful = new Blocks(BASE, BASE + 40 * EPOCH);
        // Removing the height of the chain's first entry from the known blocks makes the older
        // pages fail, again leaving only the head's entries.
        forgetful.known.remove(inOldest.blockHeight());
        assertEquals(hashes(headOnly), hashes(KarmaChainPages.read(head, owner.pub, pages::get, forgetful)));
        // a block above the tip
        Blocks behind = new Blocks(BASE, BASE + 40 * EPOCH);
        // A tip one below the newest entry's height makes even the head invalid, so read returns
        // null instead of a partial list.
        behind.tip = entries.get(entries.size() - 1).blockHeight() - 1;
        assertNull(KarmaChainPages.read(head, owner.pub, pages::get, behind));

        // a bad signature in the head page
        assertNull(KarmaChainPages.read(flipped(head, entries.get(entries.size() - 1).signature()), owner.pub,
                pages::get, blocks));
        // another owner's key
        assertNull(KarmaChainPages.read(head, peer.pub, pages::get, blocks));
    }

    @Test
    void commitmentsMayNotClaimMoreEnergyThanTheEpochsAllow() throws Exception {
        // 4.0 and then 7.0 in the next epoch read back as two entries, while 7.5 in the next
        // epoch, a second commitment in the same epoch and a single 10.5 are each rejected with
        // null.
        Chain fair = new Chain(owner, blocks).commit(BASE, 4.0).commit(BASE + EPOCH, 7.0);
        assertEquals(2, KarmaChainPages.read(KarmaChainPages.paginate(fair.entries).get(0), owner.pub, null, blocks).size());

        Chain greedy = new Chain(owner, blocks).commit(BASE, 4.0).commit(BASE + EPOCH, 7.5);
        assertNull(KarmaChainPages.read(KarmaChainPages.paginate(greedy.entries).get(0), owner.pub, null, blocks));
        Chain sameEpoch = new Chain(owner, blocks).commit(BASE, 4.0).commit(BASE + 1, 1.0);
        assertNull(KarmaChainPages.read(KarmaChainPages.paginate(sameEpoch.entries).get(0), owner.pub, null, blocks));
        Chain tooMuch = new Chain(owner, blocks).commit(BASE, 10.5);
        assertNull(KarmaChainPages.read(KarmaChainPages.paginate(tooMuch.entries).get(0), owner.pub, null, blocks));
    }

    @Test
    void aRecordOfAnotherVersionIsReadAsASingleRecordManifest() throws Exception {
        List<KarmaChainEntry> entries = chain(1, 2).entries;
        Map<String, Object> page = Bencode.decodeDictionary(KarmaChainPages.paginate(entries).get(0));
        // The TreeMap keeps the keys sorted, as bencoded dictionaries require, and stays mutable
        // for the put below.
        Map<String, Object> manifest = new TreeMap<>(Map.of("v", 1L, "e", page.get("e")));
        // A record with v 1 and only e is read as a one-record manifest holding every entry;
        // adding seq makes read reject it.
        assertEquals(hashes(entries), hashes(KarmaChainPages.read(Bencode.encode(manifest), owner.pub, null, blocks)));
        manifest.put("seq", 3L);
        assertNull(KarmaChainPages.read(Bencode.encode(manifest), owner.pub, null, blocks));
    }

    @Test
    void storedFieldsMustFitTheKind() {
        byte[] h = new byte[32];
        assertThrows(IllegalArgumentException.class, () -> KarmaChainEntry.fromStoredFields(
                KarmaChainEntry.Kind.EPOCH_COMMITMENT, h, 0, h, 0L, BASE, h, 6610L, 1.0, h, null, null, new byte[64]));
        // The two endorsement cases each differ from a fitting length by one byte: first a 19-byte
        // field where 20 is expected, then a 63-byte last field where 64 is expected.
        assertThrows(IllegalArgumentException.class, () -> KarmaChainEntry.fromStoredFields(
                KarmaChainEntry.Kind.ENDORSEMENT, h, 0, h, 0L, BASE, h, null, null, h, new byte[19], 1, new byte[64]));
        assertThrows(IllegalArgumentException.class, () -> KarmaChainEntry.fromStoredFields(
                KarmaChainEntry.Kind.ENDORSEMENT, h, 0, h, 0L, BASE, h, null, null, h, new byte[20], 1, new byte[63]));
    }
}
