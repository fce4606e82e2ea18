/*
 * Header above the random tracks list that shows a tip whose text depends on login state. When
 * logged in, it shows the given names, formatted as HTML if effects are supported. When logged
 * out, it shows a login prompt that posts a LoginStateAction on the event bus when tapped.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.garvora.hy_comm_libs.util.EventBusHelper;
import com.garvora.magic.R;
import com.garvora.magic.constants.LoginStateAction;
import com.garvora.magic.mvp.base.BaseViewLinearLayout;

public class RandomMusicsHeaderView extends BaseViewLinearLayout {

    @Override
    protected int getLayoutId() {
        return R.layout.layout_random_musics_header;
    }

    public RandomMusicsHeaderView(Context context) {
        super(context);
    }

    @BindView(R.id.tvRandomTips)
    TextView tvRandomTips;


    public void setTvRandomTipMsg(String names, boolean isLogin, boolean isSupportEffect) {
        // If the tip view is not bound, the method returns without doing anything instead of
        // failing.
        if (tvRandomTips == null) {
            return;
        }
        if (isLogin) {
            if (isSupportEffect) {
                // names is inserted into the resource string and the result is parsed as HTML, so
                // markup in the resource is rendered as styled text.
                tvRandomTips.setText(Html.fromHtml(getResources().getString(R.string.random_tips_lables, names)));
            } else {
                // Without effect support, names is shown as plain text with no surrounding
                // resource text.
                tvRandomTips.setText(names);
            }
            // Disabling the view stops a listener attached by an earlier logged-out call from
            // firing, because that listener is never removed.
            tvRandomTips.setEnabled(false);
        } else {
            tvRandomTips.setText(Html.fromHtml(getResources().getString(R.string.random_tips_login)));
            tvRandomTips.setEnabled(true);
            // A new listener is attached on every logged-out call, and each one replaces the
            // previous listener.
            tvRandomTips.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tap does not log in here; it only posts LoginStateAction on the event
                    // bus for subscribers to handle.
                    EventBusHelper.post(new LoginStateAction());
                }
            });
        }
    }

}
