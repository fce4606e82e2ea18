/*
 * Shows one tribe member row: an avatar, a name with a gender icon, a description built from
 * article and comment counts, and a more button. The more button is visible only when isOwner is
 * true. bindData reads fields that must already be bound to views, and it needs a non-null result.
 */
package com.garvora.magic.hy_cy.adapters.viewholder.rebuild;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.garvora.magic.R;
import com.garvora.magic.hy_cy.models.CySimpleUserTribeResult;
import com.garvora.magic.mvp.base.BaseViewRelativeLayout;
import com.garvora.magic.utils.ImageLoadHelper;

public class CyTribeUserItemView extends BaseViewRelativeLayout{

    @BindView(R.id.ivCover)
    ImageView ivCover;

    @BindView(R.id.btnMore)
    View btnMore;

    @BindView(R.id.tvUserName)
    TextView tvUserName;

    @BindView(R.id.tvDesc)
     TextView tvDesc;


    public CyTribeUserItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hy_cy_item_tribe_user;
    }

    public void bindData(CySimpleUserTribeResult result,boolean isOwner){
        btnMore.setVisibility(isOwner?View.VISIBLE:View.GONE);
        // With no user, the avatar, name and icon keep whatever an earlier binding set on a reused
        // view. Only the more button and the description are refreshed.
        if(result.getUser()!=null){
            ImageLoadHelper.loadHeadDefaultX120(result.getUser().headImgUrl,ivCover);
            tvUserName.setText(result.getUser().name);
            // The icon goes in the right-hand slot. Any user for whom isMale is false gets the
            // female drawable.
            tvUserName.setCompoundDrawablesWithIntrinsicBounds(0,0,result.getUser().isMale()?R.drawable.zone_male:R.drawable.zone_female,0);
        }
        tvDesc.setText(getResources().getString(R.string.cy_tribe_user_item_desc,result.getArticleCountInfo(),result.getCommentCountInfo()));
    }



}
