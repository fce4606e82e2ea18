/*
 * Shows one related playlist as a row with a circular cover, the playlist name and its uploader,
 * falling back to fixed text when the playlist has no user.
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

public class SongDetailRelationItemView extends BaseViewRelativeLayout {
    @BindView(R.id.ivCover)
    ImageView ivCover;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvDesc)
    TextView tvDesc;

    public SongDetailRelationItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_song_detail_relation;
    }

    public void bindItem(Playlist playlist) {
        ImageLoadHelper.loadCircleX120(playlist.getCoverImgurl(), ivCover);
        tvTitle.setText(playlist.getPlaylistName());
        // getUpUserName is called only when a user is present. Otherwise a fixed fallback text is
        // shown.
        if (playlist.user == null) {
            tvDesc.setText("神秘人物");
        } else {
            tvDesc.setText(playlist.getUpUserName());
        }
    }

}
