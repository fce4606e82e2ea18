/*
 * Shows a centered animated popup with one text view whose HTML-formatted message is chosen per
 * call. showTips uses the regular share tips string and showVipTips the VIP one. Both load the
 * string from the application context and parse it with Html.fromHtml before showing. The cancel
 * button hides the popup.
 */
package com.garvora.magic.views.popup;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.garvora.hy_comm_libs.ui.popup.AnimatedPopup;
import com.garvora.magic.MainApplication;
import com.garvora.magic.R;

public class ShareTipsPopup {

    AnimatedPopup popLayout;
    TextView tipsText;

    public ShareTipsPopup(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_share_tips, null);
        tipsText = (TextView) view.findViewById(R.id.tvTitle);
        popLayout = new AnimatedPopup(view, R.id.pop_layout);
        view.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popLayout.hide();
            }
        });
    }

    public void showTips(View target) {
        if (tipsText != null) {
            // The text is set before showing, so a reused instance never displays the previous
            // call's message.
            tipsText.setText(Html.fromHtml(MainApplication.getAppContext().getString(R.string.hy_to_share_tips)));
        }
        popLayout.showAtCenter(target);
    }

    public void showVipTips(View target) {
        if (tipsText != null) {
            tipsText.setText(Html.fromHtml(MainApplication.getAppContext().getString(R.string.hy_to_share_vip_tips)));
        }
        popLayout.showAtCenter(target);
    }
}
