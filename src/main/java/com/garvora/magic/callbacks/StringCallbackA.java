/*
 * Callback that passes one String to the implementer.
 */
package com.garvora.magic.callbacks;

public interface StringCallbackA {
    void onText(String text);
}
