/*
 * Callback passing an int state, with constants STATE_ONE=1 and STATE_TWO=2.
 */
package com.garvora.magic.callbacks;

public interface IntStateCallback {
    int STATE_ONE = 1;
    int STATE_TWO = 2;

    void onState(int currentState);
}
