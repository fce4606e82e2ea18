/*
 * Song row with a rank label in front: bindRank sets the label from the position, then fills the
 * rest through the parent's bind.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;

import com.garvora.magic.R;
import com.garvora.magic.models.Music;

public class ComMusicRankItemView extends ComMusicItemView {

	@BindView(R.id.tvItemNum) TextView tvItemNum;

	public ComMusicRankItemView(Context context) {
		super(context);
	}

	@Override protected int getLayoutId() {
		return R.layout.item_com_music_rank;
	}

	public void bindRank(Music music, boolean playing, int position) {

		switch (position) {
			case 0:
				setRankLabel(R.drawable.ic_rank_music_one, "");
				break;

			case 1:
				setRankLabel(R.drawable.ic_rank_music_two, "");

				break;
			case 2:
				setRankLabel(R.drawable.ic_rank_music_three, "");

				break;
			default:
				// From the fourth position on, the label shows a one-based, zero-padded number
				// with no icon: position 3 gives "04", 8 gives "09", and 9 gives "10".
				setRankLabel(0, ((position + 1) < 10 ? "0" + (position + 1) : String.valueOf(position + 1)));
				break;

		}
		super.bind(music, playing);
	}

	private void setRankLabel(int resId, String text) {
		// A resId of 0 removes the left drawable, so a row rebound from a top-three rank to a
		// lower one loses its icon. The first three positions get an icon and empty text.
		tvItemNum.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
		tvItemNum.setText(text);
	}
}
