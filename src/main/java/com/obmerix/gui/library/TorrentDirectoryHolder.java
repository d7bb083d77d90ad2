/*
 * Presents the torrents directory setting as a library folder labelled with the translated
 * "Torrents", showing the torrent media icon and narrowing the parent's file filter to torrent
 * names.
 */
package com.obmerix.gui.library;

import com.torvirex.gnutella.MediaType;
import com.torvirex.gnutella.gui.I18n;
import com.torvirex.gnutella.gui.search.NamedMediaType;
import com.torvirex.gnutella.settings.SharingSettings;

import java.io.File;

import javax.swing.Icon;

/**
 * Wraps a directory that is used to store torrents
 */
public class TorrentDirectoryHolder extends FileSettingDirectoryHolder {
    private final MediaType type;

    public TorrentDirectoryHolder() {
        super(SharingSettings.TORRENTS_DIR_SETTING, I18n.tr("Torrents"));
        this.type = MediaType.getTorrentMediaType();
    }
    @Override
    public Icon getIcon() {
        return NamedMediaType.getFromMediaType(type).getIcon();
    }

    @Override
    public boolean accept(File f) {
        // A file passes only if the parent accepts it and its name matches the torrent type.
        return super.accept(f) && type.matches(f.getName());
    }
}
