/*
 * Converts bytes to lower-case hex, two digits per byte, high nibble first, and parses such text
 * back; decode rejects an odd length or a character that is not a hex digit.
 */
package com.obmerix.util;

/**
 * Lower-case hexadecimal text for bytes, and back.
 */
public final class Hex {

    private static final char[] DIGITS = "0123456789abcdef".toCharArray();

    private Hex() {
    }

    public static String encode(byte[] bytes) {
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // Masking after the shift is needed because >> sign-extends a negative byte: 0xAB
            // (-85) gives (-6 & 0xF) = 10, 'a', then 11, 'b'.
            out[2 * i] = DIGITS[(bytes[i] >> 4) & 0xF];
            out[2 * i + 1] = DIGITS[bytes[i] & 0xF];
        }
        return new String(out);
    }

    /**
     * @throws IllegalArgumentException for an odd length or a character that is no hex digit
     */
    public static byte[] decode(String hex) {
        // Checking the length first means the loop never reads past the last character.
        if (hex.length() % 2 != 0) {
            throw new IllegalArgumentException("Odd length of hex text: " + hex.length());
        }
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            // Each pair forms one byte, high digit first: "7f" gives 7 << 4 | 15 = 127, and the
            // cast keeps the low eight bits, so "ff" becomes -1.
            out[i] = (byte) ((digit(hex.charAt(2 * i)) << 4) | digit(hex.charAt(2 * i + 1)));
        }
        return out;
    }

    private static int digit(char c) {
        // Character.digit also accepts upper-case letters, so "AB" decodes even though encode
        // writes lower case.
        int value = Character.digit(c, 16);
        if (value < 0) {
            throw new IllegalArgumentException("Not a hex digit: " + c);
        }
        return value;
    }
}
