/*
 * Routes taps on a voice row's delete button to VoiceHolder.onDeleteClicked, which reports the
 * row's position to the adapter's listener.
 */
package com.garvora.magic.hy_cy.xcricheditor;

import android.view.View;

final class VoiceDeleteListener implements View.OnClickListener {
    private final EditorAdapter.VoiceHolder holder;

    private VoiceDeleteListener(EditorAdapter.VoiceHolder holder) {
        this.holder = holder;
    }

    /**
     * Each call makes a new listener bound to one holder.
     */
    public static View.OnClickListener of(EditorAdapter.VoiceHolder holder) {
        return create(holder);
    }

    private static View.OnClickListener create(EditorAdapter.VoiceHolder holder) {
        return new VoiceDeleteListener(holder);
    }

    @Override
    public void onClick(View delete) {
        holder.onDeleteClicked(delete);
    }
}
