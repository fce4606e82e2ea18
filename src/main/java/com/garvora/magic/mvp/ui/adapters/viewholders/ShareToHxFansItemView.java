/*
 * Shows one user as a row with an avatar, a name and a radio button whose checked state comes from
 * the caller. getRbCheck returns that radio button to whoever holds the row.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;

import com.garvora.magic.R;
import com.garvora.magic.models.User;
import com.garvora.magic.mvp.base.BaseViewRelativeLayout;
import com.garvora.magic.utils.ImageLoadHelper;

public class ShareToHxFansItemView extends BaseViewRelativeLayout {

    @BindView(R.id.ivCover)
    ImageView ivCover;

    @BindView(R.id.rbCheck)
    RadioButton rbCheck;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    public ShareToHxFansItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_fans_share_tohx;
    }

    /**
     * isShare only sets the checked state and is not stored, so the row keeps no selection of its
     * own between calls.
     */
    public void showUser(User user, boolean isShare) {
        ImageLoadHelper.loadHeadDefaultX120(user.headImgUrl, ivCover);
        tvTitle.setText(user.name);
        rbCheck.setChecked(isShare);
    }

    public RadioButton getRbCheck() {
        return rbCheck;
    }
}
