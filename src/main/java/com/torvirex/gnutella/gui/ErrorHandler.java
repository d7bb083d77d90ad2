/*
 * Hands each reported error to a background executor. That executor records the error with
 * CrashReportSpooler and then passes it to the BugManager instance, along with the reporting
 * thread's name and the optional message.
 */
package com.torvirex.gnutella.gui;

import com.obmerix.service.ErrorCallback;
import com.torvirex.gnutella.gui.bugs.BugManager;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class ErrorHandler implements ErrorCallback {
    /**
     * One daemon thread runs the reports one at a time, in the order they were submitted, and does
     * not keep the JVM alive at exit.
     */
    private static final Executor REPORTER = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "ErrorReporter");
        thread.setDaemon(true);
        return thread;
    });

    private final Executor reporter;
    private final Report report;

    public ErrorHandler() {
        this(REPORTER, ErrorHandler::reportNow);
    }

    ErrorHandler(Executor reporter, Report report) {
        this.reporter = reporter;
        this.report = report;
    }

    @Override
    public void error(Throwable problem) {
        error(problem, null);
    }

    @Override
    public void error(Throwable problem, String message) {
        // The name is captured here because the report runs later on the reporter thread, and that
        // thread's own name would be wrong.
        String threadName = Thread.currentThread().getName();
        try {
            reporter.execute(() -> report.report(problem, message, threadName));
        } catch (Throwable ignored) {
            // Do not replace the caught problem.
        }
    }

    private static void reportNow(Throwable problem, String message, String threadName) {
        // The problem is recorded first, so the spooler keeps it even if handleBug then throws.
        CrashReportSpooler.record(problem);

        try {
            BugManager.instance().handleBug(problem, threadName, message);
        } catch (Throwable ignored) {
            // Do not replace the caught problem.
        }
    }

    interface Report {
        void report(Throwable problem, String message, String threadName);
    }
}
