package com.obmerix.gui.bittorrent;

/**
 * A download together with its display name and sharing state.
 */
final class SeedingHolder {

    private final BTDownload dl;
    /** The display name read when the holder was created. */
    private final String displayName;

    // Sharing state, may be set from any thread.
    private volatile boolean canShare;
    private volatile boolean seeding;
    private volatile boolean pausing;

    public SeedingHolder(BTDownload dl) {
        this.dl = dl;
        // Read once, so toString keeps this name even if the download's name changes later.
        this.displayName = dl.getDisplayName();
    }

    public BTDownload getDl() {
        return dl;
    }

    /**
     * Each field is volatile, but the three writes aren't atomic together; a reader on another
     * thread may see old and new values mixed.
     */
    void setSeedingState(boolean canShare, boolean seeding, boolean pausing) {
        this.canShare = canShare;
        this.seeding = seeding;
        this.pausing = pausing;
    }

    /** Whether the download may be shared. */
    boolean canShare() {
        return canShare;
    }

    /** Whether the download is seeding. */
    boolean isSeeding() {
        return seeding;
    }

    /** Whether the download is pausing. */
    boolean isPausing() {
        return pausing;
    }

    @Override
    public String toString() {
        return displayName;
    }
}
