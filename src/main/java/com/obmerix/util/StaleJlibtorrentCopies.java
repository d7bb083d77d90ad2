/*
 * Removes old jlibtorrent native-library copies from java.io.tmpdir. deleteInBackground starts at
 * most one daemon thread per process, guarded by STARTED, and that thread calls delete and logs
 * the count. delete lists only matching files older than the cutoff and tries to remove each one.
 */
package com.obmerix.util;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Pattern;

/**
 * Deletes stale jlibtorrent library copies from the system temporary directory
 * in the background.
 *
 * <p>Only files named {@code jlibtorrent-<digits>} with a {@code .so},
 * {@code .dll} or {@code .dylib} extension are touched, and only copies older
 * than an hour.</p>
 */
public final class StaleJlibtorrentCopies {
    private static final Logger LOG = Logger.getLogger(StaleJlibtorrentCopies.class);
    /**
     * Matches whole names such as "jlibtorrent-123.so"; "jlibtorrent-.so" and
     * "jlibtorrent-1.so.bak" don't match.
     */
    private static final Pattern NAME = Pattern.compile("jlibtorrent-\\d+\\.(so|dll|dylib)");
    private static final long MIN_AGE_MILLIS = TimeUnit.HOURS.toMillis(1);
    // Ensures the sweep runs at most once per process.
    private static final AtomicBoolean STARTED = new AtomicBoolean();

    private StaleJlibtorrentCopies() {
    }

    /**
     * Sweeps the temporary directory on a daemon thread, at most once.
     */
    public static void deleteInBackground() {
        String tmp = System.getProperty("java.io.tmpdir");
        // The flag is flipped only after the property check, so a missing temp directory doesn't
        // use up the single run.
        if (tmp == null || tmp.isEmpty() || !STARTED.compareAndSet(false, true)) {
            return;
        }
        Thread thread = new Thread(() -> {
            int deleted = delete(new File(tmp));
            if (deleted > 0) {
                LOG.info("Deleted " + deleted + " stale jlibtorrent library copies from " + tmp);
            }
        }, "StaleJlibtorrentCopies");
        // As a daemon thread, the sweep doesn't keep the JVM alive at exit.
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * @return the number of removed files
     */
    static int delete(File dir) {
        long cutoff = System.currentTimeMillis() - MIN_AGE_MILLIS;
        // listFiles returns null when dir isn't a readable directory, which counts as zero
        // deletions.
        File[] copies = dir == null ? null : dir.listFiles(
            f -> f.isFile() && NAME.matcher(f.getName()).matches() && f.lastModified() < cutoff);
        if (copies == null) {
            return 0;
        }
        int deleted = 0;
        for (File copy : copies) {
            // Files that can't be deleted are skipped and not counted.
            if (copy.delete()) {
                deleted++;
            }
        }
        return deleted;
    }
}
