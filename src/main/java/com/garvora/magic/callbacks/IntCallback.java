/*
 * Callback that passes a single int value to the implementer.
 */
package com.garvora.magic.callbacks;

public interface IntCallback {
    void onValue(int v);
}
