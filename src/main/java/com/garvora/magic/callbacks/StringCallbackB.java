/*
 * Callback that passes one String to the implementer.
 */
package com.garvora.magic.callbacks;

public interface StringCallbackB {
    void onText(String text);
}
