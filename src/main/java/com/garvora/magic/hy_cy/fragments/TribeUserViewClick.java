package com.garvora.magic.hy_cy.fragments;

import android.view.View;

final class TribeUserViewClick implements View.OnClickListener {
    private final CyTribeUserFragment fragment;

    private TribeUserViewClick(CyTribeUserFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(CyTribeUserFragment fragment) {
        return new TribeUserViewClick(fragment);
    }

    @Override
    public void onClick(View view) {
        // Every click, from any view this is set on, goes to the same onRemoveConfirmed.
        fragment.onRemoveConfirmed(view);
    }
}
