package com.garvora.magic.adapters.base.listeners;

import com.garvora.magic.adapter.base.ClickableListAdapter;

/**
 * The item click listener of {@link ClickableListAdapter} under the name some screens import.
 */
public interface OnItemClickListener<E> extends ClickableListAdapter.ItemClickListener<E> {
}
