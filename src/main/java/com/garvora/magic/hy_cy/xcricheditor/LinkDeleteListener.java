/*
 * Routes taps on a link row's delete button to LinkHolder.onDeleteClicked, which reports the row's
 * position to the adapter's listener.
 */
package com.garvora.magic.hy_cy.xcricheditor;

import android.view.View;

final class LinkDeleteListener implements View.OnClickListener {
    private final EditorAdapter.LinkHolder holder;

    private LinkDeleteListener(EditorAdapter.LinkHolder holder) {
        this.holder = holder;
    }

    /**
     * Each call makes a new listener bound to one holder.
     */
    public static View.OnClickListener of(EditorAdapter.LinkHolder holder) {
        return create(holder);
    }

    private static View.OnClickListener create(EditorAdapter.LinkHolder holder) {
        return new LinkDeleteListener(holder);
    }

    @Override
    public void onClick(View delete) {
        holder.onDeleteClicked(delete);
    }
}
