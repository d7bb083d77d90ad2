/*
 * Wraps one java.util.logging logger per class name and maps debug to FINE, info to INFO, warn to
 * WARNING and error to SEVERE; every method passes through one private log call, with a null
 * throwable when none is given.
 */
package com.obmerix.util;

import java.util.logging.Level;

/**
 * A thin wrapper over {@link java.util.logging.Logger}, one per class.
 */
public final class Logger {

    private final java.util.logging.Logger delegate;

    private Logger(java.util.logging.Logger delegate) {
        this.delegate = delegate;
    }

    /**
     * The JDK keeps one logger per name, so two wrappers for the same class share its level and
     * handlers.
     */
    public static Logger getLogger(Class<?> type) {
        return new Logger(java.util.logging.Logger.getLogger(type.getName()));
    }

    public void debug(String message) {
        log(Level.FINE, message, null);
    }

    public void debug(String message, Throwable t) {
        log(Level.FINE, message, t);
    }

    public void info(String message) {
        log(Level.INFO, message, null);
    }

    public void warn(String message) {
        log(Level.WARNING, message, null);
    }

    public void warn(String message, Throwable t) {
        log(Level.WARNING, message, t);
    }

    public void error(String message) {
        log(Level.SEVERE, message, null);
    }

    private void log(Level level, String message, Throwable t) {
        // logp names the logging class instead of this wrapper
        delegate.logp(level, delegate.getName(), null, message, t);
    }
}
