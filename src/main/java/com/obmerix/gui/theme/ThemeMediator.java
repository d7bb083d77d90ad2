/*
 * Chooses a Swing look and feel for each ThemeEnum value, applies it, and updates every window's
 * component tree. It also keeps an asynchronous cache of system file icons, emptied on each theme
 * change. switchTheme stores the choice and hands the switch to ThemeSwitcher, together with a
 * background scheduler, the look-and-feel class initializer and applyTheme. savedTheme reads the
 * stored choice back.
 */
package com.obmerix.gui.theme;

import com.formdev.flatlaf.FlatDarkLaf;
import com.formdev.flatlaf.FlatLightLaf;
import com.obmerix.util.Logger;
import com.torvirex.gnutella.gui.util.BackgroundQueuedExecutorService;
import com.torvirex.gnutella.gui.util.DesktopParallelExecutor;
import com.torvirex.gnutella.settings.ApplicationSettings;

import java.awt.Window;
import java.io.File;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.LookAndFeel;
import javax.swing.SwingUtilities;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.filechooser.FileSystemView;
import javax.swing.plaf.nimbus.NimbusLookAndFeel;

/**
 * Applies and switches the program's theme.
 */
public final class ThemeMediator {

    private static final Logger LOG = Logger.getLogger(ThemeMediator.class);

    public enum ThemeEnum { DEFAULT, LIGHT_FLAT_LAF, DARK_FLAT_LAF }

    /**
     * Each lookup goes through FileSystemView on DesktopParallelExecutor. The last function maps
     * any file to AsyncFileLookupCache.BLANK_ICON.
     */
    private static final AsyncFileLookupCache<Icon> FILE_ICONS = new AsyncFileLookupCache<>(
            DesktopParallelExecutor::execute,
            file -> FileSystemView.getFileSystemView().getSystemIcon(file),
            file -> AsyncFileLookupCache.BLANK_ICON);

    private ThemeMediator() {
    }

    /**
     * Swing components are created on the event dispatch thread only.
     *
     * @throws UiThreadingViolationException off the event dispatch thread
     */
    public static void testComponentCreationThreadingViolation() {
        // Throws, so the caller's work stops at the first component made on another thread; the
        // message names that thread.
        if (!SwingUtilities.isEventDispatchThread()) {
            throw new UiThreadingViolationException("Component creation outside the event dispatch thread: "
                    + Thread.currentThread().getName());
        }
    }

    /** Applies the theme on the event dispatch thread and updates every window. */
    public static void applyTheme(ThemeEnum theme) {
        try {
            // If the look and feel can't be used, the failure is logged and the windows are still
            // updated under the look and feel that stays set.
            UIManager.setLookAndFeel(lookAndFeel(theme));
            // Only the Nimbus default gets the Skin UI delegates. They go into the defaults of the
            // look and feel just installed, so a later FlatLaf theme starts from FlatLaf's own
            // defaults.
            if (theme == ThemeEnum.DEFAULT) {
                installSkinUIs(UIManager.getLookAndFeelDefaults());
            }
        } catch (UnsupportedLookAndFeelException e) {
            LOG.warn("Could not apply the theme " + theme, e);
        }
        // Runs after the new look and feel is set, so it works on the new one's defaults.
        Animations.applyToLookAndFeel();
        // Window.getWindows also returns hidden and owned windows, so dialogs not on screen switch
        // too.
        for (Window window : Window.getWindows()) {
            SwingUtilities.updateComponentTreeUI(window);
        }
        // Icons cached under the old theme are dropped, so later fileIcon calls look them up
        // again.
        FILE_ICONS.clear();
    }

    /** Stores the theme and switches to it without blocking the event dispatch thread. */
    public static void switchTheme(ThemeEnum theme) {
        ApplicationSettings.THEME.setValue(theme.name());
        ThemeSwitcher.switchTheme(theme, BackgroundQueuedExecutorService::schedule,
                ThemeSwitcher::initializeLookAndFeelClasses, ThemeMediator::applyTheme);
    }

    /** The stored theme; an unknown name gives the default one. */
    public static ThemeEnum savedTheme() {
        try {
            // The stored name must match a constant exactly, case included, such as
            // "DARK_FLAT_LAF"; anything else falls back to DEFAULT.
            return ThemeEnum.valueOf(ApplicationSettings.THEME.getValue());
        } catch (IllegalArgumentException e) {
            return ThemeEnum.DEFAULT;
        }
    }

    /**
     * The system icon of the file, or a blank icon while it loads; {@code onLoaded} runs on the
     * event dispatch thread once the icon is there.
     */
    public static Icon fileIcon(File file, Runnable onLoaded) {
        return FILE_ICONS.get(file, onLoaded);
    }

    private static LookAndFeel lookAndFeel(ThemeEnum theme) {
        switch (theme) {
            case LIGHT_FLAT_LAF:
                // Subclassed only to make disabled icons through DisabledIcons. The flag is false
                // for the light theme and true for the dark one.
                return new FlatLightLaf() {
                    @Override
                    public Icon getDisabledIcon(JComponent component, Icon icon) {
                        return DisabledIcons.flatLaf(icon, false);
                    }
                };
            case DARK_FLAT_LAF:
                return new FlatDarkLaf() {
                    @Override
                    public Icon getDisabledIcon(JComponent component, Icon icon) {
                        return DisabledIcons.flatLaf(icon, true);
                    }
                };
            default:
                // DEFAULT maps to Nimbus, which applyTheme then extends with the Skin UI
                // delegates.
                return new NimbusLookAndFeel();
        }
    }

    /**
     * Each key is a Swing UI class ID, mapped to the class name UIManager builds for components of
     * that kind; ToolTipUI maps to SafeToolTipUI.
     */
    private static void installSkinUIs(UIDefaults defaults) {
        defaults.put("MenuBarUI", SkinMenuBarUI.class.getName());
        defaults.put("MenuItemUI", SkinMenuItemUI.class.getName());
        defaults.put("PopupMenuUI", SkinPopupMenuUI.class.getName());
        defaults.put("ProgressBarUI", SkinProgressBarUI.class.getName());
        defaults.put("RadioButtonUI", SkinRadioButtonUI.class.getName());
        defaults.put("ScrollBarUI", SkinScrollBarUI.class.getName());
        defaults.put("SplitPaneUI", SkinSplitPaneUI.class.getName());
        defaults.put("TabbedPaneUI", SkinTabbedPaneUI.class.getName());
        defaults.put("TextFieldUI", SkinTextFieldUI.class.getName());
        defaults.put("ToolTipUI", SafeToolTipUI.class.getName());
    }
}
