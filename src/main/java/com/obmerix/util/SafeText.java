package com.obmerix.util;

/**
 * Text from outside made safe to show: control characters and the Unicode
 * bidirectional controls are dropped.
 */
public final class SafeText {

    private SafeText() {
    }

    /**
     * Null stays null. Drops ISO control characters except {@code \n} and
     * {@code \t}, and the bidirectional controls U+200E, U+200F,
     * U+202A to U+202E and U+2066 to U+2069.
     */
    public static String sanitize(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder out = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\n' || c == '\t' || !(Character.isISOControl(c) || isBidiControl(c))) {
                out.append(c);
            }
        }
        return out.toString();
    }

    private static boolean isBidiControl(char c) {
        return c == '\u200E' || c == '\u200F'
                || (c >= '\u202A' && c <= '\u202E')
                || (c >= '\u2066' && c <= '\u2069');
    }
}
