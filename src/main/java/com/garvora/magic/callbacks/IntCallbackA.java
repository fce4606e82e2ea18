/*
 * Callback passing one int, named position, to the implementer.
 */
package com.garvora.magic.callbacks;

public interface IntCallbackA {
    void onValue(int position);
}
