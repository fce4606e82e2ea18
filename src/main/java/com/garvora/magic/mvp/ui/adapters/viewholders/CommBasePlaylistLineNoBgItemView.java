/*
 * One playlist row without a background: round cover, name and a description line. bind picks both
 * text colors from highlight and the description text from showAuthor.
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

public class CommBasePlaylistLineNoBgItemView extends BaseViewRelativeLayout {

	@BindView(R.id.ivItemCover) ImageView ivItemCover;
	@BindView(R.id.tvItemTitle) TextView tvItemTitle;
	@BindView(R.id.tvItemDesc) TextView tvItemDesc;

	public CommBasePlaylistLineNoBgItemView(Context context) {
		super(context);
	}
	

	@Override
	protected int getLayoutId() {
		return R.layout.item_comm_base_playlist_line_no_bg;
	}

	public void bind(Playlist playlist, boolean highlight, boolean showAuthor) {
		ImageLoadHelper.loadCircleX120(playlist.getCoverImgurl(), ivItemCover);

		tvItemTitle.setText(playlist.getPlaylistName());
		// Highlighted rows use color3 for the title and color20 for the description; other rows
		// use color8 and color8_50.
		tvItemTitle.setTextColor(AppUtils.getColor(getContext(), highlight ? R.color.color3 : R.color.color8));
		tvItemDesc.setTextColor(AppUtils.getColor(getContext(), highlight ? R.color.color20 : R.color.color8_50));
		// With showAuthor, the description is the playlist's own number-and-user text. Otherwise
		// it is the hy_music_count_str resource filled with the song count.
		if (showAuthor) {
			tvItemDesc.setText(playlist.showNumWithUser());
		} else {
			tvItemDesc.setText(getResources().getString(R.string.hy_music_count_str, playlist.getPlaylistMusicNum()));
		}

	}
}
