/*
 * Rx callback that casts each emitted value to Playlist and passes it to showPlaylistMusic on the
 * tab fragment captured by create.
 */
package com.garvora.magic.hy_cy.fragments;

import com.garvora.magic.models.Playlist;

final class TabPlaylistAction implements rx.functions.Action1 {
    private final CySelectCustomTabFragment fragment;

    private TabPlaylistAction(CySelectCustomTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object playlist) {
        // Any emission that is not a Playlist fails here with ClassCastException; a null emission
        // is forwarded as null.
        fragment.showPlaylistMusic((Playlist) playlist);
    }

    /**
     * Each call returns a new instance bound to the given fragment.
     */
    public static rx.functions.Action1 create(CySelectCustomTabFragment fragment) {
        return new TabPlaylistAction(fragment);
    }

    private static rx.functions.Action1 newInstance(CySelectCustomTabFragment fragment) {
        return new TabPlaylistAction(fragment);
    }
}
