/*
 * Boolean setting read with Boolean.valueOf, so stored text other than true, in any case, reads as
 * false.
 */
package com.torvirex.gnutella.settings;

public final class BooleanSetting extends AbstractSetting<Boolean> {

    BooleanSetting(String key, boolean defaultValue) {
        super(key, defaultValue);
    }

    @Override
    protected Boolean parse(String text) {
        return Boolean.valueOf(text);
    }
}
