/*
 * String setting whose stored text is used as the value as is, with no trimming or checks.
 */
package com.torvirex.gnutella.settings;

public final class StringSetting extends AbstractSetting<String> {

    StringSetting(String key, String defaultValue) {
        super(key, defaultValue);
    }

    @Override
    protected String parse(String text) {
        return text;
    }
}
