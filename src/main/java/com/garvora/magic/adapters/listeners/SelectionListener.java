package com.garvora.magic.adapters.listeners;

/**
 * Told how many items of a list are selected whenever the selection changes.
 */
public interface SelectionListener<E> {
    void onSelectionCountChanged(int totalSelectedCount);
}
