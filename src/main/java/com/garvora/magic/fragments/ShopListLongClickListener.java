/*
 * Routes the adapter's ChildClickListener callback to ShopListFragment.onShopBuyClick, passing the
 * row's ShopInfo, the child view and the position.
 */
package com.garvora.magic.fragments;

import android.view.View;

import com.garvora.magic.adapter.base.ClickableListAdapter.ChildClickListener;
import com.garvora.magic.models.ShopInfo;

final class ShopListLongClickListener implements ChildClickListener {
    /**
     * The single fragment that handles these child clicks.
     */
    private final ShopListFragment fragment;

    private ShopListLongClickListener(ShopListFragment fragment) {
        this.fragment = fragment;
    }

    public static ChildClickListener of(ShopListFragment fragment) {
        return new ShopListLongClickListener(fragment);
    }

    private static ChildClickListener create(ShopListFragment fragment) {
        return new ShopListLongClickListener(fragment);
    }

    @Override
    public void onChildClick(View view, Object item, int position) {
        // Items must be ShopInfo; other types throw ClassCastException and null passes through.
        fragment.onShopBuyClick(view, (ShopInfo) item, position);
    }
}
