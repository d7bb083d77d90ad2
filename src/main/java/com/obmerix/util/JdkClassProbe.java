package com.obmerix.util;

import java.util.List;

/**
 * Initializes a fixed list of JDK classes ahead of their first use. Classes
 * missing on the running platform are skipped; initialization failures are
 * logged and recorded as text failures.
 */
public final class JdkClassProbe {

    private static final Logger LOG = Logger.getLogger(JdkClassProbe.class);

    static final List<String> CLASSES = List.of(
            "sun.nio.ch.Net",
            "sun.nio.ch.IOUtil",
            "sun.nio.fs.WindowsNativeDispatcher",
            "com.sun.imageio.plugins.jpeg.JPEGImageReader");

    private JdkClassProbe() {
    }

    public static void install() {
        // A null loader means the bootstrap loader, and true runs the static initializers.
        install(CLASSES, name -> Class.forName(name, true, null));
    }

    static int install(List<String> classes, Initializer initializer) {
        int failures = 0;
        for (String className : classes) {
            try {
                initializer.initialize(className);
            } catch (ClassNotFoundException ignore) {
                // Not present on this platform or runtime
            } catch (Throwable t) {
                // Any other Throwable, including Errors, is counted and the loop goes on with the
                // next class.
                failures++;
                LOG.warn("JDK class " + className + " failed to initialize: " + t.getMessage(), t);
                JdkWarmUp.recordTextFailure(new IllegalStateException(
                        "JDK class " + className + " failed to initialize", t));
            }
        }
        return failures;
    }

    @FunctionalInterface
    interface Initializer {
        void initialize(String className) throws Throwable;
    }
}
