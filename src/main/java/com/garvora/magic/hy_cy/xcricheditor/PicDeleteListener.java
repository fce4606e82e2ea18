/*
 * Routes taps on an image row's delete button to PicHolder.onDeleteClicked, which reports the
 * row's position to the adapter's listener.
 */
package com.garvora.magic.hy_cy.xcricheditor;

import android.view.View;

final class PicDeleteListener implements View.OnClickListener {
    private final EditorAdapter.PicHolder holder;

    private PicDeleteListener(EditorAdapter.PicHolder holder) {
        this.holder = holder;
    }

    /**
     * Each call makes a new listener bound to one holder.
     */
    public static View.OnClickListener of(EditorAdapter.PicHolder holder) {
        return create(holder);
    }

    private static View.OnClickListener create(EditorAdapter.PicHolder holder) {
        return new PicDeleteListener(holder);
    }

    @Override
    public void onClick(View delete) {
        holder.onDeleteClicked(delete);
    }
}
