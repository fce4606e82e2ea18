/*
 * Row in a user search list that renders a CySimpleUserSearch. It shows an avatar, a name with a
 * gender icon, a badge visible only when isSuperV() is true, and a description built from article
 * and comment counts.
 */
package com.garvora.magic.hy_cy.adapters.viewholder.rebuild;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.garvora.magic.R;
import com.garvora.magic.hy_cy.models.CySimpleUserSearch;
import com.garvora.magic.mvp.base.BaseViewRelativeLayout;
import com.garvora.magic.utils.ImageLoadHelper;

/**
 * 搜索用户的列表
 */
public class CySearchUserItemView extends BaseViewRelativeLayout {

    @BindView(R.id.ivCover)
    ImageView ivCover;
    @BindView(R.id.ivIcV)
    View ivIcV;
    @BindView(R.id.btnMore)
    View btnMore;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.tvDesc)
    TextView tvDesc;

    public CySearchUserItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hy_cy_item_tribe_user;
    }

    /**
     * Visibility and the name drawable are set on every call in both branches, so a reused row
     * keeps nothing from the user it showed before. btnMore is hidden on each call.
     */
    public void showUser(CySimpleUserSearch user) {
        btnMore.setVisibility(View.GONE);
        ivIcV.setVisibility(user.isSuperV() ? View.VISIBLE : View.GONE);

        ImageLoadHelper.loadHeadDefaultX120(user.headImgUrl, ivCover);
        tvUserName.setText(user.name);
        // The gender drawable goes in the right-hand slot; any user for whom isMale() is false
        // gets the female icon.
        tvUserName.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                user.isMale() ? R.drawable.zone_male : R.drawable.zone_female, 0);

        tvDesc.setText(getResources().getString(R.string.cy_tribe_user_item_desc,
                user.getArticleCountInfo(), user.getCommentCountInfo()));
    }

}
