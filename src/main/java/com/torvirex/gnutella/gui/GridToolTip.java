/*
 * Lays out tool tip text as a grid of plain labels. setTipText splits the text on newlines into
 * rows and on tabs into cells, then adds one label per cell with GridBagLayout, and text builds
 * such a string from arrays. The preferred size comes from that layout. While painting, getTipText
 * returns an empty string, so the look and feel draws only the background behind the labels.
 */
package com.torvirex.gnutella.gui;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Arrays;
import java.util.stream.Collectors;

import javax.swing.JLabel;
import javax.swing.JToolTip;
import javax.swing.SwingConstants;

/**
 * A non-interactive {@link JToolTip} that lays out a row/column grid.
 */
public class GridToolTip extends JToolTip {
    public static final String ROW = "\n";
    public static final String CELL = "\t";

    private static final String HTML_DISABLE = "html.disable";
    private static final int EDGE_PADDING = 6;
    private static final int CELL_PADDING = 3;
    private static final int CELL_GAP = 8;

    private final int[] rightAlignedColumns;
    private boolean paintingBackground;

    public GridToolTip(int... rightAlignedColumns) {
        // The array is copied so that later changes to the caller's array do not change the
        // alignment.
        this.rightAlignedColumns = rightAlignedColumns.clone();
        // Turns off Swing's HTML rendering, so tip text is never read as HTML.
        putClientProperty(HTML_DISABLE, Boolean.TRUE);
        setLayout(new GridBagLayout());
    }

    /**
     * This is the inverse of setTipText's parsing: rows {"Name","a"} and {"Size","3 MB"} give
     * "Name\ta\nSize\t3 MB". A cell that holds a tab or a newline would split into extra cells or
     * rows.
     */
    public static String text(String[]... rows) {
        return Arrays.stream(rows)
                .map(cells -> String.join(CELL, cells))
                .collect(Collectors.joining(ROW));
    }

    @Override
    public void setTipText(String tipText) {
        super.setTipText(tipText);
        removeAll();

        if (tipText == null) {
            return;
        }

        // The -1 limit keeps trailing empty strings, so "a\t" gives two cells and a trailing
        // newline gives an empty last row.
        String[] rows = tipText.split(ROW, -1);
        GridBagConstraints c = new GridBagConstraints();
        for (c.gridy = 0; c.gridy < rows.length; c.gridy++) {
            String[] cells = rows[c.gridy].split(CELL, -1);
            for (c.gridx = 0; c.gridx < cells.length; c.gridx++) {
                boolean right = isRightAligned(c.gridx);
                c.anchor = right ? GridBagConstraints.LINE_END : GridBagConstraints.LINE_START;
                // Outer edges get 6 pixels, rows sit 3+3 apart, and every cell except the last in
                // its row gets 8 on its right. In a single row of two cells, the second cell gets
                // top 6, left 0, bottom 6, right 6.
                c.insets = new Insets(
                        c.gridy == 0 ? EDGE_PADDING : CELL_PADDING,
                        c.gridx == 0 ? EDGE_PADDING : 0,
                        c.gridy == rows.length - 1 ? EDGE_PADDING : CELL_PADDING,
                        c.gridx == cells.length - 1 ? EDGE_PADDING : CELL_GAP);
                add(createCell(cells[c.gridx], right), c);
            }
        }

        revalidate();
    }

    private JLabel createCell(String text, boolean rightAligned) {
        JLabel cell = new JLabel(text, rightAligned ? SwingConstants.RIGHT : SwingConstants.LEADING);
        cell.putClientProperty(HTML_DISABLE, Boolean.TRUE);
        cell.setFont(getFont());
        cell.setForeground(getForeground());
        cell.setOpaque(false);
        return cell;
    }

    private boolean isRightAligned(int column) {
        for (int c : rightAlignedColumns) {
            if (c == column) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Dimension getPreferredSize() {
        // Measures the labels instead of letting the UI delegate size the raw tip text.
        return isPreferredSizeSet() ? super.getPreferredSize() : getLayout().preferredLayoutSize(this);
    }

    // While the UI delegate paints the background, hide the raw tip text so
    // only the cell labels are drawn.
    @Override
    protected void paintComponent(Graphics g) {
        paintingBackground = true;
        try {
            super.paintComponent(g);
        } finally {
            paintingBackground = false;
        }
    }

    @Override
    public String getTipText() {
        // The text is empty only while paintComponent runs, so other callers still see the real
        // text.
        return paintingBackground ? "" : super.getTipText();
    }
}
