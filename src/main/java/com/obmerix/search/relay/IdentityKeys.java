package com.obmerix.search.relay;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The rules that an identity key of the karma network meets.
 */
public final class IdentityKeys {

    private IdentityKeys() {
    }

    /**
     * Whether the SHA-256 of the key starts with at least {@link KarmaConstants#IDENTITY_DIFFICULTY}
     * zero bits, the work that makes identities costly to mint.
     */
    public static boolean meetsIdentityDifficulty(byte[] pub) {
        if (pub == null) {
            return false;
        }
        byte[] hash = sha256(pub);
        for (int bit = 0; bit < KarmaConstants.IDENTITY_DIFFICULTY; bit++) {
            if ((hash[bit / 8] & (0x80 >>> (bit % 8))) != 0) {
                return false;
            }
        }
        return true;
    }

    static byte[] sha256(byte[] data) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(data);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
