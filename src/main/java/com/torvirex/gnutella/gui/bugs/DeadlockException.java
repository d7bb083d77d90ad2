package com.torvirex.gnutella.gui.bugs;

/** Unchecked exception signalling a deadlock. */
@SuppressWarnings("serial")
public class DeadlockException extends RuntimeException {
}
