package com.torvirex.gnutella.gui;

import com.obmerix.util.Logger;
import com.obmerix.util.OSUtils;
import com.torvirex.gnutella.gui.util.DesktopParallelExecutor;

import java.awt.Window;
import java.io.File;
import java.util.concurrent.Callable;
import java.util.function.Consumer;

import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

/**
 * Lets the user pick a folder with the platform's own dialog where there is one.
 */
public final class NativeFolderChooser {

    private static final Logger LOG = Logger.getLogger(NativeFolderChooser.class);

    /** A folder dialog. */
    public interface Picker {
        /**
         * Prepares the dialog on the event dispatch thread.
         *
         * @return the task that shows it and gives the chosen folder, or null when cancelled
         */
        Callable<File> prepare(Window owner, String title, File initialDirectory);
    }

    private NativeFolderChooser() {
    }

    /**
     * Shows the dialog, from the event dispatch thread, and hands a chosen folder to
     * {@code onChosen} on the event dispatch thread; nothing happens when the user cancels.
     */
    public static void choose(Window owner, String title, File initialDirectory, Consumer<File> onChosen) {
        Picker picker = OSUtils.isWindows() ? new WindowsFolderPicker() : NativeFolderChooser::swingPicker;
        Callable<File> dialog = picker.prepare(owner, title, initialDirectory);
        DesktopParallelExecutor.execute(() -> {
            File chosen = null;
            try {
                chosen = dialog.call();
            } catch (Exception e) {
                LOG.warn("The folder dialog failed: " + e.getMessage(), e);
            }
            File folder = chosen;
            if (folder != null) {
                SwingUtilities.invokeLater(() -> onChosen.accept(folder));
            }
        });
    }

    /** The Swing folder chooser, shown on the event dispatch thread while the task waits. */
    static Callable<File> swingPicker(Window owner, String title, File initialDirectory) {
        JFileChooser chooser = new JFileChooser(initialDirectory);
        chooser.setDialogTitle(title);
        chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        return () -> {
            int[] answer = new int[1];
            SwingUtilities.invokeAndWait(() -> answer[0] = chooser.showOpenDialog(owner));
            // only a folder that exists is given back; a typed path that is none counts as a cancel
            File folder = chooser.getSelectedFile();
            return answer[0] == JFileChooser.APPROVE_OPTION && folder != null && folder.isDirectory() ? folder : null;
        };
    }
}
