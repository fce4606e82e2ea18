/*
 * Shows books in one list mixed with group-title rows. isGroupTitle on each item chooses the row
 * kind. Title rows show only the book name as header text, and other rows bind the whole BookInfo.
 */
package com.garvora.magic.adapters;

import android.view.View;
import android.view.ViewGroup;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.models.BookInfo;
import com.garvora.magic.mvp.ui.adapters.viewholders.BookListItemView;
import com.garvora.magic.mvp.ui.adapters.viewholders.BookListTitleItemView;

public class BookListAdapter extends ClickableListAdapter<BookInfo, View> {
    /**
     * View-type ids; onCreateItemView and onBindItem must agree on them or the view casts fail.
     */
    private int titleType = 1;
    private int itemType = 2;

    @Override
    protected View onCreateItemView(ViewGroup parent, int type) {
        // Any type other than titleType gets a book row view.
        return type == titleType ? new BookListTitleItemView(parent.getContext()) : new BookListItemView(parent.getContext());
    }

    @Override
    public int getItemViewType(int position) {
        // The type is read from the item on every call, so creation and binding see the same
        // answer for the same item.
        return get(position).isGroupTitle() ? titleType : itemType;
    }

    private boolean isItemType(int position) {
        return getItemViewType(position) == itemType;
    }

    @Override
    protected void onBindItem(View itemView, BookInfo item, int position) {
        // This uses the same type test as onCreateItemView, so the cast matches the view created
        // for the position.
        if (isItemType(position)) {
            ((BookListItemView) itemView).bindBook(item);
        } else {
            ((BookListTitleItemView) itemView).bindTitle(item.getBookName());
        }
    }
}
