/*
 * Callback with one method, handleBack, that takes no arguments.
 */
package com.garvora.magic.callbacks;

public interface BackCallback {
    void handleBack();
}
