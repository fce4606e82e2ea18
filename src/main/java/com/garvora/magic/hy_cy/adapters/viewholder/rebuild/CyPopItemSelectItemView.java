/*
 * A popup list row showing an item name, with bold text and a visible check mark when selected.
 */
package com.garvora.magic.hy_cy.adapters.viewholder.rebuild;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.garvora.magic.R;
import com.garvora.magic.mvp.base.BaseViewRelativeLayout;

public class CyPopItemSelectItemView extends BaseViewRelativeLayout {

    @BindView(R.id.tvItemName)
    TextView tvItemName;
    @BindView(R.id.ivChecked)
    View ivChecked;

    public CyPopItemSelectItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hy_cy_item_pop_item_select;
    }

    public void bindItem(String item, boolean isSelect){
        tvItemName.setText(item);
        setChecked(isSelect);
    }

    /**
     * Can be called on its own to change the selection without rebinding the text; GONE rather
     * than INVISIBLE leaves no space for the mark when unchecked.
     */
    public void setChecked(boolean isChecked) {
        tvItemName.setTypeface(Typeface.defaultFromStyle(isChecked?Typeface.BOLD:Typeface.NORMAL));
        ivChecked.setVisibility(isChecked?View.VISIBLE:View.GONE);
    }

}
