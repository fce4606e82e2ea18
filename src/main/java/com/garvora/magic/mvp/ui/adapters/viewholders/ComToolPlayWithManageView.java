/*
 * A bar with a song count, a play-all button and a manage button. Both clicks go to one
 * BooleanCallback: false for play all and true for manage. With no callback set, clicks do
 * nothing.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvora.magic.R;
import com.garvora.magic.callbacks.BooleanCallback;
import com.garvora.magic.mvp.base.BaseViewRelativeLayout;

public class ComToolPlayWithManageView extends BaseViewRelativeLayout {

	protected BooleanCallback listener;
	@BindView(R.id.tvMusicCount) TextView tvMusicCount;

	public ComToolPlayWithManageView(Context context) {
		super(context);
	}

	public ComToolPlayWithManageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.layout_com_tool_play_with_mange;
	}

	@OnClick(R.id.tvPlayAll) void doPlayAll() {
		if (listener != null) {
			listener.onResult(false);
		}
	}

	@OnClick(R.id.tvManager) void doManager() {
		if (listener != null) {
			listener.onResult(true);
		}
	}

	public void setTvMusicCount(int musicCount) {
		// Fills the tv_music_count string with the count, for example 12, and skips the update
		// while the label is unbound.
		if (tvMusicCount != null) tvMusicCount.setText(getContext().getString(R.string.tv_music_count, musicCount));
	}

	public void setOnComHeadWithManageClickListener(BooleanCallback listener) {
		this.listener = listener;
	}
}
