/*
 * Shows one playlist entry: a rounded cover, a name coloured by selection and an optional
 * popularity count. The matching binder must fill the view fields before bindPlaylist or
 * setPopularityNum is called.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.garvora.magic.R;
import com.garvora.magic.models.HomePlaylist;
import com.garvora.magic.mvp.base.BaseViewRelativeLayout;
import com.garvora.magic.utils.AppUtils;
import com.garvora.magic.utils.ImageLoadHelper;

public class HomeRdItemView extends BaseViewRelativeLayout {

    @BindView(R.id.ivCover)
    ImageView ivCover;
    @BindView(R.id.tvPopularityNum)
    TextView tvPopularityNum;
    @BindView(R.id.tvName)
    TextView tvName;

    public HomeRdItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_home_rd;
    }

    public void bindPlaylist(HomePlaylist homePlaylist, boolean isSelect) {
        ImageLoadHelper.loadRoundedThumb230(homePlaylist.getCoverImgUrl(), ivCover);
        tvName.setText(homePlaylist.getRecommendName());
        // Selected entries use color12 and others color8, and only this method sets the colour, so
        // a change in selection needs another bindPlaylist call.
        tvName.setTextColor(AppUtils.getColor(getContext(), isSelect ? R.color.color12 : R.color.color8));
    }

    /**
     * The count shows only when isUseRealId is true and num is non-null. A false flag or a null
     * num hides it with GONE, so it takes no layout space.
     */
    public void setPopularityNum(boolean isUseRealId, String num) {
        if (isUseRealId) {
            if (num == null) {
                tvPopularityNum.setVisibility(GONE);
            } else {
                tvPopularityNum.setText(num);
                tvPopularityNum.setVisibility(VISIBLE);
            }
        } else {
            tvPopularityNum.setVisibility(GONE);
        }
    }
}
