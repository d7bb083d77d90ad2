package com.obmerix.gui.theme;

/**
 * Thrown on a UI threading violation.
 * 
 */
class UiThreadingViolationException extends RuntimeException {

    /**
     * Unchecked, so it can be thrown without being declared.
     */
    public UiThreadingViolationException(String message) {
        super(message);
    }

}
