/*
 * Checks that two options panes hand their engine changes to EngineSettings.background instead of
 * applying them inside applyOptions. Each test swaps that consumer for a list, drives the pane on
 * the Swing event thread, and runs the captured tasks only when it wants the change to reach the
 * engine. The listening test then reads the session's interfaces back and connects to the bound
 * port. The speed test compares the whole settings map before and after the queue runs. The queue
 * field keeps the real consumer so it can be put back after each test.
 */
package com.torvirex.gnutella.gui.options.panes;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obmerix.bittorrent.BTEngine;
import com.obmerix.jlibtorrent.SettingsPack;

import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class EnginePanesTest {

    private final Consumer<Runnable> queue = EngineSettings.background;
    private final List<Runnable> tasks = new ArrayList<>();

    /**
     * The consumer is a static field, so a list installed by one test would outlive it unless
     * restored here.
     */
    @AfterEach
    void restoreQueue() {
        EngineSettings.background = queue;
    }

    /**
     * Tasks run in capture order, and the list is emptied so the second applyOptions in the
     * listening test does not rerun the first rebind.
     */
    private void runQueued() {
        tasks.forEach(Runnable::run);
        tasks.clear();
    }

    @Test
    void portsAndInterfacePaneRebindsTheEngineOnTheBackgroundQueue() throws Exception {
        EngineSettings.background = tasks::add;
        // invokeAndWait rethrows a failed assertion from the event thread wrapped in
        // InvocationTargetException, so the test still fails.
        SwingUtilities.invokeAndWait(() -> {
            ListeningPaneItem pane = new ListeningPaneItem();
            pane.initOptions();
            pane.manualPorts.setSelected(true);
            pane.firstPort.setValue(40000);
            pane.lastPort.setValue(40010);
            pane.customInterface.setSelected(true);
            pane.address.setText("127.0.0.1");
            assertTrue(pane.isDirty());
            pane.applyOptions();
            assertFalse(pane.isDirty());
            // Exactly one captured task shows the rebind was deferred to the queue and not done
            // during applyOptions.
            assertEquals(1, tasks.size());
            runQueued();
            String listening = BTEngine.getInstance().getSession().listenInterfaces();
            // Any port of the manual range 40000..40010 is accepted, so only the address is
            // matched exactly and the port is captured for the range check.
            Matcher m = Pattern.compile("127\\.0\\.0\\.1:(\\d+)").matcher(listening);
            assertTrue(m.matches(), listening);
            int port = Integer.parseInt(m.group(1));
            assertTrue(port >= 40000 && port <= 40010, listening);
            // Opening a connection proves the port is really bound, not just recorded in the
            // interface string.
            assertDoesNotThrow(() -> new Socket("127.0.0.1", port).close());

            pane.address.setText("::1");
            pane.applyOptions();
            runQueued();
            // The pattern 400(0\d|10) accepts 40000 to 40010: 40007 matches as 400 plus 07, 40010
            // as 400 plus 10, while 40011 fails.
            assertTrue(BTEngine.getInstance().getSession().listenInterfaces().matches("\\[::1]:400(0\\d|10)"));
        });
    }

    @Test
    void speedLimitsPaneChangesOnlyTheLimitsInTheEngine() throws Exception {
        // An unrelated setting is seeded directly on the engine, so the final map equality shows
        // the pane added only the two rate limits and left connections_limit at 200.
        BTEngine.getInstance().applySettings(new SettingsPack().setInteger("connections_limit", 200));
        EngineSettings.background = tasks::add;
        SwingUtilities.invokeAndWait(() -> {
            SpeedLimitsPaneItem pane = new SpeedLimitsPaneItem();
            pane.initOptions();
            pane.upload.setValue(50);
            pane.download.setValue(300);
            pane.applyOptions();
        });
        Map<String, Object> settings = BTEngine.getInstance().getSession().settings();
        // Before the queue runs, the upload limit must still be absent, which proves the pane
        // deferred it.
        assertFalse(settings.containsKey(SettingsPack.UPLOAD_RATE_LIMIT));
        runQueued();
        settings = BTEngine.getInstance().getSession().settings();
        // The pane values are in KiB per second: 50 becomes 51200 bytes and 300 becomes 307200.
        assertEquals(Map.of("connections_limit", 200, SettingsPack.UPLOAD_RATE_LIMIT, 50 * 1024,
                SettingsPack.DOWNLOAD_RATE_LIMIT, 300 * 1024), settings);
    }
}
