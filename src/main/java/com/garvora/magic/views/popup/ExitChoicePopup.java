/*
 * Bottom sheet with restart, exit and cancel buttons. The two action listeners come from the
 * caller and are attached directly, so they don't dismiss the sheet themselves; cancel does.
 */
package com.garvora.magic.views.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.garvora.hy_comm_libs.ui.popup.AnimatedPopup;
import com.garvora.magic.R;

/**
 * 退出 选择
 */

public class ExitChoicePopup {

    private AnimatedPopup popup;
    private View logoutLayout;

    public ExitChoicePopup() {
    }

    public ExitChoicePopup(Context context, View.OnClickListener restartListener,
                           View.OnClickListener exitListener) {
        // A null context builds nothing, so every later call does nothing.
        if (context != null) {
            View v = LayoutInflater.from(context).inflate(R.layout.pop_exit_choice, null);
            popup = new AnimatedPopup(v, R.id.pop_layout);
            logoutLayout = v.findViewById(R.id.llLoginOut);
            v.findViewById(R.id.btnLoginOut).setOnClickListener(restartListener);
            v.findViewById(R.id.btnExitApp).setOnClickListener(exitListener);
            v.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
        }
    }


    public void showWithLogout(View parent, boolean hasLogin) {

        if(popup != null) {
            if (logoutLayout != null) {
                // Hides the logout row when nobody is logged in; GONE also frees its space.
                logoutLayout.setVisibility(hasLogin ? View.VISIBLE : View.GONE);
            }
            popup.showAtBottom(parent);
        }
    }

    public void dismiss() {
        if (popup != null) {
            popup.dismiss();
        }
    }
}
