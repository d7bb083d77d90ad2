package com.obmerix.jlibtorrent.swig;

import java.lang.ref.Cleaner;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.LongConsumer;

/**
 * A native object that a wrapper owns: freed once, by {@link #free()} or when the wrapper is
 * collected, unless {@link #release()} handed it over first.
 */
final class OwnedPointer {

    private static final Cleaner CLEANER = Cleaner.create();

    private final Deleter deleter;
    private final Cleaner.Cleanable cleanable;

    private OwnedPointer(Object owner, Deleter deleter) {
        this.deleter = deleter;
        this.cleanable = CLEANER.register(owner, deleter);
    }

    /** Frees {@code ptr} with the deleter once {@code owner} is collected, unless freed or released before. */
    static OwnedPointer adopt(Object owner, long ptr, LongConsumer delete) {
        return new OwnedPointer(owner, new Deleter(ptr, delete));
    }

    /** Disarms the cleanup: the native object is no longer freed from here. */
    void release() {
        deleter.armed.set(false);
        cleanable.clean();
    }

    /** Frees the native object now, if it was neither freed nor released. */
    void free() {
        cleanable.clean();
    }

    /** Holds no reference to the owner, so the owner can be collected. */
    private static final class Deleter implements Runnable {
        final long ptr;
        final LongConsumer delete;
        final AtomicBoolean armed = new AtomicBoolean(true);

        Deleter(long ptr, LongConsumer delete) {
            this.ptr = ptr;
            this.delete = delete;
        }

        @Override
        public void run() {
            if (armed.getAndSet(false)) {
                delete.accept(ptr);
            }
        }
    }
}
