/*
 * A tribe row: bindTribe loads the tribe's cover thumbnail into ivCover and shows its name in
 * tvItemTitle; the tribe passed in must be non-null.
 */
package com.garvora.magic.hy_cy.adapters.viewholder.rebuild;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.garvora.magic.R;
import com.garvora.magic.hy_cy.models.CyTribeInfoBase;
import com.garvora.magic.mvp.base.BaseViewLinearLayout;
import com.garvora.magic.utils.ImageLoadHelper;

public class CySdMusicRdTribeItemView extends BaseViewLinearLayout {
    @BindView(R.id.ivCover)
    ImageView ivCover;
    @BindView(R.id.tvItemTitle)
    TextView tvItemTitle;

    public CySdMusicRdTribeItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hy_cy_item_sd_music_rd_tribe;
    }

    public void bindTribe(CyTribeInfoBase tribe) {
        ImageLoadHelper.loadThumbX230(tribe.getCoverImgUrl(), ivCover);
        tvItemTitle.setText(tribe.getName());
    }
}
