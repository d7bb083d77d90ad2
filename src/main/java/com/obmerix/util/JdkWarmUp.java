package com.obmerix.util;

import com.formdev.flatlaf.FlatLaf;
import com.obmerix.gui.theme.PlatformFonts;
import com.obmerix.gui.theme.SkinMenu;
import com.torvirex.gnutella.gui.CrashReportSpooler;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.FlavorTable;
import java.awt.datatransfer.SystemFlavorMap;
import java.awt.font.FontRenderContext;
import java.awt.font.LineBreakMeasurer;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.StringReader;
import java.net.URISyntaxException;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.CodeSource;
import java.text.AttributedString;
import java.text.BreakIterator;
import java.text.Collator;
import java.text.Normalizer;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.LongConsumer;
import java.util.function.Supplier;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.IntStream;

import javax.swing.ActionMap;
import javax.swing.JPopupMenu;
import javax.swing.LookAndFeel;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.text.Document;
import javax.swing.text.html.HTMLEditorKit;

/**
 * Warms up JDK subsystems that are otherwise initialized lazily on the EDT.
 * <p>
 * {@link #loadHtmlEngine()} pre-creates the HTML editor kit.
 * {@link #createPainters(UIDefaults, String)} pre-creates the lazy painter
 * values of the UI defaults. {@link #startInBackground(Supplier, LongConsumer, boolean)}
 * does the rest from daemon threads: painters, classes, key bindings, glyph
 * rasterization, number and date formatting, collation and text breaking,
 * plus an optional fallback font sweep once the main window is shown.
 */
public final class JdkWarmUp {

    private static final Logger LOG = Logger.getLogger(JdkWarmUp.class);

    // Printable ASCII, the sample rasterized in each font
    static final String GLYPH_SAMPLE = IntStream.rangeClosed(0x20, 0x7E)
                                                .collect(StringBuilder::new, StringBuilder::appendCodePoint,
                                                         StringBuilder::append).toString();
    private static final int GLYPH_IMAGE_WIDTH = 1024;

    private static final String DESKTOP_FONT_HINTS = "awt.font.desktophints";

    private static final int UNMAPPED_CODE_POINT = 0x378; // unassigned in Unicode

    // Mixed scripts plus an unmapped code point, so text layout goes through
    // the fallback font lookup.
    static final String TEXT_LAYOUT_SAMPLE =
            "ObmeRix " +
            "\u0627\u0644\u0639\u0631\u0628\u064A\u0629 " + // Arabic
            "\u05E2\u05D1\u05E8\u05D9\u05EA " +            // Hebrew
            "\u0915\u094D\u0937 " +                        // Devanagari
            "\u0E44\u0E17\u0E22 " +                        // Thai
            "\u4E2D\u6587 " +                              // CJK
            "\u0420\u0443\u0441 " +                        // Cyrillic
            new String(new int[] { UNMAPPED_CODE_POINT }, 0, 1);

    // Letters of several scripts. Characters missing from a font exercise the
    // fallback font lookup.
    static final String SCRIPT_GLYPH_SAMPLE =
            "\u0105\u010D\u0119\u0142\u0144\u0161\u017E\u0151\u0171 " + // Latin Extended
            "\u1EA1\u1EC7 " +                              // Vietnamese
            "\u0395\u03BB\u03BB\u03B7\u03BD\u03B9\u03BA\u03AC " + // Greek
            "\u0420\u0443\u0441\u0441\u043A\u0438\u0439 " + // Russian
            "\u0627\u0644\u0639\u0631\u0628\u064A\u0629 " + // Arabic
            "\u05E2\u05D1\u05E8\u05D9\u05EA " +            // Hebrew
            "\u0939\u093F\u0928\u094D\u0926\u0940 " +      // Hindi
            "\u0E44\u0E17\u0E22 " +                        // Thai
            "\uD55C\uAD6D\uC5B4 " +                        // Korean
            "\u3072\u3089\u304C\u306A " +                  // Hiragana
            "\u30AB\u30BF\u30AB\u30CA " +                  // Katakana
            "\u4E2D\u6587\u6F22\u5B57";                    // Chinese

    static final List<String> CLASSES_TO_INITIALIZE = List.of(
            "java.awt.dnd.DragSource",
            "java.awt.dnd.DragSourceContext",
            "sun.awt.SunGraphicsCallback",
            "net.miginfocom.layout.PlatformDefaults",
            "net.miginfocom.swing.SwingComponentWrapper",
            "javax.swing.PopupFactory",
            "sun.awt.image.ImagingLib",
            "javax.swing.plaf.basic.BasicTextUI",
            "javax.swing.text.DefaultHighlighter",
            "javax.swing.plaf.basic.BasicListUI",
            "javax.swing.plaf.basic.BasicTextAreaUI",
            "javax.swing.text.WrappedPlainView",
            "javax.swing.plaf.basic.BasicTreeUI",
            "javax.swing.plaf.synth.SynthTreeUI",
            "javax.swing.tree.DefaultTreeCellRenderer",
            "java.awt.GridBagLayout",
            "java.awt.GridBagConstraints"
    );

    // Classes initialized after the splash screen is shown
    static final List<String> MAIN_WINDOW_CLASSES_TO_INITIALIZE = List.of(
            "javax.swing.plaf.basic.BasicTableUI",
            "com.torvirex.gnutella.gui.tables.TableSettings",
            "sun.java2d.pipe.ShapeSpanIterator"
    );

    // Windows-only additions to CLASSES_TO_INITIALIZE
    static final List<String> WINDOWS_CLASSES_TO_INITIALIZE = List.of(
            "sun.awt.windows.WPopupMenuPeer"
    );

    // Classes initialized for the splash screen
    static final List<String> SPLASH_CLASSES_TO_INITIALIZE = List.of(
            "javax.swing.ImageIcon",
            "sun.java2d.loops.GraphicsPrimitiveMgr",
            "sun.awt.LightweightPeerHolder",
            "javax.swing.plaf.basic.BasicRootPaneUI",
            "javax.swing.plaf.synth.SynthRootPaneUI",
            "javax.swing.BoxLayout",
            "com.torvirex.gnutella.gui.GUIUtils",
            "javax.swing.LayoutFocusTraversalPolicy"
    );

    // Windows-only additions to SPLASH_CLASSES_TO_INITIALIZE
    static final List<String> WINDOWS_SPLASH_CLASSES_TO_INITIALIZE = List.of(
            "sun.java2d.windows.GDIWindowSurfaceData"
    );

    /**
     * On Windows a new list with the additions; elsewhere the shared immutable list.
     */
    static List<String> splashClassesToInitialize(boolean windows) {
        if (!windows) {
            return SPLASH_CLASSES_TO_INITIALIZE;
        }
        List<String> classes = new ArrayList<>(SPLASH_CLASSES_TO_INITIALIZE);
        classes.addAll(WINDOWS_SPLASH_CLASSES_TO_INITIALIZE);
        return classes;
    }

    public static void initializeSplashClasses() {
        initializeClasses(splashClassesToInitialize(OSUtils.isWindows()));
    }

    // Initializes each class and reflects its member classes
    static void initializeClasses(List<String> classNames) {
        for (String className : classNames) {
            try {
                // forName runs static initializers on this warm-up thread. Failures are logged per
                // class, so the remaining names are still initialized.
                Class.forName(className).getDeclaredClasses();
            } catch (Throwable t) { // the warm-up is best effort
                LOG.warn("Warm-up of " + className + " failed: " + t.getMessage(), t);
            }
        }
    }

    /**
     * Same shape as splashClassesToInitialize, for the classes initialized before the splash wait.
     */
    static List<String> classesToInitialize(boolean windows) {
        if (!windows) {
            return CLASSES_TO_INITIALIZE;
        }
        List<String> classes = new ArrayList<>(CLASSES_TO_INITIALIZE);
        classes.addAll(WINDOWS_CLASSES_TO_INITIALIZE);
        return classes;
    }

    // Application packages whose classes are loaded without initialization
    static final List<String> SPLASH_PACKAGES_TO_LOAD = List.of(
            "com.obmerix.gui.theme"
    );
    static final List<String> APP_PACKAGES_TO_LOAD = List.of(
            "com.torvirex.gnutella.gui.init",
            "net.miginfocom.layout",
            "net.miginfocom.swing",
            "com.torvirex.gnutella.gui",
            "com.torvirex.gnutella.gui.dnd",
            "com.obmerix.gui.tabs",
            "com.obmerix.gui.searchfield",
            "org.belvalor.collection",
            "com.obmerix.gui.updates",
            "com.torvirex.gnutella.gui.menu",
            "com.torvirex.gnutella.gui.actions",
            "com.torvirex.gnutella.gui.tables",
            "com.torvirex.gnutella.gui.search",
            "com.obmerix.search.engines",
            "com.obmerix.gui.bittorrent",
            "com.obmerix.gui.components.transfers",
            "com.obmerix.gui.library",
            "com.obmerix.gui.library.tags",
            "com.torvirex.gnutella.gui.util",
            "com.torvirex.gnutella.gui.icebridge",
            "com.torvirex.gnutella.gui.options",
            "com.torvirex.gnutella.gui.options.panes",
            "com.torvirex.gnutella.gui.trees",
            "com.torvirex.gnutella.gui.options.panes.ipfilter"
    );

    private static final String SYNTH_LOOK_AND_FEEL = "javax.swing.plaf.synth.SynthLookAndFeel";
    private static final String SYNTH_UI_PREFIX = "javax.swing.plaf.synth.Synth";
    private static final String CLASS_SUFFIX = ".class";

    // The key prefixes of the painters created ahead of time
    static final String SPLASH_PAINTER_KEY_PREFIX = "ProgressBar[";
    static final String TOOLTIP_PAINTER_KEY_PREFIX = "ToolTip[";
    /**
     * "Slider" has no bracket, so it matches every key starting with Slider, whatever follows.
     */
    static final List<String> SEARCH_OPTIONS_PAINTER_KEY_PREFIXES = List.of("Slider", "CheckBox[", "Separator[");
    /**
     * The trailing bracket narrows a prefix. "Menu[" does not match MenuBar or MenuItem keys,
     * which have their own prefixes.
     */
    static final List<String> MENU_PAINTER_KEY_PREFIXES = List.of("MenuBar", "Menu[", "MenuItem", "RadioButtonMenuItem", "CheckBoxMenuItem", "PopupMenu");
    /**
     * The empty prefix matches every key, so this pass also creates again the painters the
     * narrower passes made.
     */
    static final String ALL_PAINTER_KEYS = "";

    private static final String PAINTER_KEY_SUFFIX = "Painter";

    static final long SPLASH_WAIT_MS = 15_000;
    /**
     * Count of one: the first splashShown call releases the waiters, and later calls have no
     * effect.
     */
    private static final CountDownLatch SPLASH_SHOWN = new CountDownLatch(1);

    /**
     * Five minutes, 300,000 ms.
     */
    static final long MAIN_WINDOW_WAIT_MS = TimeUnit.MINUTES.toMillis(5);
    private static final CountDownLatch MAIN_WINDOW_SHOWN = new CountDownLatch(1);

    // Progress of the warm-up threads
    private static final WarmUpProgress PROGRESS = new WarmUpProgress();

    private JdkWarmUp() {
    }

    /**
     * Callable from any thread; only the first call changes anything.
     */
    public static void mainWindowShown() {
        MAIN_WINDOW_SHOWN.countDown();
    }

    public static void splashShown() {
        SPLASH_SHOWN.countDown();
    }

    /**
     * Hands a failure of the JDK's text machinery to the crash reporter.
     */
    public static void recordTextFailure(Throwable failure) {
        CrashReportSpooler.record(failure);
    }

    /**
     * Starts the warm-up threads.
     * <p>
     * The main {@code JdkWarmUp} thread starts right away and continues with
     * its later steps once the splash is shown (or the wait times out). The
     * {@code JdkWarmUp-AppClasses} thread loads the application classes once
     * the splash is shown. The optional low priority {@code JdkWarmUp-Fonts}
     * thread sweeps the fallback fonts once the main window is shown.
     *
     * @param earlyWindowText the text an early window shows, included in the
     *                        text warm-up
     * @param jdkStepsDone    consumes the milliseconds the main warm-up took
     * @param fontSweep       whether to run the fallback font sweep
     */
    public static void startInBackground(Supplier<String> earlyWindowText, LongConsumer jdkStepsDone, boolean fontSweep) {
        // The count registered here must equal the number of tracked steps started below, so
        // warmUpThreads and the fontSweep branch have to change together.
        PROGRESS.start(warmUpThreads(fontSweep), System.nanoTime());
        // timed sits inside tracked, so jdkStepsDone gets the elapsed time before the step counts
        // as finished. When warmUp throws, no time is reported but the step is still counted.
        Thread warmUp = new Thread(tracked(timed(() -> warmUp(earlyWindowText), jdkStepsDone)), "JdkWarmUp");
        warmUp.setDaemon(true);
        warmUp.start();
        startAppClassPreload(SPLASH_SHOWN, SPLASH_WAIT_MS, tracked(JdkWarmUp::loadAppClasses));
        if (fontSweep) { // its own thread, optional, low priority
            startFallbackFontSweep(MAIN_WINDOW_SHOWN, MAIN_WINDOW_WAIT_MS, tracked(JdkWarmUp::sweepFallbackFonts));
        }
    }

    /**
     * The number of warm-up threads: the main warm-up thread, the application
     * class preload thread, and the optional fallback font sweep.
     */
    static int warmUpThreads(boolean fontSweep) {
        // Must match the tracked runnables started in startInBackground: main warm-up, app class
        // preload and, when fontSweep is set, the font sweep.
        return fontSweep ? 3 : 2;
    }

    /**
     * A snapshot of the warm-up threads' progress.
     */
    public static WarmUpProgress.Snapshot progress() {
        return PROGRESS.snapshot(System.nanoTime());
    }

    /**
     * Times a step and reports the elapsed milliseconds.
     */
    static Runnable timed(Runnable step, LongConsumer done) {
        return () -> {
            long start = System.nanoTime();
            step.run();
            try {
                done.accept(TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start));
            } catch (Throwable t) {
                LOG.warn("Warm-up time not recorded: " + t.getMessage(), t);
            }
        };
    }

    /**
     * Marks a thread step as finished in the progress.
     */
    static Runnable tracked(Runnable step) {
        return () -> {
            try {
                step.run();
            } finally {
                PROGRESS.stepFinished(System.nanoTime());
            }
        };
    }

    /**
     * Starts the thread that loads the application classes once the splash
     * screen is shown.
     */
    static Thread startAppClassPreload(CountDownLatch splashShown, long waitMs, Runnable loadAppClasses) {
        Thread preload = new Thread(() -> {
            try {
                awaitSplashShown(splashShown, waitMs);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and skips loading the classes.
                Thread.currentThread().interrupt();
                return;
            }
            try {
                loadAppClasses.run();
            } catch (Throwable t) { // the warm-up is best effort
                LOG.warn("App class warm-up failed: " + t.getMessage(), t);
            }
        }, "JdkWarmUp-AppClasses");
        preload.setDaemon(true);
        preload.start();
        return preload;
    }

    /**
     * Without a code source location there is nothing to list, so the preload is skipped.
     */
    private static void loadAppClasses() {
        Path location = codeSourceOf(JdkWarmUp.class);
        if (location == null) {
            return;
        }
        try {
            loadWithoutInitializing(classNamesIn(location, APP_PACKAGES_TO_LOAD), JdkWarmUp.class.getClassLoader());
        } catch (IOException e) {
            LOG.warn("App class warm-up failed: " + e.getMessage(), e);
        }
    }

    /**
     * Each step catches and logs its own failure, so a failing step does not stop the later ones.
     */
    private static void warmUp(Supplier<String> earlyWindowText) {
        try {
            // Only the splash's progress bar painters here; the rest come in the later passes.
            createPainters(UIManager.getDefaults(), SPLASH_PAINTER_KEY_PREFIX);
        } catch (Throwable t) { // the warm-up is best effort
            LOG.warn("Painter warm-up failed: " + t.getMessage(), t);
        }
        // Lay out the early window's text and look up its fallback fonts
        try {
            String text = earlyWindowText(earlyWindowText);
            char[] chars = text.toCharArray();
            PlatformFonts.dialog(Font.PLAIN, 12).layoutGlyphVector(
                    new FontRenderContext(null, true, true), chars, 0, chars.length, Font.LAYOUT_LEFT_TO_RIGHT);
            for (Font font : fallbackSlotFonts(UIManager.getDefaults())) {
                initializeSlotsFor(font, text);
            }
        } catch (Throwable t) {
            LOG.warn("Text warm-up failed: " + t.getMessage(), t);
        }
        try {
            Font label = UIManager.getFont("Label.font");
            if (label != null) {
                Map<?, ?> desktopHints = desktopFontHints();
                rasterizeGlyphs(label, desktopHints);
                rasterizeGlyphs(label.deriveFont(Font.BOLD), desktopHints);
            }
        } catch (Throwable t) { // the warm-up is best effort
            LOG.warn("Glyph warm-up failed: " + t.getMessage(), t);
        }
        try {
            warmUpNumberFormat(formatLocale());
        } catch (Throwable t) { // the warm-up is best effort
            LOG.warn("Number format warm-up failed: " + t.getMessage(), t);
        }
        try {
            linkStringConcat(Runtime.getRuntime().availableProcessors(), GLYPH_SAMPLE);
        } catch (Throwable t) { // the warm-up is best effort
            LOG.warn("String concatenation warm-up failed: " + t.getMessage(), t);
        }
        // Load the current look and feel's UI delegate classes
        try {
            loadWithoutInitializing(uiDelegateClassNames(UIManager.getDefaults()), JdkWarmUp.class.getClassLoader());
        } catch (Throwable t) { // the warm-up is best effort
            LOG.warn("UI delegate warm-up failed: " + t.getMessage(), t);
        }
        try {
            loadLookAndFeelPackages(UIManager.getLookAndFeel());
        } catch (Throwable t) { // the warm-up is best effort
            LOG.warn("Look and feel class warm-up failed: " + t.getMessage(), t);
        }
        try {
            resolveInputMaps(UIManager.getLookAndFeelDefaults());
        } catch (Throwable t) { // the warm-up is best effort
            LOG.warn("Key binding warm-up failed: " + t.getMessage(), t);
        }
        try {
            for (String prefix : MENU_PAINTER_KEY_PREFIXES) {
                createPainters(UIManager.getDefaults(), prefix);
            }
        } catch (Throwable t) { // the warm-up is best effort
            LOG.warn("Menu painter warm-up failed: " + t.getMessage(), t);
        }
        try {
            createPainters(UIManager.getDefaults(), ALL_PAINTER_KEYS);
        } catch (Throwable t) { // the warm-up is best effort
            LOG.warn("Painter warm-up failed: " + t.getMessage(), t);
        }
        // initializeClasses catches per class, so it needs no surrounding try.
        initializeClasses(classesToInitialize(OSUtils.isWindows()));
        try {
            SkinMenu.warmUpPopupMenuAccess();
        } catch (Throwable t) { // the warm-up is best effort
            LOG.warn("Menu accessor warm-up failed: " + t.getMessage(), t);
        }
        try {
            warmUpDataTransfer();
        } catch (Throwable t) { // the warm-up is best effort
            LOG.warn("Data transfer warm-up failed: " + t.getMessage(), t);
        }
        Path location = codeSourceOf(JdkWarmUp.class);
        try {
            if (location != null) {
                loadWithoutInitializing(classNamesIn(location, SPLASH_PACKAGES_TO_LOAD), JdkWarmUp.class.getClassLoader());
            }
        } catch (Throwable t) { // the warm-up is best effort
            LOG.warn("Splash class warm-up failed: " + t.getMessage(), t);
        }
        try {
            // The steps above run as soon as the thread starts. The steps below wait for the
            // splash, or go on after 15 seconds.
            awaitSplashShown(SPLASH_SHOWN, SPLASH_WAIT_MS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return; // interrupted, skip the remaining warm-up
        }
        // Create a popup menu and resolve the look and feel's action maps
        try {
            warmUpPopupMenus();
        } catch (Throwable t) { // the warm-up is best effort
            LOG.warn("Popup menu warm-up failed: " + t.getMessage(), t);
        }
        initializeClasses(MAIN_WINDOW_CLASSES_TO_INITIALIZE);
        try {
            Map<?, ?> desktopHints = desktopFontHints();
            for (Font font : mainWindowPlatformFonts()) {
                rasterizeGlyphs(font, desktopHints);
            }
        } catch (Throwable t) { // the warm-up is best effort
            LOG.warn("Main window glyph warm-up failed: " + t.getMessage(), t);
        }
        // Rasterize the UI text fonts (Label, Table, dialog, search field)
        try {
            Map<?, ?> desktopHints = desktopFontHints();
            for (Font font : textFonts(UIManager.getDefaults())) {
                rasterizeGlyphs(font, desktopHints, GLYPH_SAMPLE);
            }
        } catch (Throwable t) { // the warm-up is best effort
            LOG.warn("Text font glyph warm-up failed: " + t.getMessage(), t);
        }
        try {
            warmUpDateFormatAndCollation(formatLocale(), Locale.getDefault());
            warmUpDateToString();
            warmUpNormalizer();
            warmUpSearchText();
        } catch (Throwable t) { // the warm-up is best effort
            LOG.warn("Date format and collation warm-up failed: " + t.getMessage(), t);
        }
        try {
            createPainters(UIManager.getDefaults(), TOOLTIP_PAINTER_KEY_PREFIX);
        } catch (Throwable t) { // the warm-up is best effort
            LOG.warn("Tooltip painter warm-up failed: " + t.getMessage(), t);
        }
        try {
            for (String prefix : SEARCH_OPTIONS_PAINTER_KEY_PREFIXES) {
                createPainters(UIManager.getDefaults(), prefix);
            }
        } catch (Throwable t) { // the warm-up is best effort
            LOG.warn("Search options painter warm-up failed: " + t.getMessage(), t);
        }
        try {
            warmUpLineBreaks();
        } catch (Throwable t) { // the warm-up is best effort
            LOG.warn("Line break warm-up failed: " + t.getMessage(), t);
        }
        try {
            FontWarmUps.loadDerivedFaces(UIManager.getDefaults());
        } catch (Throwable t) { // the warm-up is best effort
            LOG.warn("Derived font warm-up failed: " + t.getMessage(), t);
        }
        try {
            FontWarmUps.rasterizeVariants(UIManager.getDefaults(), desktopFontHints());
        } catch (Throwable t) { // the warm-up is best effort
            LOG.warn("Font variant glyph warm-up failed: " + t.getMessage(), t);
        }
        try {
            FontWarmUps.warmUpClipping(UIManager.getDefaults());
        } catch (Throwable t) { // the warm-up is best effort
            LOG.warn("Clipping warm-up failed: " + t.getMessage(), t);
        }
        try {
            FontWarmUps.warmUpLanguageNames(FontWarmUps.languageNamesOnFirstRun(),
                    FontWarmUps.languageListFonts(UIManager.getDefaults()), desktopFontHints());
        } catch (Throwable t) { // the warm-up is best effort
            LOG.warn("Language name warm-up failed: " + t.getMessage(), t);
        }
    }

    /**
     * Starts a low priority daemon thread that runs the fallback font sweep
     * once the main window is shown, or after the wait times out.
     */
    static Thread startFallbackFontSweep(CountDownLatch mainWindowShown, long waitMs, Runnable sweep) {
        Thread fonts = new Thread(() -> {
            try {
                // A timeout only logs; the sweep runs either way.
                if (!mainWindowShown.await(waitMs, TimeUnit.MILLISECONDS)) {
                    LOG.info("Main window not shown after " + waitMs + " ms, loading fonts anyway");
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
            try {
                sweep.run();
            } catch (Throwable t) { // the warm-up is best effort
                LOG.warn("Fallback font warm-up failed: " + t.getMessage(), t);
            }
        }, "JdkWarmUp-Fonts");
        fonts.setDaemon(true);
        // NORM_PRIORITY - 2 is 3.
        fonts.setPriority(Thread.NORM_PRIORITY - 2);
        fonts.start();
        return fonts;
    }

    /**
     * Each part logs its own failure, and the next part still runs.
     */
    private static void sweepFallbackFonts() {
        try {
            for (Font font : fallbackSlotFonts(UIManager.getDefaults())) {
                // Each font costs one 20 ms pause per sweep code point, about 240 ms for the
                // current 12 code points.
                initializeAllSlots(font, JdkWarmUp::releaseFontLock);
            }
        } catch (Throwable t) { // the warm-up is best effort
            LOG.warn("Fallback font warm-up failed: " + t.getMessage(), t);
        }
        // Create strikes for one character per font slot, at every glyph transform
        try {
            Map<?, ?> desktopHints = desktopFontHints();
            int[] candidates = slotCandidateCodePoints();
            for (Font font : slotStrikeFonts(UIManager.getDefaults())) {
                initializeAllSlots(font, JdkWarmUp::releaseFontLock);
                int[] codePoints = oneCodePointPerSlot(font, candidates);
                for (AffineTransform transform : glyphTransforms(screenTransform())) {
                    // Per font, each slot code point is drawn once per glyph transform, one or two
                    // times, with a 20 ms pause after each.
                    createSlotStrikes(font, desktopHints, transform, codePoints, JdkWarmUp::releaseFontLock);
                }
            }
        } catch (Throwable t) { // the warm-up is best effort
            LOG.warn("Fallback font strike warm-up failed: " + t.getMessage(), t);
        }
        try {
            Map<?, ?> desktopHints = desktopFontHints();
            for (Font font : textFonts(UIManager.getDefaults())) {
                rasterizeGlyphs(font, desktopHints, SCRIPT_GLYPH_SAMPLE);
            }
        } catch (Throwable t) { // the warm-up is best effort
            LOG.warn("Script glyph warm-up failed: " + t.getMessage(), t);
        }
        try {
            warmUpTextLayout();
        } catch (Throwable t) { // the warm-up is best effort
            LOG.warn("Text layout warm-up failed: " + t.getMessage(), t);
        }
    }

    /**
     * One letter per script of {@link #SCRIPT_GLYPH_SAMPLE}, plus an unmapped
     * code point.
     */
    static final int[] SLOT_SWEEP_CODE_POINTS = slotSweepCodePoints();

    /**
     * The pause between font operations of the fallback font sweep.
     */
    private static final long FONT_LOCK_PAUSE_MS = 20;

    // Code points sampled per Unicode block
    private static final int CODE_POINTS_PER_BLOCK = 8;

    private static int[] slotSweepCodePoints() {
        Set<Character.UnicodeScript> scripts = new HashSet<>();
        // The filter adds to the set as a side effect, so the stream must stay sequential. It
        // keeps the first letter of each script in sample order. With the current sample that is
        // 11 letters, because the Vietnamese letters share the Latin script. The unmapped code
        // point makes 12.
        IntStream letters = SCRIPT_GLYPH_SAMPLE.codePoints()
                .filter(cp -> Character.isLetter(cp) && scripts.add(Character.UnicodeScript.of(cp)));
        // The unmapped code point is appended last so the lookup also meets a code point no font
        // maps.
        return IntStream.concat(letters, IntStream.of(UNMAPPED_CODE_POINT)).toArray();
    }

    /**
     * Queries {@link Font#canDisplay(int)} for every sweep code point,
     * pausing after each one.
     */
    static void initializeAllSlots(Font font, Runnable pause) {
        for (int codePoint : SLOT_SWEEP_CODE_POINTS) {
            font.canDisplay(codePoint);
            pause.run();
        }
    }

    /**
     * The text fonts, plain and bold, plus the main window platform fonts.
     */
    static Set<Font> slotStrikeFonts(UIDefaults defaults) {
        Set<Font> fonts = new LinkedHashSet<>();
        for (Font font : textFonts(defaults)) {
            fonts.add(font);
            fonts.add(font.deriveFont(Font.BOLD));
        }
        fonts.addAll(mainWindowPlatformFonts());
        return fonts;
    }

    /**
     * The first visible letter of every Unicode script, plus a sample of
     * visible code points from every Unicode block.
     */
    static int[] slotCandidateCodePoints() {
        Set<Character.UnicodeScript> scripts = new HashSet<>();
        Set<Integer> candidates = new LinkedHashSet<>();
        Map<Character.UnicodeBlock, List<Integer>> blocks = new LinkedHashMap<>();
        // Scans every code point from U+0020 to U+10FFFF, over 1.1 million, and keeps a list of
        // every visible one per block. In this class it is called from the fallback font sweep.
        for (int cp = 0x20; cp <= Character.MAX_CODE_POINT; cp++) { // from the space character
            Character.UnicodeBlock block = Character.UnicodeBlock.of(cp);
            // The block is null for code points outside any Unicode block.
            if (block != null && isVisible(cp)) {
                blocks.computeIfAbsent(block, b -> new ArrayList<>()).add(cp);
                // scripts.add is true only for the first letter of a script, so each script
                // contributes its lowest letter, ahead of the block samples added below.
                if (Character.isLetter(cp) && scripts.add(Character.UnicodeScript.of(cp))) {
                    candidates.add(cp);
                }
            }
        }
        for (List<Integer> codePoints : blocks.values()) {
            for (int i = 0; i < CODE_POINTS_PER_BLOCK; i++) {
                // Picks eight evenly spaced indices. For a block of 20 visible code points they
                // are 0, 2, 5, 7, 10, 12, 15 and 17. The index always stays below the list size. A
                // block of fewer than eight repeats indices, and the set collapses the repeats.
                candidates.add(codePoints.get(i * codePoints.size() / CODE_POINTS_PER_BLOCK));
            }
        }
        return candidates.stream().mapToInt(Integer::intValue).toArray();
    }

    /**
     * Leaves out unassigned, control, format, private use and surrogate code points, and all
     * separators.
     */
    private static boolean isVisible(int codePoint) {
        return switch (Character.getType(codePoint)) {
            case Character.UNASSIGNED,
                 Character.CONTROL,
                 Character.FORMAT,
                 Character.PRIVATE_USE,
                 Character.SURROGATE,
                 Character.LINE_SEPARATOR,
                 Character.PARAGRAPH_SEPARATOR,
                 Character.SPACE_SEPARATOR -> false;
            default -> true;
        };
    }

    /**
     * The first candidate that maps to each glyph slot of the font.
     */
    static int[] oneCodePointPerSlot(Font font, int[] candidates) {
        var frc = new FontRenderContext(null, true, true);
        Map<Integer, Integer> bySlot = new LinkedHashMap<>();
        for (int codePoint : candidates) {
            if (!font.canDisplay(codePoint)) {
                continue;
            }
            int glyph = font.createGlyphVector(frc, Character.toString(codePoint)).getGlyphCode(0);
            // putIfAbsent keeps the first candidate seen for a slot. The script letters come ahead
            // of the block samples in the candidates, so they win.
            bySlot.putIfAbsent(glyph >>> 24, codePoint); // slot index in the high byte
        }
        return bySlot.values().stream().mapToInt(Integer::intValue).toArray();
    }

    /**
     * Draws each code point into an offscreen image under the transform,
     * pausing after each one.
     */
    static void createSlotStrikes(
            Font font, Map<?, ?> desktopHints, AffineTransform transform, int[] codePoints,
            Runnable pause) {
        // Rounds the larger scale up to a whole factor of at least 1, so the 64 by 64 user-space
        // area fits after scaling. A 1.5 scale gives 128 by 128 pixels.
        int scale = (int) Math.ceil(Math.max(1, Math.max(transform.getScaleX(), transform.getScaleY())));
        BufferedImage image = new BufferedImage(64 * scale, 64 * scale, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        try {
            g.transform(transform);
            if (desktopHints != null) {
                g.addRenderingHints(desktopHints);
            }
            g.setFont(font);
            for (int codePoint : codePoints) {
                String text = Character.toString(codePoint);
                g.getFontMetrics().stringWidth(text); // metrics strike
                g.drawString(text, 0, 48); // glyph strike
                pause.run();
            }
        } finally {
            g.dispose();
        }
    }

    private static void releaseFontLock() {
        try {
            Thread.sleep(FONT_LOCK_PAUSE_MS);
        } catch (InterruptedException e) {
            // The flag is restored, so every later sleep throws at once and the sweep goes on
            // without pauses.
            Thread.currentThread().interrupt();
        }
    }

    /**
     * The early window text followed by {@link #GLYPH_SAMPLE}, or the sample
     * alone when the text is unavailable or empty.
     */
    static String earlyWindowText(Supplier<String> earlyWindowText) {
        try {
            String text = earlyWindowText.get();
            // Null or empty text gives the sample alone. Otherwise "Loading" becomes "Loading "
            // followed by the 95 printable ASCII characters.
            return text == null || text.isEmpty() ? GLYPH_SAMPLE : text + " " + GLYPH_SAMPLE;
        } catch (Throwable t) { // the warm-up is best effort
            LOG.warn("Early window text unavailable: " + t.getMessage(), t);
            return GLYPH_SAMPLE;
        }
    }

    /**
     * Reads the font's metrics on an image graphics and looks up every
     * distinct code point of the text in the font.
     */
    static void initializeSlotsFor(Font font, String text) {
        // A 1 by 1 image is enough to get a graphics context for the metrics.
        Graphics2D g = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).createGraphics();
        try {
            g.getFontMetrics(font).getAscent();
        } finally {
            g.dispose();
        }
        // Each distinct code point is queried once, however often it repeats.
        text.codePoints().distinct().forEach(font::canDisplay); // the fallback lookup
    }

    private static Map<?, ?> desktopFontHints() {
        Object hints = Toolkit.getDefaultToolkit().getDesktopProperty(DESKTOP_FONT_HINTS);
        // A missing or non-map property gives null, and callers then draw without desktop hints.
        return hints instanceof Map<?, ?> ? (Map<?, ?>) hints : null;
    }

    /**
     * The platform fonts the main window paints text with, on top of the UI
     * defaults fonts.
     */
    static List<Font> mainWindowPlatformFonts() {
        return List.of(
                PlatformFonts.sansSerif(Font.BOLD, 10),
                PlatformFonts.sansSerif(Font.PLAIN, 12),
                PlatformFonts.DIALOG_BOLD,
                PlatformFonts.TRANSFER_DETAIL_LINK
        );
    }

    /**
     * The fonts of the UI defaults that paint text.
     */
    static Set<Font> textFonts(UIDefaults defaults) {
        Set<Font> fonts = new LinkedHashSet<>();
        for (String key : new String[]{"Label.font", "Table.font"}) {
            Font font = defaults.getFont(key);
            if (font != null) {
                fonts.add(font);
            }
        }
        fonts.add(PlatformFonts.dialog(Font.PLAIN, 12));
        Font textField = defaults.getFont("TextField.font");
        if (textField != null) {
            fonts.add(PlatformFonts.searchField(textField));
        }
        return fonts;
    }

    /**
     * Exercises the text layout engine: bidirectional analysis and line
     * wrapping of {@link #TEXT_LAYOUT_SAMPLE}.
     */
    static void warmUpTextLayout() {
        FontRenderContext frc = new FontRenderContext(null, true, true);
        // Computes only the first line break, at a width of 50 units in the identity context.
        new LineBreakMeasurer(new AttributedString(TEXT_LAYOUT_SAMPLE).getIterator(),
                BreakIterator.getCharacterInstance(),
                frc)
                .nextOffset(50);
    }

    static void warmUpDataTransfer() {
        // When the default flavor map is not a FlavorTable, nothing is done.
        if (SystemFlavorMap.getDefaultFlavorMap() instanceof FlavorTable table) {
            table.getNativesForFlavor(DataFlavor.javaFileListFlavor);
        }
    }

    static void warmUpLineBreaks() {
        BreakIterator lines = BreakIterator.getLineInstance();
        lines.setText(GLYPH_SAMPLE);
        // The loop body is empty; walking the iterator is the work.
        while (lines.next() != BreakIterator.DONE) {
            // walk every line break
        }
    }

    /**
     * Waits at most timeoutMs. A timeout is logged and the caller goes on.
     */
    static void awaitSplashShown(CountDownLatch splashShown, long timeoutMs) throws InterruptedException {
        if (!splashShown.await(timeoutMs, TimeUnit.MILLISECONDS)) {
            LOG.info("Splash not shown after " + timeoutMs + " ms, warming up anyway");
        }
    }

    static void rasterizeGlyphs(Font font, Map<?, ?> desktopHints) {
        rasterizeGlyphs(font, desktopHints, GLYPH_SAMPLE);
    }

    /**
     * Draws the text once per glyph transform, so once or twice.
     */
    static void rasterizeGlyphs(Font font, Map<?, ?> desktopHints, String text) {
        for (AffineTransform transform : glyphTransforms(screenTransform())) {
            rasterizeGlyphs(font, desktopHints, text, transform);
        }
    }

    /**
     * Draws the text into an offscreen image under the transform.
     */
    static void rasterizeGlyphs(Font font, Map<?, ?> desktopHints, String text, AffineTransform transform) {
        // Same rounding as for slot strikes. At a 1.25 scale the image is 2048 by 64 pixels for
        // the 1024 by 32 user-space area.
        int scale = (int) Math.ceil(Math.max(1, Math.max(transform.getScaleX(), transform.getScaleY())));
        BufferedImage image = new BufferedImage(GLYPH_IMAGE_WIDTH * scale, 32 * scale, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        try {
            g.transform(transform);
            if (desktopHints != null) {
                g.addRenderingHints(desktopHints);
            }
            g.setFont(font);
            g.getFontMetrics().stringWidth(text);
            g.drawString(text, 0, 24);
        } finally {
            g.dispose();
        }
    }

    /**
     * The identity transform, plus a copy of the screen transform when there
     * is one that is not the identity.
     */
    static List<AffineTransform> glyphTransforms(AffineTransform screen) {
        if (screen != null && !screen.isIdentity()) {
            // The screen transform is copied into the list. At a 1.5 screen scale each text is
            // drawn twice, once unscaled and once at 1.5.
            return List.of(new AffineTransform(), new AffineTransform(screen));
        }
        return List.of(new AffineTransform());
    }

    // The default screen's transform, or null when headless or unavailable
    private static AffineTransform screenTransform() {
        try {
            if (GraphicsEnvironment.isHeadless()) {
                return null;
            }
            return GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().getDefaultConfiguration()
                    .getDefaultTransform();
        } catch (Throwable t) {
            return null;
        }
    }

    static String warmUpNormalizer() {
        // "cafe" plus a combining acute accent composes to a single precomposed character in NFC.
        return Normalizer.normalize("cafe\u0301", Normalizer.Form.NFC);
    }

    /**
     * Runs the search text normalization path.
     */
    static String warmUpSearchText() {
        return SearchText.normalize("Cafe\u0301");
    }

    /**
     * Creates an HTML editor kit and parses a minimal document with it.
     */
    public static void loadHtmlEngine() {
        try {
            HTMLEditorKit kit = new HTMLEditorKit();
            Document document = kit.createDefaultDocument();
            // A one-character body is enough to run the parser into the document.
            kit.read(new StringReader("<html>.</html>"), document, 0);
        } catch (Throwable t) {
            LOG.warn("HTML engine warm-up failed: " + t.getMessage(), t);
        }
    }

    /**
     * Creates the lazy painter values whose keys start with the prefix and end
     * with {@code Painter}.
     *
     * @return the number of painters created
     */
    static int createPainters(UIDefaults defaults, String keyPrefix) {
        int created = 0;
        // Copies the entries first so the loop does not walk the live table while it may change.
        // The created value is discarded here.
        for (Map.Entry<?, ?> entry : List.copyOf(defaults.entrySet())) {
            if (entry.getKey() instanceof String key
                    && key.startsWith(keyPrefix) && key.endsWith(PAINTER_KEY_SUFFIX)
                    && entry.getValue() instanceof UIDefaults.LazyValue painter) {
                painter.createValue(defaults);
                created++;
            }
        }
        return created;
    }

    /**
     * The distinct fonts of the UI defaults plus the plain and bold dialog and
     * sans serif platform fonts, one per font name and style.
     */
    static List<Font> fallbackSlotFonts(UIDefaults defaults) {
        Set<String> seen = new HashSet<>();
        List<Font> fonts = new ArrayList<>();
        List<Font> candidates = new ArrayList<>(distinctFonts(defaults));
        candidates.add(PlatformFonts.dialog(Font.PLAIN, 12));
        candidates.add(PlatformFonts.dialog(Font.BOLD, 12));
        candidates.add(PlatformFonts.sansSerif(Font.PLAIN, 12));
        candidates.add(PlatformFonts.sansSerif(Font.BOLD, 12));
        for (Font font : candidates) {
            // The platform fonts come last, so one is dropped when a UI default font already has
            // its name and style.
            if (seen.add(font.getFontName() + "/" + font.getStyle())) {
                fonts.add(font);
            }
        }
        return fonts;
    }

    /**
     * Copies the keys first so the loop does not walk the live key set.
     */
    static List<Font> distinctFonts(UIDefaults defaults) {
        Set<String> seen = new HashSet<>();
        List<Font> fonts = new ArrayList<>();
        for (Object key : List.copyOf(defaults.keySet())) {
            // Matches any key containing "font" in any case, such as "Label.font". Fonts are
            // deduplicated by name and style only, so plain 12 and plain 14 of one face count
            // once.
            if (key instanceof String name && name.toLowerCase(Locale.ROOT).contains("font")) {
                Font font = defaults.getFont(name);
                if (font != null && seen.add(font.getFontName() + "/" + font.getStyle())) {
                    fonts.add(font);
                }
            }
        }
        return fonts;
    }

    /**
     * The class names of the UI delegates in the defaults. Entries naming the
     * Synth look and feel map to the Synth delegate of their key.
     */
    static Set<String> uiDelegateClassNames(Map<?, ?> defaults) {
        Set<String> classNames = new LinkedHashSet<>();
        for (Map.Entry<?, ?> entry : List.copyOf(defaults.entrySet())) {
            if (entry.getKey() instanceof String key && key.endsWith("UI")
                    && entry.getValue() instanceof String className) {
                // A key "ButtonUI" mapped to the Synth look and feel class becomes
                // javax.swing.plaf.synth.SynthButtonUI. Only string values count; class objects
                // and other values are skipped.
                classNames.add(SYNTH_LOOK_AND_FEEL.equals(className) ? SYNTH_UI_PREFIX + key : className);
            }
        }
        return classNames;
    }

    /**
     * Creates a popup menu and resolves every action map of the look and
     * feel defaults.
     */
    static void warmUpPopupMenus() {
        new JPopupMenu();
        resolveActionMaps(UIManager.getLookAndFeelDefaults());
    }

    /**
     * Resolves all action maps stored in the look and feel defaults.
     */
    static void resolveActionMaps(UIDefaults defaults) {
        for (Map.Entry<?, ?> entry : List.copyOf(defaults.entrySet())) {
            if (entry.getValue() instanceof ActionMap) {
                ((ActionMap) entry.getValue()).size();
            }
        }
    }

    /**
     * Creates every lazy input map contained in the look and feel defaults.
     */
    static int resolveInputMaps(UIDefaults defaults) {
        int built = 0;
        for (Map.Entry<?, ?> entry : List.copyOf(defaults.entrySet())) {
            if (entry.getKey() instanceof String key && key.endsWith("InputMap")
                    && entry.getValue() instanceof UIDefaults.LazyInputMap inputMap) {
                // The built map is discarded; only the number of creations is returned.
                inputMap.createValue(defaults);
                built++;
            }
        }
        return built;
    }

    /**
     * Loads classes without initializing them.
     */
    static void loadWithoutInitializing(Collection<String> classNames, ClassLoader loader) {
        for (String className : classNames) {
            try {
                // Only these two are swallowed. Any other throwable reaches the caller, which logs
                // it.
                Class.forName(className, false, loader);
            } catch (ClassNotFoundException | LinkageError e) {
                // Not present on this platform or in this JVM configuration
            }
        }
    }

    static void loadLookAndFeelPackages(LookAndFeel lookAndFeel) throws IOException {
        // Only a FlatLaf look and feel loads extra packages. Any other is a no-op.
        if (lookAndFeel instanceof FlatLaf) {
            loadPackagesOf(FlatLaf.class, FLATLAF_PACKAGES);
        }
    }

    public static final List<String> FLATLAF_PACKAGES = List.of(
            "com.formdev.flatlaf.ui",
            "com.formdev.flatlaf.icons"
    );

    /**
     * Loads the listed packages from the location holding the given class,
     * with that class's loader. The classes are loaded without initialization.
     */
    public static void loadPackagesOf(Class<?> anchor, List<String> packages) throws IOException {
        // No code source location means nothing is loaded.
        Path location = codeSourceOf(anchor);
        if (location != null) {
            loadWithoutInitializing(classNamesIn(location, packages), anchor.getClassLoader());
        }
    }

    static Path codeSourceOf(Class<?> type) {
        try {
            CodeSource source = type.getProtectionDomain().getCodeSource();
            // A missing code source or location gives null. So does a URI that Path.of rejects
            // with a runtime exception.
            return source == null || source.getLocation() == null ? null : Path.of(source.getLocation().toURI());
        } catch (URISyntaxException | RuntimeException e) {
            return null;
        }
    }

    /**
     * The class names contained in the listed packages of a directory or JAR
     * location, sorted within each package and grouped in the order of the
     * packages.
     */
    static List<String> classNamesIn(Path location, List<String> packages) throws IOException {
        Map<String, List<String>> byPackage = new LinkedHashMap<>();
        for (String pkg : packages) {
            byPackage.put(pkg, new ArrayList<>());
        }
        // An exploded class directory is listed package by package. Any other location is opened
        // as a JAR, which throws IOException when it is not one.
        if (Files.isDirectory(location)) {
            for (String pkg : packages) {
                Path dir = location.resolve(pkg.replace('.', '/'));
                if (Files.isDirectory(dir)) {
                    try (DirectoryStream<Path> files = Files.newDirectoryStream(dir, "*" + CLASS_SUFFIX)) {
                        for (Path file : files) {
                            // The glob lists only direct children, which matches the exact-package
                            // rule used for JARs.
                            addClassName(byPackage, pkg.replace('.', '/') + "/" + file.getFileName());
                        }
                    }
                }
            }
        } else {
            // The JAR is closed by the try block once its entries are listed.
            try (JarFile jar = new JarFile(location.toFile())) {
                for (JarEntry entry : Collections.list(jar.entries())) {
                    addClassName(byPackage, entry.getName());
                }
            }
        }
        List<String> classNames = new ArrayList<>();
        for (List<String> names : byPackage.values()) {
            // Sorting happens per package, so the package order given by the caller is kept.
            Collections.sort(names);
            classNames.addAll(names);
        }
        return classNames;
    }

    private static void addClassName(Map<String, List<String>> byPackage, String path) {
        int slash = path.lastIndexOf('/');
        // The hyphen test drops package-info and module-info. It also drops any entry under
        // META-INF/versions. Nested classes such as Outer$Inner pass and are loaded too.
        if (slash < 0 || !path.endsWith(CLASS_SUFFIX) || path.contains("-")) {
            return; // a resource, package-info or module-info
        }
        // Only the exact package matches. A subpackage needs its own entry in the list, as with
        // options.panes.ipfilter.
        List<String> names = byPackage.get(path.substring(0, slash).replace('/', '.'));
        if (names != null) {
            names.add(path.substring(0, path.length() - CLASS_SUFFIX.length()).replace('/', '.'));
        }
    }

    /**
     * The FORMAT category default, which can differ from Locale.getDefault() used for collation.
     */
    static Locale formatLocale() {
        return Locale.getDefault(Locale.Category.FORMAT);
    }

    /**
     * Warms up the number formatter of the locale.
     */
    static void warmUpNumberFormat(Locale locale) {
        // 1234.5 exercises both the grouping separator and the fraction digits.
        NumberFormat.getNumberInstance(locale).format(1234.5);
    }

    /**
     * Links a string concatenation call site of an int and a string.
     */
    static String linkStringConcat(int count, String text) {
        return count + " @ " + text;
    }

    /**
     * Formats a date with a {@link SimpleDateFormat} of the format locale and
     * compares two strings with a {@link Collator} of the collation locale.
     */
    static void warmUpDateFormatAndCollation(Locale formatLocale, Locale collationLocale) {
        // The pattern takes day names, month names and the AM/PM marker from the locale. The epoch
        // date is only an input.
        var formatter = new SimpleDateFormat("EEE, MMM. d, yyyy h:mm a", formatLocale);
        formatter.format(new Date(0));
        Collator collator = Collator.getInstance(collationLocale);
        collator.setDecomposition(Collator.FULL_DECOMPOSITION);
        // The two strings differ only in case.
        collator.compare("ObmeRix", "obmerix");
    }

    /**
     * Warms up {@link Date#toString()}.
     */
    static String warmUpDateToString() {
        return new Date(0).toString();
    }
}
