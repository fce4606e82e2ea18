/*
 * Renders one share action in a popup list as an icon plus a label, both taken from a
 * CommonMoreAct.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.garvora.magic.R;
import com.garvora.magic.models.CommonMoreAct;
import com.garvora.magic.mvp.base.BaseViewLinearLayout;

public class SharePopItemView extends BaseViewLinearLayout {

    @BindView(R.id.ivCover)
    ImageView ivCover;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    public SharePopItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_pop_share_action;
    }

    /**
     * action must be non-null and the views must already be bound. The icon is set from a drawable
     * resource id, not loaded from a URL.
     */
    public void showAction(CommonMoreAct action) {
        tvTitle.setText(action.getName());
        ivCover.setImageResource(action.getImgResId());
    }

}
