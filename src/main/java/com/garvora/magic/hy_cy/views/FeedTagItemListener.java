/*
 * Forwards a tap on a tag cell to FeedTagSelectPopup.onTagSelected, casting the item to the
 * CyFeedTag objects that the popup loads into its adapter.
 */
package com.garvora.magic.hy_cy.views;

import android.view.View;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.hy_cy.models.CyFeedTag;

/*package*/ final class FeedTagItemListener implements ClickableListAdapter.ItemClickListener {
    private final FeedTagSelectPopup popup;

    private FeedTagItemListener(FeedTagSelectPopup popup) {
        super();
        this.popup = popup;
    }

    public static ClickableListAdapter.ItemClickListener create(FeedTagSelectPopup popup) {
        return new FeedTagItemListener(popup);
    }

    @Override
    public void onItemClick(View view, Object item, int position) {
        // The position is passed on, but onTagSelected ignores it.
        this.popup.onTagSelected(view, ((CyFeedTag)item), position);
    }
}
