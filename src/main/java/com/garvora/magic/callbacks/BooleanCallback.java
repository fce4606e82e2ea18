/*
 * Callback that passes a single boolean result to the implementer.
 */
package com.garvora.magic.callbacks;

public interface BooleanCallback {
    void onResult(boolean result);
}
