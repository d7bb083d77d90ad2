package com.obmerix.gui.searchfield;

import com.obmerix.util.SearchText;
import com.torvirex.gnutella.gui.util.BackgroundQueuedExecutorService;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.belvalor.util.LCS;

/**
 * The library's filter field. While the user types it hands the query on and suggests names that
 * hold the query's characters in order, the matched ones in bold; focused while empty, it takes
 * the clipboard's text.
 */
public final class SearchField extends JTextField {

    static final int MAX_SUGGESTIONS = 10;

    private final Supplier<List<String>> names;
    private final JList<String> suggestions = new JList<>();
    private final JPopupMenu popup = new JPopupMenu();

    /**
     * @param names the names to suggest from
     * @param onQuery takes the query after each change
     */
    public SearchField(int columns, Supplier<List<String>> names, Consumer<String> onQuery) {
        super(columns);
        this.names = names;
        suggestions.setCellRenderer(new MatchHighlightingCellRenderer(new DefaultListCellRenderer(), this::getText));
        suggestions.setFocusable(false);
        suggestions.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                String chosen = suggestions.getSelectedValue();
                if (chosen != null) {
                    setText(chosen);
                    popup.setVisible(false);
                }
            }
        });
        popup.setFocusable(false);
        popup.add(suggestions);
        getDocument().addDocumentListener(new DocumentListener() {
            @Override
            public void insertUpdate(DocumentEvent e) {
                changed(onQuery);
            }

            @Override
            public void removeUpdate(DocumentEvent e) {
                changed(onQuery);
            }

            @Override
            public void changedUpdate(DocumentEvent e) {
                changed(onQuery);
            }
        });
        addFocusListener(new ClipboardSearchFocusListener(this, () -> getText().isEmpty(),
                SearchField::clipboardText, this::setText, BackgroundQueuedExecutorService::schedule));
    }

    /** The suggestion popup is out of the window's tree while hidden, so it follows this field's UI. */
    @Override
    public void updateUI() {
        super.updateUI();
        // null while JTextField's constructor calls this, before the popup is made
        if (popup != null) {
            SwingUtilities.updateComponentTreeUI(popup);
        }
    }

    private void changed(Consumer<String> onQuery) {
        onQuery.accept(getText());
        List<String> found = suggest(getText(), names.get());
        if (found.isEmpty() || !isShowing()) {
            popup.setVisible(false);
            return;
        }
        suggestions.setListData(found.toArray(new String[0]));
        suggestions.setVisibleRowCount(found.size());
        popup.pack();
        popup.show(this, 0, getHeight());
    }

    /** Whether the name holds the query, case and accents ignored; an empty query matches all. */
    public static boolean matches(String query, String name) {
        return SearchText.normalize(name).contains(SearchText.normalize(query.trim()));
    }

    /** The names that hold all the query's characters in their order, case ignored. */
    static List<String> suggest(String query, List<String> names) {
        String trimmed = query.trim();
        List<String> found = new ArrayList<>();
        if (trimmed.isEmpty()) {
            return found;
        }
        for (String name : names) {
            if (found.size() == MAX_SUGGESTIONS) {
                break;
            }
            int matched = 0;
            for (boolean inMatch : LCS.matchMask(trimmed, name)) {
                matched += inMatch ? 1 : 0;
            }
            if (matched == trimmed.length()) {
                found.add(name);
            }
        }
        return found;
    }

    private static String clipboardText() {
        try {
            return (String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
        } catch (UnsupportedFlavorException | IOException | IllegalStateException e) {
            return null;
        }
    }
}
