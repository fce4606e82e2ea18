/*
 * Renders a compact feed card with a rounded cover and a title taken from a CyHomeRdFeed. It
 * stands apart from the shared feed-item base and binds only these two views.
 */
package com.garvora.magic.hy_cy.adapters.viewholder.rebuild;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.garvora.magic.R;
import com.garvora.magic.hy_cy.models.CyHomeRdFeed;
import com.garvora.magic.mvp.base.BaseViewRelativeLayout;
import com.garvora.magic.utils.ImageLoadHelper;

public class CyFeedCommAnLiItemView extends BaseViewRelativeLayout {
    public CyFeedCommAnLiItemView(Context context) {
        super(context);
    }

    public CyFeedCommAnLiItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hy_cy_item_feed_anli;
    }

    @BindView(R.id.ivItemCover)
    ImageView ivItemCover;
    @BindView(R.id.tvItemTitle)
    TextView tvItemTitle;

    /**
     * Reads only the cover URL and the title; a null feed would throw at the first getter.
     */
    public void bindFeed(CyHomeRdFeed feed){
        ImageLoadHelper.loadRoundedX350(feed.getCoverImgUrl(), ivItemCover);
        tvItemTitle.setText(feed.getTitle());
    }

}
