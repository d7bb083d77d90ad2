package com.obmerix.gui.searchfield;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.font.FontRenderContext;
import java.awt.font.TextAttribute;
import java.awt.font.TextLayout;
import java.text.AttributedString;
import java.util.BitSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

import org.belvalor.util.LCS;

/**
 * Paints each suggestion with the query's matched characters in bold,
 * delegating selection and colors to the real renderer. Each row is painted
 * with a {@link TextLayout} built from an {@link AttributedString} in which
 * the matched subsequence spans carry a bold version of the cell font.
 * <p>
 * {@link #getPreferredSize} widens the delegate's idea of the row width by the
 * extra advance of the bold characters, so the bold rendering fits the row.
 * <p>
 * Layouts are cached per (text, bold spans, font, FRC) in a bounded LRU cache,
 * so repainting and retyping previously seen queries reuse a layout, and the
 * map cannot grow without bound over a long session.
 */
final class MatchHighlightingCellRenderer extends JComponent implements ListCellRenderer<String> {

    /** Antialiasing hints on the desktop, matching what JLabel paints with. */
    private static final Object DESKTOP_TEXT_HINTS = Toolkit.getDefaultToolkit()
            .getDesktopProperty("awt.font.desktophints");

    /** Most distinct cached layouts. */
    private static final int MAX_CACHED_LAYOUTS = 64;

    private final ListCellRenderer<? super String> delegate;
    private final Supplier<String> query;

    private String text = "";
    private boolean[] bold;
    private Dimension preferredSize = new Dimension();

    /** Derived on demand and refreshed only when the cell font changes. */
    private Font boldFontBase;
    private Font boldFont;

    /** The four-value cache key (text, bold mask, font, frc). */
    private record LayoutKey(String text, BitSet bold, Font font, FontRenderContext frc) {}

    /**
     * This is an access-ordered map: get() moves an entry to the tail. Adding a 65th entry
     * therefore evicts the least recently used layout.
     */
    private final Map<LayoutKey, TextLayout> layouts = new LinkedHashMap<LayoutKey, TextLayout>(16, 0.75f, true) {
        @Override
        protected boolean removeEldestEntry(Map.Entry<LayoutKey, TextLayout> eldest) {
            return size() > MAX_CACHED_LAYOUTS;
        }
    };

    /** Test hook: layouts built (rather than reused) so far. */
    private int layoutsBuilt;

    MatchHighlightingCellRenderer(ListCellRenderer<? super String> delegate, Supplier<String> query) {
        this.delegate = delegate;
        this.query = query;
    }

    @Override
    public Component getListCellRendererComponent(JList<? extends String> list, String value,
            int index, boolean isSelected, boolean cellHasFocus) {
        // let the delegate configure colors, selection and font for this value
        Component component = delegate.getListCellRendererComponent(
                list, value, index, isSelected, cellHasFocus);

        // A null value is treated as empty text, which highlightMask reports as no match.
        this.text = value == null ? "" : value;
        this.bold = highlightMask(query.get(), text);
        // When there is no mask, the delegate's component is returned untouched and none of the
        // styling below is copied.
        if (bold == null) {
            // no match to highlight: paint with the delegate's own component
            return component;
        }
        // This component takes on the delegate's font, colors, opacity and border, so it paints
        // like the delegate for the same selection state.
        setFont(component.getFont());
        setForeground(component.getForeground());
        setBackground(component.getBackground());
        setOpaque(component.isOpaque());
        setBorder(component instanceof JComponent jc ? jc.getBorder() : null);
        preferredSize = widenForBold(component.getPreferredSize());
        return this;
    }

    /** Per-character mask of the characters the query subsequence-matched, or null when nothing matches. */
    static boolean[] highlightMask(String query, String text) {
        // Blank queries and empty text highlight nothing. The query is trimmed before matching, so
        // surrounding spaces never count. The mask is indexed by character position in text.
        if (query == null || query.isBlank() || text.isEmpty()) {
            return null;
        }
        boolean[] mask = LCS.matchMask(query.trim(), text);
        for (boolean matched : mask) {
            if (matched) {
                return mask;
            }
        }
        return null;
    }

    /**
     * Only the matched characters grow, so the row widens by their bold width minus their plain
     * width. For example, if matched "abc" measures 21 px bold and 18 px plain, the row grows by 3
     * px. A negative difference never shrinks the row.
     */
    private Dimension widenForBold(Dimension plain) {
        Font font = getFont();
        if (font == null) {
            return plain;
        }
        StringBuilder boldChars = new StringBuilder();
        for (int i = 0; i < bold.length; i++) {
            if (bold[i]) {
                boldChars.append(text.charAt(i));
            }
        }
        String matched = boldChars.toString();
        FontMetrics metrics = getFontMetrics(boldFontOf(font));
        int extra = metrics.stringWidth(matched) - getFontMetrics(font).stringWidth(matched);
        return new Dimension(plain.width + Math.max(0, extra), plain.height);
    }

    @Override
    public Dimension getPreferredSize() {
        return preferredSize;
    }

    @Override
    protected void paintComponent(Graphics g) {
        // Painting goes to a copy, so hints and colors never leak into the list's Graphics. The
        // copy is disposed on every path.
        Graphics2D g2 = (Graphics2D) g.create();
        try {
            if (isOpaque()) {
                g2.setColor(getBackground());
                g2.fillRect(0, 0, getWidth(), getHeight());
            }
            // The desktop's text hints are used when the toolkit supplies them as a map. Otherwise
            // painting falls back to plain antialiasing.
            if (DESKTOP_TEXT_HINTS instanceof Map<?, ?> hints) {
                g2.addRenderingHints(hints);
            } else {
                g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
                        RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
            }
            Font font = getFont();
            TextLayout layout = layoutFor(font, g2.getFontRenderContext());

            Insets insets = getInsets();
            FontMetrics metrics = g2.getFontMetrics(font);
            int innerHeight = getHeight() - insets.top - insets.bottom;
            // Centers one line inside the insets. With inner height 20, font height 16 and ascent
            // 12, the baseline is top + 2 + 12.
            int baseline = insets.top
                    + (innerHeight - metrics.getHeight()) / 2
                    + metrics.getAscent();

            g2.setColor(getForeground());
            layout.draw(g2, insets.left, baseline);
        } finally {
            g2.dispose();
        }
    }

    private Font boldFontOf(Font font) {
        // Only the last font's bold form is kept. Switching fonts re-derives it.
        if (!font.equals(boldFontBase)) {
            boldFontBase = font;
            boldFont = font.deriveFont(Font.BOLD);
        }
        return boldFont;
    }

    private TextLayout layoutFor(Font font, FontRenderContext frc) {
        // The mask is copied into a BitSet because a record compares arrays by identity, while
        // BitSet compares and hashes by value.
        BitSet boldRuns = new BitSet(bold.length);
        for (int i = 0; i < bold.length; i++) {
            if (bold[i]) {
                boldRuns.set(i);
            }
        }
        // The render context is part of the key because the same text can lay out differently
        // under another transform or hint set.
        LayoutKey key = new LayoutKey(text, boldRuns, font, frc);
        TextLayout layout = layouts.get(key);
        if (layout == null) {
            layout = new TextLayout(styledText(font).getIterator(), frc);
            layouts.put(key, layout);
            layoutsBuilt++;
        }
        return layout;
    }

    private AttributedString styledText(Font font) {
        AttributedString styled = new AttributedString(text);
        styled.addAttribute(TextAttribute.FONT, font);
        Font boldFont = boldFontOf(font);
        // Consecutive matched characters form one run that gets a single attribute call. For
        // example, mask true, true, false, true over "abcd" bolds [0,2) and [3,4).
        for (int i = 0; i < bold.length; i++) {
            if (!bold[i]) {
                continue;
            }
            int end = i;
            while (end < bold.length && bold[end]) {
                end++;
            }
            styled.addAttribute(TextAttribute.FONT, boldFont, i, end);
            // Skips past the run. The loop's increment then lands on end.
            i = end - 1;
        }
        return styled;
    }

    /** Test hook: layouts built (rather than reused) so far. */
    int layoutsBuilt() {
        return layoutsBuilt;
    }

    // Pure painting component inside a list: none of the validation or
    // repaint-propagation machinery is needed.
    @Override
    public void validate() {
    }

    @Override
    public void invalidate() {
    }

    @Override
    public void revalidate() {
    }

    @Override
    public void repaint(long tm, int x, int y, int width, int height) {
    }

    @Override
    protected void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
        // no listeners must ever be notified about internal state changes here
    }
}
