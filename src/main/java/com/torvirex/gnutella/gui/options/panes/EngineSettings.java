/*
 * Sends BitTorrent engine changes to a background task instead of running them on the caller's
 * thread. Each entry point hands a Runnable to background, and inside it engine yields an adapter
 * forwarding to the BTEngine singleton. Both static fields are package-visible and non-final, so
 * the scheduler and the target can be replaced.
 */
package com.torvirex.gnutella.gui.options.panes;

import com.obmerix.bittorrent.BTEngine;
import com.obmerix.jlibtorrent.SettingsPack;
import com.torvirex.gnutella.gui.util.BackgroundQueuedExecutorService;
import com.torvirex.gnutella.settings.ConnectionSettings;

import java.util.function.Consumer;
import java.util.function.Supplier;

import org.belvalor.util.NetworkUtils;

final class EngineSettings {

    interface Engine {
        void applySettings(SettingsPack settings);
        void listenInterfaces(String listenInterfaces);
    }

    /**
     * Default queues each task on BackgroundQueuedExecutorService; replacing it reroutes every
     * later apply and rebind.
     */
    static Consumer<Runnable> background = BackgroundQueuedExecutorService::schedule;
    static Supplier<Engine> engine = () -> {
        BTEngine btEngine = BTEngine.getInstance();
        return new Engine() {
            @Override public void applySettings(SettingsPack settings) { btEngine.applySettings(settings); }
            @Override public void listenInterfaces(String listenInterfaces) { btEngine.listenInterfaces(listenInterfaces); }
        };
    };

    private EngineSettings() {}

    static void apply(Consumer<SettingsPack> fill) {
        background.accept(() -> {
            SettingsPack settings = new SettingsPack();
            // fill runs on the background thread after apply returns, and all its edits reach the
            // engine in one applySettings call.
            fill.accept(settings);
            engine.get().applySettings(settings);
        });
    }

    // Rebinds the listening socket to the configured port range and network interface.
    static void rebindListenInterface() {
        background.accept(() -> {
            // Settings are read when the task runs, not when rebind is called, so the latest saved
            // values are used.
            int port = NetworkUtils.getPortInRange(
                    ConnectionSettings.MANUAL_PORT_RANGE.getValue(), ConnectionSettings.PORT_RANGE_0.getDefaultValue(),
                    ConnectionSettings.PORT_RANGE_1.getDefaultValue(), ConnectionSettings.PORT_RANGE_0.getValue(), ConnectionSettings.PORT_RANGE_1.getValue());
            engine.get().listenInterfaces(NetworkUtils.getLibtorrentFormattedNetworkInterface(ConnectionSettings.USE_CUSTOM_NETWORK_INTERFACE.getValue(), "0.0.0.0", ConnectionSettings.CUSTOM_INETADRESS_NO_PORT.getValue(), port));
        });
    }
}
