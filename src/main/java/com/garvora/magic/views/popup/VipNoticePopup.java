/*
 * Centered notice with one text and a cancel button. An optional string replaces the layout's
 * default text. Both the button and dismiss close it with hide rather than dismiss.
 */
package com.garvora.magic.views.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.garvora.hy_comm_libs.ui.popup.AnimatedPopup;
import com.garvora.magic.R;

/**
 * vip提示弹框
 */

public class VipNoticePopup {

    private AnimatedPopup popup;

    /**
     * Leaves popup null, so showAt and dismiss do nothing.
     */
    public VipNoticePopup() {
    }

    public VipNoticePopup(Context context, String key) {
        View v = LayoutInflater.from(context).inflate(R.layout.pop_getvip_notice, null);
        popup = new AnimatedPopup(v, R.id.pop_layout);
        // A null key keeps whatever text the layout defines.
        if (key != null) {
            TextView tv = (TextView) v.findViewById(R.id.tvGetVipNotice);
            tv.setText(key);
        }
        v.setClickable(false);
        v.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popup.hide();
            }
        });
    }

    public void showAt(View parent) {
        if (popup != null) {
            popup.showAtCenter(parent);
        }
    }

    public void dismiss() {
        if (popup != null) {
            popup.hide();
        }
    }
}
