/*
 * Displays a playlist row in the user zone: a circular cover, the playlist name and a formatted
 * track count. bindPlaylist overwrites all three views on every call, so one instance can be
 * reused for different playlists.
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

/*
 * 用户空间歌单行条目
 */
public class UserZoneItemView extends BaseViewRelativeLayout {
    @BindView(R.id.ivCover)
    ImageView ivCover;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvDesc)
    TextView tvDesc;

    public UserZoneItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_comm_base_playlist_line;
    }

    public void bindPlaylist(Playlist playlist) {
        ImageLoadHelper.loadCircleX120(playlist.getCoverImgurl(), ivCover);
        tvTitle.setText(playlist.getPlaylistName());
        // The track count fills the format placeholder of hy_music_count_str through
        // Context.getString.
        tvDesc.setText(getContext().getString(R.string.hy_music_count_str, playlist.getPlaylistMusicNum()));
    }
}
