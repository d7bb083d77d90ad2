/*
 * Converts between Java values and bencode bytes. Encoding walks the value recursively into a
 * ByteArrayOutputStream and writes dictionaries in unsigned byte order of their UTF-8 keys.
 * Decoding runs a one-shot Decoder whose pos cursor and items counter are shared by all its
 * recursive methods, then requires that pos reached the end. Both directions report bad input with
 * IllegalArgumentException, while the as* helpers return null instead of throwing when a value has
 * another type.
 */
package com.obmerix.util;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A self-contained reader and writer for the bencode object notation that .torrent
 * files and BitTorrent metadata are built from.
 *
 * <p>Parsing is defensive, for data that arrives from strangers: nesting, string
 * lengths and the number of values are bounded, dictionary keys must be strictly
 * ascending and valid UTF-8, and trailing bytes are rejected. Values map to plain Java
 * types: dictionaries to {@code Map<String, Object>}, lists to {@code List<Object>},
 * and integers to {@code Long}.
 */
public final class Bencode {
    /** Maximum string length accepted from untrusted input. */
    public static final int DEFAULT_MAX_STRING_LENGTH = 1 << 20;
    /** Maximum total number of values accepted from untrusted input. */
    public static final int DEFAULT_MAX_ITEMS = 1 << 16;
    /** Maximum nesting depth accepted from untrusted input. */
    public static final int DEFAULT_MAX_DEPTH = 32;

    private Bencode() {
    }

    /**
     * Throws IllegalArgumentException for null, unsupported types, non-String map keys, duplicate
     * keys or strings that can't be encoded as UTF-8.
     */
    public static byte[] encode(final Object value) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        write(out, value);
        return out.toByteArray();
    }

    /** Decodes {@code data} with the default parse limits. */
    public static Object decode(final byte[] data) {
        return decode(data, DEFAULT_MAX_DEPTH, DEFAULT_MAX_STRING_LENGTH, DEFAULT_MAX_ITEMS);
    }

    /**
     * Decodes {@code data} with explicit parse limits.
     *
     * @throws IllegalArgumentException for malformed data or exceeded limits
     */
    public static Object decode(final byte[] data, final int maxDepth, final int maxStringLength,
                                final int maxItems) {
        if (data == null) {
            throw new IllegalArgumentException("data is null");
        }
        Decoder decoder = new Decoder(data, maxDepth, maxStringLength, maxItems);
        // Depth 0 is the top level, so a top-level container is accepted whenever maxDepth is at
        // least 1.
        Object value = decoder.value(0);
        // Rejects input such as "i1ei2e", where the first value ends at pos 3 but the array holds
        // 6 bytes.
        if (decoder.pos != data.length) {
            throw new IllegalArgumentException("trailing data at " + decoder.pos);
        }
        return value;
    }

    /** Decodes {@code data} with the default limits, requiring a dictionary at the top. */
    public static Map<String, Object> decodeDictionary(final byte[] data) {
        Map<String, Object> dictionary = asDictionary(decode(data));
        if (dictionary == null) {
            throw new IllegalArgumentException("not a dictionary");
        }
        return dictionary;
    }

    @SuppressWarnings("unchecked")
    public static Map<String, Object> asDictionary(final Object value) {
        // Returns null for any other type, including null, so callers can chain lookups and test
        // the result once.
        return (value instanceof Map<?, ?>) ? (Map<String, Object>) value : null;
    }

    @SuppressWarnings("unchecked")
    public static List<Object> asList(final Object value) {
        return (value instanceof List<?>) ? (List<Object>) value : null;
    }

    public static Long asLong(final Object value) {
        return (value instanceof Long) ? (Long) value : null;
    }

    /** Byte strings are decoded as UTF-8. */
    public static String asString(final Object value) {
        // Decoded strings are byte[] and, unlike dictionary keys, are not checked for UTF-8; the
        // String constructor substitutes the replacement character for malformed sequences.
        if (value instanceof byte[]) {
            return new String((byte[]) value, StandardCharsets.UTF_8);
        }
        return (value instanceof String) ? (String) value : null;
    }

    private static void write(final ByteArrayOutputStream out, final Object value) {
        if (value instanceof byte[]) {
            writeBytes(out, (byte[]) value);
        } else if (value instanceof String) {
            writeBytes(out, utf8((String) value));
        } else if (value instanceof Long || value instanceof Integer
                || value instanceof Short || value instanceof Byte) {
            // Only integral boxed types reach this branch; a Double or BigInteger falls through to
            // the final exception. Example: Integer 42 is written as "i42e".
            out.write('i');
            writeAscii(out, Long.toString(((Number) value).longValue()));
            out.write('e');
        } else if (value instanceof List<?>) {
            out.write('l');
            for (Object item : (List<?>) value) {
                write(out, item);
            }
            out.write('e');
        } else if (value instanceof Map<?, ?>) {
            Map<?, ?> map = (Map<?, ?>) value;
            // Keys and values go into parallel arrays and only an index array is sorted, so each
            // value stays paired with its key while the keys are ordered by their UTF-8 bytes, as
            // decode requires.
            byte[][] keys = new byte[map.size()][];
            Object[] values = new Object[map.size()];
            Integer[] order = new Integer[map.size()];
            int i = 0;
            for (Map.Entry<?, ?> e : map.entrySet()) {
                if (!(e.getKey() instanceof String)) {
                    throw new IllegalArgumentException("dictionary key is not a String: " + e.getKey());
                }
                keys[i] = utf8((String) e.getKey());
                values[i] = e.getValue();
                order[i] = i;
                i++;
            }
            Arrays.sort(order, (a, b) -> compareUnsigned(keys[a], keys[b]));
            out.write('d');
            for (int k = 0; k < order.length; k++) {
                // After sorting, equal byte keys sit next to each other, so comparing neighbours
                // finds any duplicate; decode would reject such output as out of order.
                if (k > 0 && Arrays.equals(keys[order[k - 1]], keys[order[k]])) {
                    throw new IllegalArgumentException("duplicate dictionary key");
                }
                writeBytes(out, keys[order[k]]);
                write(out, values[order[k]]);
            }
            out.write('e');
        } else {
            throw new IllegalArgumentException("can't bencode "
                    + (value == null ? "null" : value.getClass().getName()));
        }
    }

    private static void writeBytes(final ByteArrayOutputStream out, final byte[] bytes) {
        // The length is the byte count, not the char count: the String "é" is written as "2:"
        // followed by its two UTF-8 bytes.
        writeAscii(out, Integer.toString(bytes.length));
        out.write(':');
        out.write(bytes, 0, bytes.length);
    }

    private static void writeAscii(final ByteArrayOutputStream out, final String s) {
        for (int i = 0; i < s.length(); i++) {
            // Each char is written as its low byte, which is enough because callers pass only
            // digits and a minus sign.
            out.write(s.charAt(i));
        }
    }

    private static byte[] utf8(final String s) {
        try {
            // REPORT makes an unpaired surrogate throw instead of being replaced, so text is never
            // silently altered.
            ByteBuffer bb = StandardCharsets.UTF_8.newEncoder()
                    .onMalformedInput(CodingErrorAction.REPORT)
                    .onUnmappableCharacter(CodingErrorAction.REPORT)
                    .encode(CharBuffer.wrap(s));
            byte[] bytes = new byte[bb.remaining()];
            bb.get(bytes);
            return bytes;
        } catch (CharacterCodingException e) {
            throw new IllegalArgumentException("string is not valid UTF-16", e);
        }
    }

    /**
     * Holds the parse state for one decode call. pos is the index of the next unread byte, and
     * items counts every value and dictionary key read so far across all nesting levels; an
     * instance is used once and never reset.
     */
    private static final class Decoder {
        private final byte[] data;
        private final int maxDepth;
        private final int maxStringLength;
        private final int maxItems;
        private int items;
        int pos;

        Decoder(final byte[] data, final int maxDepth, final int maxStringLength, final int maxItems) {
            this.data = data;
            this.maxDepth = maxDepth;
            this.maxStringLength = maxStringLength;
            this.maxItems = maxItems;
        }

        Object value(final int depth) {
            // The count is taken before the type is checked, so even a rejected value uses up
            // budget; dictionary keys are counted separately in dictionary.
            if (++items > maxItems) {
                throw new IllegalArgumentException("more than " + maxItems + " values");
            }
            int c = peek();
            if (c == 'i') {
                pos++;
                return integer('e');
            }
            if (c == 'l' || c == 'd') {
                // Checked before pos moves past the opening byte; contents are read at depth + 1,
                // so containers can nest at most maxDepth levels deep.
                if (depth >= maxDepth) {
                    throw new IllegalArgumentException("nested deeper than " + maxDepth);
                }
                pos++;
                return (c == 'l') ? list(depth + 1) : dictionary(depth + 1);
            }
            if (c >= '0' && c <= '9') {
                return string();
            }
            throw new IllegalArgumentException("unexpected byte " + c + " at " + pos);
        }

        private List<Object> list(final int depth) {
            List<Object> list = new ArrayList<>();
            // peek throws at the end of data, so a list that has no closing 'e' fails instead of
            // looping.
            while (peek() != 'e') {
                list.add(value(depth));
            }
            // Consumes the closing 'e'.
            pos++;
            return list;
        }

        private Map<String, Object> dictionary(final int depth) {
            // LinkedHashMap keeps keys in input order, which the order check below guarantees is
            // ascending.
            Map<String, Object> map = new LinkedHashMap<>();
            byte[] previous = null;
            while (peek() != 'e') {
                if (++items > maxItems) {
                    throw new IllegalArgumentException("more than " + maxItems + " values");
                }
                int keyAt = pos;
                byte[] key = string();
                // Strictly ascending order also rejects duplicate keys, since equal keys compare
                // as 0; bytes compare unsigned, so "b" must come before "é".
                if (previous != null && compareUnsigned(previous, key) >= 0) {
                    throw new IllegalArgumentException("dictionary key out of order at " + keyAt);
                }
                previous = key;
                // The key is checked as UTF-8 only after the order check, and its value is read at
                // the same depth as the key.
                map.put(utf8Key(key, keyAt), value(depth));
            }
            pos++;
            return map;
        }

        private byte[] string() {
            int start = pos;
            // The length prefix follows the integer rules but ends at ':'. For "4:spam" this gives
            // 4 and leaves pos on the 's'.
            long length = integer(':');
            if (length < 0) {
                throw new IllegalArgumentException("negative string length at " + start);
            }
            if (length > maxStringLength) {
                throw new IllegalArgumentException("string longer than " + maxStringLength);
            }
            // The remaining byte count is compared as a long, which avoids the int overflow that
            // pos + length could produce.
            if (length > data.length - pos) {
                throw new IllegalArgumentException("string runs past the end at " + start);
            }
            byte[] bytes = Arrays.copyOfRange(data, pos, pos + (int) length);
            pos += (int) length;
            return bytes;
        }

        /**
         * Reads an optionally negative decimal up to terminator and consumes the terminator.
         * Digits accumulate as a negative number: for "i-42e", n goes 0, -4, -42 and is returned
         * as is, while for "i42e" the method returns -(-42) = 42.
         */
        private long integer(final char terminator) {
            int start = pos;
            boolean negative = false;
            if (peek() == '-') {
                if (terminator == ':') {
                    throw new IllegalArgumentException("negative string length at " + start);
                }
                negative = true;
                pos++;
            }
            int digitsAt = pos;
            long n = 0;
            int c;
            while ((c = peek()) != terminator) {
                if (c < '0' || c > '9') {
                    throw new IllegalArgumentException("bad integer at " + start);
                }
                int digit = c - '0';
                // Rejects the digit if n * 10 - digit would drop below Long.MIN_VALUE.
                if (n < (Long.MIN_VALUE + digit) / 10) {
                    throw new IllegalArgumentException("integer overflow at " + start);
                }
                n = n * 10 - digit;
                pos++;
            }
            int digits = pos - digitsAt;
            if (digits == 0) {
                throw new IllegalArgumentException("empty integer at " + start);
            }
            // Leading zeros and negative zero are refused, so "i03e" and "i-0e" fail while "i0e"
            // passes; every integer has exactly one accepted spelling.
            if (data[digitsAt] == '0' && (digits > 1 || negative)) {
                throw new IllegalArgumentException("non-canonical integer at " + start);
            }
            // Consumes the terminator that ended the loop.
            pos++;
            // Only a positive value can overflow here: -Long.MIN_VALUE is out of range.
            if (!negative && n == Long.MIN_VALUE) {
                throw new IllegalArgumentException("integer overflow at " + start);
            }
            return negative ? n : -n;
        }

        private int peek() {
            if (pos >= data.length) {
                throw new IllegalArgumentException("unexpected end of data");
            }
            // Masking gives 0..255, so bytes above 0x7F never become negative values or match the
            // ASCII tests.
            return data[pos] & 0xFF;
        }

        private static String utf8Key(final byte[] key, final int at) {
            try {
                return StandardCharsets.UTF_8.newDecoder()
                        .onMalformedInput(CodingErrorAction.REPORT)
                        .onUnmappableCharacter(CodingErrorAction.REPORT)
                        .decode(ByteBuffer.wrap(key)).toString();
            } catch (CharacterCodingException e) {
                throw new IllegalArgumentException("dictionary key is not UTF-8 at " + at, e);
            }
        }
    }

    /**
     * Orders bytes as 0..255 and puts a prefix before the longer array: "ab" sorts before "abc",
     * and 0xC3 sorts after 'z'. Encode's key sort and decode's order check both use it, so the two
     * always agree.
     */
    static int compareUnsigned(final byte[] a, final byte[] b) {
        int n = Math.min(a.length, b.length);
        for (int i = 0; i < n; i++) {
            int d = (a[i] & 0xFF) - (b[i] & 0xFF);
            if (d != 0) {
                return d;
            }
        }
        return a.length - b.length;
    }
}
