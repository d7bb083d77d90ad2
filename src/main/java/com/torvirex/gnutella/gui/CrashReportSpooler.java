/*
 * Turns a throwable into a plain key=value text report and spools it as one file per failure,
 * while IcebaseReports allows it. record builds the file name, creates the folder and writes what
 * report returns; discardPendingReports deletes every plain file left in that folder. The report
 * keeps the class names and stack frames along the cause chain but none of the messages.
 */
package com.torvirex.gnutella.gui;

import com.obmerix.util.Logger;
import com.torvirex.gnutella.settings.SettingsStore;

import java.io.File;
import java.io.IOException;
import java.lang.management.ManagementFactory;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Writes an anonymous crash report for each error into {@code ~/.obmerix/reports/}, while crash
 * reports are turned on. A report holds versions, memory, processors, uptime, the thread census and
 * where in the code the error happened; never the error's message, the user's or any file's name.
 */
public final class CrashReportSpooler {

    private static final Logger LOG = Logger.getLogger(CrashReportSpooler.class);
    /**
     * Added to the millisecond stamp so two failures in the same millisecond get distinct names,
     * such as report-5000-1.txt and report-5000-2.txt.
     */
    private static final AtomicLong SEQUENCE = new AtomicLong();

    private CrashReportSpooler() {
    }

    static File directory() {
        return new File(SettingsStore.directory(), "reports");
    }

    /** Writes one report of the failure, when crash reports are turned on. */
    public static void record(Throwable failure) {
        if (!IcebaseReports.enabled()) {
            return;
        }
        File file = new File(directory(), "report-" + System.currentTimeMillis() + "-" + SEQUENCE.incrementAndGet() + ".txt");
        try {
            // Created on each write, so a folder deleted since the last report is made again.
            Files.createDirectories(directory().toPath());
            Files.writeString(file.toPath(), report(failure), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // A failed write is only logged; the caller gets no exception and that report is lost.
            LOG.warn("Could not write the crash report " + file + ": " + e.getMessage());
        }
    }

    /** Deletes the reports that wait in the spool folder. */
    public static void discardPendingReports() {
        File[] reports = directory().listFiles(File::isFile);
        // listFiles gives null when the folder does not exist or cannot be read, which leaves
        // nothing to delete.
        if (reports == null) {
            return;
        }
        for (File report : reports) {
            if (!report.delete()) {
                LOG.warn("Could not delete the crash report " + report);
            }
        }
    }

    static String report(Throwable failure) {
        Runtime runtime = Runtime.getRuntime();
        String version = CrashReportSpooler.class.getPackage().getImplementationVersion();
        StringBuilder out = new StringBuilder();
        line(out, "obmerix", version == null ? "unknown" : version);
        line(out, "java", System.getProperty("java.version") + " " + System.getProperty("java.vendor"));
        line(out, "os", System.getProperty("os.name") + " " + System.getProperty("os.version") + " " + System.getProperty("os.arch"));
        // Shifting by 20 divides by 1,048,576 and rounds down: 536,870,912 bytes give 512.
        line(out, "memoryMaxMb", runtime.maxMemory() >> 20);
        line(out, "memoryTotalMb", runtime.totalMemory() >> 20);
        line(out, "memoryFreeMb", runtime.freeMemory() >> 20);
        line(out, "processors", runtime.availableProcessors());
        line(out, "uptimeMs", ManagementFactory.getRuntimeMXBean().getUptime());
        ThreadCensus census = ThreadCensus.take();
        // When the census is null the thread lines are left out of the report.
        if (census != null) {
            line(out, "threads", census.count);
            line(out, "threadsPeak", census.peak);
            line(out, "threadsStackMb", census.stackMb);
            for (ThreadCensus.Group group : census.groups) {
                line(out, "threadGroup", group.name() + " " + group.count() + " " + group.allocMb());
            }
        }
        for (Throwable t = failure; t != null; t = t.getCause()) {
            // Only the first throwable is keyed exception; each cause after it is keyed cause, and
            // each is followed by its own frames.
            line(out, t == failure ? "exception" : "cause", t.getClass().getName());
            for (StackTraceElement frame : t.getStackTrace()) {
                // getLineNumber is negative when the line is unknown, so such frames end in a
                // negative number.
                line(out, "at", frame.getClassName() + "." + frame.getMethodName() + ":" + frame.getLineNumber());
            }
        }
        return out.toString();
    }

    private static void line(StringBuilder out, String key, Object value) {
        out.append(key).append('=').append(value).append('\n');
    }
}
