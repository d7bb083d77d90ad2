/*
 * Integer setting whose stored text is trimmed before Integer.valueOf, so surrounding spaces are
 * accepted but any other non-number text throws from parse.
 */
package com.torvirex.gnutella.settings;

public final class IntSetting extends AbstractSetting<Integer> {

    IntSetting(String key, int defaultValue) {
        super(key, defaultValue);
    }

    @Override
    protected Integer parse(String text) {
        return Integer.valueOf(text.trim());
    }
}
