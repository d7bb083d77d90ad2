/*
 * Carries a fixed list of files for drag and drop, offered only in the Java file-list flavor.
 */
package com.torvirex.gnutella.gui.dnd;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.File;
import java.util.List;

/**
 * Files handed to another program as a file list.
 */
public class FileTransferable implements Transferable {

    private final List<File> files;

    public FileTransferable(List<File> files) {
        // The copy keeps later changes to the caller's list out of the drag; List.copyOf throws
        // NullPointerException for a null list or a null element.
        this.files = List.copyOf(files);
    }

    @Override
    public DataFlavor[] getTransferDataFlavors() {
        return new DataFlavor[] {DataFlavor.javaFileListFlavor};
    }

    @Override
    public boolean isDataFlavorSupported(DataFlavor flavor) {
        return DataFlavor.javaFileListFlavor.equals(flavor);
    }

    @Override
    public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException {
        if (!isDataFlavorSupported(flavor)) {
            throw new UnsupportedFlavorException(flavor);
        }
        // The same unmodifiable list is handed out, so a receiver cannot change it.
        return files;
    }

    /** The files, for the image shown while they are dragged. */
    List<File> filesForDragImage() {
        return files;
    }
}
