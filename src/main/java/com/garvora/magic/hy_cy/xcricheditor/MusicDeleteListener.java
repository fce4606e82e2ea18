/*
 * Routes taps on a song row's delete button to MusicHolder.onDeleteClicked, which reports the
 * row's position to the adapter's listener.
 */
package com.garvora.magic.hy_cy.xcricheditor;

import android.view.View;

final class MusicDeleteListener implements View.OnClickListener {
    private final EditorAdapter.MusicHolder holder;

    private MusicDeleteListener(EditorAdapter.MusicHolder holder) {
        this.holder = holder;
    }

    /**
     * Each call makes a new listener bound to one holder.
     */
    public static View.OnClickListener of(EditorAdapter.MusicHolder holder) {
        return create(holder);
    }

    private static View.OnClickListener create(EditorAdapter.MusicHolder holder) {
        return new MusicDeleteListener(holder);
    }

    @Override
    public void onClick(View delete) {
        holder.onDeleteClicked(delete);
    }
}
