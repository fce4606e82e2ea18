/*
 * Binds each OrderList item to a newly created OrderListItemView. The raw ClickableListAdapter
 * base passes items as Object, so onBindItem casts them, and any other item type would throw
 * ClassCastException.
 */
package com.garvora.magic.adapters;

import android.view.View;
import android.view.ViewGroup;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.models.OrderList;
import com.garvora.magic.mvp.ui.adapters.viewholders.OrderListItemView;

public class OrderListAdapter extends ClickableListAdapter {

    @Override
    protected void onBindItem(View view, Object item, int position) {
        bindItemView((OrderListItemView) view, (OrderList) item, position);
    }

    @Override
    protected View onCreateItemView(ViewGroup container, int viewType) {
        return createItemView(container, viewType);
    }

    protected OrderListItemView createItemView(ViewGroup container, int viewType) {
        return new OrderListItemView(container.getContext());
    }

    /**
     * No selection or click handling happens here; the row only receives the order.
     */
    protected void bindItemView(OrderListItemView view, OrderList data, int position) {
        view.bindOrder(data);
    }
}
