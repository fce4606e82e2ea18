/*
 * Forwards a tap on a row of the comment sort list to CommentSortPopup.onItemSelected.
 */
package com.garvora.magic.hy_cy.views;

import android.view.View;

import com.garvora.magic.adapter.base.ClickableListAdapter;

/*package*/ final class CommentSortItemListener implements ClickableListAdapter.ItemClickListener {
    private final CommentSortPopup popup;

    private CommentSortItemListener(CommentSortPopup popup) {
        super();
        this.popup = popup;
    }

    public static ClickableListAdapter.ItemClickListener create(CommentSortPopup popup) {
        return new CommentSortItemListener(popup);
    }

    @Override
    public void onItemClick(View view, Object item, int position) {
        // The cast relies on the adapter holding the sort names as strings. The position is the
        // index into the popup's name and value arrays.
        this.popup.onItemSelected(view, ((String)item), position);
    }
}
