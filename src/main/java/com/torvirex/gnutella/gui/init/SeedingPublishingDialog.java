/*
 * Builds a modal dialog with three check boxes, a wrapped note and an OK button. askOnFirstRun
 * checks ApplicationSettings.INSTALLED; when it is set, the continuation runs at once. Otherwise
 * the dialog is built, sized, centred and shown, and the continuation goes to FramedDialog. OK
 * stores the three choices, marks the question answered, and closes the dialog.
 */
package com.torvirex.gnutella.gui.init;

import com.torvirex.gnutella.gui.BoxPanel;
import com.torvirex.gnutella.gui.FramedDialog;
import com.torvirex.gnutella.gui.I18n;
import com.torvirex.gnutella.gui.IcebaseReports;
import com.torvirex.gnutella.gui.IcebaseReportsText;
import com.torvirex.gnutella.gui.WrappedText;
import com.torvirex.gnutella.settings.ApplicationSettings;
import com.torvirex.gnutella.settings.SearchEnginesSettings;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The first-run question of how this computer takes part in the network, asked before the main
 * window opens.
 */
public final class SeedingPublishingDialog {

    /**
     * Each box starts from the current setting, so the dialog opens with the values the program
     * would use anyway.
     */
    final JCheckBox joinNetwork = new JCheckBox(I18n.tr("Join the IceBridge network and help other users find and download torrents"),
            SearchEnginesSettings.ICEBRIDGE_ENABLED.getValue());
    final JCheckBox shareCatalog = new JCheckBox(I18n.tr("Share my catalog of seeded torrents publicly"),
            SearchEnginesSettings.ICEBRIDGE_PUBLIC_CATALOG.getValue());
    final JCheckBox icebaseReports = new JCheckBox(IcebaseReportsText.label(), IcebaseReports.enabled());
    private final FramedDialog frame = new FramedDialog();

    SeedingPublishingDialog() {
        JDialog dialog = frame.getDialog();
        dialog.setTitle(I18n.tr("Seeding & Publishing"));
        // While modal, the dialog blocks input to the program's other windows.
        dialog.setModal(true);
        BoxPanel choices = new BoxPanel();
        choices.setBorder(BorderFactory.createEmptyBorder(12, 12, 6, 12));
        choices.add(new JLabel(I18n.tr("Please choose how ObmeRix shares with others.")));
        choices.add(joinNetwork);
        choices.add(shareCatalog);
        choices.add(icebaseReports);
        WrappedText note = new WrappedText(IcebaseReportsText.note(), 50);
        note.setBorder(BorderFactory.createEmptyBorder(0, 24, 6, 0));
        choices.add(note);
        choices.add(new JLabel(IcebaseReportsText.whereToChangeIt()));
        // BoxLayout lines children up by their alignmentX, so each child gets the same left
        // alignment; the cast relies on every child added above being a JComponent.
        for (Component child : choices.getComponents()) {
            ((JComponent) child).setAlignmentX(Component.LEFT_ALIGNMENT);
        }
        // a fixed width, so the note's height follows its wrapped lines
        note.setSize(note.getPreferredSize().width, Short.MAX_VALUE);
        JButton ok = new JButton(I18n.tr("OK"));
        // OK is the only place here where save runs; it runs before dispose, so the values are
        // stored before the dialog goes away.
        ok.addActionListener(e -> {
            save();
            dialog.dispose();
        });
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(ok);
        dialog.getContentPane().add(choices, BorderLayout.CENTER);
        dialog.getContentPane().add(buttons, BorderLayout.SOUTH);
        // The Enter key presses OK.
        dialog.getRootPane().setDefaultButton(ok);
    }

    /** Stores the three choices and that the question was answered. */
    void save() {
        SeedingPublishingChoices.save(joinNetwork.isSelected(), shareCatalog.isSelected(), icebaseReports.isSelected());
        // Set after the choices are stored; askOnFirstRun checks this flag, so later starts skip
        // the question.
        ApplicationSettings.INSTALLED.setValue(true);
    }

    /**
     * Asks on a first start, then runs {@code then}; runs it at once when the question was
     * answered before.
     */
    public static void askOnFirstRun(Runnable then) {
        // When already answered, the continuation runs on the caller's thread, before this method
        // returns.
        if (ApplicationSettings.INSTALLED.getValue()) {
            then.run();
            return;
        }
        SeedingPublishingDialog question = new SeedingPublishingDialog();
        question.frame.setTitle(I18n.tr("ObmeRix"));
        // The size is packed only after the constructor has added all content; a null owner
        // centres the dialog on the screen, since no main window exists yet.
        question.frame.getDialog().pack();
        question.frame.getDialog().setLocationRelativeTo(null);
        question.frame.showDialog(then);
    }
}
