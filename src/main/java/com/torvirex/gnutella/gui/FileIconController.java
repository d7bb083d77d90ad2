package com.torvirex.gnutella.gui;

import java.io.File;

import javax.swing.Icon;

/**
 * Interface for disconnecting file system components,
 * gets the appropriate icon for a file or by extension.
 */
interface FileIconController {
	/**
	 * Whether this controller can be used at all.
	 */
	boolean isValid();
	
    Icon getIconForFile(File file);

    Icon getIconForExtension(String type);

    boolean isIconForFileAvailable(File f);
}
