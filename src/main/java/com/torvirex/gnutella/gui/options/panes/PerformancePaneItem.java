/*
 * Lets the user pick Automatic, Full or Lite performance mode and shows which mode is running.
 * initOptions selects the radio button matching the stored setting, isDirty compares the selection
 * with that setting, and applyOptions stores a changed choice, refreshes the look and feel, then
 * updates the status label.
 */
package com.torvirex.gnutella.gui.options.panes;

import com.obmerix.gui.PerformanceMode;
import com.obmerix.gui.PerformanceMode.Choice;
import com.obmerix.gui.theme.Animations;
import com.torvirex.gnutella.gui.BoxPanel;
import com.torvirex.gnutella.gui.I18n;
import com.torvirex.gnutella.settings.ApplicationSettings;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JRadioButton;

/**
 * Options page for the performance mode choice: Automatic, Full or Lite.
 *
 * {@link PerformanceMode#choose(Choice)} stores the choice and
 * {@link Animations#applyToLookAndFeel()} syncs the look and feel with it.
 */
public final class PerformancePaneItem extends AbstractPaneItem {

    public static final String TITLE = I18n.tr("Performance Mode");
    public static final String LABEL = I18n.tr(
        "Lite turns off animations, cover art, live sorting and other visual "
      + "extras to keep ObmeRix responsive. Downloads, seeding and searches "
      + "are never slowed down.");

    final JRadioButton automatic = new JRadioButton(I18n.tr("Automatic (recommended)"));
    final JRadioButton full = new JRadioButton(I18n.tr("Full"));
    final JRadioButton lite = new JRadioButton(I18n.tr("Lite"));
    final JLabel current = new JLabel();

    public PerformancePaneItem() {
        super(TITLE, LABEL);

        ButtonGroup group = new ButtonGroup();
        BoxPanel choices = new BoxPanel();
        // Array order sets the on-screen order, and the shared ButtonGroup keeps at most one
        // button selected.
        for (JRadioButton button : new JRadioButton[] { automatic, full, lite }) {
            group.add(button);
            choices.add(button);
        }

        BoxPanel row = new BoxPanel(BoxLayout.X_AXIS);
        row.add(choices);
        row.add(Box.createHorizontalGlue());
        add(row);

        add(getVerticalSeparator());
        add(new JLabel(I18n.tr(
            "Automatic picks Lite on slow computers when ObmeRix starts. "
          + "Full and Lite apply right away.")));

        add(getVerticalSeparator());
        add(current);
    }

    @Override
    public void initOptions() {
        switch (savedChoice()) {
            case FULL: full.setSelected(true); break;
            case LITE: lite.setSelected(true); break;
            // Any parsed value other than FULL or LITE, AUTOMATIC included, selects Automatic.
            default:   automatic.setSelected(true); break;
        }
        showCurrentMode();
    }

    @Override
    public boolean applyOptions() {
        boolean restart = apply(selectedChoice());
        // Refreshed after apply so the label reflects a mode the choice just changed.
        showCurrentMode();
        return restart;
    }

    /**
     * Stores the choice and refreshes the look and feel when it differs from
     * the saved one. Always returns {@code false}: no restart is needed.
     */
    static boolean apply(Choice choice) {
        // Skipping an unchanged choice avoids reapplying the look and feel; with LITE saved and
        // LITE selected, nothing happens.
        if (choice != savedChoice()) {
            PerformanceMode.choose(choice);
            Animations.applyToLookAndFeel();
        }
        return false;
    }

    @Override
    public boolean isDirty() {
        // Derived from the buttons rather than a flag, so selecting the saved choice again clears
        // the dirty state.
        return selectedChoice() != savedChoice();
    }

    Choice selectedChoice() {
        if (full.isSelected()) {
            return Choice.FULL;
        }
        // With no button selected, as before initOptions runs, this yields AUTOMATIC.
        return lite.isSelected() ? Choice.LITE : Choice.AUTOMATIC;
    }

    static Choice savedChoice() {
        return Choice.parse(ApplicationSettings.PERFORMANCE_MODE.getValue());
    }

    private void showCurrentMode() {
        current.setText(currentModeText());
    }

    static String currentModeText() {
        // Reports the mode in effect, not the saved choice, so with Automatic saved it shows
        // whichever mode was picked.
        return PerformanceMode.isLite() ? I18n.tr("Running now: Lite")
                                        : I18n.tr("Running now: Full");
    }
}
