/*
 * Shows one downloaded playlist as a row with a round cover, its name and a song count. bind reads
 * all three from a PlaylistMusics and relies on the views having been bound first.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.garvora.magic.R;
import com.garvora.magic.models.PlaylistMusics;
import com.garvora.magic.mvp.base.BaseViewRelativeLayout;
import com.garvora.magic.utils.ImageLoadHelper;

public class DownloadedPlaylistItemView extends BaseViewRelativeLayout{
    @BindView(R.id.ivCover)
    ImageView ivCover;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvDesc)
    TextView tvDesc;

    public DownloadedPlaylistItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_comm_base_playlist_line;
    }

    public void bind(PlaylistMusics playlistMusics){
        ImageLoadHelper.loadCircleX120(playlistMusics.getCoverImgurl(),ivCover);
        tvTitle.setText(playlistMusics.name);
        // The total is formatted into the music_count_of_playlist resource, so the wording and
        // position of the number live in string resources, not here.
        tvDesc.setText(getContext().getString(R.string.music_count_of_playlist,playlistMusics.getGroupMusicTotal()));

    }
}
