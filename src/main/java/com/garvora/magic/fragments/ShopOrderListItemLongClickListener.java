/*
 * Turns the adapter's ChildClickListener callback into ShopOrderListFragment.onShopItemClick. The
 * fragment receives the row's ShopInfo together with the clicked child view and its position.
 */
package com.garvora.magic.fragments;

import android.view.View;

import com.garvora.magic.adapter.base.ClickableListAdapter.ChildClickListener;
import com.garvora.magic.models.ShopInfo;

final class ShopOrderListItemLongClickListener implements ChildClickListener {
    /**
     * Receives every child click from the order list.
     */
    private final ShopOrderListFragment fragment;

    private ShopOrderListItemLongClickListener(ShopOrderListFragment fragment) {
        this.fragment = fragment;
    }

    public static ChildClickListener of(ShopOrderListFragment fragment) {
        return new ShopOrderListItemLongClickListener(fragment);
    }

    private static ChildClickListener create(ShopOrderListFragment fragment) {
        return new ShopOrderListItemLongClickListener(fragment);
    }

    @Override
    public void onChildClick(View view, Object item, int position) {
        // The cast to ShopInfo throws ClassCastException for any other item type, and a null item
        // arrives as null.
        fragment.onShopItemClick(view, (ShopInfo) item, position);
    }
}
