package com.obmerix.search.relay;

import com.obmerix.search.relay.icebridge.IceBridgeConstants;
import com.obmerix.util.Bencode;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * One signed entry of an author's karma chain: an epoch commitment of the author's energy, or an
 * endorsement of a peer for a torrent.
 *
 * <p>The signed bytes are the bencoded dictionary of the entry's fields as a page writes them, plus
 * {@code ph} and {@code seq}, without {@code s}. The signature is Ed25519 by the endorser, and the
 * entry's hash is the SHA-256 of the signed bytes followed by the signature.</p>
 */
public final class KarmaChainEntry {

    /** The two kinds of entries, with the code a page writes for each. */
    public enum Kind {
        EPOCH_COMMITMENT("EC"), ENDORSEMENT("EN");

        private final String code;

        Kind(String code) {
            this.code = code;
        }

        public String code() {
            return code;
        }
    }

    /** The DER header of an X.509 Ed25519 public key, before its 32 raw bytes. */
    private static final byte[] ED25519_X509_PREFIX = {0x30, 0x2a, 0x30, 0x05, 0x06, 0x03, 0x2b, 0x65, 0x70, 0x03, 0x21, 0x00};

    private final Kind kind;
    private final int formatVersion;
    private final byte[] prevHash;
    private final long seq;
    private final byte[] endorserPub;
    private final long blockHeight;
    private final byte[] blockHash;
    private final Long epoch;
    private final Double energy;
    private final byte[] peerPub;
    private final byte[] infoHash;
    private final Integer scoreDelta;
    private final byte[] signature;
    private final byte[] signedBytes;
    private final byte[] entryHash;

    private KarmaChainEntry(Kind kind, int formatVersion, byte[] prevHash, long seq, byte[] endorserPub,
            long blockHeight, byte[] blockHash, Long epoch, Double energy, byte[] peerPub, byte[] infoHash,
            Integer scoreDelta, byte[] signature) {
        this.kind = kind;
        this.formatVersion = formatVersion;
        this.prevHash = prevHash.clone();
        this.seq = seq;
        this.endorserPub = endorserPub.clone();
        this.blockHeight = blockHeight;
        this.blockHash = blockHash.clone();
        this.epoch = epoch;
        this.energy = energy;
        this.peerPub = peerPub == null ? null : peerPub.clone();
        this.infoHash = infoHash == null ? null : infoHash.clone();
        this.scoreDelta = scoreDelta;
        this.signature = signature.clone();
        this.signedBytes = Bencode.encode(signedFields());
        byte[] hashed = new byte[signedBytes.length + signature.length];
        System.arraycopy(signedBytes, 0, hashed, 0, signedBytes.length);
        System.arraycopy(signature, 0, hashed, signedBytes.length, signature.length);
        this.entryHash = IdentityKeys.sha256(hashed);
    }

    /** As the other form, with format version 1. */
    public static KarmaChainEntry fromStoredFields(Kind kind, byte[] prevHash, long seq, byte[] endorserPub,
            long localTimestamp, long blockHeight, byte[] blockHash, Long epoch, Double energy, byte[] peerPub,
            byte[] infoHash, Integer scoreDelta, byte[] signature) {
        return fromStoredFields(kind, 1, prevHash, seq, endorserPub, localTimestamp, blockHeight, blockHash, epoch,
                energy, peerPub, infoHash, scoreDelta, signature);
    }

    /**
     * An entry from its stored fields. A commitment carries an epoch and an energy, an endorsement a
     * peer, an info-hash and a score delta; {@code localTimestamp} is when it was stored here and is
     * neither signed nor hashed.
     *
     * @throws IllegalArgumentException for a field of the wrong length, a field the kind does not
     *         carry, or one it lacks
     */
    public static KarmaChainEntry fromStoredFields(Kind kind, int formatVersion, byte[] prevHash, long seq,
            byte[] endorserPub, long localTimestamp, long blockHeight, byte[] blockHash, Long epoch, Double energy,
            byte[] peerPub, byte[] infoHash, Integer scoreDelta, byte[] signature) {
        if (kind == null || seq < 0 || blockHeight < 0) {
            throw new IllegalArgumentException("no kind, or a negative position or height");
        }
        check(prevHash, 32, "prev hash");
        check(endorserPub, IceBridgeConstants.ED25519_PUB_LENGTH, "endorser key");
        check(blockHash, 32, "block hash");
        check(signature, IceBridgeConstants.ED25519_SIG_LENGTH, "signature");
        if (kind == Kind.EPOCH_COMMITMENT) {
            if (epoch == null || energy == null || peerPub != null || infoHash != null || scoreDelta != null
                    || formatVersion < 1 || formatVersion > 2) {
                throw new IllegalArgumentException("a commitment has an epoch and an energy only");
            }
        } else {
            check(peerPub, IceBridgeConstants.ED25519_PUB_LENGTH, "peer key");
            check(infoHash, 20, "info-hash");
            if (scoreDelta == null || epoch != null || energy != null || formatVersion != 1) {
                throw new IllegalArgumentException("an endorsement has a peer, an info-hash and a delta only");
            }
        }
        return new KarmaChainEntry(kind, formatVersion, prevHash, seq, endorserPub, blockHeight, blockHash, epoch,
                energy, peerPub, infoHash, scoreDelta, signature);
    }

    private static void check(byte[] field, int length, String name) {
        if (field == null || field.length != length) {
            throw new IllegalArgumentException("the " + name + " must have " + length + " bytes");
        }
    }

    private Map<String, Object> signedFields() {
        Map<String, Object> fields = new TreeMap<>();
        fields.put("k", kind.code());
        fields.put("bh", blockHeight);
        fields.put("bk", blockHash);
        fields.put("ph", prevHash);
        fields.put("seq", seq);
        if (kind == Kind.EPOCH_COMMITMENT) {
            fields.put("en", String.format(Locale.ROOT, "%.2f", energy));
            if (formatVersion != 1) {
                fields.put("fv", (long) formatVersion);
            }
        } else {
            fields.put("pp", peerPub);
            fields.put("ih", infoHash);
            if (scoreDelta != 1) {
                fields.put("sd", (long) scoreDelta);
            }
        }
        return fields;
    }

    /** The bytes the endorser signs. */
    byte[] signedBytes() {
        return signedBytes.clone();
    }

    /** Whether the signature is the endorser's over the signed bytes. */
    boolean signatureValid() {
        try {
            byte[] x509 = new byte[ED25519_X509_PREFIX.length + IceBridgeConstants.ED25519_PUB_LENGTH];
            System.arraycopy(ED25519_X509_PREFIX, 0, x509, 0, ED25519_X509_PREFIX.length);
            System.arraycopy(endorserPub, 0, x509, ED25519_X509_PREFIX.length, IceBridgeConstants.ED25519_PUB_LENGTH);
            PublicKey key = KeyFactory.getInstance("Ed25519").generatePublic(new X509EncodedKeySpec(x509));
            Signature verifier = Signature.getInstance("Ed25519");
            verifier.initVerify(key);
            verifier.update(signedBytes);
            return verifier.verify(signature);
        } catch (GeneralSecurityException | RuntimeException e) {
            return false;
        }
    }

    public Kind kind() {
        return kind;
    }

    public int formatVersion() {
        return formatVersion;
    }

    public byte[] prevHash() {
        return prevHash.clone();
    }

    public long seq() {
        return seq;
    }

    public byte[] endorserPub() {
        return endorserPub.clone();
    }

    public long blockHeight() {
        return blockHeight;
    }

    public byte[] blockHash() {
        return blockHash.clone();
    }

    /** The epoch of a commitment; null for an endorsement. */
    public Long epoch() {
        return epoch;
    }

    /** The energy of a commitment; null for an endorsement. */
    public Double energy() {
        return energy;
    }

    public byte[] peerPub() {
        return peerPub == null ? null : peerPub.clone();
    }

    public byte[] infoHash() {
        return infoHash == null ? null : infoHash.clone();
    }

    public Integer scoreDelta() {
        return scoreDelta;
    }

    public byte[] signature() {
        return signature.clone();
    }

    public byte[] entryHash() {
        return entryHash.clone();
    }
}
