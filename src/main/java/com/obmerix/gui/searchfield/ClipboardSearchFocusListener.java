package com.obmerix.gui.searchfield;

import com.obmerix.util.Logger;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

/**
 * Reads the clipboard when the text field gains focus, without blocking the EDT.
 * <ol>
 *   <li>One outstanding read only: while a read is in flight, further focus
 *       gains are ignored, so clipboard reads never pile up.</li>
 *   <li>Staleness epoch: once the user edits, leaves or refocuses the field,
 *       a completed read is discarded.</li>
 * </ol>
 * The clipboard read itself runs on an executor; all Swing interaction
 * happens on the EDT. If the executor rejects the read, the in-flight flag
 * is cleared immediately.
 */
final class ClipboardSearchFocusListener extends FocusAdapter {
    private static final Logger LOG = Logger.getLogger(ClipboardSearchFocusListener.class);

    private final JTextField field;
    private final BooleanSupplier enabled;
    private final Supplier<String> clipboardReader;
    private final Consumer<String> onText;
    private final Executor worker;

    /** Epoch of the textbox "intent": bumped on focus gain, focus loss, and every edit. */
    private long generation;

    /** True while a clipboard read is in flight. EDT-confined. */
    private boolean reading;

    ClipboardSearchFocusListener(JTextField field, BooleanSupplier enabled, Supplier<String> clipboardReader,
            Consumer<String> onText, Executor worker) {
        this.field = field;
        this.enabled = enabled;
        this.clipboardReader = clipboardReader;
        this.onText = onText;
        this.worker = worker;

        // Every edit bumps the epoch, so a read that completes after the user typed is discarded.
        field.getDocument().addDocumentListener(new DocumentListener() {
            @Override
            public void insertUpdate(DocumentEvent e) {
                generation++;
            }

            @Override
            public void removeUpdate(DocumentEvent e) {
                generation++;
            }

            @Override
            public void changedUpdate(DocumentEvent e) {
                generation++;
            }
        });
    }

    @Override
    public void focusGained(FocusEvent e) {
        // The ticket is taken before the enabled and in-flight checks. An ignored focus gain
        // therefore still invalidates a read that is already running.
        final long ticket = ++generation;
        if (!enabled.getAsBoolean() || reading) {
            return;
        }
        // The document is captured here so that a result is dropped if the field's document was
        // replaced while the read ran.
        final Document document = field.getDocument();
        reading = true;
        try {
            worker.execute(() -> readClipboard(ticket, document));
        } catch (RejectedExecutionException rejected) {
            // the executor refused the task: skip this read and clear the in-flight flag
            reading = false;
            LOG.debug("Clipboard search skipped: background pool is busy");
        }
    }

    @Override
    public void focusLost(FocusEvent e) {
        generation++;
    }

    /**
     * Runs on the worker thread. Only the clipboard call happens here.
     */
    private void readClipboard(long ticket, Document document) {
        String text = null;
        try {
            text = clipboardReader.get();
        } catch (RuntimeException ex) {
            LOG.debug("Unable to read clipboard for automatic search", ex);
        } finally {
            // The finally block always posts back to the EDT, even when the read threw. That way
            // the in-flight flag is cleared on every path.
            String result = text;
            SwingUtilities.invokeLater(() -> {
                // The flag is cleared before the staleness check, so a stale or disabled result
                // still lets the next focus gain read.
                reading = false;
                if (ticket != generation
                        || document != field.getDocument()
                        || !enabled.getAsBoolean()) {
                    return;
                }
                // A null or empty clipboard text never reaches the consumer.
                if (result != null && !result.isEmpty()) {
                    onText.accept(result);
                }
            });
        }
    }
}
