package com.garvora.magic.callbacks;

/**
 * Told when following someone changed (true: now followed); passed on where a
 * {@link com.garvora.magic.callback.FocusCallback} is taken.
 */
public abstract class FocusCallback implements com.garvora.magic.callback.FocusCallback {

    public abstract void onFocus(boolean focus);

    @Override
    public void onFocusChanged(boolean focus) {
        onFocus(focus);
    }
}
