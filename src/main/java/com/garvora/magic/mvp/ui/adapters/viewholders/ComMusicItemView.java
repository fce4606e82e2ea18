/*
 * Shows one song row: cover, title, singer line with remark, a more button, a downloaded mark and
 * a playing disk. bind fills every view from a Music, with highlight marking the playing row.
 * bindWithHighlight runs bind and then replaces the title with a search-highlighted version.
 * setDownloadedVisible and getBtnMore let the caller toggle the mark and attach its own handler to
 * the button.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.garvora.magic.R;
import com.garvora.magic.models.Music;
import com.garvora.magic.mvp.base.BaseViewRelativeLayout;
import com.garvora.magic.utils.AppUtils;
import com.garvora.magic.utils.ImageLoadHelper;

public class ComMusicItemView extends BaseViewRelativeLayout {
	@BindView(R.id.ivCover) ImageView ivCover;
	@BindView(R.id.btnMore) View btnMore;
	@BindView(R.id.tvTitle) TextView tvTitle;
	@BindView(R.id.ivDownloaded) ImageView ivDownloaded;
	@BindView(R.id.tvDesc) TextView tvDesc;
	@BindView(R.id.viewPlayDisk) View viewPlayDisk;

	public ComMusicItemView(Context context) {
		super(context);
	}

	@Override protected int getLayoutId() {
		return R.layout.item_com_music;
	}

	/**
	 * highlight picks pink over dark for the title and shows viewPlayDisk. When music.mIsRemove()
	 * is true, both texts turn gray_lighter and btnMore is hidden, so a removed but highlighted
	 * song gets gray text yet still shows the disk.
	 */
	public void bind(Music music, boolean highlight) {
		ImageLoadHelper.loadCircleX120(music.getCoverImgurl(), ivCover);
		tvTitle.setText(music.name);
		tvTitle.setTextColor(AppUtils.getColor(getContext(), highlight ? R.color.pink : R.color.dark));
		tvDesc.setText(music.getAllSinger() + music.returnRemark());

		if (music.mIsRemove()) {
			tvDesc.setTextColor(AppUtils.getColor(this.getContext(), R.color.gray_lighter));
			tvTitle.setTextColor(AppUtils.getColor(this.getContext(), R.color.gray_lighter));
			btnMore.setVisibility(GONE);
		} else {
			// Each branch sets both visibility and color, so a later bind with another song leaves
			// no state from the previous one.
			btnMore.setVisibility(VISIBLE);
			tvDesc.setTextColor(AppUtils.getColor(this.getContext(), R.color.gray));
		}

		// 是否显示播放动画
		viewPlayDisk.setVisibility(highlight ? VISIBLE : GONE);
	}

	// 标题包含查询字符串时高亮显示
	public void bindWithHighlight(Music music, boolean highlight, String searchStr) {
		// bind must come first: it sets the plain title, which the highlighted text then replaces,
		// while the color chosen by bind stays.
		bind(music, highlight);
		if (AppUtils.containsText(searchStr, music.name)) {
			tvTitle.setText(AppUtils.highlightText(searchStr, music.name));
		}
	}

	// 设置是否显示已下载
	public void setDownloadedVisible(boolean isVisible) {
		// Does nothing while ivDownloaded is null, as after the unbinder has cleared it.
		if (ivDownloaded != null) ivDownloaded.setVisibility(isVisible ? VISIBLE : GONE);
	}

	public View getBtnMore() {
		return btnMore;
	}
}
