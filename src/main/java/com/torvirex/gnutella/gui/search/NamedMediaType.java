package com.torvirex.gnutella.gui.search;

import com.torvirex.gnutella.MediaType;
import com.torvirex.gnutella.gui.IconManager;

import javax.swing.Icon;

/**
 * A media type as the user interface shows it.
 */
public final class NamedMediaType {

    private final MediaType type;

    private NamedMediaType(MediaType type) {
        this.type = type;
    }

    public static NamedMediaType getFromMediaType(MediaType type) {
        return new NamedMediaType(type);
    }

    /** The icon of the type's first extension. */
    public Icon getIcon() {
        return IconManager.instance().getIconForExtension(type.getExtensions().get(0));
    }
}
