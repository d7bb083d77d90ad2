/*
 * Builds an options dialog in which each pane gets a tree node and a card in a CardLayout. The
 * card's name is the decimal identity hash of that node, and the selection listener computes the
 * same key to show it. Every window creates fresh panes and calls initOptions on each, so it opens
 * with the stored values. OK and Apply pass all panes to applyDirty, which stores only the changed
 * ones. Cancel closes without storing anything, because the panes write to the settings only in
 * applyOptions.
 */
package com.torvirex.gnutella.gui.options;

import com.torvirex.gnutella.gui.I18n;
import com.torvirex.gnutella.gui.IcebaseReportsText;
import com.torvirex.gnutella.gui.options.panes.AbstractPaneItem;
import com.torvirex.gnutella.gui.options.panes.IcebaseReportsPaneItem;
import com.torvirex.gnutella.gui.options.panes.ListeningPaneItem;
import com.torvirex.gnutella.gui.options.panes.PerformancePaneItem;
import com.torvirex.gnutella.gui.options.panes.SpeedLimitsPaneItem;
import com.torvirex.gnutella.gui.options.panes.SystemTrayPaneItem;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * The options window: a tree of nodes on the left, the selected node's pane on the right, and
 * OK, Cancel and Apply below.
 */
public final class OptionsWindow {

    private final JDialog dialog;
    private final List<AbstractPaneItem> panes = new ArrayList<>();
    private final CardLayout cards = new CardLayout();
    private final JPanel paneArea = new JPanel(cards);
    private final DefaultMutableTreeNode root = new DefaultMutableTreeNode();

    private OptionsWindow(Frame owner) {
        dialog = new JDialog(owner, I18n.tr("Options"));
        // The call order sets the tree: Performance, then Advanced with the reports pane, System
        // Tray, then Network with Ports and Interface and Speed Limits.
        addPane(root, new PerformancePaneItem());
        DefaultMutableTreeNode advanced = new DefaultMutableTreeNode(I18n.tr("Advanced"));
        root.add(advanced);
        addPane(advanced, new IcebaseReportsPaneItem(), IcebaseReportsText.optionsNodeTitle());
        addPane(root, new SystemTrayPaneItem());
        DefaultMutableTreeNode network = new DefaultMutableTreeNode(I18n.tr("Network"));
        root.add(network);
        addPane(network, new ListeningPaneItem());
        addPane(network, new SpeedLimitsPaneItem());

        JTree tree = new JTree(root);
        tree.setRootVisible(false);
        tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        // getRowCount grows as rows expand, so the loop also reaches rows that appear during the
        // loop, and every group ends up open.
        for (int row = 0; row < tree.getRowCount(); row++) {
            tree.expandRow(row);
        }
        tree.addTreeSelectionListener(e -> {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) e.getPath().getLastPathComponent();
            // a node without a pane of its own shows its first child's
            DefaultMutableTreeNode shown = node.isLeaf() ? node : (DefaultMutableTreeNode) node.getFirstChild();
            cards.show(paneArea, String.valueOf(System.identityHashCode(shown)));
        });
        // Selects the first node under the hidden root (the Performance pane), so the listener
        // runs and a node is highlighted from the start.
        tree.setSelectionPath(new TreePath(((DefaultMutableTreeNode) root.getFirstChild()).getPath()));

        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(button(I18n.tr("OK"), () -> {
            applyDirty(panes);
            dialog.dispose();
        }));
        // Nothing was written to the settings, so closing the dialog leaves them as they were.
        buttons.add(button(I18n.tr("Cancel"), dialog::dispose));
        buttons.add(button(I18n.tr("Apply"), () -> applyDirty(panes)));

        JPanel content = new JPanel(new BorderLayout(8, 8));
        content.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
        JScrollPane treeScroll = new JScrollPane(tree);
        treeScroll.setPreferredSize(new Dimension(220, 360));
        content.add(treeScroll, BorderLayout.WEST);
        content.add(paneArea, BorderLayout.CENTER);
        content.add(buttons, BorderLayout.SOUTH);
        dialog.setContentPane(content);
        dialog.pack();
        dialog.setLocationRelativeTo(owner);
    }

    /** Opens a new options window that shows the stored values. */
    public static void show(Frame owner) {
        new OptionsWindow(owner).dialog.setVisible(true);
    }

    private void addPane(DefaultMutableTreeNode parent, AbstractPaneItem pane) {
        addPane(parent, pane, pane.getTitle());
    }

    private void addPane(DefaultMutableTreeNode parent, AbstractPaneItem pane, String nodeTitle) {
        DefaultMutableTreeNode node = new DefaultMutableTreeNode(nodeTitle);
        parent.add(node);
        // The stored values are loaded before the pane is shown, so isDirty has a baseline to
        // compare against.
        pane.initOptions();
        panes.add(pane);
        JPanel top = new JPanel(new BorderLayout());
        // Placed at NORTH, the pane keeps its preferred height at the top of the card instead of
        // being stretched.
        top.add(pane, BorderLayout.NORTH);
        paneArea.add(top, String.valueOf(System.identityHashCode(node)));
    }

    private static JButton button(String text, Runnable action) {
        JButton button = new JButton(text);
        button.addActionListener(e -> action.run());
        return button;
    }

    /**
     * Applies the panes whose values were changed; the others are left alone.
     *
     * @return whether a restart is needed
     */
    static boolean applyDirty(List<AbstractPaneItem> panes) {
        boolean restart = false;
        for (AbstractPaneItem pane : panes) {
            if (pane.isDirty()) {
                // The non-short-circuit |= still applies each later dirty pane after one has asked
                // for a restart; for example, true from the first pane does not skip the second.
                restart |= pane.applyOptions();
            }
        }
        return restart;
    }
}
