/*
 * Stand-in for libtorrent_jni, the native library of the engine's Java binding, which cannot be had
 * here. Each native object lives in an in-memory table under its pointer: vectors are lists, pairs,
 * blocks, requests, errors and alerts hold their fields. Freeing a pointer that is not allocated
 * throws, as a double free would be a fault. createAlert is the one call that only this stand-in has:
 * it makes an alert with given fields, as the engine would post it.
 */
package com.obmerix.jlibtorrent.swig;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class libtorrent_jni {

    private static final Map<Long, Object> HEAP = new ConcurrentHashMap<>();
    /**
     * Pointers here are map keys handed out from 0x10000 upward in steps of 16 and never reused,
     * while the native library returns real memory addresses that can be reused after a delete.
     */
    private static final AtomicLong NEXT = new AtomicLong(0x10000);
    private static final Map<String, Kind> KINDS = new HashMap<>();

    static {
        kind("file_progress_alert", 1, 0, 2097152L);
        kind("file_rename_failed_alert", 2, 1, 9L);
        kind("file_renamed_alert", 3, 1, 8L);
        kind("file_status_alert", 4, 0, 64L);
        kind("hash_failed_alert", 5, 0, 64L);
        kind("i2p_alert", 6, 0, 1L);
        kind("incoming_request_alert", 7, 0, 65536L);
        kind("log_alert", 8, 0, 8192L);
        kind("lsd_error_alert", 9, 0, 1L);
        kind("lsd_peer_alert", 10, 0, 2L);
        kind("metadata_failed_alert", 11, 1, 1L);
        kind("metadata_received_alert", 12, 1, 64L);
        kind("oversized_file_alert", 13, 0, 8L);
        kind("storage_moved_alert", 14, 2, 8L);
        kind("storage_moved_failed_alert", 15, 2, 9L);
        kind("torrent_need_cert_alert", 16, 0, 64L);
        kind("torrent_paused_alert", 17, 1, 64L);
        kind("torrent_resumed_alert", 18, 1, 64L);
        kind("tracker_error_alert", 19, 1, 17L);
    }

    private libtorrent_jni() {
    }

    /** The constants of one alert class; its static category is allocated once and never freed. */
    private static final class Kind {
        final String name;
        final int type;
        final int priority;
        final long category;
        final long staticCategory;

        Kind(String name, int type, int priority, long category) {
            this.name = name;
            this.type = type;
            this.priority = priority;
            this.category = category;
            this.staticCategory = allocate(new Category(category));
        }
    }

    private static void kind(String name, int type, int priority, long category) {
        KINDS.put(name, new Kind(name, type, priority, category));
    }

    private static final class Alert {
        final Kind kind;
        final Map<String, Object> fields;

        Alert(Kind kind, Map<String, Object> fields) {
            this.kind = kind;
            this.fields = fields;
        }
    }

    private static final class Vector<T> {
        final List<T> items;
        int capacity;

        Vector(List<T> items) {
            this.items = new ArrayList<>(items);
            capacity = this.items.size();
        }

        /**
         * Capacity here is exactly the largest size or reservation reached so far, while a native
         * std::vector may allocate more than asked.
         */
        void grown() {
            capacity = Math.max(capacity, items.size());
        }
    }

    private static final class Pair {
        byte[] first;
        int second;

        Pair(byte[] first, int second) {
            this.first = first == null ? new byte[0] : first.clone();
            this.second = second;
        }
    }

    private static final class Block {
        int piece;
        int block;

        Block(int piece, int block) {
            this.piece = piece;
            this.block = block;
        }
    }

    private static final class Request {
        int piece;
        int start;
        int length;

        Request(int piece, int start, int length) {
            this.piece = piece;
            this.start = start;
            this.length = length;
        }

        void copy(Request other) {
            piece = other.piece;
            start = other.start;
            length = other.length;
        }
    }

    private static final class ErrorCode {
        int value;
        byte[] message;

        ErrorCode(int value, byte[] message) {
            this.value = value;
            this.message = message.clone();
        }

        void copy(ErrorCode other) {
            value = other.value;
            message = other.message.clone();
        }
    }

    private static final class Category {
        final long bits;

        Category(long bits) {
            this.bits = bits;
        }
    }

    private static long allocate(Object object) {
        long ptr = NEXT.getAndAdd(16);
        HEAP.put(ptr, object);
        return ptr;
    }

    private static <T> T at(long ptr, Class<T> type) {
        Object object = HEAP.get(ptr);
        if (!type.isInstance(object)) {
            throw new IllegalStateException("no native " + type.getSimpleName() + " at " + ptr);
        }
        return type.cast(object);
    }

    /**
     * The type is checked before removal, so deleting through the wrong delete_ method throws
     * here, while the native delete_ calls do no such check.
     */
    private static void free(long ptr, Class<?> type) {
        at(ptr, type);
        HEAP.remove(ptr);
    }

    private static byte[] utf8(String text) {
        return text == null ? null : text.getBytes(StandardCharsets.UTF_8);
    }

    @SuppressWarnings("unchecked")
    private static <T> Vector<T> vector(long ptr) {
        return at(ptr, Vector.class);
    }

    /**
     * Makes an alert of the named class with the given fields, as the engine posts one; only this
     * stand-in has it. Besides "message" and the class's own int, String and list fields, an error
     * is given as "error.value" and "error.message", a request as "req.piece", "req.start" and
     * "req.length".
     *
     * @return the pointer of the alert, for the wrapper to own
     */
    public static long createAlert(String className, Map<String, Object> fields) {
        Kind kind = KINDS.get(className);
        if (kind == null) {
            throw new IllegalArgumentException("no alert class " + className);
        }
        Map<String, Object> own = new HashMap<>(fields);
        if (own.containsKey("error.value")) {
            own.put("error", allocate(new ErrorCode((Integer) own.remove("error.value"),
                    utf8((String) own.remove("error.message")))));
        }
        if (own.containsKey("req.piece")) {
            own.put("req", allocate(new Request((Integer) own.remove("req.piece"), (Integer) own.remove("req.start"),
                    (Integer) own.remove("req.length"))));
        }
        return allocate(new Alert(kind, own));
    }

    private static Alert alert(long ptr) {
        return at(ptr, Alert.class);
    }

    private static void deleteAlert(long ptr, String className) {
        Alert alert = alert(ptr);
        if (!alert.kind.name.equals(className)) {
            throw new IllegalStateException("the alert at " + ptr + " is a " + alert.kind.name);
        }
        if (alert.fields.containsKey("error")) {
            free((Long) alert.fields.get("error"), ErrorCode.class);
        }
        if (alert.fields.containsKey("req")) {
            free((Long) alert.fields.get("req"), Request.class);
        }
        free(ptr, Alert.class);
    }

    public static int alert_type(long ptr, Object self) {
        return alert(ptr).kind.type;
    }

    public static long alert_category(long ptr, Object self) {
        return allocate(new Category(alert(ptr).kind.category));
    }

    public static byte[] alert_what(long ptr, Object self) {
        String name = alert(ptr).kind.name;
        return utf8(name.substring(0, name.length() - "_alert".length()));
    }

    /**
     * The message is the "message" field if given, or else the class name, while a native alert
     * composes its own text from its members.
     */
    public static byte[] alert_message(long ptr, Object self) {
        Alert alert = alert(ptr);
        return utf8((String) alert.fields.getOrDefault("message", alert.kind.name));
    }

    public static long alert_category_t_to_int(long ptr, Object self) {
        return at(ptr, Category.class).bits;
    }

    public static void delete_alert_category_t(long ptr) {
        free(ptr, Category.class);
    }

    public static long new_error_code(int value, byte[] message) {
        return allocate(new ErrorCode(value, message));
    }

    public static int error_code_value(long ptr, Object self) {
        return at(ptr, ErrorCode.class).value;
    }

    public static byte[] error_code_message(long ptr, Object self) {
        return at(ptr, ErrorCode.class).message.clone();
    }

    public static void delete_error_code(long ptr) {
        free(ptr, ErrorCode.class);
    }

    public static long new_peer_request(int piece, int start, int length) {
        return allocate(new Request(piece, start, length));
    }

    public static int peer_request_piece_get(long ptr, Object self) {
        return at(ptr, Request.class).piece;
    }

    public static int peer_request_start_get(long ptr, Object self) {
        return at(ptr, Request.class).start;
    }

    public static int peer_request_length_get(long ptr, Object self) {
        return at(ptr, Request.class).length;
    }

    public static void delete_peer_request(long ptr) {
        free(ptr, Request.class);
    }

    public static long new_piece_block(int piece, int block) {
        return allocate(new Block(piece, block));
    }

    public static int piece_block_piece_index_get(long ptr, Object self) {
        return at(ptr, Block.class).piece;
    }

    public static int piece_block_block_index_get(long ptr, Object self) {
        return at(ptr, Block.class).block;
    }

    public static void delete_piece_block(long ptr) {
        free(ptr, Block.class);
    }

    public static int int_vector_get(long ptr, Object self, int index) {
        return libtorrent_jni.<Integer>vector(ptr).items.get(index);
    }

    public static int int_vector_size(long ptr, Object self) {
        return vector(ptr).items.size();
    }

    public static void delete_int_vector(long ptr) {
        free(ptr, Vector.class);
    }

    public static long new_from_info_section_t() {
        return allocate(new Object[0]);
    }

    public static void delete_from_info_section_t(long ptr) {
        free(ptr, Object[].class);
    }

    // int64_vector: a list of longs

    public static long new_int64_vector__SWIG_0() {
        return allocate(new Vector<Long>(List.of()));
    }

    public static long new_int64_vector__SWIG_1(long other, Object wrapper) {
        return allocate(new Vector<>(libtorrent_jni.<Long>vector(other).items));
    }

    public static long new_int64_vector__SWIG_2(int count, long value) {
        return allocate(new Vector<>(java.util.Collections.nCopies(count, value)));
    }

    public static boolean int64_vector_isEmpty(long ptr, Object self) {
        return vector(ptr).items.isEmpty();
    }

    public static void int64_vector_clear(long ptr, Object self) {
        vector(ptr).items.clear();
    }

    public static int int64_vector_doCapacity(long ptr, Object self) {
        return vector(ptr).capacity;
    }

    public static void int64_vector_doReserve(long ptr, Object self, int n) {
        Vector<Long> vector = vector(ptr);
        vector.capacity = Math.max(vector.capacity, n);
    }

    public static int int64_vector_doSize(long ptr, Object self) {
        return vector(ptr).items.size();
    }

    public static void int64_vector_doAdd__SWIG_0(long ptr, Object self, long x) {
        Vector<Long> vector = vector(ptr);
        vector.items.add(x);
        vector.grown();
    }

    public static void int64_vector_doAdd__SWIG_1(long ptr, Object self, int index, long x) {
        Vector<Long> vector = vector(ptr);
        vector.items.add(index, x);
        vector.grown();
    }

    public static long int64_vector_doRemove(long ptr, Object self, int index) {
        return libtorrent_jni.<Long>vector(ptr).items.remove(index);
    }

    public static long int64_vector_doGet(long ptr, Object self, int index) {
        return libtorrent_jni.<Long>vector(ptr).items.get(index);
    }

    public static long int64_vector_doSet(long ptr, Object self, int index, long value) {
        return libtorrent_jni.<Long>vector(ptr).items.set(index, value);
    }

    public static void int64_vector_doRemoveRange(long ptr, Object self, int fromIndex, int toIndex) {
        vector(ptr).items.subList(fromIndex, toIndex).clear();
    }

    public static void delete_int64_vector(long ptr) {
        free(ptr, Vector.class);
    }

    // string_int_pair

    public static long new_string_int_pair__SWIG_0() {
        return allocate(new Pair(null, 0));
    }

    public static long new_string_int_pair__SWIG_1(byte[] first, int second) {
        return allocate(new Pair(first, second));
    }

    public static long new_string_int_pair__SWIG_2(long other, Object wrapper) {
        Pair pair = at(other, Pair.class);
        return allocate(new Pair(pair.first, pair.second));
    }

    public static byte[] string_int_pair_first_get(long ptr, Object self) {
        return at(ptr, Pair.class).first.clone();
    }

    public static void string_int_pair_first_set(long ptr, Object self, byte[] value) {
        at(ptr, Pair.class).first = value == null ? new byte[0] : value.clone();
    }

    public static int string_int_pair_second_get(long ptr, Object self) {
        return at(ptr, Pair.class).second;
    }

    public static void string_int_pair_second_set(long ptr, Object self, int value) {
        at(ptr, Pair.class).second = value;
    }

    public static void delete_string_int_pair(long ptr) {
        free(ptr, Pair.class);
    }

    // string_int_pair_vector: a list of pointers to the pairs it holds

    private static long copyOfPair(long ptr) {
        return new_string_int_pair__SWIG_2(ptr, null);
    }

    public static long new_string_int_pair_vector__SWIG_0() {
        return allocate(new Vector<Long>(List.of()));
    }

    public static long new_string_int_pair_vector__SWIG_1(long other, Object wrapper) {
        List<Long> copies = new ArrayList<>();
        for (long pair : libtorrent_jni.<Long>vector(other).items) {
            copies.add(copyOfPair(pair));
        }
        return allocate(new Vector<>(copies));
    }

    public static long new_string_int_pair_vector__SWIG_2(int count, long value, Object wrapper) {
        List<Long> copies = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            copies.add(copyOfPair(value));
        }
        return allocate(new Vector<>(copies));
    }

    public static boolean string_int_pair_vector_isEmpty(long ptr, Object self) {
        return vector(ptr).items.isEmpty();
    }

    public static void string_int_pair_vector_clear(long ptr, Object self) {
        string_int_pair_vector_doRemoveRange(ptr, self, 0, vector(ptr).items.size());
    }

    public static int string_int_pair_vector_doCapacity(long ptr, Object self) {
        return vector(ptr).capacity;
    }

    public static void string_int_pair_vector_doReserve(long ptr, Object self, int n) {
        Vector<Long> vector = vector(ptr);
        vector.capacity = Math.max(vector.capacity, n);
    }

    public static int string_int_pair_vector_doSize(long ptr, Object self) {
        return vector(ptr).items.size();
    }

    public static void string_int_pair_vector_doAdd__SWIG_0(long ptr, Object self, long x, Object wrapper) {
        Vector<Long> vector = vector(ptr);
        vector.items.add(copyOfPair(x));
        vector.grown();
    }

    public static void string_int_pair_vector_doAdd__SWIG_1(long ptr, Object self, int index, long x, Object wrapper) {
        Vector<Long> vector = vector(ptr);
        if (index < 0 || index > vector.items.size()) {
            throw new IndexOutOfBoundsException(index);
        }
        vector.items.add(index, copyOfPair(x));
        vector.grown();
    }

    /** The removed pair, now the caller's to free. */
    public static long string_int_pair_vector_doRemove(long ptr, Object self, int index) {
        return libtorrent_jni.<Long>vector(ptr).items.remove(index);
    }

    /** A pair inside the vector, which stays the vector's. */
    public static long string_int_pair_vector_doGet(long ptr, Object self, int index) {
        return libtorrent_jni.<Long>vector(ptr).items.get(index);
    }

    /** Puts a copy of the value in; the pair that stood there is now the caller's to free. */
    public static long string_int_pair_vector_doSet(long ptr, Object self, int index, long value, Object wrapper) {
        List<Long> items = libtorrent_jni.<Long>vector(ptr).items;
        long old = items.get(index);
        items.set(index, copyOfPair(value));
        return old;
    }

    public static void string_int_pair_vector_doRemoveRange(long ptr, Object self, int fromIndex, int toIndex) {
        List<Long> removed = libtorrent_jni.<Long>vector(ptr).items.subList(fromIndex, toIndex);
        for (long pair : removed) {
            free(pair, Pair.class);
        }
        removed.clear();
    }

    public static void delete_string_int_pair_vector(long ptr) {
        string_int_pair_vector_clear(ptr, null);
        free(ptr, Vector.class);
    }

    // piece_block_vector: a list of pointers to the blocks it holds

    public static long new_piece_block_vector() {
        return allocate(new Vector<Long>(List.of()));
    }

    public static long piece_block_vector_size(long ptr, Object self) {
        return vector(ptr).items.size();
    }

    public static long piece_block_vector_capacity(long ptr, Object self) {
        return vector(ptr).capacity;
    }

    public static void piece_block_vector_reserve(long ptr, Object self, long n) {
        Vector<Long> vector = vector(ptr);
        vector.capacity = (int) Math.max(vector.capacity, n);
    }

    public static boolean piece_block_vector_isEmpty(long ptr, Object self) {
        return vector(ptr).items.isEmpty();
    }

    public static void piece_block_vector_clear(long ptr, Object self) {
        List<Long> items = libtorrent_jni.<Long>vector(ptr).items;
        for (long block : items) {
            free(block, Block.class);
        }
        items.clear();
    }

    public static void piece_block_vector_add(long ptr, Object self, long x, Object wrapper) {
        Block block = at(x, Block.class);
        Vector<Long> vector = vector(ptr);
        vector.items.add(new_piece_block(block.piece, block.block));
        vector.grown();
    }

    /** A block inside the vector, which stays the vector's. */
    public static long piece_block_vector_get(long ptr, Object self, int i) {
        return libtorrent_jni.<Long>vector(ptr).items.get(i);
    }

    /** Assigns the value to the block that stands there. */
    public static void piece_block_vector_set(long ptr, Object self, int i, long value, Object wrapper) {
        Block source = at(value, Block.class);
        Block target = at(libtorrent_jni.<Long>vector(ptr).items.get(i), Block.class);
        target.piece = source.piece;
        target.block = source.block;
    }

    public static void delete_piece_block_vector(long ptr) {
        piece_block_vector_clear(ptr, null);
        free(ptr, Vector.class);
    }

    // the alert classes

    public static long file_progress_alert_SWIGUpcast(long ptr) { return ptr; }
    public static int file_progress_alert_type(long ptr, Object self) { return alert_type(ptr, self); }
    public static long file_progress_alert_category(long ptr, Object self) { return alert_category(ptr, self); }
    public static byte[] file_progress_alert_what(long ptr, Object self) { return alert_what(ptr, self); }
    public static byte[] file_progress_alert_message(long ptr, Object self) { return alert_message(ptr, self); }
    public static int file_progress_alert_priority_get() { return KINDS.get("file_progress_alert").priority; }
    public static int file_progress_alert_alert_type_get() { return KINDS.get("file_progress_alert").type; }
    public static long file_progress_alert_static_category_get() { return KINDS.get("file_progress_alert").staticCategory; }
    public static void delete_file_progress_alert(long ptr) { deleteAlert(ptr, "file_progress_alert"); }

    public static long file_rename_failed_alert_SWIGUpcast(long ptr) { return ptr; }
    public static int file_rename_failed_alert_type(long ptr, Object self) { return alert_type(ptr, self); }
    public static long file_rename_failed_alert_category(long ptr, Object self) { return alert_category(ptr, self); }
    public static byte[] file_rename_failed_alert_what(long ptr, Object self) { return alert_what(ptr, self); }
    public static byte[] file_rename_failed_alert_message(long ptr, Object self) { return alert_message(ptr, self); }
    public static int file_rename_failed_alert_priority_get() { return KINDS.get("file_rename_failed_alert").priority; }
    public static int file_rename_failed_alert_alert_type_get() { return KINDS.get("file_rename_failed_alert").type; }
    public static long file_rename_failed_alert_static_category_get() { return KINDS.get("file_rename_failed_alert").staticCategory; }
    public static void delete_file_rename_failed_alert(long ptr) { deleteAlert(ptr, "file_rename_failed_alert"); }
    /**
     * A field that createAlert was not given unboxes null and throws NullPointerException here,
     * while a native alert always has this member.
     */
    public static int file_rename_failed_alert_index_get(long ptr, Object self) { return (Integer) alert(ptr).fields.get("index"); }
    public static long file_rename_failed_alert_error_get(long ptr, Object self) { return (Long) alert(ptr).fields.get("error"); }

    public static long file_renamed_alert_SWIGUpcast(long ptr) { return ptr; }
    public static int file_renamed_alert_type(long ptr, Object self) { return alert_type(ptr, self); }
    public static long file_renamed_alert_category(long ptr, Object self) { return alert_category(ptr, self); }
    public static byte[] file_renamed_alert_what(long ptr, Object self) { return alert_what(ptr, self); }
    public static byte[] file_renamed_alert_message(long ptr, Object self) { return alert_message(ptr, self); }
    public static int file_renamed_alert_priority_get() { return KINDS.get("file_renamed_alert").priority; }
    public static int file_renamed_alert_alert_type_get() { return KINDS.get("file_renamed_alert").type; }
    public static long file_renamed_alert_static_category_get() { return KINDS.get("file_renamed_alert").staticCategory; }
    public static void delete_file_renamed_alert(long ptr) { deleteAlert(ptr, "file_renamed_alert"); }
    public static int file_renamed_alert_index_get(long ptr, Object self) { return (Integer) alert(ptr).fields.get("index"); }
    /**
     * A string field that was not given comes back as a null array here, not as the empty string a
     * native alert would give.
     */
    public static byte[] file_renamed_alert_new_name(long ptr, Object self) { return utf8((String) alert(ptr).fields.get("new_name")); }
    public static byte[] file_renamed_alert_old_name(long ptr, Object self) { return utf8((String) alert(ptr).fields.get("old_name")); }

    public static long file_status_alert_SWIGUpcast(long ptr) { return ptr; }
    public static int file_status_alert_type(long ptr, Object self) { return alert_type(ptr, self); }
    public static long file_status_alert_category(long ptr, Object self) { return alert_category(ptr, self); }
    public static byte[] file_status_alert_what(long ptr, Object self) { return alert_what(ptr, self); }
    public static byte[] file_status_alert_message(long ptr, Object self) { return alert_message(ptr, self); }
    public static int file_status_alert_priority_get() { return KINDS.get("file_status_alert").priority; }
    public static int file_status_alert_alert_type_get() { return KINDS.get("file_status_alert").type; }
    public static long file_status_alert_static_category_get() { return KINDS.get("file_status_alert").staticCategory; }
    public static void delete_file_status_alert(long ptr) { deleteAlert(ptr, "file_status_alert"); }

    public static long hash_failed_alert_SWIGUpcast(long ptr) { return ptr; }
    public static int hash_failed_alert_type(long ptr, Object self) { return alert_type(ptr, self); }
    public static long hash_failed_alert_category(long ptr, Object self) { return alert_category(ptr, self); }
    public static byte[] hash_failed_alert_what(long ptr, Object self) { return alert_what(ptr, self); }
    public static byte[] hash_failed_alert_message(long ptr, Object self) { return alert_message(ptr, self); }
    public static int hash_failed_alert_priority_get() { return KINDS.get("hash_failed_alert").priority; }
    public static int hash_failed_alert_alert_type_get() { return KINDS.get("hash_failed_alert").type; }
    public static long hash_failed_alert_static_category_get() { return KINDS.get("hash_failed_alert").staticCategory; }
    public static void delete_hash_failed_alert(long ptr) { deleteAlert(ptr, "hash_failed_alert"); }
    public static int hash_failed_alert_piece_index_get(long ptr, Object self) { return (Integer) alert(ptr).fields.get("piece_index"); }

    public static long i2p_alert_SWIGUpcast(long ptr) { return ptr; }
    public static int i2p_alert_type(long ptr, Object self) { return alert_type(ptr, self); }
    public static long i2p_alert_category(long ptr, Object self) { return alert_category(ptr, self); }
    public static byte[] i2p_alert_what(long ptr, Object self) { return alert_what(ptr, self); }
    public static byte[] i2p_alert_message(long ptr, Object self) { return alert_message(ptr, self); }
    public static int i2p_alert_priority_get() { return KINDS.get("i2p_alert").priority; }
    public static int i2p_alert_alert_type_get() { return KINDS.get("i2p_alert").type; }
    public static long i2p_alert_static_category_get() { return KINDS.get("i2p_alert").staticCategory; }
    public static void delete_i2p_alert(long ptr) { deleteAlert(ptr, "i2p_alert"); }
    public static long i2p_alert_error_get(long ptr, Object self) { return (Long) alert(ptr).fields.get("error"); }
    public static void i2p_alert_error_set(long ptr, Object self, long error, Object wrapper) { at((Long) alert(ptr).fields.get("error"), ErrorCode.class).copy(at(error, ErrorCode.class)); }

    public static long incoming_request_alert_SWIGUpcast(long ptr) { return ptr; }
    public static int incoming_request_alert_type(long ptr, Object self) { return alert_type(ptr, self); }
    public static long incoming_request_alert_category(long ptr, Object self) { return alert_category(ptr, self); }
    public static byte[] incoming_request_alert_what(long ptr, Object self) { return alert_what(ptr, self); }
    public static byte[] incoming_request_alert_message(long ptr, Object self) { return alert_message(ptr, self); }
    public static int incoming_request_alert_priority_get() { return KINDS.get("incoming_request_alert").priority; }
    public static int incoming_request_alert_alert_type_get() { return KINDS.get("incoming_request_alert").type; }
    public static long incoming_request_alert_static_category_get() { return KINDS.get("incoming_request_alert").staticCategory; }
    public static void delete_incoming_request_alert(long ptr) { deleteAlert(ptr, "incoming_request_alert"); }

    public static long log_alert_SWIGUpcast(long ptr) { return ptr; }
    public static int log_alert_type(long ptr, Object self) { return alert_type(ptr, self); }
    public static long log_alert_category(long ptr, Object self) { return alert_category(ptr, self); }
    public static byte[] log_alert_what(long ptr, Object self) { return alert_what(ptr, self); }
    public static byte[] log_alert_message(long ptr, Object self) { return alert_message(ptr, self); }
    public static int log_alert_priority_get() { return KINDS.get("log_alert").priority; }
    public static int log_alert_alert_type_get() { return KINDS.get("log_alert").type; }
    public static long log_alert_static_category_get() { return KINDS.get("log_alert").staticCategory; }
    public static void delete_log_alert(long ptr) { deleteAlert(ptr, "log_alert"); }
    public static byte[] log_alert_log_message(long ptr, Object self) { return utf8((String) alert(ptr).fields.get("log_message")); }

    public static long lsd_error_alert_SWIGUpcast(long ptr) { return ptr; }
    public static int lsd_error_alert_type(long ptr, Object self) { return alert_type(ptr, self); }
    public static long lsd_error_alert_category(long ptr, Object self) { return alert_category(ptr, self); }
    public static byte[] lsd_error_alert_what(long ptr, Object self) { return alert_what(ptr, self); }
    public static byte[] lsd_error_alert_message(long ptr, Object self) { return alert_message(ptr, self); }
    public static int lsd_error_alert_priority_get() { return KINDS.get("lsd_error_alert").priority; }
    public static int lsd_error_alert_alert_type_get() { return KINDS.get("lsd_error_alert").type; }
    public static long lsd_error_alert_static_category_get() { return KINDS.get("lsd_error_alert").staticCategory; }
    public static void delete_lsd_error_alert(long ptr) { deleteAlert(ptr, "lsd_error_alert"); }
    public static long lsd_error_alert_error_get(long ptr, Object self) { return (Long) alert(ptr).fields.get("error"); }
    public static void lsd_error_alert_error_set(long ptr, Object self, long error, Object wrapper) { at((Long) alert(ptr).fields.get("error"), ErrorCode.class).copy(at(error, ErrorCode.class)); }

    public static long lsd_peer_alert_SWIGUpcast(long ptr) { return ptr; }
    public static int lsd_peer_alert_type(long ptr, Object self) { return alert_type(ptr, self); }
    public static long lsd_peer_alert_category(long ptr, Object self) { return alert_category(ptr, self); }
    public static byte[] lsd_peer_alert_what(long ptr, Object self) { return alert_what(ptr, self); }
    public static byte[] lsd_peer_alert_message(long ptr, Object self) { return alert_message(ptr, self); }
    public static int lsd_peer_alert_priority_get() { return KINDS.get("lsd_peer_alert").priority; }
    public static int lsd_peer_alert_alert_type_get() { return KINDS.get("lsd_peer_alert").type; }
    public static long lsd_peer_alert_static_category_get() { return KINDS.get("lsd_peer_alert").staticCategory; }
    public static void delete_lsd_peer_alert(long ptr) { deleteAlert(ptr, "lsd_peer_alert"); }

    public static long metadata_failed_alert_SWIGUpcast(long ptr) { return ptr; }
    public static int metadata_failed_alert_type(long ptr, Object self) { return alert_type(ptr, self); }
    public static long metadata_failed_alert_category(long ptr, Object self) { return alert_category(ptr, self); }
    public static byte[] metadata_failed_alert_what(long ptr, Object self) { return alert_what(ptr, self); }
    public static byte[] metadata_failed_alert_message(long ptr, Object self) { return alert_message(ptr, self); }
    public static int metadata_failed_alert_priority_get() { return KINDS.get("metadata_failed_alert").priority; }
    public static int metadata_failed_alert_alert_type_get() { return KINDS.get("metadata_failed_alert").type; }
    public static long metadata_failed_alert_static_category_get() { return KINDS.get("metadata_failed_alert").staticCategory; }
    public static void delete_metadata_failed_alert(long ptr) { deleteAlert(ptr, "metadata_failed_alert"); }
    public static long metadata_failed_alert_error_get(long ptr, Object self) { return (Long) alert(ptr).fields.get("error"); }

    public static long metadata_received_alert_SWIGUpcast(long ptr) { return ptr; }
    public static int metadata_received_alert_type(long ptr, Object self) { return alert_type(ptr, self); }
    public static long metadata_received_alert_category(long ptr, Object self) { return alert_category(ptr, self); }
    public static byte[] metadata_received_alert_what(long ptr, Object self) { return alert_what(ptr, self); }
    public static byte[] metadata_received_alert_message(long ptr, Object self) { return alert_message(ptr, self); }
    public static int metadata_received_alert_priority_get() { return KINDS.get("metadata_received_alert").priority; }
    public static int metadata_received_alert_alert_type_get() { return KINDS.get("metadata_received_alert").type; }
    public static long metadata_received_alert_static_category_get() { return KINDS.get("metadata_received_alert").staticCategory; }
    public static void delete_metadata_received_alert(long ptr) { deleteAlert(ptr, "metadata_received_alert"); }

    public static long oversized_file_alert_SWIGUpcast(long ptr) { return ptr; }
    public static int oversized_file_alert_type(long ptr, Object self) { return alert_type(ptr, self); }
    public static long oversized_file_alert_category(long ptr, Object self) { return alert_category(ptr, self); }
    public static byte[] oversized_file_alert_what(long ptr, Object self) { return alert_what(ptr, self); }
    public static byte[] oversized_file_alert_message(long ptr, Object self) { return alert_message(ptr, self); }
    public static int oversized_file_alert_priority_get() { return KINDS.get("oversized_file_alert").priority; }
    public static int oversized_file_alert_alert_type_get() { return KINDS.get("oversized_file_alert").type; }
    public static long oversized_file_alert_static_category_get() { return KINDS.get("oversized_file_alert").staticCategory; }
    public static void delete_oversized_file_alert(long ptr) { deleteAlert(ptr, "oversized_file_alert"); }

    public static long storage_moved_alert_SWIGUpcast(long ptr) { return ptr; }
    public static int storage_moved_alert_type(long ptr, Object self) { return alert_type(ptr, self); }
    public static long storage_moved_alert_category(long ptr, Object self) { return alert_category(ptr, self); }
    public static byte[] storage_moved_alert_what(long ptr, Object self) { return alert_what(ptr, self); }
    public static byte[] storage_moved_alert_message(long ptr, Object self) { return alert_message(ptr, self); }
    public static int storage_moved_alert_priority_get() { return KINDS.get("storage_moved_alert").priority; }
    public static int storage_moved_alert_alert_type_get() { return KINDS.get("storage_moved_alert").type; }
    public static long storage_moved_alert_static_category_get() { return KINDS.get("storage_moved_alert").staticCategory; }
    public static void delete_storage_moved_alert(long ptr) { deleteAlert(ptr, "storage_moved_alert"); }
    public static byte[] storage_moved_alert_old_path(long ptr, Object self) { return utf8((String) alert(ptr).fields.get("old_path")); }
    public static byte[] storage_moved_alert_storage_path(long ptr, Object self) { return utf8((String) alert(ptr).fields.get("storage_path")); }

    public static long storage_moved_failed_alert_SWIGUpcast(long ptr) { return ptr; }
    public static int storage_moved_failed_alert_type(long ptr, Object self) { return alert_type(ptr, self); }
    public static long storage_moved_failed_alert_category(long ptr, Object self) { return alert_category(ptr, self); }
    public static byte[] storage_moved_failed_alert_what(long ptr, Object self) { return alert_what(ptr, self); }
    public static byte[] storage_moved_failed_alert_message(long ptr, Object self) { return alert_message(ptr, self); }
    public static int storage_moved_failed_alert_priority_get() { return KINDS.get("storage_moved_failed_alert").priority; }
    public static int storage_moved_failed_alert_alert_type_get() { return KINDS.get("storage_moved_failed_alert").type; }
    public static long storage_moved_failed_alert_static_category_get() { return KINDS.get("storage_moved_failed_alert").staticCategory; }
    public static void delete_storage_moved_failed_alert(long ptr) { deleteAlert(ptr, "storage_moved_failed_alert"); }
    public static int storage_moved_failed_alert_op_get(long ptr, Object self) { return (Integer) alert(ptr).fields.get("op"); }
    public static void storage_moved_failed_alert_op_set(long ptr, Object self, int value) { alert(ptr).fields.put("op", value); }
    public static byte[] storage_moved_failed_alert_file_path(long ptr, Object self) { return utf8((String) alert(ptr).fields.get("file_path")); }
    public static long storage_moved_failed_alert_error_get(long ptr, Object self) { return (Long) alert(ptr).fields.get("error"); }

    public static long torrent_need_cert_alert_SWIGUpcast(long ptr) { return ptr; }
    public static int torrent_need_cert_alert_type(long ptr, Object self) { return alert_type(ptr, self); }
    public static long torrent_need_cert_alert_category(long ptr, Object self) { return alert_category(ptr, self); }
    public static byte[] torrent_need_cert_alert_what(long ptr, Object self) { return alert_what(ptr, self); }
    public static byte[] torrent_need_cert_alert_message(long ptr, Object self) { return alert_message(ptr, self); }
    public static int torrent_need_cert_alert_priority_get() { return KINDS.get("torrent_need_cert_alert").priority; }
    public static int torrent_need_cert_alert_alert_type_get() { return KINDS.get("torrent_need_cert_alert").type; }
    public static long torrent_need_cert_alert_static_category_get() { return KINDS.get("torrent_need_cert_alert").staticCategory; }
    public static void delete_torrent_need_cert_alert(long ptr) { deleteAlert(ptr, "torrent_need_cert_alert"); }

    public static long torrent_paused_alert_SWIGUpcast(long ptr) { return ptr; }
    public static int torrent_paused_alert_type(long ptr, Object self) { return alert_type(ptr, self); }
    public static long torrent_paused_alert_category(long ptr, Object self) { return alert_category(ptr, self); }
    public static byte[] torrent_paused_alert_what(long ptr, Object self) { return alert_what(ptr, self); }
    public static byte[] torrent_paused_alert_message(long ptr, Object self) { return alert_message(ptr, self); }
    public static int torrent_paused_alert_priority_get() { return KINDS.get("torrent_paused_alert").priority; }
    public static int torrent_paused_alert_alert_type_get() { return KINDS.get("torrent_paused_alert").type; }
    public static long torrent_paused_alert_static_category_get() { return KINDS.get("torrent_paused_alert").staticCategory; }
    public static void delete_torrent_paused_alert(long ptr) { deleteAlert(ptr, "torrent_paused_alert"); }

    public static long torrent_resumed_alert_SWIGUpcast(long ptr) { return ptr; }
    public static int torrent_resumed_alert_type(long ptr, Object self) { return alert_type(ptr, self); }
    public static long torrent_resumed_alert_category(long ptr, Object self) { return alert_category(ptr, self); }
    public static byte[] torrent_resumed_alert_what(long ptr, Object self) { return alert_what(ptr, self); }
    public static byte[] torrent_resumed_alert_message(long ptr, Object self) { return alert_message(ptr, self); }
    public static int torrent_resumed_alert_priority_get() { return KINDS.get("torrent_resumed_alert").priority; }
    public static int torrent_resumed_alert_alert_type_get() { return KINDS.get("torrent_resumed_alert").type; }
    public static long torrent_resumed_alert_static_category_get() { return KINDS.get("torrent_resumed_alert").staticCategory; }
    public static void delete_torrent_resumed_alert(long ptr) { deleteAlert(ptr, "torrent_resumed_alert"); }

    public static long tracker_error_alert_SWIGUpcast(long ptr) { return ptr; }
    public static int tracker_error_alert_type(long ptr, Object self) { return alert_type(ptr, self); }
    public static long tracker_error_alert_category(long ptr, Object self) { return alert_category(ptr, self); }
    public static byte[] tracker_error_alert_what(long ptr, Object self) { return alert_what(ptr, self); }
    public static byte[] tracker_error_alert_message(long ptr, Object self) { return alert_message(ptr, self); }
    public static int tracker_error_alert_priority_get() { return KINDS.get("tracker_error_alert").priority; }
    public static int tracker_error_alert_alert_type_get() { return KINDS.get("tracker_error_alert").type; }
    public static long tracker_error_alert_static_category_get() { return KINDS.get("tracker_error_alert").staticCategory; }
    public static void delete_tracker_error_alert(long ptr) { deleteAlert(ptr, "tracker_error_alert"); }
    public static int tracker_error_alert_op_get(long ptr, Object self) { return (Integer) alert(ptr).fields.get("op"); }
    public static void tracker_error_alert_op_set(long ptr, Object self, int value) { alert(ptr).fields.put("op", value); }
    public static int tracker_error_alert_times_in_row_get(long ptr, Object self) { return (Integer) alert(ptr).fields.get("times_in_row"); }
    public static byte[] tracker_error_alert_failure_reason(long ptr, Object self) { return utf8((String) alert(ptr).fields.get("failure_reason")); }
    public static byte[] tracker_error_alert_error_message(long ptr, Object self) { return utf8((String) alert(ptr).fields.get("error_message")); }
    public static long tracker_error_alert_error_get(long ptr, Object self) { return (Long) alert(ptr).fields.get("error"); }
    public static long incoming_request_alert_req_get(long ptr, Object self) { return (Long) alert(ptr).fields.get("req"); }
    public static void incoming_request_alert_req_set(long ptr, Object self, long req, Object wrapper) { at((Long) alert(ptr).fields.get("req"), Request.class).copy(at(req, Request.class)); }
    @SuppressWarnings("unchecked")
    public static long file_progress_alert_get_files(long ptr, Object self) { return allocate(new Vector<>((List<Long>) alert(ptr).fields.get("files"))); }
    @SuppressWarnings("unchecked")
    public static long file_status_alert_get_open_file_indices(long ptr, Object self) { return allocate(new Vector<>((List<Integer>) alert(ptr).fields.get("open_file_indices"))); }
}
