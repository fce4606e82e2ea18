/*
 * Row view that inflates item_rank_week_child and shows one title, which the child model computes
 * from the row position passed to bindTitle.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;

import com.garvora.magic.R;
import com.garvora.magic.models.RankWeekChildInfo;
import com.garvora.magic.mvp.base.BaseViewRelativeLayout;

public class RankWeekChildItemView extends BaseViewRelativeLayout {

    @BindView(R.id.tvItemTitle)
    TextView tvItemTitle;

    public RankWeekChildItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_rank_week_child;
    }

    public void bindTitle(RankWeekChildInfo item,int position){
        // item must be non-null; position is passed unchanged to getShowTitle.
        tvItemTitle.setText(item.getShowTitle(position));
    }
}
