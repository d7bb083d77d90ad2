/*
 * Builds test inputs for the karma code: Ed25519 keys, either made fresh or rebuilt from a hex
 * seed and a public key, an in-memory block source whose hashes are SHA-256 of the text "block
 * <height>", and a chain builder that appends signed, linked entries for one owner. A Chain takes
 * its block hashes from its Blocks, so every height passed to commit or endorse must lie inside
 * the Blocks' range. Otherwise getBlock returns null and the following hash() call throws. Each
 * entry carries the previous entry's hash and its own index, so entries form a chain only when
 * appended in order through commit and endorse.
 */
package com.obmerix.search.relay;

import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.EdECPrivateKeySpec;
import java.security.spec.NamedParameterSpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;

/** Real Ed25519 keys, chains they sign and an in-memory block source, for the karma tests. */
final class KarmaFixtures {

    /** Heights from here on are in the first karma epochs. */
    static final long BASE = KarmaConstants.FIRST_KARMA_BLOCK_HEIGHT;

    /**
     * The private constructor means the holder of these static helpers is never instantiated.
     */
    private KarmaFixtures() {
    }

    /** A signing key. */
    static final class Key {
        /**
         * The raw 32-byte public key, as it is stored in chain entries.
         */
        final byte[] pub;
        final PrivateKey secret;

        Key(byte[] pub, PrivateKey secret) {
            this.pub = pub;
            this.secret = secret;
        }

        /** A new key, which does not meet the identity difficulty. */
        static Key random() throws Exception {
            KeyPair pair = KeyPairGenerator.getInstance("Ed25519").generateKeyPair();
            byte[] encoded = pair.getPublic().getEncoded();
            // The X.509 encoding from getEncoded ends with the raw 32-byte key, so only the last
            // 32 bytes are kept and the encoding prefix is dropped.
            return new Key(Arrays.copyOfRange(encoded, encoded.length - 32, encoded.length), pair.getPrivate());
        }

        /** A key from its seed and public key, found ahead so that it meets the identity difficulty. */
        static Key identity(String seedHex, String pubHex) throws Exception {
            // The hex seed becomes the 32-byte private key. The public key is not derived from it
            // but taken from pubHex as given, so the two hex strings must belong to the same key
            // pair for signatures to match the stored public key.
            PrivateKey secret = KeyFactory.getInstance("Ed25519").generatePrivate(
                    new EdECPrivateKeySpec(NamedParameterSpec.ED25519, HexFormat.of().parseHex(seedHex)));
            return new Key(HexFormat.of().parseHex(pubHex), secret);
        }
    }

    /** Blocks whose hash is made from their height, up to a tip. */
    static final class Blocks implements BlockHeaderSource {
        /**
         * Only heights from..to are present, so getBlock returns null for any other height.
         */
        final Map<Long, BitcoinBlockReference> known = new HashMap<>();
        long tip;

        Blocks(long from, long to) {
            for (long height = from; height <= to; height++) {
                // The hash depends only on the height, so two Blocks built over the same range
                // hold equal references.
                known.put(height, new BitcoinBlockReference(height, IdentityKeys.sha256(("block " + height).getBytes())));
            }
            // The tip is the last height added; if from is greater than to, the map stays empty
            // but the tip is still to.
            tip = to;
        }

        @Override
        public BitcoinBlockReference getBlock(long height) {
            return known.get(height);
        }

        @Override
        public long getChainTipHeight() {
            return tip;
        }
    }

    /** Appends signed entries of one owner, linked from the chain's start. */
    static final class Chain {
        final Key owner;
        final Blocks blocks;
        final List<KarmaChainEntry> entries = new ArrayList<>();

        Chain(Key owner, Blocks blocks) {
            this.owner = owner;
            this.blocks = blocks;
        }

        private byte[] prev() {
            // The first entry links to 32 zero bytes; each later entry links to the hash of the
            // entry before it.
            return entries.isEmpty() ? new byte[32] : entries.get(entries.size() - 1).entryHash();
        }

        Chain commit(long height, double energy) throws Exception {
            // The entry is built twice. First it is built with a zero 64-byte signature, only to
            // get the bytes to sign. Then it is rebuilt with the same fields and the real
            // signature. prev() and entries.size() are read before the add, so both builds get the
            // same link and index.
            KarmaChainEntry unsigned = KarmaChainEntry.fromStoredFields(KarmaChainEntry.Kind.EPOCH_COMMITMENT, 2,
                    prev(), entries.size(), owner.pub, 0L, height, blocks.getBlock(height).hash(),
                    KarmaConstants.epochForHeight(height), energy, null, null, null, new byte[64]);
            entries.add(KarmaChainEntry.fromStoredFields(KarmaChainEntry.Kind.EPOCH_COMMITMENT, 2, prev(),
                    entries.size(), owner.pub, 0L, height, blocks.getBlock(height).hash(),
                    KarmaConstants.epochForHeight(height), energy, null, null, null, sign(unsigned)));
            return this;
        }

        Chain endorse(long height, Key peer, byte[] infoHash) throws Exception {
            // Same two-step build as commit, but for an endorsement naming peer's public key and
            // the torrent's info hash.
            KarmaChainEntry unsigned = KarmaChainEntry.fromStoredFields(KarmaChainEntry.Kind.ENDORSEMENT, prev(),
                    entries.size(), owner.pub, 0L, height, blocks.getBlock(height).hash(), null, null, peer.pub,
                    infoHash, 1, new byte[64]);
            entries.add(KarmaChainEntry.fromStoredFields(KarmaChainEntry.Kind.ENDORSEMENT, prev(), entries.size(),
                    owner.pub, 0L, height, blocks.getBlock(height).hash(), null, null, peer.pub, infoHash, 1,
                    sign(unsigned)));
            return this;
        }

        /**
         * A new Signature object is used per call, signing the unsigned entry's signedBytes with
         * the owner's private key.
         */
        private byte[] sign(KarmaChainEntry unsigned) throws Exception {
            Signature signer = Signature.getInstance("Ed25519");
            signer.initSign(owner.secret);
            signer.update(unsigned.signedBytes());
            return signer.sign();
        }
    }

    /**
     * A 20-byte info hash that is zero except for its last byte. The cast keeps only the low byte
     * of n, so infoHash(1) and infoHash(257) are equal.
     */
    static byte[] infoHash(int n) {
        byte[] hash = new byte[20];
        hash[19] = (byte) n;
        return hash;
    }

    /**
     * Hex text of each entry hash, in chain order, so chains can be compared as string lists.
     */
    static List<String> hashes(List<KarmaChainEntry> entries) {
        List<String> out = new ArrayList<>();
        for (KarmaChainEntry entry : entries) {
            out.add(HexFormat.of().formatHex(entry.entryHash()));
        }
        return out;
    }
}
