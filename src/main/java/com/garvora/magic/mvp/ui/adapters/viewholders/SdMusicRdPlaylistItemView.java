/*
 * Shows a playlist as a circular cover, its name and its creator. bindPlaylist needs a non-null
 * Playlist and overwrites all three views on every call.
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

public class SdMusicRdPlaylistItemView extends BaseViewRelativeLayout {
    @BindView(R.id.ivCover)
    ImageView ivCover;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvDesc)
    TextView tvDesc;

    public SdMusicRdPlaylistItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hy_item_sd_music_rd_playlist;
    }

    public void bindPlaylist(Playlist playlist) {
        // The cover goes through the circular loader, unlike the square thumbnails in the
        // recommend row.
        ImageLoadHelper.loadCircleX230(playlist.getCoverImgurl(), ivCover);
        tvTitle.setText(playlist.getPlaylistName());
        tvDesc.setText(playlist.getCreator());
    }
}
