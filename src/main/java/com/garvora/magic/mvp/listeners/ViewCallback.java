package com.garvora.magic.mvp.listeners;

import android.view.View;

/**
 * Implementers switch among content, empty and error states, and receive their view through
 * bindView.
 */
public interface ViewCallback {

    void showContent();

    void showEmpty();

    void showError();

    void bindView(View view);
}
