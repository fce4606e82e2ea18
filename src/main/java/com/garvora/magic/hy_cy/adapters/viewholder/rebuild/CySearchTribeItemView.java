/*
 * Search-result row for a tribe: showTribe copies a CyTribeInfoBase's cover, name, counts and
 * description into the four views the binder attaches.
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

public class CySearchTribeItemView extends BaseViewRelativeLayout {

    @BindView(R.id.ivItemCover)
    ImageView ivItemCover;
    @BindView(R.id.tvItemTitle)
    TextView tvItemTitle;
    @BindView(R.id.tvItemInfo)
    TextView tvItemInfo;
    @BindView(R.id.tvItemDesc)
    TextView tvItemDesc;

    public CySearchTribeItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hy_cy_item_search_tribe;
    }

    public void showTribe(CyTribeInfoBase tribe){
        ImageLoadHelper.loadCircleX120Plain(tribe.getCoverImgUrl(), ivItemCover);
        tvItemTitle.setText(tribe.getName());
        // The info line is the cy_select_tribe_desc format string, filled with the member-count
        // text first and the article-count text second, so the resource's placeholders must keep
        // that order.
        tvItemInfo.setText(getContext().getString(R.string.cy_select_tribe_desc,
                tribe.getMemberCountInfo(), tribe.getArticleCountInfo()));
        tvItemDesc.setText(tribe.getDesc());
    }
}
