package com.obmerix.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

class TextUtilsTest {

    @Test
    void hexRoundTripsAndRejectsBadText() {
        byte[] bytes = {0, 15, 16, (byte) 0xAB, (byte) 0xFF};
        assertEquals("000f10abff", Hex.encode(bytes));
        assertArrayEquals(bytes, Hex.decode("000F10abff"));
        assertThrows(IllegalArgumentException.class, () -> Hex.decode("abc"));
        assertThrows(IllegalArgumentException.class, () -> Hex.decode("0g"));
    }

    @Test
    void sanitizeDropsControlAndBidiCharactersButKeepsLineBreaksAndTabs() {
        assertNull(SafeText.sanitize(null));
        assertEquals("a\nb\tcdefg", SafeText.sanitize("a\nb\tc\u0000d\u202Ee\u2066f\u200Fg\u007F"));
    }

    @Test
    void bencodeIntegersRoundTripLongMinValueAndRefuseOnePastLongMaxValue() {
        assertEquals(Long.MIN_VALUE, Bencode.decode(Bencode.encode(Long.MIN_VALUE)));
        assertThrows(IllegalArgumentException.class,
                () -> Bencode.decode("i9223372036854775808e".getBytes(StandardCharsets.US_ASCII)));
    }

    @Test
    void searchTextWarmUpNormalizesAccentsAndCase() {
        assertEquals("cafe", JdkWarmUp.warmUpSearchText());
        assertEquals("ecole", SearchText.normalize("\u00C9COLE"));
    }
}
