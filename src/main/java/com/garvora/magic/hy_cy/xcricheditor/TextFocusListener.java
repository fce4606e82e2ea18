/*
 * Forwards focus changes on a text row's EditText to TextHolder.onFocusChanged, which tells the
 * adapter's listener only when focus is gained.
 */
package com.garvora.magic.hy_cy.xcricheditor;

import android.view.View;

final class TextFocusListener implements View.OnFocusChangeListener {
    private final EditorAdapter.TextHolder holder;

    private TextFocusListener(EditorAdapter.TextHolder holder) {
        this.holder = holder;
    }

    /**
     * Each call makes a new listener bound to one holder.
     */
    public static View.OnFocusChangeListener of(EditorAdapter.TextHolder holder) {
        return create(holder);
    }

    private static View.OnFocusChangeListener create(EditorAdapter.TextHolder holder) {
        return new TextFocusListener(holder);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        holder.onFocusChanged(v, hasFocus);
    }
}
