package com.torvirex.gnutella.gui.dnd;

import com.torvirex.gnutella.gui.I18n;
import com.torvirex.gnutella.gui.IconManager;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.swing.CellRendererPane;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

import org.apache.commons.io.FilenameUtils;

/**
 * Builds drag feedback images for file transfers: a multi-row
 * icon+name strip, one row per dragged file.
 */
class TransferVisualizer {

    // One renderer pane shared by the whole class.
    private static final CellRendererPane PANE = new CellRendererPane();

    private static final int IMAGE_WIDTH = 300;

    private static final int IMAGE_ROW_HEIGHT = 16;

    /**
     * Largest number of rows drawn; further files are summarized in the
     * last row's text.
     */
    static final int MAX_IMAGE_ROWS = 8;

    private final Transferable transferable;

    TransferVisualizer(Transferable transferable) {
        this.transferable = transferable;
    }

    /**
     * Builds an icon+name strip, one row per dragged file.
     *
     * Returns null if the transferable carries no file list, the list
     * cannot be read, or it is empty.
     */
    Image getImage() {
        if(!transferable.isDataFlavorSupported(DataFlavor.javaFileListFlavor)) {
            return null;
        }

        List<?> list;
        if(transferable instanceof FileTransferable) {
            // This path calls filesForDragImage instead of getTransferData, so no flavor
            // exceptions are caught here.
            list = ((FileTransferable)transferable).filesForDragImage();
        } else {
            try {
                list = (List<?>)transferable.getTransferData(DataFlavor.javaFileListFlavor);
            } catch(UnsupportedFlavorException ufe) {
                return null;
            } catch(IOException ioe) {
                return null;
            }
        }

        // An empty list returns here, which also avoids building a zero-height BufferedImage,
        // since that constructor rejects zero height.
        if(list.size() == 0) {
            return null;
        }

        // Rows are capped at MAX_IMAGE_ROWS. For example, 20 files give 8 rows, a 128-pixel-high
        // strip, and a last row ending "(and 12 more)".
        int rows = rowCount(list.size());
        int height = IMAGE_ROW_HEIGHT * rows;
        BufferedImage buffer =
            new BufferedImage(IMAGE_WIDTH, height, BufferedImage.TYPE_INT_ARGB);
        Graphics g = buffer.getGraphics();

        JLabel label = new JLabel();
        label.setVerticalAlignment(SwingConstants.TOP);
        label.setOpaque(false);

        IconManager icons = IconManager.instance();
        int y = 0;
        for(int i = 0; i < rows; i++) {
            // Entries are cast to File, as javaFileListFlavor lists hold files.
            File file = (File)list.get(i);
            label.setIcon(icons.isIconForFileAvailable(file) ?
                icons.getIconForFile(file) :
                icons.getIconForExtension(FilenameUtils.getExtension(file.getName())));
            label.setText(rowText(file.getName(), i, rows, list.size()));
            // The label is top-aligned, so painting it over the band from y to the bottom places
            // its text and icon in row i.
            PANE.paintComponent(g, label, null, 0, y, IMAGE_WIDTH, height - y);
            y += IMAGE_ROW_HEIGHT;
        }

        g.dispose();
        return buffer;
    }

    /** How many rows the strip shows for {@code fileCount} files. */
    static int rowCount(int fileCount) {
        return Math.min(fileCount, MAX_IMAGE_ROWS);
    }

    /**
     * Text for one row of the drag strip. The final row doubles as a
     * summary of whatever did not fit: the icon stays the last file's
     * own, the text names the overflow.
     */
    static String rowText(String fileName, int row, int rows, int fileCount) {
        // With 10 files and 8 rows, hidden is 2, and only row 7 gets the suffix.
        int hidden = fileCount - rows;
        if(row == rows - 1 && hidden > 0) {
            return fileName + " " + I18n.tr("(and {0} more)", hidden);
        }
        return fileName;
    }
}
