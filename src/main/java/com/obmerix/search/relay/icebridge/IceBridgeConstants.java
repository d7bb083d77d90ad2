/*
 * Shared protocol and software version numbers, Ed25519 key and signature byte lengths, a session
 * key-derivation label and a thread-name prefix.
 */
package com.obmerix.search.relay.icebridge;

public final class IceBridgeConstants {
    // Versioning
    public static final int PROTOCOL_VERSION = 2;
    public static final int SOFTWARE_VERSION_CODE = 1;
    public static final String SOFTWARE_VERSION = "1.1.0";

    // Fixed lengths
    public static final int ED25519_PUB_LENGTH = 32;
    public static final int ED25519_SIG_LENGTH = 64;

    // Relay session-key derivation context label
    public static final String RELAY_SESSION_KDF_LABEL = "obmerix-icebridge-session-v1";

    // Thread naming prefix
    public static final String THREAD_PREFIX = "icebridge-";

    /**
     * The private constructor keeps this class a holder of constants that is never instantiated.
     */
    private IceBridgeConstants() {
    }
}
