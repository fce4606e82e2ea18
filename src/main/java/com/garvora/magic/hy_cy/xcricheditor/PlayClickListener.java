/*
 * Single stateless click listener that sends every video play tap to EditorAdapter.onPlayClicked.
 */
package com.garvora.magic.hy_cy.xcricheditor;

import android.view.View;

final class PlayClickListener implements View.OnClickListener {
    /**
     * Created once when the class loads; get() always returns this same instance.
     */
    private static final PlayClickListener INSTANCE = new PlayClickListener();

    private PlayClickListener() {
    }

    public static View.OnClickListener get() {
        return INSTANCE;
    }

    @Override
    public void onClick(View play) {
        EditorAdapter.onPlayClicked(play);
    }
}
