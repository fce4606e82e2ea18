/*
 * Shows a top item in the feed list by copying the title of a CyFeedTop into its one text view.
 */
package com.garvora.magic.hy_cy.adapters.viewholder.rebuild;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;

import com.garvora.magic.R;
import com.garvora.magic.hy_cy.models.CyFeedTop;
import com.garvora.magic.mvp.base.BaseViewRelativeLayout;

public class CyFeedTopItemView extends BaseViewRelativeLayout {
    @BindView(R.id.ivItemTitle)
    TextView ivItemTitle;

    public CyFeedTopItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hy_cy_item_feed_top;
    }

    public void bindTop(CyFeedTop top) {
        ivItemTitle.setText(top.getTitle());
    }
}
