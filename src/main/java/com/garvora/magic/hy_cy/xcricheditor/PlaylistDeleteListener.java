/*
 * Routes taps on a playlist row's delete button to PlaylistHolder.onDeleteClicked, which reports
 * the row's position to the adapter's listener.
 */
package com.garvora.magic.hy_cy.xcricheditor;

import android.view.View;

final class PlaylistDeleteListener implements View.OnClickListener {
    private final EditorAdapter.PlaylistHolder holder;

    private PlaylistDeleteListener(EditorAdapter.PlaylistHolder holder) {
        this.holder = holder;
    }

    /**
     * Each call makes a new listener bound to one holder.
     */
    public static View.OnClickListener of(EditorAdapter.PlaylistHolder holder) {
        return create(holder);
    }

    private static View.OnClickListener create(EditorAdapter.PlaylistHolder holder) {
        return new PlaylistDeleteListener(holder);
    }

    @Override
    public void onClick(View delete) {
        holder.onDeleteClicked(delete);
    }
}
