/*
 * Fills a playlist entry of its parent item view with the cover thumbnail, the playlist name, a
 * name colour picked by the highlight flag, and the popularity count.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.content.Context;

import com.garvora.magic.R;
import com.garvora.magic.models.Playlist;
import com.garvora.magic.utils.AppUtils;
import com.garvora.magic.utils.ImageLoadHelper;

public class PlaylistRdItemView extends HomeRdItemView {

    public PlaylistRdItemView(Context context) {
        super(context);
    }

    /**
     * ivCover and tvName come from the parent class. A null playlist throws on the first getter.
     * Highlighted entries use color12 and others use color8.
     */
    public void bindPlaylist(Playlist playlist, boolean isHighlight) {
        ImageLoadHelper.loadRoundedThumb230(playlist.getCoverImgurl(),ivCover);
        tvName.setText(playlist.getPlaylistName());
        tvName.setTextColor(AppUtils.getColor(getContext(), isHighlight ? R.color.color12 : R.color.color8));

        setPopularityNum(true, playlist.getPopularityNum());
    }
}
