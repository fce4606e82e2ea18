/*
 * Shows one playlist in a user-zone row: cover, name and a track-count line. Its fields are filled
 * by the generated subclass.
 */
package com.garvora.magic.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvora.magic.R;
import com.garvora.magic.models.Playlist;
import com.garvora.magic.utils.ImageLoader;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_user_zone)
public class UserZoneItemView extends RelativeLayout {
	@ViewById
	TextView titleView,descView;
	@ViewById
	ImageView coverView;

	public UserZoneItemView(Context context) {
		super(context);
	}

	public UserZoneItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void bindPlaylist(Playlist playlist) {
		ImageLoader.loadCover(playlist.getCoverImgurl(), coverView);
		titleView.setText(playlist.name);
		// The count goes into the hy_music_count format string, so the wording comes from that
		// resource.
		descView.setText(getContext().getString(R.string.hy_music_count,playlist.getMusicCount()));
	}
}
