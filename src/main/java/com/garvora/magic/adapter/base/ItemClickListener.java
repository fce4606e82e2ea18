package com.garvora.magic.adapter.base;

/**
 * The item click listener of {@link ClickableListAdapter} under the name some screens import.
 */
public interface ItemClickListener<E> extends ClickableListAdapter.ItemClickListener<E> {
}
