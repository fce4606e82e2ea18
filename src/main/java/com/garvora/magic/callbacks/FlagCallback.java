/*
 * Callback that passes a single boolean flag to the implementer.
 */
package com.garvora.magic.callbacks;

public interface FlagCallback {
    void onFlag(boolean flag);
}
