/*
 * Shows one follower as a row with avatar and name, plus a male or female icon at the end of the
 * name when the user's sex is known.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.garvora.magic.R;
import com.garvora.magic.models.User;
import com.garvora.magic.mvp.base.BaseViewRelativeLayout;
import com.garvora.magic.utils.ImageLoadHelper;

public class FansItemView extends BaseViewRelativeLayout {
    @BindView(R.id.ivCover)
    ImageView ivCover;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    public FansItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_fans;
    }

    public void bind(User user){
        // A null user skips every update, so a reused row keeps whatever avatar and name it showed
        // before.
        if (user != null) {
            ImageLoadHelper.loadHeadDefaultX120(user.headImgUrl, ivCover);
            tvTitle.setText(user.name);
            // The end drawable is set on both branches, to a gender icon or to none, so a reused
            // row never shows a stale icon; mIsMale only picks the icon once sex is non-null.
            if (user.sex != null) {
                tvTitle.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        user.mIsMale() ? R.drawable.zone_male : R.drawable.zone_female,
                        0
                );
            } else {
                tvTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        }
    }
}
