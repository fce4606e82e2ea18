package com.garvora.magic.hy_cy.fragments;

import android.view.View;

/**
 * Same shape as TribeFeedsViewClick, but clicks go to onFilterClick on the same fragment
 * type.
 */
final class TribeFeedsViewClickAlt implements View.OnClickListener {
    private final CyTribeFeedsFragment fragment;

    private TribeFeedsViewClickAlt(CyTribeFeedsFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(CyTribeFeedsFragment fragment) {
        return new TribeFeedsViewClickAlt(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.onFilterClick(view);
    }
}
