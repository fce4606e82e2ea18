/*
 * A list row that shows a tribe's circular cover, its name and a radio button marking whether the
 * tribe is selected.
 */
package com.garvora.magic.hy_cy.adapters.viewholder.rebuild;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;

import com.garvora.magic.R;
import com.garvora.magic.hy_cy.models.CyTribeInfoBase;
import com.garvora.magic.mvp.base.BaseViewRelativeLayout;
import com.garvora.magic.utils.ImageLoadHelper;

public class CySelectTribeNewItemView extends BaseViewRelativeLayout {

    @BindView(R.id.ivItemCover)
    ImageView ivItemCover;
    @BindView(R.id.tvItemTitle)
    TextView tvItemTitle;
    @BindView(R.id.rbCheck)
    RadioButton rbCheck;

    public CySelectTribeNewItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hy_cy_item_select_tribe_new;
    }

    /**
     * The caller decides and passes in the checked state, and the row does not keep it. Every
     * rebind sets the radio button, so a recycled row never keeps the previous item's selection.
     */
    public void bindItem(CyTribeInfoBase item, boolean isCheck) {

        ImageLoadHelper.loadCircleX120Plain(item.getCoverImgUrl(), ivItemCover);
        tvItemTitle.setText(item.getName());

        rbCheck.setChecked(isCheck);
    }

    /**
     * Gives callers the radio button, for example to attach a check listener or read its state.
     */
    public RadioButton getRbCheck() {
        return rbCheck;
    }
}
