/*
 * Checks search filtering and suggestions. Matching ignores case, accents and surrounding spaces,
 * and an empty query matches everything. Suggestions keep names that hold the query's characters
 * in order. The highlight mask marks the matched characters and is null when the query is not
 * found.
 */
package com.obmerix.gui.searchfield;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

class SearchFieldTest {

    @Test
    void filterIgnoresCaseAndAccentsAndAnEmptyQueryKeepsAll() {
        assertTrue(SearchField.matches("cafe", "Café Music.torrent"));
        assertTrue(SearchField.matches(" MUSIC ", "Café Music.torrent"));
        assertTrue(SearchField.matches("", "anything"));
        assertFalse(SearchField.matches("jazz", "Café Music.torrent"));
    }

    @Test
    void suggestionsHoldTheQueryInOrderWithTheMatchedCharactersMarked() {
        // ubdt matches the U and b of Ubuntu, then the D and t of Desktop, in order; Debian has no
        // u, so it drops out, and a query of blanks suggests nothing.
        assertEquals(List.of("Ubuntu Desktop.torrent"),
                SearchField.suggest("ubdt", List.of("Ubuntu Desktop.torrent", "Debian.torrent")));
        assertEquals(List.of(), SearchField.suggest("  ", List.of("Debian.torrent")));
        boolean[] mask = MatchHighlightingCellRenderer.highlightMask("DEB", "a debian");
        // In "a debian", DEB matches the characters at indexes 2 to 4 with case ignored, so
        // exactly those three flags are true.
        assertArrayEquals(new boolean[] {false, false, true, true, true, false, false, false}, mask);
        assertNull(MatchHighlightingCellRenderer.highlightMask("xyz", "debian"));
    }
}
