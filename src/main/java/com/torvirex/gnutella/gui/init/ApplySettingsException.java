package com.torvirex.gnutella.gui.init;

/**
 * Thrown while applying field selections to gui settings if one of the fields
 * was invalid.
 */
@SuppressWarnings("serial")
class ApplySettingsException extends Exception {
    /**
     * The message describes the invalid field and is handed to Exception unchanged.
     */
    ApplySettingsException(String message) {
        super(message);
    }
}
