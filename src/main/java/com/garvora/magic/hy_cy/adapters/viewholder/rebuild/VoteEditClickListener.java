/*
 * Builds click handlers that pass a fixed position and the tapped view to a vote edit item view's
 * onDelClick, and they can be created only through newListener.
 */
package com.garvora.magic.hy_cy.adapters.viewholder.rebuild;

import android.view.View;

final class VoteEditClickListener implements View.OnClickListener {
    private final CyVoteEditItemView itemView;
    private final int position;

    private VoteEditClickListener(CyVoteEditItemView itemView, int position) {
        this.itemView = itemView;
        this.position = position;
    }

    public static View.OnClickListener newListener(CyVoteEditItemView itemView, int position) {
        return createListener(itemView, position);
    }

    private static View.OnClickListener createListener(CyVoteEditItemView itemView, int position) {
        return new VoteEditClickListener(itemView, position);
    }

    @Override
    public void onClick(View v) {
        // The position is copied at creation and never updated, so a listener always reports the
        // index it was built with.
        itemView.onDelClick(position, v);
    }
}
