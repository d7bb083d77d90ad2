package com.obmerix.gui.theme;

import com.obmerix.util.Logger;

import java.awt.Component;
import java.awt.Graphics;
import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.function.Function;

import javax.swing.Icon;
import javax.swing.SwingUtilities;

/**
 * A path-keyed, loaded-on-demand cache for a per-file value, such as that
 * file's system icon.
 *
 * <p>While a lookup runs on the executor, callers get a placeholder; once the
 * real value arrives it is cached on the EDT and the caller is notified so it
 * can repaint. Each path is looked up at most once at a time.
 *
 * <p>It has no policy of its own: the caller supplies the real lookup and the
 * placeholder.
 */
final class AsyncFileLookupCache<V> {

    private static final Logger LOG = Logger.getLogger(AsyncFileLookupCache.class);

    /**
     * A transparent 16x16 placeholder icon.
     */
    static final Icon BLANK_ICON = new BlankIcon(16, 16);

    private final Executor executor;
    private final Function<File, V> lookup;
    private final Function<File, V> placeholder;
    /**
     * These collections are plain HashMaps and are written in the EDT callback, so get, put and
     * clear must also run on the EDT. pending maps each path to a token of its lookup in flight.
     */
    private final Map<String, V> values = new HashMap<>();
    private final Map<String, Object> pending = new HashMap<>();

    AsyncFileLookupCache(Executor executor, Function<File, V> lookup, Function<File, V> placeholder) {
        this.executor = executor;
        this.lookup = lookup;
        this.placeholder = placeholder;
    }

    /**
     * The real value for {@code file}, or its placeholder while the lookup is
     * in flight. {@code onLoaded} runs on the EDT once, after the looked-up
     * value is cached.
     */
    V get(File file, Runnable onLoaded) {
        String path = file.getPath();
        V value = values.get(path);
        if (value != null) {
            return value;
        }
        // Computed before the lookup starts so the same placeholder can be cached when the lookup
        // fails or returns null.
        V shown = placeholder.apply(file);
        // False while a lookup for this path is in flight: no second lookup starts, and only the
        // first caller's onLoaded will ever run.
        Object token = new Object();
        if (pending.putIfAbsent(path, token) == null) {
            executor.execute(() -> {
                V found = null;
                try {
                    found = lookup.apply(file);
                } catch (RuntimeException e) {
                    // A failed lookup is logged and not rethrown, so the executor thread survives
                    // and the placeholder gets cached.
                    LOG.warn("Lookup failed for " + path + ": " + e.getMessage());
                }
                // A lookup that produced no value keeps the placeholder.
                V result = found != null ? found : shown;
                SwingUtilities.invokeLater(() -> {
                    // False after clear(), even once a later get() started a new lookup for the
                    // path, so a result from a lookup started before the clear is dropped and
                    // onLoaded is not run.
                    if (pending.remove(path, token)) {
                        values.put(path, result);
                        onLoaded.run();
                    }
                });
            });
        }
        return shown;
    }

    /**
     * The value if it is already cached, <b>without</b> starting a lookup.
     */
    V cached(File file) {
        return values.get(file.getPath());
    }

    /** Seed a value obtained elsewhere, keyed like a lookup result. */
    void put(File file, V value) {
        values.put(file.getPath(), value);
    }

    /** Drop everything; lookups still in flight are discarded. */
    void clear() {
        values.clear();
        pending.clear();
    }

    private record BlankIcon(int width, int height) implements Icon {

        @Override
        public void paintIcon(Component c, Graphics g, int x, int y) {
            // Deliberately invisible.
        }

        @Override
        public int getIconWidth() {
            return width;
        }

        @Override
        public int getIconHeight() {
            return height;
        }
    }
}
