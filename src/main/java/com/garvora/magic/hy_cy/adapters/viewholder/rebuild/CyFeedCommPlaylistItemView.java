/*
 * Shows a playlist card inside a feed item. The base view binds the common feed parts first. Then
 * the playlist's cover, name and creator fill the bound views and the playlist block is shown, or
 * the block is hidden when the feed has no playlist.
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

public class CyFeedCommPlaylistItemView extends CyFeedCommBaseItemView {


    @BindView(R.id.ivItemCover)
    ImageView ivItemCover;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvDesc)
    TextView tvDesc;
    @BindView(R.id.viewCustom)
    View viewCustom;



    public CyFeedCommPlaylistItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hy_cy_item_home_rd_comm_playlist;
    }

    @Override
    public void bindFeed(CyHomeRdFeed feed,boolean isFromTribeMy,boolean isFromMy) {
        super.bindFeed(feed,isFromTribeMy,isFromMy);
        // Without a playlist the cover and texts are not reset, so hiding viewCustom is what keeps
        // earlier values out of sight.
        if (feed.getPlaylist()!=null){
            ImageLoadHelper.loadCircleX120Plain(feed.getPlaylist().getCoverImgurl(),ivItemCover);
            tvTitle.setText(feed.getPlaylist().getName());
            tvDesc.setText(feed.getPlaylist().getCreator());
            viewCustom.setVisibility(VISIBLE);
        }else {
            viewCustom.setVisibility(GONE);
        }
    }


}
