/*
 * Lists users, one FansItemView per row bound to its User item.
 */
package com.garvora.magic.adapters;

import android.view.View;
import android.view.ViewGroup;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.models.User;
import com.garvora.magic.mvp.ui.adapters.viewholders.FansItemView;

/**
 * Raw adapter: items must be User and views FansItemView, or onBindItem's casts throw.
 */
public class FansAdapter extends ClickableListAdapter {
    @Override
    protected void onBindItem(View view, Object item, int position) {
        bindUserItem((FansItemView) view, (User) item, position);
    }

    @Override
    protected View onCreateItemView(ViewGroup parent, int type) {
        return createItemView(parent, type);
    }

    protected FansItemView createItemView(ViewGroup parent, int type) {
        // Each row view is constructed directly from the parent's context.
        return new FansItemView(parent.getContext());
    }

    protected void bindUserItem(FansItemView itemView, final User user, int position) {
        // The row depends only on the user; the position is unused.
        itemView.bind(user);
    }
}
