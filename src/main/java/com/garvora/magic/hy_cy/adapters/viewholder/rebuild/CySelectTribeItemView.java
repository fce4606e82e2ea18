/*
 * Row that shows one tribe from a CyTribeListResult as a plain circular cover and a name.
 */
package com.garvora.magic.hy_cy.adapters.viewholder.rebuild;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.garvora.magic.R;
import com.garvora.magic.hy_cy.models.CyTribeListResult;
import com.garvora.magic.mvp.base.BaseViewRelativeLayout;
import com.garvora.magic.utils.ImageLoadHelper;

public class CySelectTribeItemView extends BaseViewRelativeLayout {

    @BindView(R.id.ivItemCover)
    ImageView ivItemCover;
    @BindView(R.id.tvItemTitle)
    TextView tvItemTitle;

    public CySelectTribeItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hy_cy_item_select_tribe;
    }

    /**
     * Unwraps the result with getTribe() twice, so a result whose tribe is null throws
     * NullPointerException at the cover load, before the title is touched.
     */
    public void showTribe(CyTribeListResult tribe){
        ImageLoadHelper.loadCircleX120Plain(tribe.getTribe().getCoverImgUrl(), ivItemCover);
        tvItemTitle.setText(tribe.getTribe().getName());
    }
}
