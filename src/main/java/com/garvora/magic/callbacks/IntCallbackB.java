/*
 * Callback passing one int, named playState, to the implementer.
 */
package com.garvora.magic.callbacks;

public interface IntCallbackB {
    void onValue(int playState);
}
