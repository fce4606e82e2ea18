/*
 * Shows one playlist row in a selection list: the cover image, the playlist name and a formatted
 * count of its tracks. The view fields are filled in after the layout is inflated, so bind can
 * only be called once inflation has run.
 */
package com.garvora.magic.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvora.magic.R;
import com.garvora.magic.utils.ImageLoader;
import com.garvora.magic.models.Playlist;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 歌单选择列表项
 */
@EViewGroup(R.layout.item_playlist_select)
public class PlaylistSelectItemView extends RelativeLayout {
    @ViewById ImageView coverView;
    @ViewById TextView  titleView, countView;

    public PlaylistSelectItemView(Context context) {
        super(context);
    }

    public PlaylistSelectItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Reads everything from the playlist on each call, so a reused row shows only the latest
     * playlist. A null playlist throws when its cover URL is read.
     */
    public void bind(Playlist playlist) {
        ImageLoader.displayCover(playlist.getCoverImgurl(), coverView);
        titleView.setText(playlist.name);
        countView.setText(
                getContext().getString(R.string.hy_music_count, playlist.getMusicCount()));
    }
}
