package com.torvirex.gnutella.gui;

import com.obmerix.gui.theme.ThemeMediator;
import com.obmerix.util.Logger;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.Icon;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileSystemView;

/**
 * The icons of files and of file types.
 */
public final class IconManager {

    private static final IconManager INSTANCE = new IconManager();

    private final FileIconController controller = new SystemIconController();

    private IconManager() {
    }

    public static IconManager instance() {
        return INSTANCE;
    }

    public boolean isIconForFileAvailable(File file) {
        return controller.isIconForFileAvailable(file);
    }

    /** The file's system icon; on the event dispatch thread a blank one while it loads. */
    public Icon getIconForFile(File file) {
        return controller.getIconForFile(file);
    }

    /** The system icon of files with this extension, as {@link #getIconForFile}. */
    public Icon getIconForExtension(String extension) {
        return controller.getIconForExtension(extension);
    }

    /**
     * The system icons through the theme's file icon cache; an empty file in a temporary folder
     * stands for an extension. A loaded icon repaints the main window.
     */
    private static final class SystemIconController implements FileIconController {

        private static final Logger LOG = Logger.getLogger(SystemIconController.class);

        private final Map<String, File> extensionFiles = new ConcurrentHashMap<>();
        private File folder;

        @Override
        public boolean isValid() {
            return true;
        }

        @Override
        public Icon getIconForFile(File file) {
            // a background thread may wait for the lookup itself
            return SwingUtilities.isEventDispatchThread()
                    ? ThemeMediator.fileIcon(file, SystemIconController::repaintFrame)
                    : FileSystemView.getFileSystemView().getSystemIcon(file);
        }

        @Override
        public Icon getIconForExtension(String type) {
            File file = extensionFiles.computeIfAbsent(type == null ? "" : type, this::emptyFileOfType);
            return getIconForFile(file);
        }

        @Override
        public boolean isIconForFileAvailable(File f) {
            return f.exists();
        }

        private synchronized File emptyFileOfType(String extension) {
            try {
                if (folder == null) {
                    folder = Files.createTempDirectory("obmerix-icons").toFile();
                    folder.deleteOnExit();
                }
                File file = new File(folder, extension.isEmpty() ? "file" : "file." + extension);
                if (file.createNewFile()) {
                    file.deleteOnExit();
                }
                return file;
            } catch (IOException e) {
                LOG.warn("No file to take the icon of ." + extension + " from: " + e.getMessage());
                return new File("file." + extension);
            }
        }

        private static void repaintFrame() {
            JFrame frame = GUIMediator.getAppFrame();
            if (frame != null) {
                frame.repaint();
            }
        }
    }
}
