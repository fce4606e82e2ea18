package com.garvora.magic.adapters.base;

import android.view.View;

import com.garvora.magic.adapter.base.ClickableListAdapter;

/**
 * The list adapter with item and child clicks, {@link ClickableListAdapter}, under the name some
 * screens use, with the names they give its item click listener.
 */
public abstract class BaseRecyclerAdapter<E, V extends View> extends ClickableListAdapter<E, V> {

    public interface OnItemClickListener<E> extends ClickableListAdapter.ItemClickListener<E> {
    }

    public interface ItemClickListener<E> extends ClickableListAdapter.ItemClickListener<E> {
    }
}
