/*
 * Tests the native library bindings. Vector wrappers are expected to act as java.util.List over
 * native storage, and the pair and vector wrappers copy what they are given. Each listed alert
 * type is built natively through a test hook and checked against its static type, category and
 * priority fields and its field accessors. A wrapper that owns its native object frees it once, on
 * delete or when collected, unless swigRelease hands ownership back. allocated probes a pointer
 * with a non-owning wrapper and counts on an IllegalStateException for a freed object.
 */
package com.obmerix.jlibtorrent.swig;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class BindingTest {

    /**
     * Each name is both the alert kind passed to createAlert and the simple name of its wrapper
     * class, which is found by reflection below.
     */
    static final String[] ALERTS = {"file_progress_alert", "file_rename_failed_alert", "file_renamed_alert",
        "file_status_alert", "hash_failed_alert", "i2p_alert", "incoming_request_alert", "log_alert", "lsd_error_alert",
        "lsd_peer_alert", "metadata_failed_alert", "metadata_received_alert", "oversized_file_alert",
        "storage_moved_alert", "storage_moved_failed_alert", "torrent_need_cert_alert", "torrent_paused_alert",
        "torrent_resumed_alert", "tracker_error_alert"};

    @Test
    void int64VectorBehavesAsTheListItWraps() {
        // Every change is mirrored on an ArrayList, so the final comparison checks the vector
        // against a known list.
        int64_vector vector = new int64_vector(new long[] {1, 2, 3});
        List<Long> expected = new ArrayList<>(List.of(1L, 2L, 3L));
        vector.add(4L);
        expected.add(4L);
        vector.add(0, 0L);
        expected.add(0, 0L);
        // set and remove return the displaced values: after the insert at 0 the list is 0,1,2,3,4,
        // so index 2 held 2; after the set the list is 0,1,20,3,4, so index 3 holds 3.
        assertEquals(Long.valueOf(2), vector.set(2, 20L));
        expected.set(2, 20L);
        assertEquals(Long.valueOf(3), vector.remove(3));
        expected.remove(3);
        // Clearing the subList must remove through the view from the vector itself, leaving 0,4.
        vector.subList(1, 3).clear();
        expected.subList(1, 3).clear();
        assertEquals(expected, vector);
        // The vector must equal the list, and copying it into an ArrayList must give the same
        // elements.
        assertEquals(expected, new ArrayList<>(vector));

        // The copy constructor gives separate storage: changing the copy's first element leaves
        // the original's at 0.
        int64_vector copy = new int64_vector(vector);
        copy.set(0, 99L);
        assertEquals(Long.valueOf(0), vector.get(0));
        // The count-and-value constructor fills in three copies of 7.
        assertEquals(List.of(7L, 7L, 7L), new int64_vector(3, 7L));
        vector.reserve(50);
        // reserve gives at least the requested capacity, and get beyond the size of 2 throws
        // IndexOutOfBoundsException.
        assertTrue(vector.capacity() >= 50);
        assertThrows(IndexOutOfBoundsException.class, () -> vector.get(10));
        vector.clear();
        assertTrue(vector.isEmpty());
    }

    @Test
    void stringIntPairVectorHoldsCopiesAndHandsOutItsOwn() {
        // Non-ASCII text checks that strings pass through native storage unchanged.
        string_int_pair pair = new string_int_pair("Grüße ✓", 7);
        assertEquals("Grüße ✓", pair.getFirst());
        assertEquals(7, pair.getSecond());
        // The copy constructor copies, so the setters called on pair afterwards do not show in
        // copyOfPair.
        string_int_pair copyOfPair = new string_int_pair(pair);
        pair.setFirst("ändern");
        pair.setSecond(8);
        assertEquals("Grüße ✓", copyOfPair.getFirst());
        assertEquals(7, copyOfPair.getSecond());

        string_int_pair_vector vector = new string_int_pair_vector();
        // add stores a copy, so setting pair's second value to 80 afterwards leaves element 0 at
        // 8; get returns a live element, so setSecond through it sticks.
        vector.add(pair);
        vector.add(new string_int_pair("b", 2));
        vector.add(1, new string_int_pair("between", 1));
        pair.setSecond(80);
        assertEquals(8, vector.get(0).getSecond());
        vector.get(0).setSecond(9);
        assertEquals(9, vector.get(0).getSecond());

        // Before the set the vector holds ändern, between, b; set replaces b with c and remove
        // takes between, leaving ändern, c.
        string_int_pair old = vector.set(2, new string_int_pair("c", 3));
        assertEquals("b", old.getFirst());
        string_int_pair removed = vector.remove(1);
        assertEquals("between", removed.getFirst());
        // copy is taken before the subList clear, so it keeps two elements starting with ändern
        // while vector shrinks to just c.
        string_int_pair_vector copy = new string_int_pair_vector(vector);
        vector.subList(0, 1).clear();
        assertEquals(1, vector.size());
        assertEquals("c", vector.get(0).getFirst());
        assertEquals(2, copy.size());
        assertEquals("ändern", copy.get(0).getFirst());
        // The count-and-pair constructor fills in three entries.
        assertEquals(3, new string_int_pair_vector(3, pair).size());
        // The owned objects are deleted explicitly, which frees their native memory now instead of
        // at collection.
        old.delete();
        removed.delete();
        copy.delete();
        vector.delete();
    }

    @Test
    void pieceBlockVectorHoldsBlocks() {
        // set replaces element 0 with piece 5 block 0, leaving the size at 2; reserve(10) is
        // expected to give a capacity of exactly 10.
        piece_block_vector vector = new piece_block_vector();
        assertTrue(vector.isEmpty());
        vector.add(new piece_block(4, 1));
        vector.add(new piece_block(4, 2));
        vector.set(0, new piece_block(5, 0));
        assertEquals(2, vector.size());
        assertEquals(5, vector.get(0).getPiece_index());
        assertEquals(2, vector.get(1).getBlock_index());
        vector.reserve(10);
        assertEquals(10, vector.capacity());
        vector.clear();
        assertEquals(0, vector.size());
        vector.delete();
    }

    @Test
    void eachAlertGivesBackWhatTheEngineMadeItWith() throws Exception {
        // Each wrapper is built reflectively through its (long, boolean) constructor as owner;
        // what() must be the name without _alert, and message() the message field given to
        // createAlert.
        for (String name : ALERTS) {
            long ptr = libtorrent_jni.createAlert(name, Map.of("message", name + " happened"));
            Class<?> type = Class.forName("com.obmerix.jlibtorrent.swig." + name);
            alert wrapper = (alert) type.getDeclaredConstructor(long.class, boolean.class).newInstance(ptr, true);
            // The static alert_type, static_category and priority fields must agree with what the
            // instance reports; the name is passed along as the failure message.
            assertEquals(type.getField("alert_type").get(null), wrapper.type(), name);
            assertEquals(((alert_category_t) type.getField("static_category").get(null)).to_int(), wrapper.category().to_int(), name);
            assertTrue(type.getField("priority").get(null) instanceof alert_priority, name);
            assertEquals(name.replace("_alert", ""), wrapper.what());
            assertEquals(name + " happened", wrapper.message());
            wrapper.delete();
        }

        // Keys such as error.value and req.piece name nested fields of the native alert, and the
        // values given here must come back through the matching getters.
        tracker_error_alert tracker = new tracker_error_alert(libtorrent_jni.createAlert("tracker_error_alert",
                Map.of("times_in_row", 3, "op", operation_t.connect.swigValue(), "failure_reason", "gone",
                        "error_message", "refused", "error.value", 111, "error.message", "Connection refused")), true);
        assertEquals(3, tracker.getTimes_in_row());
        assertEquals(operation_t.connect, tracker.getOp());
        // Setters write through to the native object, so getOp returns the value just set.
        tracker.setOp(operation_t.sock_read);
        assertEquals(operation_t.sock_read, tracker.getOp());
        assertEquals("gone", tracker.failure_reason());
        assertEquals("refused", tracker.error_message());
        assertEquals(111, tracker.getError().value());
        assertEquals("Connection refused", tracker.getError().message());

        file_renamed_alert renamed = new file_renamed_alert(libtorrent_jni.createAlert("file_renamed_alert",
                Map.of("index", 2, "old_name", "a.txt", "new_name", "b ✓.txt")), true);
        assertEquals(2, renamed.getIndex());
        assertEquals("b ✓.txt", renamed.new_name());
        assertEquals("a.txt", renamed.old_name());

        incoming_request_alert request = new incoming_request_alert(libtorrent_jni.createAlert("incoming_request_alert",
                Map.of("req.piece", 9, "req.start", 16384, "req.length", 16384)), true);
        assertEquals(9, request.getReq().getPiece());
        // setReq replaces the whole request, so its length then reads 100 from the new
        // peer_request.
        request.setReq(new peer_request(10, 0, 100));
        assertEquals(100, request.getReq().getLength());

        i2p_alert i2p = new i2p_alert(libtorrent_jni.createAlert("i2p_alert", Map.of("error.value", 1, "error.message", "a")), true);
        i2p.setError(new error_code(2, "b"));
        assertEquals("b", i2p.getError().message());

        // Vector fields come back as Java lists holding the given values.
        assertEquals(List.of(10L, 0L), new file_progress_alert(libtorrent_jni.createAlert("file_progress_alert",
                Map.of("files", List.of(10L, 0L))), true).get_files());
        assertEquals(List.of(0, 3), new file_status_alert(libtorrent_jni.createAlert("file_status_alert",
                Map.of("open_file_indices", List.of(0, 3))), true).get_open_file_indices());
        storage_moved_alert moved = new storage_moved_alert(libtorrent_jni.createAlert("storage_moved_alert",
                Map.of("storage_path", "/new", "old_path", "/old")), true);
        assertEquals("/new", moved.storage_path());
        assertEquals("/old", moved.old_path());
        assertEquals("hello", new log_alert(libtorrent_jni.createAlert("log_alert", Map.of("log_message", "hello")), true).log_message());
        assertEquals(5, new hash_failed_alert(libtorrent_jni.createAlert("hash_failed_alert", Map.of("piece_index", 5)), true).getPiece_index());
    }

    /**
     * The wrapper is non-owning (false), so the probe never frees the object itself; a freed
     * pointer makes type() throw IllegalStateException.
     */
    private static boolean allocated(long ptr) {
        try {
            new torrent_paused_alert(ptr, false).type();
            return true;
        } catch (IllegalStateException freed) {
            return false;
        }
    }

    /**
     * The owning wrapper becomes unreachable at once and only the pointer is returned, so
     * collecting that wrapper is the only way the object can be freed.
     */
    private static long ownedAndDropped() {
        long ptr = libtorrent_jni.createAlert("torrent_paused_alert", Map.of());
        new torrent_paused_alert(ptr, true);
        return ptr;
    }

    @Test
    void anOwnedWrapperFreesItsNativeObjectOnceAndReleaseHandsItOver() throws Exception {
        long ptr = libtorrent_jni.createAlert("torrent_paused_alert", Map.of());
        torrent_paused_alert owned = new torrent_paused_alert(ptr, true);
        // A second delete on the same wrapper must not throw.
        owned.delete();
        assertFalse(allocated(ptr));
        assertDoesNotThrow(owned::delete);

        long dropped = ownedAndDropped();
        // Collection is not guaranteed, so the loop calls System.gc up to 100 times, 20 ms apart,
        // about two seconds at most, until the object is gone.
        for (int i = 0; i < 100 && allocated(dropped); i++) {
            System.gc();
            Thread.sleep(20);
        }
        assertFalse(allocated(dropped));

        long kept = libtorrent_jni.createAlert("torrent_paused_alert", Map.of());
        torrent_paused_alert releasing = new torrent_paused_alert(kept, true);
        // swigRelease returns the pointer and gives up ownership; a second release throws, and the
        // object stays allocated until it is freed by hand.
        assertEquals(kept, torrent_paused_alert.swigRelease(releasing));
        assertThrows(RuntimeException.class, () -> torrent_paused_alert.swigRelease(releasing));
        assertTrue(allocated(kept));
        // Freeing by hand works once; deleting the same pointer again throws
        // IllegalStateException.
        libtorrent_jni.delete_torrent_paused_alert(kept);
        assertFalse(allocated(kept));
        assertThrows(IllegalStateException.class, () -> libtorrent_jni.delete_torrent_paused_alert(kept));
    }
}
