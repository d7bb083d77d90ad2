package com.torvirex.gnutella.gui.dnd;

import java.awt.Point;
import java.awt.datatransfer.Transferable;

/** A drop payload and the point it was dropped at. */
public interface DropInfo {

    /** Transferable being dropped. */
    public Transferable getTransferable();

    /** Drop location. */
    public Point getPoint();

}
