/*
 * Footer of a tribe list whose one TextView switches between two labelled actions, each with its
 * own top icon.
 */
package com.garvora.magic.hy_cy.adapters.viewholder.rebuild;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;

import com.garvora.magic.R;
import com.garvora.magic.mvp.base.BaseViewLinearLayout;

/**
 * <br> ClassName:   CyHomeTribeFooterView
 * <br> Description:  我 fra 部落 列表 的 footer view
 */
public class CyHomeTribeFooterView extends BaseViewLinearLayout {

    @BindView(R.id.tvItemAct)
    TextView tvItemAct;

    public CyHomeTribeFooterView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hy_cy_layout_home_tribe_footer;
    }

    /**
     * true selects the cy_tribe_rd_title text with the cy_btn_tribe_find icon, and false selects
     * the create title with cy_btn_tribe_add. The icon goes in the top slot; left, right and
     * bottom are 0, meaning no drawable.
     */
    public void setRdMode(boolean isRdMode) {
        tvItemAct.setText(isRdMode ? R.string.cy_tribe_rd_title : R.string.cy_tribe_create_title);
        tvItemAct.setCompoundDrawablesWithIntrinsicBounds(0, isRdMode ? R.drawable.cy_btn_tribe_find : R.drawable.cy_btn_tribe_add, 0, 0);
    }
}
