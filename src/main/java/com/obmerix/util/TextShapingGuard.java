package com.obmerix.util;

/**
 * Checks that HBShaper (HarfBuzz through the Foreign Function API) can
 * initialize. If it fails, text shaping is switched to the JNI path by
 * setting sun.font.layout.ffm to false. An explicitly set property is left
 * as it is.
 */
public final class TextShapingGuard {

    private static final Logger LOG = Logger.getLogger(TextShapingGuard.class);
    static final String FFM_PROPERTY = "sun.font.layout.ffm";
    private static final String HB_SHAPER = "sun.font.HBShaper";

    private TextShapingGuard() {
    }

    /** @return true unless the guard forced the JNI shaping path */
    public static boolean install() {
        return install(TextShapingGuard::initializeHbShaper);
    }

    static boolean install(Probe probe) {
        // Any set value, including "true", skips the probe and leaves the setting unchanged.
        if (System.getProperty(FFM_PROPERTY) != null) {
            // Explicitly configured: honored as is, never probed.
            return true;
        }
        try {
            probe.initialize();
            return true; // setting untouched: HBShaper works and stays the shaper
        } catch (ClassNotFoundException noFfmShaper) {
            // No HBShaper on this runtime: nothing to guard.
            return true;
        } catch (NativeLibrariesUnavailable noFonts) {
            // The font native libraries did not load; the shaper setting is
            // left unchanged.
            LOG.warn("The JDK's font native libraries failed to load: "
                    + noFonts.getCause(), noFonts);
            // Records the underlying load failure, not the wrapper.
            JdkWarmUp.recordTextFailure(noFonts.getCause());
            return true;
        } catch (Throwable hbShaperFailure) {
            // This is the only branch that changes the property and the only one that returns
            // false.
            System.setProperty(FFM_PROPERTY, "false");
            LOG.warn("HBShaper (HarfBuzz through the Foreign Function API) failed to initialize;"
                    + " text is shaped through the JNI path instead: " + hbShaperFailure,
                    hbShaperFailure);
            JdkWarmUp.recordTextFailure(hbShaperFailure);
            return false;
        }
    }

    /** Initializes the text-shaping classes. */
    @FunctionalInterface
    interface Probe {
        void initialize() throws Throwable;
    }

    /**
     * Thrown by {@link #initializeHbShaper} when the JDK's font native
     * libraries fail to load.
     */
    static final class NativeLibrariesUnavailable extends Exception {
        NativeLibrariesUnavailable(Throwable cause) {
            super(cause);
        }
    }

    private static void initializeHbShaper() throws Throwable {
        try {
            // Loading the native font library first keeps its failure apart from an HBShaper
            // failure, so a library failure never switches the shaping path.
            Class.forName("sun.font.FontManagerNativeLibrary", true, null);
        } catch (ClassNotFoundException e) {
            // Rethrown unwrapped, so install treats a missing class as nothing to guard and never
            // probes HBShaper.
            throw e;
        } catch (Throwable t) {
            // Class initialization or native library load failed.
            throw new NativeLibrariesUnavailable(t);
        }
        // Failures here reach install unwrapped. Only ClassNotFoundException is treated as no
        // shaper; anything else forces the JNI path.
        Class.forName(HB_SHAPER, true, null);
    }
}
