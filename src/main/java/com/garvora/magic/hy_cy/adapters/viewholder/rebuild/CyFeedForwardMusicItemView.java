/*
 * Shows a forwarded feed that carries a song. It uses its own layout and, after the base class
 * renders the shared forward parts, fills a card with a circular cover, the song name and the
 * singers. The card is hidden when the feed has no music, so a recycled item never shows a
 * previous song's card.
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

public class CyFeedForwardMusicItemView extends CyFeedForwardBaseItemView {
    @BindView(R.id.ivItemCover)
    ImageView ivItemCover;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvDesc)
    TextView tvDesc;
    @BindView(R.id.viewCustom)
    View viewCustom;

    public CyFeedForwardMusicItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hy_cy_item_home_rd_forward_music;
    }

    @Override
    public void bindFeed(CyHomeRdFeed feed, boolean isInTribe, boolean isMy) {
        // The shared header, original post, comment and counters are filled first; only the music
        // card is handled below.
        super.bindFeed(feed, isInTribe, isMy);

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
