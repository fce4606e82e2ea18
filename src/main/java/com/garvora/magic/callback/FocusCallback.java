package com.garvora.magic.callback;

/**
 * Told when following someone changed (true: now followed).
 */
public interface FocusCallback {
    void onFocusChanged(boolean focus);
}
