/*
 * Holds every setting in one Properties table, loaded from a file in the user's home folder when
 * the class initialises. The whole table is written back whenever put changes a value or save is
 * called. get and put are package-private, so only the setting types of this package reach the
 * table. get, put and save synchronize on the class.
 */
package com.torvirex.gnutella.settings;

import com.obmerix.util.Logger;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.Properties;

/**
 * The one properties file that holds every setting, {@code ~/.obmerix/obmerix.props}: read once,
 * written when a value changes.
 */
public final class SettingsStore {

    private static final Logger LOG = Logger.getLogger(SettingsStore.class);

    private static final File DIRECTORY = new File(System.getProperty("user.home"), ".obmerix");
    private static final File FILE = new File(DIRECTORY, "obmerix.props");
    /**
     * Must stay below DIRECTORY and FILE, because static fields initialise in textual order and
     * load would otherwise see FILE still null.
     */
    private static final Properties PROPERTIES = load();

    private SettingsStore() {
    }

    /** The folder of the settings file, where the program keeps its own files. */
    public static File directory() {
        return DIRECTORY;
    }

    private static Properties load() {
        Properties properties = new Properties();
        if (FILE.isFile()) {
            try (InputStream in = Files.newInputStream(FILE.toPath())) {
                properties.load(in);
            } catch (IOException | IllegalArgumentException e) {
                LOG.warn("Could not read the settings from " + FILE + ": " + e.getMessage());
            }
        }
        return properties;
    }

    static synchronized String get(String key) {
        return PROPERTIES.getProperty(key);
    }

    static synchronized void put(String key, String value) {
        // setProperty returns the previous value, so the file is rewritten only when the value
        // really differs; a null value throws here, since equals is called on it.
        if (!value.equals(PROPERTIES.setProperty(key, value))) {
            save();
        }
    }

    /** Writes every setting to the file. */
    public static synchronized void save() {
        try {
            // Creates the folder on first save, since load only reads and never creates it.
            Files.createDirectories(DIRECTORY.toPath());
            try (OutputStream out = Files.newOutputStream(FILE.toPath())) {
                PROPERTIES.store(out, "ObmeRix settings");
            }
        } catch (IOException e) {
            LOG.warn("Could not write the settings to " + FILE + ": " + e.getMessage());
        }
    }
}
