/*
 * Keeps the list of torrents added to the engine, each wrapped in a SeedingHolder that caches
 * whether it is seeding or paused, and offers Resume, Pause, Remove and Share on the selected one.
 * openTorrent reads a .torrent file and lets the user tick files in a table when there are
 * several. add then passes the ticked files to BTEngine as the wanted flags. A one-second Swing
 * timer and every action call refresh, which copies each download's live state into its holder.
 * The renderer, the tooltip and the action enabling read only the holder, never the engine.
 */
package com.obmerix.gui.bittorrent;

import com.obmerix.bittorrent.BTEngine;
import com.obmerix.jlibtorrent.TorrentInfo;
import com.obmerix.util.Logger;
import com.torvirex.gnutella.gui.GUIUtils;
import com.torvirex.gnutella.gui.GridToolTip;
import com.torvirex.gnutella.gui.I18n;
import com.torvirex.gnutella.gui.IconManager;
import com.torvirex.gnutella.gui.ImageManipulator;
import com.torvirex.gnutella.gui.util.DesktopParallelExecutor;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JToolTip;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.table.AbstractTableModel;

import org.apache.commons.io.FilenameUtils;

/**
 * The transfers: the list of torrents in the engine, and the actions on the selected one.
 */
public final class BTDownloadMediator {

    private static final Logger LOG = Logger.getLogger(BTDownloadMediator.class);
    /**
     * Made lazily by instance() with no locking, so it relies on every caller being on the event
     * dispatch thread.
     */
    private static BTDownloadMediator instance;

    private final DefaultListModel<SeedingHolder> downloads = new DefaultListModel<>();
    /**
     * The subclass makes the tooltip a GridToolTip and computes a tooltip text for each row.
     */
    private final JList<SeedingHolder> list = new JList<>(downloads) {
        @Override
        public JToolTip createToolTip() {
            GridToolTip tip = new GridToolTip();
            tip.setComponent(this);
            return tip;
        }

        @Override
        public String getToolTipText(MouseEvent e) {
            // locationToIndex returns the nearest row even when the point is below the last cell,
            // and -1 only for an empty list. The bounds check therefore keeps the empty area under
            // the rows from showing the last download's tooltip.
            int row = locationToIndex(e.getPoint());
            return row < 0 || !getCellBounds(row, row).contains(e.getPoint()) ? null : toolTip(downloads.get(row));
        }
    };
    /**
     * The loader scales each extension's icon to 16 by 16 and runs on DesktopParallelExecutor. The
     * callback repaints through invokeLater because it is wrapped to reach the list from whatever
     * thread calls it.
     */
    private final ExtensionIcons icons = new ExtensionIcons(
            extension -> ImageManipulator.resize(IconManager.instance().getIconForExtension(extension), 16, 16),
            DesktopParallelExecutor::execute, () -> SwingUtilities.invokeLater(list::repaint));
    private final Action resume = action(I18n.tr("Resume"), holder -> holder.getDl().resume());
    private final Action pause = action(I18n.tr("Pause"), holder -> holder.getDl().pause());
    /**
     * Takes the torrent out of the engine before dropping its row from the model. action() then
     * refreshes, which reads only the rows still in the model.
     */
    private final Action remove = action(I18n.tr("Remove"), holder -> {
        holder.getDl().remove();
        downloads.removeElement(holder);
    });
    /**
     * Every holder that add() puts in the model wraps a BittorrentDownload, and the cast relies on
     * that.
     */
    private final Action share = action(I18n.tr("Share"),
            holder -> ShareTorrentOpener.open((BittorrentDownload) holder.getDl()));
    private final JPanel component = new JPanel(new BorderLayout());

    private BTDownloadMediator() {
        // Setting any non-null tooltip text registers the list with the ToolTipManager. Without
        // it, the overridden getToolTipText would never be asked.
        list.setToolTipText("");
        list.setCellRenderer(new DefaultListCellRenderer() {
            @Override
            public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected,
                    boolean cellHasFocus) {
                SeedingHolder holder = (SeedingHolder) value;
                // The row text is the holder's name followed by three spaces and its state, such
                // as "movie.mkv   Seeding". The icon is chosen from the extension of that same
                // displayed name.
                super.getListCellRendererComponent(list, holder + "   " + state(holder), index, isSelected, cellHasFocus);
                setIcon(icons.get(FilenameUtils.getExtension(holder.toString())));
                return this;
            }
        });
        // Each change of selection re-checks which actions apply.
        list.addListSelectionListener(e -> updateActions());
        component.add(new JScrollPane(list), BorderLayout.CENTER);
        component.add(new BTDownloadButtons(this).getComponent(), BorderLayout.SOUTH);
        // Swing timers fire on the event dispatch thread. State changes made inside the engine
        // therefore reach the rows within about a second, without any user input.
        new Timer(1000, e -> refresh()).start();
        // Nothing is selected yet, so all four actions start disabled.
        updateActions();
    }

    /** The one mediator, made on the event dispatch thread. */
    public static BTDownloadMediator instance() {
        if (instance == null) {
            instance = new BTDownloadMediator();
        }
        return instance;
    }

    /** Resume, Pause, Remove and Share, for the selected download. */
    Action[] getActions() {
        // A fresh array on each call, but of the same four Action objects. The enabled states set
        // by updateActions therefore reach whatever was built from them.
        return new Action[] {resume, pause, remove, share};
    }

    public JComponent getComponent() {
        return component;
    }

    /** An action on the selected download. */
    private Action action(String name, Consumer<SeedingHolder> act) {
        return new AbstractAction(name) {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Acts on the row selected when the action fires and does nothing if none is. The
                // refresh that follows updates the holder and the enabled actions at once, instead
                // of waiting for the timer.
                SeedingHolder holder = list.getSelectedValue();
                if (holder != null) {
                    act.accept(holder);
                    refresh();
                }
            }
        };
    }

    /** Each action is enabled only where it applies to the selected download. */
    private void updateActions() {
        SeedingHolder selected = list.getSelectedValue();
        // Exactly one of Resume and Pause is enabled for a selection. The choice follows the
        // paused flag cached at the last refresh, not the engine itself.
        resume.setEnabled(selected != null && selected.isPausing());
        pause.setEnabled(selected != null && !selected.isPausing());
        remove.setEnabled(selected != null);
        share.setEnabled(selected != null && selected.canShare());
    }

    /** Reads each download's state into its holder. */
    void refresh() {
        // Copies three facts into each holder: whether it wraps a BittorrentDownload, whether it
        // is seeding, and whether it is paused. Seeding means finished and not paused, so a
        // finished but paused torrent counts only as paused.
        for (int i = 0; i < downloads.size(); i++) {
            SeedingHolder holder = downloads.get(i);
            BTDownload download = holder.getDl();
            holder.setSeedingState(download instanceof BittorrentDownload,
                    download.isFinished() && !download.isPaused(), download.isPaused());
        }
        // The new holder states change the row text without any model event, so the list must be
        // repainted by hand.
        list.repaint();
        updateActions();
    }

    static String state(SeedingHolder holder) {
        // Paused wins over seeding. A paused torrent shows "Paused", a running finished one
        // "Seeding", and anything else "Downloading".
        if (holder.isPausing()) {
            return I18n.tr("Paused");
        }
        return holder.isSeeding() ? I18n.tr("Seeding") : I18n.tr("Downloading");
    }

    static String toolTip(SeedingHolder holder) {
        // Three label and value rows: the name, the size of the wanted files formatted by
        // GUIUtils.sizeText, and the same state text the row shows.
        return GridToolTip.text(new String[] {I18n.tr("Name"), holder.toString()},
                new String[] {I18n.tr("Size"), GUIUtils.sizeText(holder.getDl().getSize())},
                new String[] {I18n.tr("State"), state(holder)});
    }

    /** File > Open Torrent: asks for a .torrent file and adds it. */
    public void openTorrent(Frame owner) {
        JFileChooser chooser = new JFileChooser();
        chooser.setFileFilter(new FileNameExtensionFilter(I18n.tr("Torrent files"), "torrent"));
        // Cancelling or closing the chooser adds nothing.
        if (chooser.showOpenDialog(owner) != JFileChooser.APPROVE_OPTION) {
            return;
        }
        TorrentInfo info;
        try {
            info = new TorrentInfo(chooser.getSelectedFile());
        } catch (IOException | IllegalArgumentException e) {
            LOG.warn("Can't read the torrent " + chooser.getSelectedFile() + ": " + e.getMessage());
            JOptionPane.showMessageDialog(owner, I18n.tr("This is not a torrent file."), I18n.tr("Error"),
                    JOptionPane.ERROR_MESSAGE);
            return;
        }
        List<TorrentFileInfo> files = new ArrayList<>();
        // Makes one entry per file, in the torrent's own file order, all ticked at the start. The
        // list index is therefore the file index that add's wanted flags use.
        for (int i = 0; i < info.numFiles(); i++) {
            files.add(new TorrentFileInfo(info.filePath(i), info.fileSize(i), true));
        }
        JTable table = new JTable(new FilesModel(files));
        // the File column fits the longest path, within the screen; past 15 rows the table scrolls
        FontMetrics metrics = table.getFontMetrics(table.getFont());
        int pathWidth = 0;
        for (TorrentFileInfo file : files) {
            // Each path gets 16 pixels of padding. For example, a widest path of 600 pixels gives
            // 616, and on a 1920-pixel screen the cap is 1520, so 616 stands.
            pathWidth = Math.max(pathWidth, metrics.stringWidth(file.path) + 16);
        }
        table.getColumnModel().getColumn(1).setPreferredWidth(
                Math.min(pathWidth, Toolkit.getDefaultToolkit().getScreenSize().width - 400));
        // The viewport fits at most 15 rows. For example, 40 files at 16-pixel rows give a
        // 240-pixel viewport, and the rest scroll.
        table.setPreferredScrollableViewportSize(new Dimension(table.getPreferredSize().width,
                table.getRowHeight() * Math.min(files.size(), 15)));
        // A torrent with one file, or with none, skips the dialog. With several files, anything
        // but OK adds nothing.
        if (files.size() > 1 && JOptionPane.showConfirmDialog(owner, new JScrollPane(table),
                info.name(), JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE) != JOptionPane.OK_OPTION) {
            return;
        }
        // add reads the ticks that the table wrote into these same TorrentFileInfo objects.
        add(info, files);
    }

    /** Adds the torrent to the engine, with the selected files only; nothing when none is selected. */
    void add(TorrentInfo info, List<TorrentFileInfo> files) {
        // wanted[i] mirrors files.get(i).selected, so the list must keep the torrent's file order.
        // The variable any records whether at least one file is ticked.
        boolean[] wanted = new boolean[files.size()];
        boolean any = false;
        for (int i = 0; i < wanted.length; i++) {
            wanted[i] = files.get(i).selected;
            any |= wanted[i];
        }
        // With no file ticked, the torrent never reaches the engine.
        if (!any) {
            return;
        }
        // The engine saves into the torrent data folder. The handle gets wrapped twice: a
        // BittorrentDownload makes the engine calls, and a SeedingHolder keeps the cached state.
        SeedingHolder holder = new SeedingHolder(new BittorrentDownload(BTEngine.getInstance().download(info, wanted)));
        downloads.addElement(holder);
        // Fills the new holder's state now, instead of at the next timer tick.
        refresh();
    }

    /** The files of a torrent, to choose which to download. */
    private static final class FilesModel extends AbstractTableModel {

        /**
         * This is the caller's own list, not a copy, so the ticks that setValueAt writes are the
         * ones add later sees.
         */
        private final List<TorrentFileInfo> files;

        FilesModel(List<TorrentFileInfo> files) {
            this.files = files;
        }

        @Override
        public int getRowCount() {
            return files.size();
        }

        @Override
        public int getColumnCount() {
            return 3;
        }

        @Override
        public String getColumnName(int column) {
            // Column 1 is the File column, the one openTorrent widens to fit the longest path.
            return new String[] {I18n.tr("Download"), I18n.tr("File"), I18n.tr("Size")}[column];
        }

        @Override
        public Class<?> getColumnClass(int column) {
            // Giving column 0 the Boolean class makes JTable render and edit it as a checkbox.
            return column == 0 ? Boolean.class : String.class;
        }

        @Override
        public boolean isCellEditable(int row, int column) {
            return column == 0;
        }

        @Override
        public Object getValueAt(int row, int column) {
            TorrentFileInfo file = files.get(row);
            return column == 0 ? file.selected : column == 1 ? file.path : GUIUtils.sizeText(file.size);
        }

        @Override
        public void setValueAt(Object value, int row, int column) {
            // Only column 0 is editable, so the value here is always the checkbox's Boolean.
            files.get(row).selected = (Boolean) value;
        }
    }
}
