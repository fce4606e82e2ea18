/*
 * Playlist row showing a circular cover, the playlist name and an origin line built from the
 * playlist_from string; bindPlaylistHighlight reuses bindPlaylist and then highlights a search
 * word in the title.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.garvora.magic.R;
import com.garvora.magic.models.Playlist;
import com.garvora.magic.mvp.base.BaseViewRelativeLayout;
import com.garvora.magic.utils.AppUtils;
import com.garvora.magic.utils.ImageLoadHelper;

public class CollectPlaylistItemView extends BaseViewRelativeLayout {

    @BindView(R.id.ivCover)
    ImageView ivCover;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvDesc)
    TextView tvDesc;

    public CollectPlaylistItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_comm_base_playlist_line;
    }

    public void bindPlaylist(Playlist playlist) {
        ImageLoadHelper.loadCircleX120(playlist.getCoverImgurl(), ivCover);
        tvTitle.setText(playlist.getPlaylistName());
        // When the playlist has no user, a fixed literal name fills the origin line in place of a
        // user name.
        if (playlist.user == null) {
            tvDesc.setText(getResources().getString(R.string.playlist_from, "神秘人物"));
        } else {
            tvDesc.setText(getResources().getString(R.string.playlist_from, playlist.user.name));
        }
    }

    public void bindPlaylistHighlight(Playlist playlist, String searchWord) {
        bindPlaylist(playlist);
        // The title is replaced only when AppUtils.containsText reports a match; otherwise the
        // plain name set by bindPlaylist stays.
        if (AppUtils.containsText(searchWord, playlist.getPlaylistName())) {
            tvTitle.setText(AppUtils.highlightText(searchWord, playlist.getPlaylistName()));
        }
    }

}
