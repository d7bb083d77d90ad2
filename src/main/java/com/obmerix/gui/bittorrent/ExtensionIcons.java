package com.obmerix.gui.bittorrent;

import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.function.Function;

import javax.swing.Icon;

/**
 * Resolves the icon of each file type on a background executor and caches it.
 */
final class ExtensionIcons {

    /** The icon loader. */
    private final Function<String, Icon> lookup;
    private final Executor background;
    private final Runnable onLoaded;
    /** Finished lookups; an empty optional remembers a missing icon. */
    private final Map<String, Optional<Icon>> loaded = new ConcurrentHashMap<>();
    /** The lookups in flight, so concurrent painters dispatch a file type once. */
    private final Set<String> loading = ConcurrentHashMap.newKeySet();

    ExtensionIcons(Function<String, Icon> lookup, Executor background, Runnable onLoaded) {
        this.lookup = lookup;
        this.background = background;
        this.onLoaded = onLoaded;
    }

    /** The cached icon of the file type, or null while resolving it. */
    Icon get(String extension) {
        // ConcurrentHashMap rejects null keys, so a null extension is cached under the empty key.
        String key = extension == null ? "" : extension;
        Optional<Icon> icon = loaded.get(key);
        if (icon != null) {
            return icon.orElse(null);
        }
        // Only the caller whose add succeeds dispatches a lookup; concurrent callers fall through
        // and get null.
        if (loading.add(key)) {
            background.execute(() -> {
                Icon result = null;
                try {
                    result = lookup.apply(key);
                } catch (RuntimeException ignore) {
                    // A failed lookup is remembered like a missing icon.
                }
                // The result is stored before onLoaded runs, so a repaint it triggers finds the
                // cached icon.
                loaded.put(key, Optional.ofNullable(result));
                onLoaded.run();
            });
        }
        // Callers get null until onLoaded signals that a later call will hit the cache.
        return null;
    }
}
