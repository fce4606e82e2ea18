/*
 * A feed list item that only supplies its own layout resource. It overrides bindFeed to do
 * nothing, so the feed and both flags passed to it are ignored.
 */
package com.garvora.magic.hy_cy.adapters.viewholder.rebuild;

import android.content.Context;

import com.garvora.magic.R;
import com.garvora.magic.hy_cy.models.CyHomeRdFeed;

public class CyHomeRdLastItemView extends CyFeedCommBaseItemView {

    public CyHomeRdLastItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hy_cy_item_home_rd_last;
    }

    @Override
    public void bindFeed(CyHomeRdFeed feed, boolean isFromTribeMy, boolean isFromMy) {
        // the closing item shows only its fixed layout
    }
}
