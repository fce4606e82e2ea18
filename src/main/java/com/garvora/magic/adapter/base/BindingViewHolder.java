/*
 * Holds one row view for a RecyclerView and keeps it typed as V, so adapters can bind it without a
 * cast.
 */
package com.garvora.magic.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BindingViewHolder<V extends View> extends RecyclerView.ViewHolder {

    private V itemView;

    public BindingViewHolder(V itemView) {
        super(itemView);
        this.itemView = itemView;
    }

    public V getItemView() {
        return itemView;
    }
}
