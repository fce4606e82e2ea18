/*
 * Routes taps on a vote row's delete button to VoteHolder.onDeleteClicked, which reports the row's
 * position to the adapter's listener.
 */
package com.garvora.magic.hy_cy.xcricheditor;

import android.view.View;

final class VoteDeleteListener implements View.OnClickListener {
    private final EditorAdapter.VoteHolder holder;

    private VoteDeleteListener(EditorAdapter.VoteHolder holder) {
        this.holder = holder;
    }

    /**
     * Each call makes a new listener bound to one holder.
     */
    public static View.OnClickListener of(EditorAdapter.VoteHolder holder) {
        return create(holder);
    }

    private static View.OnClickListener create(EditorAdapter.VoteHolder holder) {
        return new VoteDeleteListener(holder);
    }

    @Override
    public void onClick(View delete) {
        holder.onDeleteClicked(delete);
    }
}
