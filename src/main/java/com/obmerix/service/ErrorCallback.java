package com.obmerix.service;

/**
 * Takes the errors that the program does not handle itself.
 */
public interface ErrorCallback {

    void error(Throwable problem);

    /**
     * @param message what the program was doing, or null
     */
    void error(Throwable problem, String message);
}
