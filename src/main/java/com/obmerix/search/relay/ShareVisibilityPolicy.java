package com.obmerix.search.relay;

/** Decides whether a share, by its hex infohash, is listed. */

@FunctionalInterface
public interface ShareVisibilityPolicy {
    /**
     * True when the share with this hex infohash may be listed.
     */
    boolean isVisible(String infoHashHex);

    /** Lists every share. */
    ShareVisibilityPolicy INCLUDE_ALL = infoHashHex -> true;
}
