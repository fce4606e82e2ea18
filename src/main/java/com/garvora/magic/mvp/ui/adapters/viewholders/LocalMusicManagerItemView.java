/*
 * Shows one local track as a selectable row. bindMusic hides the cover image, fills the title and
 * singer lines and sets the check box. The @BindView fields stay null until binding, so bindMusic
 * must run after it.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.garvora.magic.R;
import com.garvora.magic.models.LocalMusic;
import com.garvora.magic.mvp.base.BaseViewRelativeLayout;

public class LocalMusicManagerItemView extends BaseViewRelativeLayout {
    @BindView(R.id.ivCover)
    ImageView ivCover;
    @BindView(R.id.cbCheck)
    CheckBox cbCheck;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvDesc)
    TextView tvDesc;

    public LocalMusicManagerItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        // Uses the same row layout as MusicSelectItemView.
        return R.layout.item_comm_base_select;
    }


    public void bindMusic(LocalMusic music, boolean isChecked) {
        ivCover.setVisibility(GONE);
        tvTitle.setText(music.name);
        tvDesc.setText(music.getAllSinger());
        // The caller supplies the check state, so the row keeps no selection of its own.
        cbCheck.setChecked(isChecked);
    }

}
