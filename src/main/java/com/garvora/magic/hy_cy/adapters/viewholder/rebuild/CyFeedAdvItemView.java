/*
 * Shows an advert row in the feed, reusing the base feed item's bindings but with its own layout
 * and a single image.
 */
package com.garvora.magic.hy_cy.adapters.viewholder.rebuild;

import android.content.Context;
import android.widget.ImageView;

import butterknife.BindView;

import com.garvora.magic.R;
import com.garvora.magic.hy_cy.models.CyHomeRdFeed;
import com.garvora.magic.utils.ImageLoadHelper;

public class CyFeedAdvItemView extends CyFeedCommBaseItemView {
    public CyFeedAdvItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hy_cy_item_home_rd_adv;
    }

    @BindView(R.id.ivItemAdvCover)
    ImageView ivItemAdvCover;

    /**
     * Does not call the base bindFeed, so the shared user, title and count views are never filled
     * here; only the advert image is loaded.
     */
    @Override
    public void bindFeed(CyHomeRdFeed feed, boolean isFromTribeMy, boolean isFromMy) {
        ImageLoadHelper.loadHeightH260(feed.getAdvImgUrl(), ivItemAdvCover);
    }
}
