package com.garvora.magic.hy_cy.fragments;

import android.view.View;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.hy_cy.models.CyHomeRdFeed;

/**
 * Routes child clicks to onFeedAvatarClick. It differs from HomeRdFocusNameClick only in which
 * fragment method receives the view, item and position.
 */
final class HomeRdFeedAvatarClick implements ClickableListAdapter.ChildClickListener {
    private final CyHomeRdFragment fragment;

    private HomeRdFeedAvatarClick(CyHomeRdFragment fragment) {
        this.fragment = fragment;
    }

    public static ClickableListAdapter.ChildClickListener create(CyHomeRdFragment fragment) {
        return new HomeRdFeedAvatarClick(fragment);
    }

    @Override
    public void onChildClick(View view, Object item, int position) {
        fragment.onFeedAvatarClick(view, (CyHomeRdFeed) item, position);
    }
}
