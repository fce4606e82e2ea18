/*
 * Row that shows a User's avatar and name in the two views its binder attaches.
 */
package com.garvora.magic.hy_cy.adapters.viewholder.rebuild;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.garvora.magic.R;
import com.garvora.magic.models.User;
import com.garvora.magic.mvp.base.BaseViewRelativeLayout;
import com.garvora.magic.utils.ImageLoadHelper;

public class CySelectAtUserItemView extends BaseViewRelativeLayout {

    @BindView(R.id.ivCover)
    ImageView ivCover;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    public CySelectAtUserItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hy_cy_item_select_at_user;
    }

    /**
     * Takes the models.User type, not the search or simple user types that the sibling rows use. A
     * null user throws NullPointerException before either view is changed.
     */
    public void showUser(User user){
        ImageLoadHelper.loadHeadDefaultX120(user.headImgUrl,ivCover);
        tvTitle.setText(user.name);
    }
}
