/*
 * Selectable playlist row. bindItem fills the cover, name, a subtitle that depends on the mode,
 * and the check state. getCbCheck exposes the check box so callers can read or change the
 * selection.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.garvora.magic.R;
import com.garvora.magic.models.Playlist;
import com.garvora.magic.mvp.base.BaseViewRelativeLayout;
import com.garvora.magic.utils.ImageLoadHelper;

public class PlaylistManagerItemView extends BaseViewRelativeLayout {

    @BindView(R.id.ivCover) ImageView ivCover;
    @BindView(R.id.cbCheck) CheckBox cbCheck;
    @BindView(R.id.tvTitle) TextView tvTitle;
    @BindView(R.id.tvDesc) TextView tvDesc;

    public PlaylistManagerItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_comm_base_select;
    }

    /**
     * isCollects picks the subtitle: the uploader's name when true, otherwise the formatted song
     * count. The check state is set on every call, so the box reflects isChecked rather than an
     * earlier bind.
     */
    public void bindItem(Playlist model, boolean isChecked, boolean isCollects) {
        ImageLoadHelper.loadCircleX120(model.getCoverImgurl(), ivCover);
        tvTitle.setText(model.getPlaylistName());
        if (isCollects) {
            tvDesc.setText(model.getUpUserName());
        } else {
            tvDesc.setText(getContext().getString(R.string.hy_music_count, model.getMusicCount()));
        }
        cbCheck.setChecked(isChecked);
    }

    public CheckBox getCbCheck() {
        return cbCheck;
    }
}
