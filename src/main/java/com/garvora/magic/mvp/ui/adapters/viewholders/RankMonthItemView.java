/*
 * Item view for one monthly ranking entry. It shows a cover image and a title, both taken from
 * resource ids.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.garvora.magic.R;
import com.garvora.magic.models.RankWeekBaseInfo;
import com.garvora.magic.mvp.base.BaseViewLinearLayout;

public class RankMonthItemView extends BaseViewLinearLayout {

    @BindView(R.id.ivItemCover)
    ImageView ivItemCover;
    @BindView(R.id.tvItemTitle)
    TextView tvItemTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.item_rank_month;
    }

    public RankMonthItemView(Context context) {
        super(context);
    }

    public void setInfo(RankWeekBaseInfo info) {
        // The cover comes from a drawable resource id, not a URL, so no image loader is involved.
        ivItemCover.setImageResource(info.getCoverIdId());
        // setText with an int looks the title up as a string resource, so getTitleId must return a
        // valid resource id.
        tvItemTitle.setText(info.getTitleId());
    }
}
