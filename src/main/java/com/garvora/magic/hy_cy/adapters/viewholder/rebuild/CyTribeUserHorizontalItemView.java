/*
 * A horizontal list item showing a user's avatar, with a badge image that appears only for admins.
 */
package com.garvora.magic.hy_cy.adapters.viewholder.rebuild;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.garvora.magic.R;
import com.garvora.magic.hy_cy.models.CySimpleUserBase;
import com.garvora.magic.mvp.base.BaseViewRelativeLayout;
import com.garvora.magic.utils.ImageLoadHelper;

public class CyTribeUserHorizontalItemView extends BaseViewRelativeLayout {

    @BindView(R.id.ivCover)
    ImageView ivCover;
    @BindView(R.id.ivBoss)
    ImageView ivBoss;


    public CyTribeUserHorizontalItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hy_cy_item_tribe_user_horizontal;
    }


    /**
     * A null user changes nothing, so a recycled item keeps its previous avatar and badge. For a
     * non-null user, isAdmin true shows ivBoss and false hides it.
     */
    public void bindUser(CySimpleUserBase user, boolean isAdmin) {
        if (user != null) {
            ImageLoadHelper.loadHeadDefaultX120(user.headImgUrl, ivCover);

            ivBoss.setVisibility(isAdmin ? View.VISIBLE : View.GONE);
        }

    }

}
