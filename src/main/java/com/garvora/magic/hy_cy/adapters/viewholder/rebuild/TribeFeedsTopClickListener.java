/*
 * An item click listener tied to one CyTribeFeedsHeaderView. It forwards the clicked view, the
 * item cast to CyFeedTop and its position to the header's openFeedDetail.
 */
package com.garvora.magic.hy_cy.adapters.viewholder.rebuild;

import android.view.View;

import com.garvora.magic.adapter.base.ClickableListAdapter.ItemClickListener;
import com.garvora.magic.hy_cy.models.CyFeedTop;

final class TribeFeedsTopClickListener implements ItemClickListener {
    private final CyTribeFeedsHeaderView header;

    private TribeFeedsTopClickListener(CyTribeFeedsHeaderView header) {
        this.header = header;
    }

    public static ItemClickListener create(CyTribeFeedsHeaderView header) {
        return new TribeFeedsTopClickListener(header);
    }

    private static ItemClickListener newInstance(CyTribeFeedsHeaderView header) {
        return new TribeFeedsTopClickListener(header);
    }

    @Override
    public void onItemClick(View view, Object data, int position) {
        // A null item passes the cast unchanged. An item of any other type throws
        // ClassCastException before the header is reached.
        header.openFeedDetail(view, (CyFeedTop) data, position);
    }
}
