/*
 * Selectable song row for managing downloads, built on the item_comm_base_select layout.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.garvora.magic.R;
import com.garvora.magic.models.Music;
import com.garvora.magic.mvp.base.BaseViewRelativeLayout;
import com.garvora.magic.utils.AppUtils;
import com.garvora.magic.utils.ImageLoadHelper;

public class DownloadMusicManagerItemView extends BaseViewRelativeLayout {
	@BindView(R.id.ivCover) ImageView ivCover;
	@BindView(R.id.cbCheck) CheckBox cbCheck;
	@BindView(R.id.tvTitle) TextView tvTitle;
	@BindView(R.id.tvDesc) TextView tvDesc;

	public DownloadMusicManagerItemView(Context context) {
		super(context);
	}

	@Override protected int getLayoutId() {
		return R.layout.item_comm_base_select;
	}

	/**
	 * Works like the song row, but without the remark, more button or disk. isChecked sets the
	 * check box, and highlight turns the title pink instead of dark.
	 */
	public void bind(Music music, boolean isChecked, boolean highlight) {
		ImageLoadHelper.loadCircleX120(music.getCoverImgurl(), ivCover);
		tvTitle.setText(music.name);
		tvTitle.setTextColor(AppUtils.getColor(getContext(), highlight ? R.color.pink : R.color.dark));
		tvDesc.setText(music.getAllSinger());
		cbCheck.setChecked(isChecked);
	}
}
