/*
 * Tribe list item that shows a tribe's cover and name, marks tribes whose result reports
 * isCreator, and displays an unread badge. showTribe and setUnreadCount do not call each other, so
 * each one must be called whenever the item is rebound.
 */
package com.garvora.magic.hy_cy.adapters.viewholder.rebuild;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.garvora.magic.R;
import com.garvora.magic.hy_cy.models.CyTribeListResult;
import com.garvora.magic.mvp.base.BaseViewLinearLayout;
import com.garvora.magic.utils.ImageLoadHelper;

/**
 * <br> ClassName:   CyHomeTribeItemView
 * <br> Description:  我的部落界面 部落 item
 */
public class CyHomeTribeItemView extends BaseViewLinearLayout {

    @BindView(R.id.ivCover)
    ImageView ivCover;
    @BindView(R.id.ivItemMy)
    ImageView ivItemMy;
    @BindView(R.id.tvItemNum)
    TextView tvItemNum;
    @BindView(R.id.tvItemTitle)
    TextView tvItemTitle;

    public CyHomeTribeItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hy_cy_item_home_tribe;
    }

    // data
    // =============================================================================================
    public void showTribe(CyTribeListResult result) {

        // The marker is GONE rather than INVISIBLE for non-creators, so it takes no space in the
        // layout.
        ivItemMy.setVisibility(result.isCreator() ? View.VISIBLE : View.GONE);

        // result.getTribe() must be non-null, because it supplies both the cover URL and the name.
        ImageLoadHelper.loadThumbX230(result.getTribe().getCoverImgUrl(), ivCover);
        tvItemTitle.setText(result.getTribe().getName());
    }

    public void setUnreadCount(int unReadCount) {

        // Zero and negative counts hide the badge completely.
        if (unReadCount > 0) {
            tvItemNum.setVisibility(View.VISIBLE);
            // The ternary mixes a String and an int, so its value is boxed to Object and
            // String.valueOf prints either "99+" or the number: 150 becomes "99+", and 7 becomes
            // "7".
            tvItemNum.setText(String.valueOf(unReadCount > 99 ? "99+" : unReadCount));
        } else {
            tvItemNum.setVisibility(View.GONE);
        }
    }
}
