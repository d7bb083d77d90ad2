/*
 * Tests ReceivedKarma scoring over a small web of signed chains: self endorses A, A endorses B,
 * and B endorses C. The expected scores show trust halving at each hop and halving again over
 * HALF_LIFE_EPOCHS of clock time. The tests also check four other behaviours. A chain whose owner
 * lacks the identity difficulty is ignored. A stranger endorser counts only after
 * MIN_ENDORSER_AGE_EPOCHS, and its first sighting survives a restart through a file.
 * KarmaDisplayCache loads scores through a queued loader and notifies listeners once.
 */
package com.obmerix.search.relay;

import static com.obmerix.search.relay.KarmaFixtures.BASE;
import static com.obmerix.search.relay.KarmaFixtures.infoHash;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obmerix.search.CompositeFileSearchResult;
import com.obmerix.search.relay.KarmaFixtures.Blocks;
import com.obmerix.search.relay.KarmaFixtures.Chain;
import com.obmerix.search.relay.KarmaFixtures.Key;
import com.obmerix.util.Hex;

import java.io.File;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ReceivedKarmaTest {

    /** Keys whose SHA-256 starts with 20 zero bits, found ahead: owners other than self must have one. */
    static final String[][] IDENTITIES = {
        {"17a587e244461e6217ad8e07ff7eb90c71fa6aba94983689739ae37891458c71",
            "60734c9f178d11cb6d3c2494f0ccc5cc134056d2850a4858eb2a8b27c6906e27"},
        {"ccbea0823350a121df755aa49772ab14b2e73f9bf574e4a6dc9e151db5dfbff4",
            "dc563832c53c80fb61283b319ca2231898c7be21f759ffce2db1163e6000e9bb"},
    };

    static final int EPOCH = KarmaConstants.BLOCKS_PER_EPOCH;
    /**
     * The clock supplied through setClock counts epochs, not block heights, so START is the epoch
     * that holds BASE.
     */
    static final long START = KarmaConstants.epochForHeight(BASE);
    static Key self;
    static Key a;
    static Key b;
    static Key c;
    static Key d;
    static Key f;
    static Blocks blocks;

    @BeforeAll
    static void keys() throws Exception {
        self = Key.random();
        // Only A and B are rebuilt from IDENTITIES; self, C, D and F are random keys, so as chain
        // owners C, D and F do not meet the identity difficulty.
        a = Key.identity(IDENTITIES[0][0], IDENTITIES[0][1]);
        b = Key.identity(IDENTITIES[1][0], IDENTITIES[1][1]);
        c = Key.random();
        d = Key.random();
        f = Key.random();
        // The shared blocks run from BASE to BASE + 2 * EPOCH, and every commit or endorse height
        // used in these tests must fall inside that span.
        blocks = new Blocks(BASE, BASE + 2 * EPOCH);
    }

    /** Self endorses A, A endorses B, B endorses C, each for a torrent it announces; D's torrent is not announced. */
    private static ReceivedKarma web(AtomicLong now) throws Exception {
        ReceivedKarma karma = new ReceivedKarma();
        karma.setSelf(self.pub, infoHash -> false);
        karma.setClock(now::get);
        // Endorsements count only for torrents noted as announced by the endorsed peer. D's
        // infoHash(4) is not noted here, which is why D scores 0.
        karma.noteAnnounced(a.pub, infoHash(1));
        karma.noteAnnounced(b.pub, infoHash(2));
        karma.noteAnnounced(c.pub, infoHash(3));
        // Self's chain opens with a commit at BASE with energy 10.0 before its two endorsements.
        karma.indexChain(self.pub, new Chain(self, blocks).commit(BASE, 10.0)
                .endorse(BASE + 1, a, infoHash(1)).endorse(BASE + 2, d, infoHash(4)).entries);
        karma.indexChain(a.pub, new Chain(a, blocks).endorse(BASE + 3, b, infoHash(2)).entries);
        karma.indexChain(b.pub, new Chain(b, blocks).endorse(BASE + 4, c, infoHash(3)).entries);
        return karma;
    }

    @Test
    void trustHalvesOverEachHopAndFreshnessHalvesEveryThirtyEpochs() throws Exception {
        AtomicLong now = new AtomicLong(START);
        ReceivedKarma karma = web(now);
        // Worked scores at START: A is one hop from self and scores 1.0, B is two hops away and
        // scores 0.5, and C is three hops away and scores 0.25.
        assertEquals(1.0, karma.score(a.pub), 1e-9);
        assertEquals(0.5, karma.score(b.pub), 1e-9);
        assertEquals(0.25, karma.score(c.pub), 1e-9);
        assertEquals(0.0, karma.score(d.pub));
        // After one half-life the one-hop score becomes 1.0 * 0.5^(H/H) = 0.5.
        now.set(START + ReceivedKarma.HALF_LIFE_EPOCHS);
        assertEquals(0.5, karma.score(a.pub), 1e-9);

        // a chain whose owner does not meet the difficulty is ignored
        karma.noteAnnounced(d.pub, infoHash(4));
        // C is a random key, so its chain is ignored. D's score of 1.0 comes only from self's
        // one-hop endorsement, which counts now that D's torrent is announced.
        karma.indexChain(c.pub, new Chain(c, blocks).endorse(BASE + 5, d, infoHash(4)).entries);
        // The clock goes back to START so that no decay applies to D's score.
        now.set(START);
        assertEquals(1.0, karma.score(d.pub), 1e-9);
    }

    @Test
    void strangersAreHeardAfterSevenEpochsAndTheirFirstSightingsPersist(@TempDir Path dir) throws Exception {
        File sightings = dir.resolve("first-seen.txt").toFile();
        AtomicLong now = new AtomicLong(START);
        ReceivedKarma karma = new ReceivedKarma();
        karma.setSelf(self.pub, infoHash -> false);
        karma.setClock(now::get);
        // Sightings are tied to this file. save() writes them, and the restarted instance reads
        // them back.
        karma.persistTo(sightings);
        karma.noteAnnounced(f.pub, infoHash(5));
        // self endorses no one here, so A is a stranger
        List<KarmaChainEntry> strangers = new Chain(a, blocks).endorse(BASE + 6, f, infoHash(5)).entries;
        karma.indexChain(a.pub, strangers);
        // At START, A was first seen in this same epoch, so its age is below
        // MIN_ENDORSER_AGE_EPOCHS and F gets nothing.
        assertEquals(0.0, karma.score(f.pub));
        now.set(START + ReceivedKarma.MIN_ENDORSER_AGE_EPOCHS);
        // Expected score: STRANGER_WEIGHT times the freshness factor 0.5^(age / HALF_LIFE_EPOCHS),
        // taken at an age of MIN_ENDORSER_AGE_EPOCHS.
        double heard = ReceivedKarma.STRANGER_WEIGHT
                * Math.pow(0.5, ReceivedKarma.MIN_ENDORSER_AGE_EPOCHS / (double) ReceivedKarma.HALF_LIFE_EPOCHS);
        assertEquals(heard, karma.score(f.pub), 1e-9);
        karma.save();

        // The new instance gets no setSelf. Reading A's first sighting back from the file makes F
        // score at once, without waiting the minimum age again.
        ReceivedKarma restarted = new ReceivedKarma();
        restarted.setClock(now::get);
        restarted.persistTo(sightings);
        restarted.noteAnnounced(f.pub, infoHash(5));
        restarted.indexChain(a.pub, strangers);
        assertEquals(heard, restarted.score(f.pub), 1e-9);
    }

    @Test
    void displayCacheLoadsInTheBackgroundAndNotifiesOnceWhenAScoreAppears() throws Exception {
        ReceivedKarma karma = web(new AtomicLong(START));
        List<Runnable> loads = new java.util.ArrayList<>();
        AtomicInteger notified = new AtomicInteger();
        // loads::add queues each background load instead of running it, so the test runs them by
        // hand. The third argument runs whatever it is given at once.
        KarmaDisplayCache cache = new KarmaDisplayCache(() -> karma, loads::add, Runnable::run);
        cache.addListener(notified::incrementAndGet);
        String hex = Hex.encode(b.pub);

        // A first miss returns null and queues exactly one load.
        assertNull(cache.get(hex));
        assertEquals(1, loads.size());
        loads.remove(0).run();
        // Running the load makes B's score appear, which notifies the listener once.
        assertEquals(1, notified.get());
        assertEquals(DisplayKarma.forPeer(karma, b.pub), cache.get(hex));
        assertEquals(0.5, cache.get(hex).value());

        // D scores 0, so running its load adds no notification and queues nothing more.
        assertNull(cache.get(Hex.encode(d.pub)));
        loads.remove(0).run();
        assertEquals(1, notified.get());
        assertTrue(loads.isEmpty());

        // A peer hex is given only for "Distributed" results that carry a peer key; "Cloud"
        // results and a null key give null.
        assertEquals(hex, KarmaDisplayCache.sourcePeerHex(new CompositeFileSearchResult("Distributed", b.pub)));
        assertNull(KarmaDisplayCache.sourcePeerHex(new CompositeFileSearchResult("Cloud", b.pub)));
        assertNull(KarmaDisplayCache.sourcePeerHex(new CompositeFileSearchResult("Distributed", null)));
    }
}
