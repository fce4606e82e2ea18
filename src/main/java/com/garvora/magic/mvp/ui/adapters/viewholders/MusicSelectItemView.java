/*
 * Shows one online track as a selectable row with a round cover, title, singers, check box and
 * downloaded marker. bindMusic fills the row from a Music and the given check state. setDownloaded
 * toggles the marker separately, and getCbCheck hands out the check box itself.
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
import com.garvora.magic.utils.ImageLoadHelper;

public class MusicSelectItemView extends BaseViewRelativeLayout {
    @BindView(R.id.ivCover)
    ImageView ivCover;
    @BindView(R.id.cbCheck)
    CheckBox cbCheck;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.tvDesc)
    TextView tvDesc;
    @BindView(R.id.ivDownloaded)
    ImageView ivDownloaded;

    public MusicSelectItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_comm_base_select;
    }

    public void bindMusic(Music music, boolean isChecked) {
        // Loads the cover URL into ivCover as a circle at the X120 size variant.
        ImageLoadHelper.loadCircleX120(music.getCoverImgurl(), ivCover);
        tvTitle.setText(music.name);
        tvDesc.setText(music.getAllSinger());
        cbCheck.setChecked(isChecked);
    }

    /**
     * Returns the bound check box directly, so it is null before binding.
     */
    public CheckBox getCbCheck() {
        return cbCheck;
    }

    public void setDownloaded(boolean isDownload) {
        // The null check makes a call before binding do nothing instead of throwing.
        if (ivDownloaded != null)
            ivDownloaded.setVisibility(isDownload ? VISIBLE : GONE);
    }
}
