/*
 * A horizontal list item that shows a tribe's circular cover and its name.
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

public class CyTribeRdHorizontalItemView extends BaseViewLinearLayout {

    @BindView(R.id.ivCover)
    ImageView ivCover;
    @BindView(R.id.tvItemTitle)
    TextView tvItemTitle;

    public CyTribeRdHorizontalItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hy_cy_item_tribe_rd_horizontal;
    }

    /**
     * The cover is loaded as a larger circular image than the vertical row uses. Nothing is
     * stored, so each call fully replaces what a recycled item showed.
     */
    public void bindItem(CyTribeInfoBase item) {

        ImageLoadHelper.loadCircleX230(item.getCoverImgUrl(), ivCover);

        tvItemTitle.setText(item.getName());
    }
}
