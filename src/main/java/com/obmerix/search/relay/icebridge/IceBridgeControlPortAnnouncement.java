/*
 * Builds, and later finds, one output line made of PREFIX and a decimal port, so that one process
 * can print its control port and another can pick it out of captured output. Both methods reject
 * ports outside 1 to 65535.
 */
package com.obmerix.search.relay.icebridge;

/** Output line announcing the control port, and a parser for it. */
public final class IceBridgeControlPortAnnouncement {
    public static final String PREFIX = "ICEBRIDGE_CONTROL_PORT=";

    private IceBridgeControlPortAnnouncement() {
    }

    public static String line(int port) {
        if (port <= 0 || port > 65535) {
            throw new IllegalArgumentException("control port out of range: " + port);
        }
        return PREFIX + port;
    }

    public static int parse(CharSequence output) {
        String text = output.toString();
        int start = 0;
        int end;
        while ((end = text.indexOf('\n', start)) >= 0) {
            // A trailing carriage return is dropped, so CRLF output parses the same as LF output.
            int lineEnd = end > start && text.charAt(end - 1) == '\r' ? end - 1 : end;
            if (text.startsWith(PREFIX, start) && start + PREFIX.length() <= lineEnd) {
                String raw = text.substring(start + PREFIX.length(), lineEnd);
                int port;
                try {
                    port = Integer.parseInt(raw);
                } catch (NumberFormatException e) {
                    throw new IllegalArgumentException("malformed control port announcement: " + raw, e);
                }
                if (port <= 0 || port > 65535) {
                    throw new IllegalArgumentException("announced control port out of range: " + port);
                }
                return port;
            }
            start = end + 1;
        }
        // Only lines that end in '\n' are checked, so a final line with no newline is ignored. The
        // result 0 means no announcement was found.
        return 0;
    }
}
