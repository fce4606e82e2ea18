/*
 * Shows one tribe in a user-zone list as a circular cover image and its name. bindTribe replaces
 * both on every call, needs a non-null tribe, and relies on the fields already being bound.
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

public class CyUserZoneTribeItemView extends BaseViewLinearLayout {

    @BindView(R.id.ivCover)
    ImageView ivCover;

    @BindView(R.id.tvItemTitle)
    TextView tvItemTitle;


    public CyUserZoneTribeItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hy_cy_item_user_zone_tribe;
    }

    public void bindTribe(CyTribeInfoBase tribeInfoBase){
        // The cover URL goes straight to the loader, with no check of its own for a missing URL.
        ImageLoadHelper.loadCircleX230(tribeInfoBase.getCoverImgUrl(),ivCover);
        tvItemTitle.setText(tribeInfoBase.getName());
    }

}
