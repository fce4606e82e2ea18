/*
 * Row that shows a playlist's circular cover, its name and its song count.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.garvora.magic.R;
import com.garvora.magic.models.Playlist;
import com.garvora.magic.mvp.base.BaseViewRelativeLayout;
import com.garvora.magic.utils.ImageLoadHelper;

public class PlaylistSelectItemView extends BaseViewRelativeLayout {

    @BindView(R.id.ivCover) ImageView ivCover;
    @BindView(R.id.tvTitle) TextView tvTitle;
    @BindView(R.id.tvDesc) TextView tvDesc;

    public PlaylistSelectItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_playlist_select;
    }

    /**
     * Uses the same cover, title and count formatting as PlaylistManagerItemView without
     * isCollects, but has no check box. model must be non-null.
     */
    public void bindPlaylist(Playlist model) {

        ImageLoadHelper.loadCircleX120(model.getCoverImgurl(), ivCover);
        tvTitle.setText(model.getPlaylistName());
        tvDesc.setText(getContext().getString(R.string.hy_music_count, model.getMusicCount()));
    }

}
