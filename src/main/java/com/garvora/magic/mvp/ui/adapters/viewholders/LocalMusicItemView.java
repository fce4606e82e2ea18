/*
 * Shows one local track with its name as the title and its singers as the description, with the
 * title colour marking selection.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;

import com.garvora.magic.R;
import com.garvora.magic.models.LocalMusic;
import com.garvora.magic.mvp.base.BaseViewRelativeLayout;
import com.garvora.magic.utils.AppUtils;

public class LocalMusicItemView extends BaseViewRelativeLayout {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvDesc)
    TextView tvDesc;

    public LocalMusicItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_local_music;
    }

    public void bindMusic(LocalMusic music, boolean isSelect) {
        tvTitle.setText(music.name);
        // Pink marks the selected track and dark marks the others; this method never changes the
        // description colour.
        tvTitle.setTextColor(AppUtils.getColor(getContext(), isSelect ? R.color.pink : R.color.dark));
        tvDesc.setText(music.getAllSinger());
    }
}
