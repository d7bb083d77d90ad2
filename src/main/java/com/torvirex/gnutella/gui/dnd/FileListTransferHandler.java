package com.torvirex.gnutella.gui.dnd;

import java.io.File;

import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.TransferHandler;

/**
 * Drags the selected files of a list out to other programs, showing one row per file.
 */
public class FileListTransferHandler extends TransferHandler {

    @Override
    public int getSourceActions(JComponent component) {
        return COPY;
    }

    @Override
    protected FileTransferable createTransferable(JComponent component) {
        @SuppressWarnings("unchecked")
        JList<File> list = (JList<File>) component;
        if (list.isSelectionEmpty()) {
            return null;
        }
        FileTransferable transferable = new FileTransferable(list.getSelectedValuesList());
        setDragImage(new TransferVisualizer(transferable).getImage());
        return transferable;
    }
}
