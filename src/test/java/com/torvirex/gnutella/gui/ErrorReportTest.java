/*
 * Checks the GUI's uncaught-exception path. After Main.installErrorHandler, a crash on a named
 * thread must be logged to BugManager's logger with the thread name and the throwable. While
 * IcebaseReports is on, the crash must also be spooled as one report holding environment keys, the
 * exception class and the throwing frame, but not the message text. Switching reports off must
 * empty the spool directory and keep new crashes from adding files. A second test checks that
 * ErrorHandler reports the calling thread's name even though reporting runs on another thread.
 * @AfterEach switches reports off and detaches the capture handler so neither outlasts a test.
 */
package com.torvirex.gnutella.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torvirex.gnutella.gui.bugs.BugManager;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ErrorReportTest {

    private final Logger bugLog = Logger.getLogger(BugManager.class.getName());
    private final List<LogRecord> logged = new CopyOnWriteArrayList<>();
    /**
     * Collects every record published to the bug logger. The list is copy-on-write because records
     * arrive from other threads.
     */
    private final Handler capture = new Handler() {
        @Override
        public void publish(LogRecord record) {
            logged.add(record);
        }

        @Override
        public void flush() {
        }

        @Override
        public void close() {
        }
    };

    @AfterEach
    void turnReportsOff() {
        IcebaseReports.setEnabled(false);
        bugLog.removeHandler(capture);
    }

    /**
     * listFiles returns null if the directory is missing or unreadable; an empty array keeps the
     * counts at 0.
     */
    private static File[] reports() {
        File[] files = CrashReportSpooler.directory().listFiles();
        return files == null ? new File[0] : files;
    }

    private void crashOnThread(String name) throws Exception {
        Thread thread = new Thread(() -> {
            // The message holds text that the spooled report must leave out.
            throw new IllegalStateException("secret message of /home/someone/file.txt");
        }, name);
        thread.start();
        thread.join();
        // The record may be logged after the thread has ended, so this polls for up to 10 seconds
        // for a record naming the thread. On timeout it returns quietly and the assertions that
        // follow fail.
        long deadline = System.currentTimeMillis() + 10_000;
        while (logged.stream().noneMatch(r -> r.getMessage().contains(name)) && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
    }

    @Test
    void uncaughtExceptionIsLoggedWithItsThreadAndSpooledWithoutItsMessage() throws Exception {
        bugLog.addHandler(capture);
        Main.installErrorHandler();
        // Switching reports off first empties the spool, as the later assertions show, so the
        // crash starts from an empty directory.
        IcebaseReports.setEnabled(false);
        IcebaseReports.setEnabled(true);

        crashOnThread("Crasher-1");

        assertTrue(logged.stream().anyMatch(r -> r.getMessage().contains("Crasher-1")
                && r.getThrown() instanceof IllegalStateException));
        File[] reports = reports();
        assertEquals(1, reports.length);
        String report = Files.readString(reports[0].toPath());
        for (String key : new String[] {"obmerix=", "java=", "os=", "memoryMaxMb=", "processors=", "uptimeMs=",
                "threads=", "threadsPeak=", "threadGroup=", "exception=java.lang.IllegalStateException",
                "at=com.torvirex.gnutella.gui.ErrorReportTest.lambda$crashOnThread$"}) {
            assertTrue(report.contains(key), key);
        }
        assertFalse(report.contains("secret"));
        assertFalse(report.contains("someone"));

        // Switching reports off deletes the report already spooled.
        IcebaseReports.setEnabled(false);
        assertEquals(0, reports().length);

        crashOnThread("Crasher-2");
        assertEquals(0, reports().length);
    }

    @Test
    void threadNameIsTheCallersNotTheReportersOne() throws Exception {
        List<String> names = new CopyOnWriteArrayList<>();
        // The executor starts each task on a thread named ErrorReporter, so "Saver" in the result
        // can only come from the caller.
        ErrorHandler handler = new ErrorHandler(task -> new Thread(task, "ErrorReporter").start(),
                (problem, message, threadName) -> names.add(threadName + "|" + message));
        Thread caller = new Thread(() -> handler.error(new RuntimeException(), "saving"), "Saver");
        caller.start();
        caller.join();
        long deadline = System.currentTimeMillis() + 5_000;
        while (names.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
        }
        assertEquals(List.of("Saver|saving"), names);
    }
}
