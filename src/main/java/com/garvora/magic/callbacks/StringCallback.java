/*
 * Callback passing one String through the method onText2.
 */
package com.garvora.magic.callbacks;

public interface StringCallback {
    void onText2(String text);
}
