/*
 * Maps the adapter's ChildClickListener callback to ShopListFragment.onShopImageClick. The
 * fragment gets the row's ShopInfo, the child view and the position.
 */
package com.garvora.magic.fragments;

import android.view.View;

import com.garvora.magic.adapter.base.ClickableListAdapter.ChildClickListener;
import com.garvora.magic.models.ShopInfo;

final class ShopListItemLongClickListener implements ChildClickListener {
    /**
     * All child clicks from the list go to this one fragment.
     */
    private final ShopListFragment fragment;

    private ShopListItemLongClickListener(ShopListFragment fragment) {
        this.fragment = fragment;
    }

    public static ChildClickListener of(ShopListFragment fragment) {
        return new ShopListItemLongClickListener(fragment);
    }

    private static ChildClickListener create(ShopListFragment fragment) {
        return new ShopListItemLongClickListener(fragment);
    }

    @Override
    public void onChildClick(View view, Object item, int position) {
        // A non-ShopInfo item throws ClassCastException before the fragment is called.
        fragment.onShopImageClick(view, (ShopInfo) item, position);
    }
}
