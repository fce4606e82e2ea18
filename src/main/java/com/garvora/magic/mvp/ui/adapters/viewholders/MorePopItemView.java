/*
 * Renders one entry of a popup action list. bindAction copies the action's name into the title and
 * its drawable resource id into the icon, and it relies on both views having been bound
 * beforehand.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.garvora.magic.R;
import com.garvora.magic.models.CommonMoreAct;
import com.garvora.magic.mvp.base.BaseViewRelativeLayout;

public class MorePopItemView extends BaseViewRelativeLayout {
    @BindView(R.id.ivCover)
    ImageView ivCover;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    public MorePopItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_pop_action;
    }


    public void bindAction(CommonMoreAct act) {
        tvTitle.setText(act.getName());
        // The action carries a resource id, not a loaded image, so the icon is set synchronously.
        ivCover.setImageResource(act.getImgResId());
    }


}
