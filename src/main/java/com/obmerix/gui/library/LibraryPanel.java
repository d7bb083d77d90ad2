/*
 * Builds the library view: a tree with a Library heading over the torrents folder node, and a list
 * of that folder's files filtered by a SearchField. Selecting a folder node walks its folder on a
 * background thread. The result is stored in files back on the event dispatch thread. filter
 * rebuilds the shown model from files and the field's text, and the field's suggestions read the
 * same files through fileNames.
 */
package com.obmerix.gui.library;

import com.obmerix.gui.searchfield.SearchField;
import com.torvirex.gnutella.gui.GUIMediator;
import com.torvirex.gnutella.gui.I18n;
import com.torvirex.gnutella.gui.IconManager;
import com.torvirex.gnutella.gui.NativeFolderChooser;
import com.torvirex.gnutella.gui.dnd.FileListTransferHandler;
import com.torvirex.gnutella.gui.util.DesktopParallelExecutor;
import com.torvirex.gnutella.settings.SharingSettings;

import java.awt.BorderLayout;
import java.awt.Component;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreePath;

/**
 * The library card of the main window: the library's folders on the left, the files of the
 * selected one on the right, with a field that filters them.
 */
public final class LibraryPanel extends JPanel {

    private final TorrentDirectoryHolder torrents = new TorrentDirectoryHolder();
    /**
     * shown holds the files that pass the filter, while files holds every file of the selected
     * folder.
     */
    private final DefaultListModel<File> shown = new DefaultListModel<>();
    private final JList<File> list = new JList<>(shown);
    private final SearchField search;
    /**
     * The node whose files are loading or shown. A background walk publishes its result only while
     * its node is still this one.
     */
    private FileSettingDirectoryHolder selected;
    /**
     * Starts empty, so filter and fileNames work before the first walk returns.
     */
    private List<File> files = List.of();

    public LibraryPanel() {
        super(new BorderLayout());
        LibraryNode heading = new TextNode(I18n.tr("Library"));
        heading.add(torrents);
        JTree tree = new JTree(heading) {
            /** Its renderer is not the theme's own, so it follows a theme switch before the rows are measured. */
            @Override
            public void updateUI() {
                // instanceof is false for a null renderer, so this also covers a tree that has no
                // renderer yet.
                if (getCellRenderer() instanceof JComponent) {
                    ((JComponent) getCellRenderer()).updateUI();
                }
                super.updateUI();
            }
        };
        tree.setCellRenderer(new DefaultTreeCellRenderer() {
            @Override
            public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded,
                    boolean leaf, int row, boolean hasFocus) {
                super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
                // Only folder nodes get their folder's system icon; the Library heading keeps the
                // renderer's default icon.
                if (value instanceof FileSettingDirectoryHolder) {
                    setIcon(((FileSettingDirectoryHolder) value).getIcon());
                }
                return this;
            }
        });
        tree.addTreeSelectionListener(e -> {
            Object node = e.getPath().getLastPathComponent();
            // Selecting the heading calls select(null), which empties the list.
            select(node instanceof FileSettingDirectoryHolder ? (FileSettingDirectoryHolder) node : null);
        });

        // Several files can be selected at once and dragged out as a file list.
        list.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        list.setDragEnabled(true);
        list.setTransferHandler(new FileListTransferHandler());
        list.setCellRenderer(new DefaultListCellRenderer() {
            @Override
            public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected,
                    boolean cellHasFocus) {
                File file = (File) value;
                // Rows show only the file's name, the same text the filter tests.
                super.getListCellRendererComponent(list, file.getName(), index, isSelected, cellHasFocus);
                setIcon(IconManager.instance().getIconForFile(file));
                return this;
            }
        });

        // The query argument goes unused, because filter reads the field's text itself on each
        // change.
        search = new SearchField(24, this::fileNames, query -> filter());
        JButton changeFolder = new JButton(I18n.tr("Change folder..."));
        // The chooser opens at the current torrents folder. After a choice, the setting is stored
        // before select(torrents), so the reload reads the stored folder.
        changeFolder.addActionListener(e -> NativeFolderChooser.choose(GUIMediator.getAppFrame(),
                I18n.tr("Choose the folder of your torrents"), torrents.getDirectory(), folder -> {
                    SharingSettings.TORRENTS_DIR_SETTING.setValue(folder);
                    select(torrents);
                }));
        JPanel top = new JPanel(new BorderLayout(6, 0));
        top.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
        top.add(new JLabel(I18n.tr("Search:")), BorderLayout.WEST);
        top.add(search, BorderLayout.CENTER);
        top.add(changeFolder, BorderLayout.EAST);
        JPanel right = new JPanel(new BorderLayout());
        right.add(top, BorderLayout.NORTH);
        right.add(new JScrollPane(list), BorderLayout.CENTER);

        JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(tree), right);
        split.setDividerLocation(200);
        add(split, BorderLayout.CENTER);
        // Selecting the torrents node fires the tree's selection listener, which starts the first
        // load.
        tree.setSelectionPath(new TreePath(torrents.getPath()));
    }

    /** Shows the files of the holder, read on a background thread. */
    private void select(FileSettingDirectoryHolder holder) {
        selected = holder;
        // A null holder clears the list at once, with no background work.
        if (holder == null) {
            files = List.of();
            filter();
            return;
        }
        // getFiles walks the folder off the event dispatch thread. The result comes back through
        // invokeLater, so files and the list model are only touched on that thread.
        DesktopParallelExecutor.execute(() -> {
            List<File> found = holder.getFiles();
            SwingUtilities.invokeLater(() -> {
                // Drops a stale result. For example, after two quick clicks where the first
                // folder's walk finishes last, that walk's files are not shown.
                if (selected == holder) {
                    files = found;
                    filter();
                }
            });
        });
    }

    private List<String> fileNames() {
        List<String> names = new ArrayList<>();
        for (File file : files) {
            names.add(file.getName());
        }
        return names;
    }

    /**
     * Rebuilds the list from scratch on each change. With a.torrent and b.txt and the text "TXT",
     * only b.txt stays, because matches ignores case; an empty text keeps every file.
     */
    private void filter() {
        shown.clear();
        for (File file : files) {
            if (SearchField.matches(search.getText(), file.getName())) {
                shown.addElement(file);
            }
        }
    }
}
