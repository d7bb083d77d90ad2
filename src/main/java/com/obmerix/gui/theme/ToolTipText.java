package com.obmerix.gui.theme;

import java.util.Locale;

import javax.swing.plaf.basic.BasicHTML;

/**
 * HTML handling for tooltip text.
 * <p>
 * Converts HTML tooltip text to readable plain text; plain text is passed through untouched.
 */
public final class ToolTipText {
    private ToolTipText() {
    }

    /**
     * @return {@code true} if the given text is HTML markup (Swing heuristic: it starts with
     *         {@code <html>}).
     */
    public static boolean isHtml(String text) {
        return BasicHTML.isHTMLString(text);
    }

    /**
     * @return {@code true} if the text is HTML or contains line breaks.
     */
    public static boolean needsMultiline(String text) {
        // Null and empty text never need multiline.
        if (text == null || text.isEmpty()) {
            return false;
        }
        // Either break character counts, so "\r\n" and a lone '\r' both qualify.
        return isHtml(text) || text.indexOf('\n') >= 0 || text.indexOf('\r') >= 0;
    }

    /**
     * Converts HTML tooltip text to readable plain text: tags are stripped, {@code <br>} and block
     * elements become line breaks and HTML entities are decoded. Text that does not look like HTML
     * (does not start with a {@code <html} tag) is returned unchanged.
     */
    public static String toPlain(String text) {
        // Null, and any text not starting with <html>, is returned as the same reference.
        if (text == null || !isHtml(text)) {
            return text;
        }

        StringBuilder out = new StringBuilder(text.length());
        int len = text.length();
        int i = 0;
        // tag whose body must be skipped entirely (style/script content) or null
        String skipUntil = null;
        // lazily materialised lower-case copy used only for closing tag lookups inside skipped bodies
        String lower = null;

        while (i < len) {
            if (skipUntil != null) {
                if (lower == null) {
                    lower = text.toLowerCase(Locale.ROOT);
                }
                // On a match, i points at the closing '<', so that closing tag goes through the
                // tag branch below.
                int end = lower.indexOf("</" + skipUntil, i);
                // An unclosed style or script body drops everything after its opening tag.
                if (end < 0) {
                    break;
                }
                i = end;
                skipUntil = null;
            }

            char c = text.charAt(i);
            // A '<' not followed by a letter, '/' or '!' is plain text, as in "a < b".
            if (c == '<' && startsTag(text, i)) {
                int close = text.indexOf('>', i + 1);
                // A tag with no '>' ends the conversion, and the rest of the text is dropped.
                if (close < 0) {
                    break;
                }
                // For example, "<TD class=x>" gives "td" and "<!-- -->" gives "", which matches no
                // branch and adds nothing.
                String tag = tagName(text, i + 1, close);
                boolean closing = i + 1 < len && text.charAt(i + 1) == '/';
                // Only an opening style or script tag starts skipping. A closing one without an
                // opening is ignored.
                if (!closing && (tag.equals("style") || tag.equals("script"))) {
                    // skip the body of style/script elements
                    skipUntil = tag;
                } else if (tag.equals("br")) {
                    // Both <br> and </br> break the line.
                    newline(out, false);
                } else if (closing && isBlock(tag)) {
                    newline(out, false);
                } else if (!closing && tag.equals("li")) {
                    // li is also a block tag, but this branch comes first, so an opening li gets a
                    // bullet. Its closing tag takes the block branch.
                    newline(out, false);
                    out.append('\u2022').append(' ');
                } else if (!closing && isBlock(tag)) {
                    newline(out, false);
                }
                i = close + 1;
            } else {
                // copy a run of plain text up to the next tag, decoding entities
                int next = i + 1;
                // Stops only at a real tag start, so a lone '<' stays in the run.
                while (next < len && !(text.charAt(next) == '<' && startsTag(text, next))) {
                    next++;
                }
                // Entities are decoded before whitespace is collapsed, so &nbsp; arrives as
                // U+00A0.
                appendText(out, text.substring(i, next), true);
                i = next;
            }
        }

        // Leading and trailing spaces and line breaks are removed from the result.
        return trim(out);
    }

    private static boolean startsTag(String text, int lt) {
        // A '<' as the last character never starts a tag.
        if (lt + 1 >= text.length()) {
            return false;
        }
        char next = text.charAt(lt + 1);
        return Character.isLetter(next) || next == '/' || next == '!';
    }

    /**
     * The name stops at the first character that is not a letter or digit. For example, "</H2 >"
     * gives "h2".
     */
    private static String tagName(String text, int from, int close) {
        int start = from;
        if (start < close && text.charAt(start) == '/') {
            start++;
        }
        int end = start;
        while (end < close) {
            char c = text.charAt(end);
            if (Character.isLetterOrDigit(c)) {
                end++;
            } else {
                break;
            }
        }
        return text.substring(start, end).toLowerCase(Locale.ROOT);
    }

    private static boolean isBlock(String tag) {
        switch (tag) {
            case "p":
            case "div":
            case "li":
            case "tr":
            case "ul":
            case "ol":
            case "table":
            case "h1":
            case "h2":
            case "h3":
            case "h4":
            case "h5":
            case "h6":
            case "blockquote":
            case "pre":
                return true;
            default:
                return false;
        }
    }

    /**
     * Emits a single line break, trimming trailing spaces first. No-op while the output is empty.
     */
    private static void newline(StringBuilder out, boolean force) {
        int n = out.length();
        if (n == 0) {
            return;
        }
        // If only spaces were written, they are all removed and no break is added.
        while (n > 0 && out.charAt(n - 1) == ' ') {
            n--;
            out.setLength(n);
        }
        // Never two breaks in a row, so empty or nested blocks add no blank lines.
        if (n > 0 && out.charAt(n - 1) != '\n') {
            out.append('\n');
        }
    }

    /**
     * Appends text, collapsing runs of whitespace into single spaces
     * and optionally decoding HTML entities.
     */
    private static void appendText(StringBuilder out, String raw, boolean decode) {
        String text = decode ? decodeEntities(raw) : raw;
        // Start of output, or a preceding space or break, counts as whitespace, so no space opens
        // a line.
        boolean lastSpace = out.length() == 0 || " \n".indexOf(out.charAt(out.length() - 1)) >= 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Not collapsed, so "&nbsp;&nbsp;" keeps two spaces and a following space is still
            // added.
            if (c == '\u00A0') {
                // non-breaking spaces become real spaces
                out.append(' ');
                lastSpace = false;
            } else if (Character.isWhitespace(c)) {
                if (!lastSpace) {
                    out.append(' ');
                    lastSpace = true;
                }
            } else {
                out.append(c);
                lastSpace = false;
            }
        }
    }

    private static String decodeEntities(String s) {
        // Text with no '&' is returned as is.
        if (s.indexOf('&') < 0) {
            return s;
        }
        StringBuilder sb = new StringBuilder(s.length());
        int i = 0;
        while (i < s.length()) {
            char c = s.charAt(i);
            int semi = c == '&' ? s.indexOf(';', i + 1) : -1;
            // entities are short (&amp; &#160; &#x41;); ignore bare '&' or implausible spans
            if (semi > i + 1 && semi - i <= 10) {
                String name = s.substring(i + 1, semi);
                String decoded = entity(name);
                if (decoded != null) {
                    sb.append(decoded);
                    i = semi + 1;
                    continue;
                }
            }
            // An unknown or rejected entity keeps its '&', and scanning resumes at the next
            // character.
            sb.append(c);
            i++;
        }
        return sb.toString();
    }

    private static String entity(String name) {
        switch (name) {
            case "amp": return "&";
            case "lt": return "<";
            case "gt": return ">";
            case "quot": return "\"";
            case "apos": return "'";
            case "nbsp": return "\u00A0";
            default:
                if (name.length() > 1 && name.charAt(0) == '#') {
                    try {
                        // "#65" and "#x41" both give "A". "#x" alone fails parsing and stays as
                        // written.
                        int cp = name.charAt(1) == 'x' || name.charAt(1) == 'X'
                            ? Integer.parseInt(name.substring(2), 16)
                            : Integer.parseInt(name.substring(1));
                        // Zero, negative values and values above U+10FFFF stay undecoded.
                        if (Character.isValidCodePoint(cp) && cp != 0) {
                            return new String(Character.toChars(cp));
                        }
                    } catch (NumberFormatException ignore) {
                        // leave the entity untouched
                    }
                }
                return null;
        }
    }

    private static String trim(StringBuilder out) {
        int start = 0;
        int end = out.length();
        // Character.isWhitespace includes '\n', so breaks at both ends are trimmed as well.
        while (start < end && Character.isWhitespace(out.charAt(start))) {
            start++;
        }
        while (end > start && Character.isWhitespace(out.charAt(end - 1))) {
            end--;
        }
        return out.substring(start, end);
    }
}
