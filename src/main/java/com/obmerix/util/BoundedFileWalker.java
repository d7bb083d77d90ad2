/*
 * Walks one directory tree with Files.walkFileTree, following links, and reports regular files to
 * a caller's Visitor. The private Walk adapter receives every directory, file and failure from the
 * JDK and charges each one to a shared entry budget. It also checks the visitor's cancel flag and
 * skips directories it has already entered. Its truncated and canceled flags decide walk's result
 * once the traversal returns.
 */
package com.obmerix.util;

import java.io.File;
import java.io.IOException;
import java.nio.file.FileVisitOption;
import java.nio.file.FileVisitResult;
import java.nio.file.Files;
import java.nio.file.InvalidPathException;
import java.nio.file.Path;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.Set;

/**
 * Walks one directory tree with limits on entries and depth.
 *
 * <p>This walker uses {@link Files#walkFileTree} to traverse directories.
 * It follows symbolic links but prevents infinite recursion via
 * directory cycle detection. It limits by total entries and tree depth.
 *
 * <b>Usage</b>
 *
 * <p>Call a static {@code walk} method, passing a {@link Visitor} interface.
 * The visitor is invoked for each regular file in the tree, and can signal to
 * cancel the operation.
 *
 * <p><b>Limitations</b>
 *
 * <ul>
 *   <li>If the caller passes a non-directory root, the walk does nothing.</li>
 *   <li>Symbolic links are followed, but cycle detection prevents infinite loops in
 *       symbolic link cycles.</li>
 *   <li>Mount-crossing is not prevented.</li>
 * </ul>
 */
public final class BoundedFileWalker {
    private static final Logger LOG = Logger.getLogger(BoundedFileWalker.class);
    /** The limit on walking per directory tree. */
    public static final int DEFAULT_MAX_ENTRIES = 100_000;

    /** The limit on traversal depth per directory tree. */
    public static final int DEFAULT_MAX_DEPTH = 64;

    /** A receiver for the entities of a traced directory. */
    public interface Visitor {
        /**
         * Inspects a directory for recursive walking.
         *
         * @param directory a directory
         *
         * @return whether the directory is suitable for further traversal
         */
        default boolean enterDirectory(final Path directory) {
            return true;
        }

        /**
         * Receives a regular file.
         *
         * <p>This callback may receive the same file more than once, for instance through hard links.
         *
         * @param file a file
         * @param attributes the file's attributes
         */
        void file(Path file, BasicFileAttributes attributes);

        /**
         * Receives notification that the traversal of a directory has finished.
         *
         * @param directory a directory
         */
        default void leaveDirectory(final Path directory) {
        }

        /**
         * Whether the walk should stop.
         *
         * @return {@code true} to abort; {@code false} otherwise
         */
        default boolean isCanceled() {
            return false;
        }
    }

    private BoundedFileWalker() {
    }

    /**
     * Walks a directory tree with default bounds and consumes it.
     *
     * @param root a directory, or {@code null}
     *
     * @return whether the visitor saw the tree out (not truncated or canceled); {@code true} for not-a-directory and
     * for {@code null}
     */
    public static boolean walk(final File root, final Visitor visitor) {
        return walk(root, DEFAULT_MAX_ENTRIES, DEFAULT_MAX_DEPTH, visitor);
    }

    /**
     * Walks a directory tree and consumes it.
     *
     * @param root a directory, or {@code null}
     * @param maxEntries maximum entries to traverse
     * @param maxDepth maximum directory depth to traverse
     *
     * @return whether the visitor saw the tree out (not truncated or canceled); {@code true} for not-a-directory and
     * for {@code null}
     */
    public static boolean walk(final File root, final int maxEntries, final int maxDepth,
                               final Visitor visitor) {
        // A null, unparsable or non-directory root counts as a complete walk, so callers need no
        // separate check for these cases.
        if (root == null) {
            return true;
        }
        Path start;
        try {
            start = root.toPath();
        } catch (InvalidPathException e) {
            LOG.warn("BoundedFileWalker: not a valid path, skipped: " + root + ": " + e.getMessage());
            return true;
        }
        if (!Files.isDirectory(start)) {
            return true;
        }
        Walk walk = new Walk(maxEntries, visitor);
        try {
            // With FOLLOW_LINKS the JDK reports a link loop through visitFileFailed. Entries at
            // maxDepth, directories included, arrive at visitFile.
            Files.walkFileTree(start, EnumSet.of(FileVisitOption.FOLLOW_LINKS), maxDepth, walk);
        } catch (IOException e) {
            LOG.warn("BoundedFileWalker: error walking " + root + ": " + e.getMessage());
        }
        if (walk.truncated) {
            LOG.warn("BoundedFileWalker: stopped walking " + root + " after " + maxEntries
                     + " entries; results are incomplete");
        }
        return !walk.truncated && !walk.canceled;
    }

    /**
     * A {@link SimpleFileVisitor} that projects onto {@link Visitor}.
     *
     * <p>Besides that, {@code Walk} tracks entered directories for directory cycle detection.
     */
    private static final class Walk extends SimpleFileVisitor<Path> {
        /** Upper limit on walking the entries of a tree. */
        private final int maxEntries;
        /** The receiver of the walk's entities. */
        private final Visitor visitor;
        /** Keys of the directories that this walk has entered. */
        private final Set<Object> enteredDirectories = new HashSet<>();
        /** The number of entries that this has visited so far. */
        private int entries;
        /**
         * Set once the entry budget runs out, ending the walk early.
         */
        private boolean truncated;
        /**
         * Set when the visitor's isCanceled returned true during the walk.
         */
        private boolean canceled;

        Walk(final int maxEntries, final Visitor visitor) {
            this.maxEntries = maxEntries;
            this.visitor = visitor;
        }

        /**
         * Counts one entry and tells whether the walk should stop, either because the visitor
         * canceled it or because the entry limit is exceeded.
         */
        private boolean overBudget() {
            // Cancelation is checked before counting, so a canceled walk never also reports
            // truncation. With maxEntries 3, the fourth call sets truncated; the root directory
            // itself is the first entry.
            if (visitor.isCanceled()) {
                canceled = true;
                return true;
            }
            if (++entries > maxEntries) {
                truncated = true;
                return true;
            }
            return false;
        }

        @Override
        public FileVisitResult preVisitDirectory(final Path dir, final BasicFileAttributes attrs) {
            if (overBudget()) {
                return FileVisitResult.TERMINATE;
            }
            // A directory reached a second time, through a link cycle or two links to one place,
            // is counted but neither passed to the visitor nor descended into.
            if (!enteredDirectories.add(directoryKey(dir, attrs))) {
                return FileVisitResult.SKIP_SUBTREE;
            }
            // When enterDirectory refuses, the JDK skips postVisitDirectory, so leaveDirectory
            // pairs only with accepted directories.
            return visitor.enterDirectory(dir) ? FileVisitResult.CONTINUE : FileVisitResult.SKIP_SUBTREE;
        }

        /**
         * Keys directories by {@linkplain BasicFileAttributes#fileKey() file key}, falling back to the
         * real path, or the normalized absolute path when that cannot be resolved.
         */
        private static Object directoryKey(final Path dir, final BasicFileAttributes attrs) {
            // fileKey may be null on file systems that provide none.
            Object key = attrs.fileKey();
            if (key != null) {
                return key;
            }
            try {
                return dir.toRealPath();
            } catch (IOException e) {
                return dir.toAbsolutePath().normalize();
            }
        }

        @Override
        public FileVisitResult visitFile(final Path file, final BasicFileAttributes attrs) {
            if (overBudget()) {
                return FileVisitResult.TERMINATE;
            }
            // Directories at the depth limit and other non-regular entries are counted but not
            // passed to the visitor.
            if (attrs.isRegularFile()) {
                visitor.file(file, attrs);
            }
            return FileVisitResult.CONTINUE;
        }

        @Override
        public FileVisitResult postVisitDirectory(final Path dir, final IOException exc) {
            // Also called when listing the directory failed partway; exc is dropped and the walk
            // carries on.
            visitor.leaveDirectory(dir);
            return FileVisitResult.CONTINUE;
        }

        /**
         * Skips problem directories and files, still counting them and responding to cancelation.
         */
        @Override
        public FileVisitResult visitFileFailed(final Path file, final IOException exc) {
            return overBudget() ? FileVisitResult.TERMINATE : FileVisitResult.CONTINUE;
        }
    }
}
