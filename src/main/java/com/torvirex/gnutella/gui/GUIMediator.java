/*
 * Builds the main window, with a menu bar, two switchable cards and the IceBridge status line, and
 * decides what happens when it closes. createAppFrame must run first: it stores the frame and the
 * status panel in static fields that close, hideToTray, showAppFrame and the menu actions read
 * later. Closing goes through close, which asks WindowCloseAction for a choice and then hides,
 * minimizes or shuts down, saving settings in the background for the choices that ask for it.
 * shutdown saves the settings synchronously and exits.
 */
package com.torvirex.gnutella.gui;

import com.obmerix.gui.bittorrent.BTDownloadMediator;
import com.obmerix.gui.library.LibraryPanel;
import com.obmerix.gui.theme.SkinMenu;
import com.obmerix.gui.theme.SkinMenuItem;
import com.obmerix.gui.theme.ThemeMediator;
import com.obmerix.gui.theme.ThemeMediator.ThemeEnum;
import com.obmerix.util.Logger;
import com.obmerix.util.OSUtils;
import com.torvirex.gnutella.gui.icebridge.IceBridgeStatusPanel;
import com.torvirex.gnutella.gui.options.OptionsWindow;
import com.torvirex.gnutella.gui.util.BackgroundQueuedExecutorService;
import com.torvirex.gnutella.settings.ApplicationSettings;
import com.torvirex.gnutella.settings.SettingsStore;

import java.awt.AWTException;
import java.awt.BorderLayout;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.SystemTray;
import java.awt.TrayIcon;
import java.awt.desktop.AppReopenedListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

/**
 * Builds the main window and handles what the whole program does with it.
 */
public final class GUIMediator {

    private static final Logger LOG = Logger.getLogger(GUIMediator.class);

    /**
     * Null until createAppFrame finishes; every method here that shows, hides or minimizes the
     * window dereferences it.
     */
    private static LimeJFrame appFrame;
    private static IceBridgeStatusPanel statusPanel;

    private GUIMediator() {
    }

    public static JFrame getAppFrame() {
        return appFrame;
    }

    /** The IceBridge status line at the bottom of the main window. */
    static IceBridgeStatusPanel getStatusPanel() {
        return statusPanel;
    }

    /** Runs the task now when on the event dispatch thread, else later on it. */
    public static void safeInvokeLater(Runnable task) {
        // On the event dispatch thread the task runs before this returns, not after the events
        // already queued.
        if (SwingUtilities.isEventDispatchThread()) {
            task.run();
        } else {
            SwingUtilities.invokeLater(task);
        }
    }

    /** Builds the main window, on the event dispatch thread. */
    static JFrame createAppFrame() {
        LimeJFrame frame = new LimeJFrame(I18n.tr("ObmeRix"));
        frame.setJMenuBar(menuBar());
        frame.setContentPane(mainContent());
        // With this setting Swing leaves the window as it is on close, so only close() decides
        // whether it hides, minimizes or exits.
        frame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        frame.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                close();
            }
        });
        // on macOS a click on the Dock icon shows the window that closing it hid
        if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.APP_EVENT_REOPENED)) {
            Desktop.getDesktop().addAppEventListener((AppReopenedListener) e -> showAppFrame());
        }
        frame.setMinimumSize(new Dimension(640, 400));
        frame.setSize(960, 640);
        // A null argument centres the window on the screen.
        frame.setLocationRelativeTo(null);
        // Stored only once the frame is complete; the menu actions read appFrame when clicked, not
        // when built, so they see this value.
        appFrame = frame;
        return frame;
    }

    /** The Transfers and Library cards, switched by a button each. */
    private static JPanel mainContent() {
        VisibleCardLayout layout = new VisibleCardLayout();
        JPanel cards = new JPanel(layout);
        JPanel switches = new JPanel(new FlowLayout(FlowLayout.LEFT));
        ButtonGroup group = new ButtonGroup();
        addCard(cards, layout, switches, group, I18n.tr("Transfers"), BTDownloadMediator.instance().getComponent());
        addCard(cards, layout, switches, group, I18n.tr("Library"), new LibraryPanel());
        // ButtonGroup lists its buttons in the order added, so this marks the Transfers button;
        // setSelected fires no ActionEvent, so it does not call layout.show.
        group.getElements().nextElement().setSelected(true);
        JPanel content = new JPanel(new BorderLayout());
        content.add(switches, BorderLayout.NORTH);
        content.add(cards, BorderLayout.CENTER);
        // getStatusPanel returns null until this runs.
        statusPanel = new IceBridgeStatusPanel();
        content.add(statusPanel, BorderLayout.SOUTH);
        return content;
    }

    private static void addCard(JPanel cards, VisibleCardLayout layout, JPanel switches, ButtonGroup group,
            String name, JComponent card) {
        cards.add(card, name);
        JToggleButton button = new JToggleButton(name);
        // The card name is both the button's label and the CardLayout key the button shows.
        button.addActionListener(e -> layout.show(cards, name));
        group.add(button);
        switches.add(button);
    }

    private static JMenuBar menuBar() {
        JMenuBar bar = new JMenuBar();
        SkinMenu file = withMnemonic(new SkinMenu(), I18n.tr("&File"));
        file.add(new SkinMenuItem(I18n.tr("Open Torrent..."))).addActionListener(
                e -> BTDownloadMediator.instance().openTorrent(appFrame));
        file.add(withMnemonic(new SkinMenuItem(), I18n.tr("E&xit"))).addActionListener(e -> shutdown());
        bar.add(file);
        SkinMenu view = withMnemonic(new SkinMenu(), I18n.tr("&View"));
        addTheme(view, I18n.tr("Default"), ThemeEnum.DEFAULT);
        addTheme(view, I18n.tr("Flat Light"), ThemeEnum.LIGHT_FLAT_LAF);
        addTheme(view, I18n.tr("Flat Dark"), ThemeEnum.DARK_FLAT_LAF);
        bar.add(view);
        SkinMenu tools = withMnemonic(new SkinMenu(), I18n.tr("&Tools"));
        tools.add(withMnemonic(new SkinMenuItem(), I18n.tr("&Options"))).addActionListener(e -> OptionsWindow.show(appFrame));
        bar.add(tools);
        return bar;
    }

    private static void addTheme(SkinMenu menu, String name, ThemeEnum theme) {
        menu.add(new SkinMenuItem(name)).addActionListener(e -> ThemeMediator.switchTheme(theme));
    }

    /** Sets a text whose '&amp;' marks the mnemonic character. */
    static <B extends AbstractButton> B withMnemonic(B button, String text) {
        // Only the first '&' counts: for "E&xit" mark is 1, the text becomes "Exit", the mnemonic
        // is X and index 1 underlines the x. Without '&', or with it as the last character, the
        // text is set unchanged.
        int mark = text.indexOf('&');
        if (mark < 0 || mark == text.length() - 1) {
            button.setText(text);
        } else {
            button.setText(text.substring(0, mark) + text.substring(mark + 1));
            button.setMnemonic(Character.toUpperCase(text.charAt(mark + 1)));
            button.setDisplayedMnemonicIndex(mark);
        }
        return button;
    }

    /** Does what closing the main window means with the current settings. */
    static void close() {
        // The choice comes from WindowCloseAction.decide, given the minimize-to-tray setting,
        // whether the system tray is supported and whether this is macOS.
        WindowCloseAction action = WindowCloseAction.decide(true, ApplicationSettings.MINIMIZE_TO_TRAY.getValue(),
                SystemTray.isSupported(), OSUtils.isMacOSX(), true);
        switch (action) {
            case HIDE_TO_TRAY:
                hideToTray();
                break;
            case HIDE_WINDOW:
                appFrame.setVisible(false);
                break;
            case MINIMIZE:
                // OR keeps the other state bits, so a maximized window (state 6) becomes 7,
                // maximized and iconified.
                appFrame.setExtendedState(appFrame.getExtendedState() | Frame.ICONIFIED);
                break;
            // Any other choice exits; the return skips the background save, since shutdown saves
            // before exiting.
            default:
                shutdown();
                return;
        }
        // Queued on the background executor so the event dispatch thread does not wait for the
        // save.
        if (action.savesSettingsInBackground()) {
            BackgroundQueuedExecutorService.schedule(SettingsStore::save);
        }
    }

    private static void hideToTray() {
        SystemTray tray = SystemTray.getSystemTray();
        // A new blank, transparent 16 by 16 icon is made on each hide; clicking it removes it from
        // the tray before the window is shown.
        TrayIcon icon = new TrayIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB), I18n.tr("ObmeRix"));
        icon.setImageAutoSize(true);
        icon.addActionListener(e -> {
            tray.remove(icon);
            showAppFrame();
        });
        try {
            tray.add(icon);
            appFrame.setVisible(false);
        } catch (AWTException e) {
            // If the tray refuses the icon the window is minimized rather than hidden, so it is
            // not left invisible with no icon to bring it back.
            LOG.warn("No tray icon, the window is minimized instead: " + e.getMessage());
            appFrame.setExtendedState(appFrame.getExtendedState() | Frame.ICONIFIED);
        }
    }

    /** Shows the main window again, not minimized, in front. */
    private static void showAppFrame() {
        appFrame.setVisible(true);
        // Clearing only the ICONIFIED bit keeps a maximized window maximized: state 7 becomes 6.
        appFrame.setExtendedState(appFrame.getExtendedState() & ~Frame.ICONIFIED);
        appFrame.toFront();
    }

    /** Saves the settings and ends the program. */
    public static void shutdown() {
        // Settings are written before System.exit, which then runs only shutdown hooks, such as
        // the one IceBridgeLauncher registers to stop the relay.
        SettingsStore.save();
        System.exit(0);
    }
}
