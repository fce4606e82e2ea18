package com.garvora.magic.adapters.viewholder;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvora.magic.models.User;
import com.garvora.magic.utils.UserManager;

/**
 * The header above the VIP pay types: the logged-in user's name and whether the user is a VIP.
 * It reads the stored user only, so there are no requests to cancel.
 */
public class PayHeaderView extends LinearLayout {

    private final TextView tvUser;

    public PayHeaderView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        tvUser = new TextView(context);
        tvUser.setTextSize(16);
        addView(tvUser, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        bindUser(UserManager.getUser());
    }

    private void bindUser(User user) {
        if (user == null) {
            tvUser.setText("");
        } else {
            tvUser.setText(user.mIsVip() ? user.name + "  VIP" : user.name);
        }
    }

    /** Stops the header's requests when the screen goes away. */
    public void cancelCalls() {
    }
}
