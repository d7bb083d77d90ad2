package com.torvirex.gnutella.settings;

/**
 * A typed setting kept in the {@link SettingsStore} under its key.
 */
public abstract class AbstractSetting<T> {

    private final String key;
    private final T defaultValue;

    protected AbstractSetting(String key, T defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    /** The stored value, or the default when none is stored or the stored text does not parse. */
    public T getValue() {
        String stored = SettingsStore.get(key);
        if (stored == null) {
            return defaultValue;
        }
        try {
            return parse(stored);
        } catch (IllegalArgumentException e) {
            return defaultValue;
        }
    }

    public void setValue(T value) {
        SettingsStore.put(key, format(value));
    }

    public T getDefaultValue() {
        return defaultValue;
    }

    protected abstract T parse(String text);

    protected String format(T value) {
        return String.valueOf(value);
    }
}
