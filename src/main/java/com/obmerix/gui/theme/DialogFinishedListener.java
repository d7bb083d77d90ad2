/*
 * Callback pair reporting how a dialog ended: confirmed with text, or cancelled.
 */
package com.obmerix.gui.theme;

public interface DialogFinishedListener {
    void onDialogOk(String text);

    void onDialogCancelled();
}
