package com.obmerix.gui.theme;

import com.obmerix.util.SafeText;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.CellRendererPane;
import javax.swing.JComponent;
import javax.swing.JTextArea;
import javax.swing.JToolTip;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicTextAreaUI;
import javax.swing.plaf.synth.ColorType;
import javax.swing.plaf.synth.SynthContext;
import javax.swing.plaf.synth.SynthToolTipUI;

/**
 * Tool-tip rendering that performs no Swing HTML parsing.
 *
 * <p>{@link #installUI} sets {@code html.disable} on the tip. Tips that need
 * several lines are converted to sanitized plain text and painted through a
 * wrapping {@link JTextArea}, at most {@link #MAX_WIDTH} pixels wide.
 */
public final class SafeToolTipUI extends SynthToolTipUI {

    static final int MAX_WIDTH = 400;

    private static final String HTML_DISABLE = "html.disable";

    private JTextArea textArea;
    private CellRendererPane rendererPane;
    private String shown;

    public static ComponentUI createUI(JComponent c) {
        return new SafeToolTipUI();
    }

    @Override
    public void installUI(JComponent c) {
        // html.disable makes Swing render text starting with <html> literally instead of parsing
        // it.
        c.putClientProperty(HTML_DISABLE, Boolean.TRUE);
        super.installUI(c);
    }

    /** Whether the tip is drawn by the text area; the decision lives in {@link ToolTipText}. */
    private static boolean multiline(JToolTip tip) {
        return ToolTipText.needsMultiline(tip.getTipText());
    }

    @Override
    public Dimension getPreferredSize(JComponent c) {
        JToolTip tip = (JToolTip) c;
        // Must make the same multiline decision as paint, or the size would not match what is
        // drawn.
        if (!multiline(tip)) {
            return super.getPreferredSize(c);
        }
        String plain = plain(tip);
        if (plain.isEmpty()) {
            // Text that sanitizes to nothing gets a zero-size tip.
            return new Dimension(0, 0);
        }
        Insets insets = tip.getInsets();
        // A widest line of 120px gives 126; a 500px line is capped at 400 and wraps.
        int width = Math.min(MAX_WIDTH, naturalWidth(tip, plain) + 6); // +6: measurement slack, or words wrap
        JTextArea area = area(tip, plain);
        // Short.MAX_VALUE leaves the height unconstrained, so the preferred height is just what
        // the wrapped lines need.
        area.setSize(width, Short.MAX_VALUE); // fix the width so the height follows the wrapping
        int height = area.getPreferredSize().height;
        return new Dimension(width + insets.left + insets.right, height + insets.top + insets.bottom);
    }

    @Override
    protected void paint(SynthContext context, Graphics g) {
        JToolTip tip = (JToolTip) context.getComponent();
        if (!multiline(tip)) {
            super.paint(context, g);
            return;
        }
        Insets insets = tip.getInsets();
        String plain = plain(tip);
        JTextArea area = area(tip, plain);
        g.setColor(context.getStyle().getColor(context, ColorType.TEXT_FOREGROUND));
        g.setFont(tip.getFont());
        // Paint the area inside the tip's insets.
        area.setForeground(context.getStyle().getColor(context, ColorType.TEXT_FOREGROUND));
        // CellRendererPane paints the area without adding it to the tip's hierarchy; the final
        // true validates its layout to the given size first.
        rendererPane.paintComponent(g, area, tip, insets.left, insets.top,
                tip.getWidth() - (insets.left + insets.right),
                tip.getHeight() - (insets.top + insets.bottom), true);
    }

    /**
     * The tip text as sanitized plain text; never null.
     */
    private static String plain(JToolTip tip) {
        String text = tip.getTipText();
        String plain = ToolTipText.toPlain(text);
        plain = SafeText.sanitize(plain);
        // Null from sanitize becomes "", so callers never see null.
        return plain == null ? "" : plain;
    }

    /** The width of the widest line. */
    private static int naturalWidth(JToolTip tip, String plain) {
        FontMetrics fm = tip.getFontMetrics(tip.getFont());
        int widest = 0;
        // Using <= includes the empty line after a trailing newline; "a\nb" is measured as "a" and
        // "b".
        for (int start = 0, end; start <= plain.length(); start = end + 1) {
            end = plain.indexOf('\n', start);
            if (end < 0) {
                end = plain.length();
            }
            widest = Math.max(widest, fm.stringWidth(plain.substring(start, end)));
        }
        return widest;
    }

    /**
     * One text area per UI instance, created on first use; the text is reset only when it changes,
     * to avoid relayout on every paint.
     */
    private JTextArea area(JToolTip tip, String plain) {
        if (textArea == null) {
            textArea = new JTextArea() {
                @Override
                public void updateUI() {
                    // Always the basic text-area UI, whatever the look and feel.
                    setUI(new BasicTextAreaUI());
                }
            };
            rendererPane = new CellRendererPane();
            textArea.setLineWrap(true);
            textArea.setWrapStyleWord(true);
            textArea.setEditable(false);
            textArea.setOpaque(false); // the tip chrome paints the background
            textArea.setBorder(null);
        }
        // Set on every call because the tip's font can change while the text stays the same.
        textArea.setFont(tip.getFont());
        if (!plain.equals(shown)) {
            textArea.setText(plain);
            shown = plain;
        }
        return textArea;
    }
}
