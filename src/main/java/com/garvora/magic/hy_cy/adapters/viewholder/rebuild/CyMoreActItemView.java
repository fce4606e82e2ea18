/*
 * RelativeLayout item in a more-actions list that shows one CommonMoreAct as an icon and a title.
 */
package com.garvora.magic.hy_cy.adapters.viewholder.rebuild;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.garvora.magic.R;
import com.garvora.magic.models.CommonMoreAct;
import com.garvora.magic.mvp.base.BaseViewRelativeLayout;

/**
 * <br> ClassName:   CyMoreActItemView
 * <br> Description:  更多 行为  item
 */
public class CyMoreActItemView extends BaseViewRelativeLayout {

    @BindView(R.id.ivCover)
    ImageView ivCover;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    public CyMoreActItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hy_cy_item_more_act;
    }

    // data
    // =============================================================================================

    public void bindAct(CommonMoreAct act) {
        // An act code of -1 is shown as an empty slot with no title and a hidden icon; any other
        // code shows the name and the icon resource. Both branches set the title and the
        // visibility, so a reused item never keeps the state of the act it showed before.
        if (act.getAct() == -1) {
            tvTitle.setText("");
            ivCover.setVisibility(View.GONE);
        } else {
            tvTitle.setText(act.getName());
            ivCover.setVisibility(View.VISIBLE);
            ivCover.setImageResource(act.getImgResId());
        }
    }
}
