/*
 * A vertical list row showing a tribe's circular cover, its name and one line with its member and
 * article counts.
 */
package com.garvora.magic.hy_cy.adapters.viewholder.rebuild;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.garvora.magic.R;
import com.garvora.magic.hy_cy.models.CyTribeInfoBase;
import com.garvora.magic.mvp.base.BaseViewRelativeLayout;
import com.garvora.magic.utils.ImageLoadHelper;

public class CyTribeRdItemView extends BaseViewRelativeLayout {

    @BindView(R.id.ivItemCover)
    ImageView ivItemCover;
    @BindView(R.id.tvItemTitle)
    TextView tvItemTitle;
    @BindView(R.id.tvItemInfo)
    TextView tvItemInfo;

    public CyTribeRdItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hy_cy_item_tribe_rd;
    }


    public void bindItem(CyTribeInfoBase item) {
        ImageLoadHelper.loadCircleX120Plain(item.getCoverImgUrl(), ivItemCover);

        tvItemTitle.setText(item.getName());

        // Both counts are passed in order as format arguments to the single cy_select_tribe_desc
        // string, so the resource decides wording and placement.
        tvItemInfo.setText(getContext().getString(R.string.cy_select_tribe_desc, item.getMemberCountInfo(), item.getArticleCountInfo()));
    }
}
