package com.garvora.magic.adapters.base.listeners;

import android.view.View;

import com.garvora.magic.adapter.base.ClickableListAdapter;

/**
 * A child click listener of {@link ClickableListAdapter} whose method is onItemChildClick.
 */
public interface ItemChildClickListener<E> extends ClickableListAdapter.ChildClickListener<E> {

    void onItemChildClick(View childView, E item, int position);

    @Override
    default void onChildClick(View childView, E item, int position) {
        onItemChildClick(childView, item, position);
    }
}
