/*
 * Header above a tribe's member list, centered on one user taken from the result. It shows that
 * user's avatar, and their name with a gender icon. It also shows a line with article and comment
 * counts and a subtitle with the member count. Tapping the user area opens that user's zone page,
 * and setSubtitle can refresh the count on its own later.
 */
package com.garvora.magic.hy_cy.adapters.viewholder.rebuild;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.garvora.magic.R;
import com.garvora.magic.fragments.UserZoneTabFragment;
import com.garvora.magic.hy_cy.models.CySimpleUserTribeResult;
import com.garvora.magic.mvp.base.BaseViewLinearLayout;
import com.garvora.magic.utils.AppUtils;
import com.garvora.magic.utils.ImageLoadHelper;

public class CyTribeUserHeaderView extends BaseViewLinearLayout {

    @BindView(R.id.ivCover)
    ImageView ivCover;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.tvDesc)
    TextView tvDesc;
    @BindView(R.id.viewAdmin)
    View viewAdmin;
    @BindView(R.id.tvItemSubTitle)
    TextView tvItemSubTitle;

    public CyTribeUserHeaderView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hy_cy_layout_tribe_user_header;
    }


    /**
     * When the result has no user, this method leaves the avatar, name, click listener and
     * viewAdmin's visibility unchanged. The count line and the subtitle are set in every case. For
     * example, userCount 12 is passed as the format argument of the subtitle string.
     */
    public void bindUser(final CySimpleUserTribeResult result, int userCount) {

        if (result.getUser() != null) {
            ImageLoadHelper.loadHeadDefaultX120(result.getUser().headImgUrl, ivCover);

            tvUserName.setText(result.getUser().name);

            // The icon goes in the right-hand compound-drawable slot. Any user for whom isMale is
            // false gets the female icon.
            tvUserName.setCompoundDrawablesWithIntrinsicBounds(0, 0, result.getUser().isMale()
                    ? R.drawable.zone_male : R.drawable.zone_female, 0);

            // The lambda keeps the result, and onAdminClick reads its user again only when the
            // click happens.
            viewAdmin.setOnClickListener(v -> onAdminClick(result, v));

            viewAdmin.setVisibility(VISIBLE);
        }

        String content = getResources()
                .getString(R.string.cy_tribe_user_item_desc, result.getArticleCountInfo(), result.getCommentCountInfo());
        tvDesc.setText(content);

        tvItemSubTitle.setText(getResources().getString(R.string.cy_tribe_user_header_subtitle, userCount));
    }

    void onAdminClick(CySimpleUserTribeResult item, View view) {
        openUserZone(item.getUser().id);
    }


    /**
     * Uses the same string resource as bindUser, so the count can be updated without rebinding the
     * whole header.
     */
    public void setSubtitle(int userCount) {
        tvItemSubTitle.setText(getResources().getString(R.string.cy_tribe_user_header_subtitle, userCount));
    }

    /**
     * Opens the user zone fragment with the user's id as its argument.
     */
    private void openUserZone(String id) {
        AppUtils.startFragmentWithId(new UserZoneTabFragment(), getContext(), id);
    }
}
