package com.torvirex.gnutella.gui;

import java.awt.HeadlessException;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

/**
 * A Dialog that needs a "window" with visual frame to be over, not just 
 * acting as a normal modal dialog.
 */
public class FramedDialog extends LimeJFrame {
    private final JDialog dialog = new JDialog(this);

    public FramedDialog() throws HeadlessException {
        initialize();
    }

    private void initialize() {
        // An undecorated 0x0 frame gives the dialog a visible owner window that draws nothing
        // itself.
        setUndecorated(true);
        setSize(0, 0);
    }

    /**
     * Do not call {@link JDialog#dispose()} in onClosed; this class does that
     * in a finally clause.
     */
    public void showDialog(Runnable onClosed) {
        toFront();
        setVisible(true);
        dialog.toFront();
        DropTargets.removeAll(dialog);
        dialog.pack();
        // Runs after the frame is shown. Disposing the frame also disposes the dialog it owns, and
        // onClosed still runs if showing the dialog throws.
        SwingUtilities.invokeLater(() -> {
            try {
                dialog.setVisible(true);
            } finally {
                dispose();
                onClosed.run();
            }
        });
    }

    /**
     * The GUI component to set values for.
     */
    public JDialog getDialog() {
        return dialog;
    }
}
