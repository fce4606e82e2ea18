/*
 * Extends the standard feed card with a music block. The base bindFeed fills the shared views,
 * then the feed's music, if any, supplies the cover, song name and singers.
 */
package com.garvora.magic.hy_cy.adapters.viewholder.rebuild;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.garvora.magic.R;
import com.garvora.magic.hy_cy.models.CyHomeRdFeed;
import com.garvora.magic.utils.ImageLoadHelper;

public class CyFeedCommMusicItemView extends CyFeedCommBaseItemView {

    public CyFeedCommMusicItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hy_cy_item_home_rd_comm_music;
    }

    @BindView(R.id.ivItemCover)
    ImageView ivItemCover;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvDesc)
    TextView tvDesc;
    @BindView(R.id.viewCustom)
    View viewCustom;

    @Override
    public void bindFeed(CyHomeRdFeed feed, boolean isFromTribeMy, boolean isFromMy) {
        // Runs first, so the shared card is complete whatever the music outcome.
        super.bindFeed(feed, isFromTribeMy, isFromMy);

        if (feed.getMusic() != null) {
            ImageLoadHelper.loadCircleX120Plain(feed.getMusic().getCoverImgurl(), ivItemCover);
            tvTitle.setText(feed.getMusic().getName());
            tvDesc.setText(feed.getMusic().getAllSinger());
            viewCustom.setVisibility(View.VISIBLE);
        } else {
            viewCustom.setVisibility(View.GONE);
        }
    }

}
