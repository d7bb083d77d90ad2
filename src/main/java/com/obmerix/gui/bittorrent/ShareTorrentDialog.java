/*
 * Builds a small dialog with a torrent's name, its magnet link, and a button that puts the link on
 * the system clipboard. The link is made once from the TorrentInfo, in the constructor. The copy
 * icon is a static field shared by all dialogs, loaded ahead of time by preloadButtonIcons or else
 * on first need.
 */
package com.obmerix.gui.bittorrent;

import com.obmerix.jlibtorrent.TorrentInfo;
import com.torvirex.gnutella.gui.BoxPanel;
import com.torvirex.gnutella.gui.I18n;
import com.torvirex.gnutella.gui.LinkLabel;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;

/**
 * Shows a torrent's magnet link, to pass on to others.
 */
final class ShareTorrentDialog extends JDialog {

    /**
     * volatile because preloadButtonIcons may write the icon from another thread while
     * constructors read it on the event dispatch thread.
     */
    private static volatile Icon copyIcon;

    private final String magnet;

    ShareTorrentDialog(Frame owner, TorrentInfo info) {
        super(owner, I18n.tr("Share"));
        magnet = info.makeMagnetUri();
        BoxPanel content = new BoxPanel();
        content.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        content.add(new JLabel(info.name()));
        content.add(new LinkLabel(magnet));
        JButton copy = new JButton(I18n.tr("Copy Link"));
        // If nothing preloaded the icon, it is loaded here, on the caller's thread, before the
        // button uses it.
        if (copyIcon == null) {
            preloadButtonIcons();
        }
        copy.setIcon(copyIcon);
        copy.addActionListener(e -> copyLink());
        getContentPane().add(content, BorderLayout.CENTER);
        getContentPane().add(copy, BorderLayout.SOUTH);
        pack();
        setLocationRelativeTo(owner);
    }

    /** Loads the icons of the dialog's buttons ahead of it, off the event dispatch thread. */
    static void preloadButtonIcons() {
        copyIcon = new ImageIcon(ShareTorrentDialog.class.getResource("copy.png"));
    }

    void copyLink() {
        StringSelection link = new StringSelection(magnet);
        // The selection is passed as its own clipboard owner as well as the contents.
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(link, link);
    }
}
