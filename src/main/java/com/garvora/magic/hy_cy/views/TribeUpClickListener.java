/*
 * Click handler for the member popup's move-up row: it keeps the popup and the caller's
 * IndexActionListener and hands both to onUpClicked, which dismisses the popup and then reports
 * the choice.
 */
package com.garvora.magic.hy_cy.views;

import android.view.View;

import com.garvora.magic.hy_cy.listener.IndexActionListener;

final class TribeUpClickListener implements View.OnClickListener {
    private final TribeUserMorePopup owner;
    private final IndexActionListener listener;

    private TribeUpClickListener(TribeUserMorePopup owner, IndexActionListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    public static View.OnClickListener create(TribeUserMorePopup owner, IndexActionListener listener) {
        return new TribeUpClickListener(owner, listener);
    }

    @Override
    public void onClick(View v) {
        owner.onUpClicked(listener, v);
    }
}
