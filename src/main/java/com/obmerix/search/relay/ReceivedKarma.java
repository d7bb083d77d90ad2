package com.obmerix.search.relay;

import com.obmerix.search.relay.icebridge.IceBridgeConstants;
import com.obmerix.util.Hex;
import com.obmerix.util.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.function.LongSupplier;
import java.util.function.Predicate;

/** Karma received: the score each peer earns from the endorsements it has received, each endorser weighed by how far
 *  the local node trusts it. Trust spreads from the local node over the endorsements it can see, and an endorsement
 *  only counts for a torrent the endorsed peer announces.
 */
public final class ReceivedKarma implements PeerDirectory {

    /**
     * Reads, writes and trims of the maps below happen under this object's lock, because the LRU
     * maps reorder even on get.
     */
    private static final Logger LOG = Logger.getLogger(ReceivedKarma.class);

    /** The weight of an endorser that is not trusted but has been known for at least {@value #MIN_ENDORSER_AGE_EPOCHS} epochs. */
    public static final double STRANGER_WEIGHT = 0.1;

    /** The epochs an endorser must have been known before it is heard as a stranger. */
    public static final int MIN_ENDORSER_AGE_EPOCHS = 7;

    /** The recency half-life in epochs: an endorsement this old counts half, twice as old a quarter. */
    public static final int HALF_LIFE_EPOCHS = 30;

    /** The share of an endorser's trust passed on to the peers it endorses. */
    public static final double DECAY = 0.5;

    /** The endorsers whose endorsements are kept; the least recently updated are dropped first. */
    static final int MAX_ENDORSERS = 4096;

    /** The freshest endorsements kept per endorser. */
    static final int MAX_ENDORSEMENTS_PER_ENDORSER = 64;

    /** The peers whose announced torrents are kept; the least recently used are dropped first. */
    static final int MAX_ANNOUNCED_PEERS = 4096;

    /** The torrents kept per announcing peer. */
    static final int MAX_ANNOUNCED_PER_PEER = 256;

    /** Owners whose earliest sighting is remembered; beyond this the oldest are dropped. */
    static final int MAX_FIRST_SEEN = 16384;

    /** The least time between saves triggered while indexing. */
    private static final long SAVE_INTERVAL_NANOS = TimeUnit.MINUTES.toNanos(10);

    /**
     * Access-ordered: every get or put marks an endorser as used, and the least recently used is
     * evicted past MAX_ENDORSERS.
     */
    private final Map<String, List<Endorsement>> endorsements = lru(MAX_ENDORSERS);
    /**
     * Also access-ordered, so the lookups in votes() count as use and keep a peer from eviction.
     */
    private final Map<String, Set<String>> announced = lru(MAX_ANNOUNCED_PEERS);
    /**
     * Insertion-ordered, so trimFirstSeen drops the owners sighted earliest. Values are epochs,
     * not wall time.
     */
    private final Map<String, Long> firstSeen = new LinkedHashMap<>();

    /** The local node's public key, hex, and the test whether it announces a torrent. */
    private String self;
    private Predicate<byte[]> selfAnnounced = infoHash -> false;

    /** The highest epoch indexed from the local node's chain and from other owners' chains. */
    private long selfEpoch = -1L;
    private long othersEpoch = -1L;

    /** The scores are cached and recomputed only when the indexed data or the current epoch changed. */
    private long version;
    /**
     * -1 never matches a real version, so the first score() always computes.
     */
    private long scoredVersion = -1L;
    private long scoredNow = -1L;

    private LongSupplier clock;
    private Map<String, Double> scores = Collections.emptyMap();

    private File firstSeenFile;
    private boolean firstSeenDirty;
    /**
     * Set at construction, so indexing can first trigger a save only ten minutes after start.
     */
    private long lastSaveNanos = System.nanoTime();

    /** @param selfPub   the local node's public key (32 bytes), or {@code null}
     *  @param announced tests whether the local node announces a torrent; {@code null} for none
     */
    public synchronized void setSelf(byte[] selfPub, Predicate<byte[]> announced) {
        this.self = selfPub == null ? null : Hex.encode(selfPub);
        this.selfAnnounced = announced == null ? infoHash -> false : announced;
        version++;
    }

    /** Sets where the first sightings persist and reads back those already saved.
     *
     *  @param firstSeenFile the file, one {@code <hexPubkey> <epoch>} pair per line
     * */
    public synchronized void persistTo(File firstSeenFile) {
        this.firstSeenFile = firstSeenFile;
        if(firstSeenFile == null || !firstSeenFile.isFile()) {
            return;
        }
        try(BufferedReader in = Files.newBufferedReader(firstSeenFile.toPath(), StandardCharsets.US_ASCII)) {
            String line;
            // Lines past MAX_FIRST_SEEN are never read; sightings already in memory count toward
            // the cap.
            while((line = in.readLine()) != null && firstSeen.size() < MAX_FIRST_SEEN) {
                String[] parts = line.trim().split(" ");
                // 64 hex characters are the 32 byte public key.
                if(parts.length != 2 || parts[0].length() != 64) {
                    continue;
                }
                try {
                    // Decoded only to check the key is hex; the bytes are discarded.
                    Hex.decode(parts[0]);
                    // The first line for a key wins, and a sighting already in memory is kept.
                    firstSeen.putIfAbsent(parts[0], Long.parseLong(parts[1]));
                } catch(IllegalArgumentException ignored) {
                    // a malformed line is skipped
                }
            }
        } catch(IOException | RuntimeException e) {
            LOG.warn("Could not read karma first sightings from " + firstSeenFile, e);
        }
        // The stranger weights depend on the sightings, so cached scores must be recomputed.
        version++;
    }

    /** Writes the first sightings in full, if they changed, through a temporary file.
     *
     *  <p>The sightings are copied under the lock and written outside it. */
    public void save() {
        final File file;
        final List<Map.Entry<String, Long>> sightings;
        synchronized(this) {
            if(firstSeenFile == null || !firstSeenDirty) {
                return;
            }
            file = firstSeenFile;
            sightings = new ArrayList<>(firstSeen.entrySet());
            // Cleared before writing so that sightings added during the write mark it dirty again.
            // A failure sets it back below.
            firstSeenDirty = false;
            // Stamped even if the write fails, so saves triggered by indexing retry at most once
            // per interval.
            lastSaveNanos = System.nanoTime();
        }
        File tmp = new File(file.getPath() + ".tmp");
        try {
            File parent = file.getAbsoluteFile().getParentFile();
            if(parent != null) {
                Files.createDirectories(parent.toPath());
            }
            try(Writer out = Files.newBufferedWriter(tmp.toPath(), StandardCharsets.US_ASCII)) {
                for(Map.Entry<String, Long> e : sightings) {
                    out.write(e.getKey() + " " + e.getValue() + "\n");
                }
            }
            // The target is replaced only after the full list is written, so a failed write leaves
            // the previous file in place.
            Files.move(tmp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch(IOException | RuntimeException e) {
            LOG.warn("Could not save karma first sightings to " + file, e);
            synchronized(this) {
                firstSeenDirty = true; // retried on the next save
            }
        } finally {
            // Finds nothing after a successful move; after a failure it removes the partial
            // temporary file.
            tmp.delete();
        }
    }

    /** Indexes verified chain entries of an owner: its endorsements, its first sighting and the newest epoch.
     *
     *  @param owner    the owner whose chain this is (32 bytes)
     *  @param verified its verified entries; the block height gives the epoch of each
     */
    public void indexChain(byte[] owner, List<KarmaChainEntry> verified) {
        // An empty chain leaves no trace: no first sighting and no epoch.
        if(owner == null || owner.length != IceBridgeConstants.ED25519_PUB_LENGTH
                || verified == null || verified.isEmpty()) {
            return;
        }
        final String ownerHex = Hex.encode(owner);
        final boolean isSelf;
        final Predicate<byte[]> selfSeeds;
        final String self;
        synchronized(this) { // snapshot for the work outside the lock
            isSelf = ownerHex.equals(this.self);
            selfSeeds = selfAnnounced;
            self = this.self;
        }
        // Owners other than the local node must meet the identity difficulty, or their chain is
        // ignored.
        if(!isSelf && !IdentityKeys.meetsIdentityDifficulty(owner)) {
            return;
        }
        final List<Endorsement> found = new ArrayList<>();
        final List<String> selfAnnouncedByEndorsed = new ArrayList<>();
        long top = -1L;
        for(KarmaChainEntry e : verified) {
            final long epoch = KarmaConstants.epochForHeight(e.blockHeight());
            // Every entry raises the newest epoch, not just endorsements.
            top = Math.max(top, epoch);
            if(e.kind() != KarmaChainEntry.Kind.ENDORSEMENT || !Arrays.equals(owner, e.endorserPub())) {
                continue; // only the owner's own endorsements count
            }
            if(Arrays.equals(owner, e.peerPub())) {
                continue; // self-endorsements are ignored
            }
            final Endorsement en = new Endorsement(Hex.encode(e.peerPub()), Hex.encode(e.infoHash()), epoch);
            found.add(en);
            // When the local node is endorsed for a torrent it announces, that torrent is recorded
            // as announced, so the endorsement can count. With no self set, this never matches.
            if(en.endorsee.equals(self) && selfSeeds.test(e.infoHash())) {
                selfAnnouncedByEndorsed.add(en.infoHash);
            }
        }
        final boolean save;
        synchronized(this) {
            if(isSelf) {
                // Epochs are raised before the sighting below, so without a clock now() already
                // reflects this chain.
                selfEpoch = Math.max(selfEpoch, top);
            } else {
                othersEpoch = Math.max(othersEpoch, top);
            }
            if(!firstSeen.containsKey(ownerHex)) {
                firstSeen.put(ownerHex, now());
                firstSeenDirty = true;
                trimFirstSeen();
            }
            merge(ownerHex, found);
            for(String infohashHex : selfAnnouncedByEndorsed) {
                announce(this.self, infohashHex);
            }
            version++;
            // The save runs after the lock is released, because it does file I/O and takes the
            // lock itself.
            save = firstSeenDirty && System.nanoTime() - lastSaveNanos > SAVE_INTERVAL_NANOS;
        }
        if(save) {
            save();
        }
    }

    /** Records that a peer announces a torrent. */
    public synchronized void noteAnnounced(byte[] peerPub, byte[] infoHash) {
        if(peerPub == null || peerPub.length != IceBridgeConstants.ED25519_PUB_LENGTH
                || infoHash == null || infoHash.length != 20) {
            return;
        }
        // Only a torrent not yet known for this peer changes the scores.
        if(announce(Hex.encode(peerPub), Hex.encode(infoHash))) {
            version++;
        }
    }

    /** The karma a peer has earned here; 0 when unknown. */
    @Override
    public double score(byte[] peerPub) {
        if(peerPub == null || peerPub.length != IceBridgeConstants.ED25519_PUB_LENGTH) {
            return 0.0;
        }
        // The map is replaced by each compute and never changed afterwards, so it can be read
        // outside the lock.
        Double score = scores().get(Hex.encode(peerPub));
        return score == null ? 0.0 : score;
    }

    private synchronized Map<String, Double> scores() {
        long now = now();
        // A new epoch alters both freshness and stranger weights, so it invalidates the cache like
        // new data.
        if(scoredVersion != version || scoredNow != now) {
            scores = compute();
            scoredVersion = version;
            scoredNow = now;
        }
        return scores;
    }

    /** Sets the clock giving the current epoch the scores decay against. */
    public synchronized void setClock(LongSupplier currentEpoch) {
        this.clock = currentEpoch;
    }

    /** The current epoch: the clock's when set and not negative, else the highest indexed, the local node's first. */
    private long now() {
        long t = clock == null ? -1L : clock.getAsLong();
        if(t >= 0) {
            return t;
        }
        // -1 when nothing is indexed. Ages are then clamped to 0, so every vote counts fully.
        return selfEpoch >= 0 ? selfEpoch : othersEpoch;
    }

    /** Builds endorser → (endorsed peer → its freshest vote, faded with age), counting only endorsements of torrents
     *  the endorsed peer announces. */
    private Map<String, Map<String, Double>> votes() {
        final long now = now();
        final Map<String, Map<String, Double>> votes = new HashMap<>();
        for(Map.Entry<String, List<Endorsement>> byEndorser : endorsements.entrySet()) {
            for(Endorsement en : byEndorser.getValue()) {
                final Set<String> seeds = announced.get(en.endorsee);
                // An endorsement of a torrent the endorsee is not known to announce is ignored.
                if(seeds == null || !seeds.contains(en.infoHash)) {
                    continue;
                }
                // DECAY doubles as the base, so changing it also changes the half-life. Age 30
                // gives 0.5, age 60 gives 0.25, and age 15 gives about 0.71. Future epochs count
                // 1.
                final double fresh = Math.pow(DECAY, Math.max(0L, now - en.epoch) / (double) HALF_LIFE_EPOCHS);
                // Several endorsed torrents of one peer give a single vote, at the freshest.
                votes.computeIfAbsent(byEndorser.getKey(), k -> new HashMap<>()).merge(en.endorsee, fresh, Math::max);
            }
        }
        return votes;
    }

    /** Computes the received karma of every endorsed peer. */
    private Map<String, Double> compute() {
        final Map<String, Map<String, Double>> votes = votes();

        // Trust spreads from the local node over three hops, scaled by DECAY on each and capped at 1.
        Map<String, Double> trust = new HashMap<>();
        if(self != null) {
            trust.put(self, 1.0);
            // Each hop rebuilds trust from the previous one. With fresh votes, self→A→B→C gives A
            // 0.5, B 0.25 and C 0.125. Trust arriving from several endorsers is summed.
            for(int hop = 0; hop < 3; hop++) {
                Map<String, Double> next = new HashMap<>();
                next.put(self, 1.0); // the local node always trusts itself fully
                for(Map.Entry<String, Double> endorser : trust.entrySet()) {
                    Map<String, Double> theirs = votes.get(endorser.getKey());
                    if(theirs == null) {
                        continue;
                    }
                    for(Map.Entry<String, Double> vote : theirs.entrySet()) {
                        if(!vote.getKey().equals(self)) { // no trust flows back to the local node
                            next.merge(vote.getKey(), endorser.getValue() * DECAY * vote.getValue(), Double::sum);
                        }
                    }
                }
                // The cap keeps many endorsers from pushing one peer above the local node's own
                // trust.
                next.replaceAll((peer, t) -> Math.min(1.0, t));
                trust = next;
            }
        }

        // Each endorser's votes are summed, weighed by the endorser's weight.
        Map<String, Double> received = new HashMap<>();
        for(Map.Entry<String, Map<String, Double>> byEndorser : votes.entrySet()) {
            final double weight = weight(byEndorser.getKey(), trust);
            // Endorsers that are untrusted and sighted fewer than MIN_ENDORSER_AGE_EPOCHS epochs
            // ago add nothing.
            if(weight <= 0.0) {
                continue;
            }
            for(Map.Entry<String, Double> vote : byEndorser.getValue().entrySet()) {
                // Received karma is a sum with no upper cap.
                received.merge(vote.getKey(), weight * vote.getValue(), Double::sum);
            }
        }
        return received;
    }

    /** How much one endorser is heard: the local node fully, others at their trust or, once known long enough, at
     *  least {@value #STRANGER_WEIGHT}. */
    private double weight(String endorser, Map<String, Double> trust) {
        if(endorser.equals(self)) {
            return 1.0;
        }
        Long sighted = firstSeen.get(endorser);
        // A sighting of -1, recorded before any epoch was known, also ages against the current
        // epoch.
        double stranger = (sighted != null && now() - sighted >= MIN_ENDORSER_AGE_EPOCHS) ? STRANGER_WEIGHT : 0.0;
        return Math.max(trust.getOrDefault(endorser, 0.0), stranger);
    }

    /** Folds new endorsements into an owner's known ones: the freshest per endorsed peer and torrent wins, and only the
     *  freshest {@link #MAX_ENDORSEMENTS_PER_ENDORSER} are kept. */
    private void merge(String owner, List<Endorsement> found) {
        Map<String, Endorsement> byTorrent = new LinkedHashMap<>();
        List<Endorsement> known = endorsements.remove(owner); // remove+put marks it most recently used
        if(known != null) {
            for(Endorsement en : known) {
                byTorrent.put(en.key(), en);
            }
        }
        for(Endorsement en : found) {
            // On an equal epoch the endorsement already known is kept.
            byTorrent.merge(en.key(), en, (a, b) -> a.epoch >= b.epoch ? a : b);
        }
        List<Endorsement> kept = new ArrayList<>(byTorrent.values());
        // Newest first, so truncation drops the oldest endorsements.
        kept.sort((a, b) -> Long.compare(b.epoch, a.epoch));
        if(kept.size() > MAX_ENDORSEMENTS_PER_ENDORSER) {
            kept = new ArrayList<>(kept.subList(0, MAX_ENDORSEMENTS_PER_ENDORSER));
        }
        // Inserting may evict the least recently used other endorser past MAX_ENDORSERS.
        endorsements.put(owner, kept);
    }
    /**
     * Returns true only for a torrent new to the peer. Past MAX_ANNOUNCED_PER_PEER the earliest
     * added torrent is dropped.
     */
    private boolean announce(String peer, String infohashHex) {
        Set<String> set = announced.computeIfAbsent(peer, k -> new LinkedHashSet<>());
        if(!set.add(infohashHex)) {
            return false;
        }
        if(set.size() > MAX_ANNOUNCED_PER_PEER) {
            Iterator<String> eldest = set.iterator();
            eldest.next();
            eldest.remove();
        }
        return true;
    }

    private void trimFirstSeen() {
        Iterator<String> eldest = firstSeen.keySet().iterator();
        while(firstSeen.size() > MAX_FIRST_SEEN && eldest.hasNext()) {
            eldest.next();
            eldest.remove();
        }
    }

    /** A map that drops its least recently used entry once it holds more than {@code max}. */
    private static <V> Map<String, V> lru(int max) {
        // The third argument selects access order, which the eviction relies on.
        return new LinkedHashMap<String, V>(16, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<String, V> eldest) {
                return size() > max;
            }
        };
    }

    private static final class Endorsement {
        final String endorsee;
        final String infoHash;
        final long epoch;

        Endorsement(String endorsee, String infoHash, long epoch) {
            this.endorsee = endorsee;
            this.infoHash = infoHash;
            this.epoch = epoch;
        }

        String key() {
            // One entry per endorsed peer and torrent.
            return endorsee + infoHash;
        }
    }
}
