/*
 * Row view that shows one CySimpleUserBase as an avatar and a name, using the two fields its
 * binder fills.
 */
package com.garvora.magic.hy_cy.adapters.viewholder.rebuild;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.garvora.magic.R;
import com.garvora.magic.hy_cy.models.CySimpleUserBase;
import com.garvora.magic.mvp.base.BaseViewRelativeLayout;
import com.garvora.magic.utils.ImageLoadHelper;

public class CySdMusicRdUserItemView extends BaseViewRelativeLayout {

    @BindView(R.id.ivCover)
    ImageView ivCover;
    @BindView(R.id.tvItemTitle)
    TextView tvItemTitle;

    public CySdMusicRdUserItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hy_cy_item_sd_music_rd_user;
    }


    /**
     * Loads user.headImgUrl into ivCover through ImageLoadHelper's head loader and puts user.name
     * in the title. A null user throws NullPointerException, and both fields must already be
     * bound.
     */
    public void showUser(CySimpleUserBase user){
        ImageLoadHelper.loadHeadDefaultX120(user.headImgUrl,ivCover);
        tvItemTitle.setText(user.name);
    }
}
