/*
 * Shows one playlist in a selectable list with its cover, name, a check box and one line of
 * detail.
 */
package com.garvora.magic.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvora.magic.R;
import com.garvora.magic.utils.ImageLoader;
import com.garvora.magic.models.Playlist;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_playlist_manager)
public class PlaylistManagerItemView extends RelativeLayout {

    public PlaylistManagerItemView(Context context) {
        super(context);
    }

    public PlaylistManagerItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @ViewById
    ImageView coverView;
    @ViewById
    TextView titleView;
    @ViewById
    TextView descView;
    @ViewById
    public CheckBox checkBox;

    /**
     * With isCollectManager the detail line is the owner's name, so playlist.user must be set;
     * otherwise it shows the song count through hy_music_count. The checked flag only sets the
     * box, and no listener is added here.
     */
    public void bind(Playlist playlist, boolean checked, boolean isCollectManager) {
        ImageLoader.loadCover(playlist.getCoverImgurl(), coverView);
        titleView.setText(playlist.name);
        if (isCollectManager) {
            descView.setText(playlist.user.name);
        } else {
            descView.setText(getContext().getString(R.string.hy_music_count, playlist.getMusicCount()));
        }
        checkBox.setChecked(checked);
    }
}
