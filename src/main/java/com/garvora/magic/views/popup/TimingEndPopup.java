/*
 * Shows a centered two-button popup. OK hides the popup and, unless PlayerController reports a
 * current position of 1, toggles play/pause and logs an analytics event. Cancel only hides the
 * popup.
 */
package com.garvora.magic.views.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.garvora.hy_comm_libs.ui.popup.AnimatedPopup;
import com.garvora.magic.R;
import com.garvora.magic.manager.PlayerController;
import com.garvora.magic.utils.AppUtils;

public class TimingEndPopup {

    private AnimatedPopup popLayout;
    private Context context;

    /**
     * Leaves popLayout null, so show and dismiss do nothing on this instance.
     */
    public TimingEndPopup() {
    }

    public TimingEndPopup(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.pop_timing_end, null);
        popLayout = new AnimatedPopup(view, R.id.pop_layout);
        view.setClickable(false);
        view.findViewById(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (PlayerController.getCurrentPosition() != 1) {
                    PlayerController.togglePlayPause();
                    AppUtils.logEvent(context, "TIMING_GO_ON_CLICK");
                }
            }
        });
        view.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    public void show(View target) {
        if (popLayout != null) {
            popLayout.showAtCenter(target);
        }
    }

    public void dismiss() {
        if (popLayout != null) {
            popLayout.hide();
        }
    }
}
