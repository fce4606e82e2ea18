/*
 * Row for a CyPlaylist, showing its cover as a circle, its name as the title and its creator text
 * below.
 */
package com.garvora.magic.hy_cy.adapters.viewholder.rebuild;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.garvora.magic.R;
import com.garvora.magic.hy_cy.models.CyPlaylist;
import com.garvora.magic.mvp.base.BaseViewRelativeLayout;
import com.garvora.magic.utils.ImageLoadHelper;

public class CySelectCustomPlaylistItemView  extends BaseViewRelativeLayout {

    @BindView(R.id.ivCover)
    ImageView ivCover;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvDesc)
    TextView tvDesc;

    public CySelectCustomPlaylistItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hy_cy_item_select_custom_playlist;
    }

    /**
     * Reads getCoverImgurl(), name and getCreator() from the playlist; a null playlist throws
     * NullPointerException, and all three views must already be bound.
     */
    public void showPlaylist(CyPlaylist playlist){
        ImageLoadHelper.loadCircleX120(playlist.getCoverImgurl(),ivCover);
        tvTitle.setText(playlist.name);
        tvDesc.setText(playlist.getCreator());
    }
}
