package com.torvirex.gnutella.gui;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.font.TextAttribute;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.UIManager;
import javax.swing.plaf.FontUIResource;
import javax.swing.plaf.UIResource;

/**
 * A label that renders as a browser-style hyperlink: a label
 * - with hand cursor
 * - in the link color from the laf
 * - with an underline
 * 
 * Use LinkLabel for make this behavior available to all laf's.
 */
public class LinkLabel extends JLabel {

    private static final Color FALLBACK_LINK_COLOR = Color.BLUE;

	public LinkLabel(String text) {
		super(text);
		setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
	}
	
	@Override
	public void updateUI() {
		super.updateUI();
		// Runs on construction and on every look-and-feel switch, so the link color follows the
		// current look-and-feel.
		setForeground(linkColor());
	}
	
	@Override
	public void setFont(Font font) {
	    // Null passes through undecorated; underlined() would fail on it.
	    if (font == null) {
	        super.setFont(null);
	        return;
	    }
        Font decorated = underlined(font);
        // to keep laf knowledge we need to check for resouce
        if (font instanceof UIResource) {
            // Rewrap as FontUIResource so the next look-and-feel change still replaces this font;
            // a plain Font would count as set by the caller and be kept.
            decorated = new FontUIResource(decorated);
        }
	    super.setFont(decorated);
	}
	
	/**
	 * A Color suitable for a link from the laf.
	 * 
	 * This is "Component.linkColor" - if that's null, a fall back.
	 */
	static Color linkColor() {
		Color linkColor = UIManager.getColor("Component.linkColor");
		return linkColor != null ? linkColor : FALLBACK_LINK_COLOR;
	}
	
	/**
	 * Returns a decorated Font as follows:
	 * - as the argument font
	 * - with an underline attribute
	 * 
	 * @param font the font to decorate
	 * @return decorated font
	 */
	static Font underlined(Font font) {
		Map<TextAttribute, Object> attributes = Map.of(TextAttribute.UNDERLINE,
				TextAttribute.UNDERLINE_ON);
		return font.deriveFont(attributes);
	}
}
