/*
 * Drags a selection of ten files from a JList through FileListTransferHandler on the Swing event
 * thread. It checks that nothing is offered without a selection, that the transferable carries the
 * files as a Java file list, and that the drag image has one 16-pixel row per file, capped at
 * eight rows.
 */
package com.torvirex.gnutella.gui.dnd;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.awt.Image;
import java.awt.datatransfer.DataFlavor;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JList;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class FileDragTest {

    @Test
    void draggingSelectedFilesGivesAFileListAndOneImageRowPerFileUpToEight() throws Exception {
        List<File> files = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            files.add(new File("file" + i + ".torrent"));
        }
        SwingUtilities.invokeAndWait(() -> {
            JList<File> list = new JList<>(files.toArray(new File[0]));
            FileListTransferHandler handler = new FileListTransferHandler();
            // With no selection there is nothing to drag, so the result is null.
            assertNull(handler.createTransferable(list));
            list.setSelectionInterval(0, 9);
            FileTransferable dragged = handler.createTransferable(list);
            try {
                assertEquals(files, dragged.getTransferData(DataFlavor.javaFileListFlavor));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            Image image = handler.getDragImage();
            // Ten files are capped at eight rows: 8 * 16 = 128 pixels.
            assertEquals(8 * 16, image.getHeight(null));
            // The last of eight shown rows, out of ten files, gets "(and 2 more)", since 10 - 8 =
            // 2.
            assertEquals("file9.torrent (and 2 more)", TransferVisualizer.rowText("file9.torrent", 7, 8, 10));

            list.setSelectionInterval(0, 2);
            handler.createTransferable(list);
            // The image follows the latest transferable: three files give 3 * 16 = 48 pixels.
            assertEquals(3 * 16, handler.getDragImage().getHeight(null));
        });
    }
}
