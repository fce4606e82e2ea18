/*
 * Ranking list row that shows the 1-based rank, an avatar, the name with a sex icon, and a share
 * or listen total. Styling depends on position and on whether the row is the viewer's own entry,
 * and each branch sets its colors explicitly so a recycled view never keeps a previous row's
 * style.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.garvora.magic.R;
import com.garvora.magic.models.RankingCount;
import com.garvora.magic.mvp.base.BaseViewRelativeLayout;
import com.garvora.magic.utils.AppUtils;
import com.garvora.magic.utils.ImageLoadHelper;

public class RankingItemView extends BaseViewRelativeLayout {

    @BindView(R.id.tvRank)
    TextView tvRank;
    @BindView(R.id.ivCover)
    ImageView ivCover;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvDesc)
    TextView tvDesc;

    public RankingItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_ranking;
    }

    public void bind(RankingCount item,int index,boolean isSelf,boolean isShare){
        // index is 0-based, so index 0 shows "1".
        tvRank.setText(String.valueOf(index+1));
        // The first three rows get color1 at 17sp; index 3 shows "4" in color3 at 14sp.
        // setTextSize(float) uses sp units.
        if (index < 3){
            tvRank.setTextColor(AppUtils.getColor(getContext(),R.color.color1));
            tvRank.setTextSize(17f);
        }else{
            tvRank.setTextColor(AppUtils.getColor(getContext(),R.color.color3));
            tvRank.setTextSize(14f);
        }
        ImageLoadHelper.loadHeadDefaultX120(item.getHeadImgUrl(),ivCover);
        tvTitle.setText(item.getName());
        tvTitle.setCompoundDrawablesWithIntrinsicBounds(0,0,item.mIsMale()?
                R.drawable.zone_male:R.drawable.zone_female,0);
        // isSelf highlights the viewer's own name in color1; other rows reset to color3.
        if (isSelf){
            tvTitle.setTextColor(AppUtils.getColor(getContext(),R.color.color1));
        }else{
            tvTitle.setTextColor(AppUtils.getColor(getContext(),R.color.color3));
        }

        tvDesc.setText(getContext().getString(isShare? R.string.hy_share_num:R.string.hy_listen_num,item.getTotal()));

    }
}
