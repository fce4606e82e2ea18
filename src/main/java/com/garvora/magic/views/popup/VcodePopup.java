/*
 * Dialog for entering a verification code. showAt opens it, starts a 60-second resend countdown on
 * the send button and raises the keyboard. The relay classes route OK, Cancel and send-code taps
 * back into onConfirm, handleCancel and handleSendCode. OK accepts the code only when the trimmed
 * input equals AppPrefs.getStoredText, then dismisses and runs the confirm listener. dismiss hides
 * the keyboard and cancels the countdown before closing.
 */
package com.garvora.magic.views.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garvora.hy_comm_libs.ui.popup.AnimatedPopup;
import com.garvora.magic.R;
import com.garvora.magic.utils.AppPrefs;
import com.garvora.magic.utils.AppUtils;
import com.garvora.magic.utils.ResendCodeTimer;

/**
 * 验证码输入框
 */

public class VcodePopup {
    EditText codeInput;
    TextView sendCodeButton;
    TextView tipsView;
    /**
     * Created on first use and reused afterwards; null until startCountdown first runs.
     */
    ResendCodeTimer countDownTimer;

    private AnimatedPopup popup;
    private View.OnClickListener confirmListener;

    public VcodePopup(Context context, final View.OnClickListener sendCodeListener) {
        View v = LayoutInflater.from(context).inflate(R.layout.pop_check_vcode, null);
        popup = new AnimatedPopup(v, R.id.pop_layout);
        codeInput = (EditText) v.findViewById(R.id.etVerCode);
        sendCodeButton = (TextView) v.findViewById(R.id.btnVerCode);
        tipsView = (TextView) v.findViewById(R.id.tvGetCashGetVcodeTips);
        v.setClickable(false);
        v.findViewById(R.id.btnOk).setOnClickListener(VcodeOkRelay.create(this));
        v.findViewById(R.id.btnCancel).setOnClickListener(VcodeCancelRelay.create(this));
        sendCodeButton.setOnClickListener(VcodeGetCodeRelay.create(this, sendCodeListener));
    }

    final void onConfirm(View view) {
        // Trimmed, so leading or trailing spaces don't cause a mismatch.
        String code = codeInput.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            AppUtils.showToastResId(R.string.ver_code);
        } else if (code.equals(AppPrefs.getStoredText())) {
            // Closes the dialog, keyboard and countdown before the listener runs.
            dismiss();
            if (confirmListener != null) {
                confirmListener.onClick(view);
            }

        } else {
            AppUtils.showToastResId(R.string.ver_code_error);
        }
    }

    final void handleCancel(View view) {
        dismiss();
    }

    final void handleSendCode(View.OnClickListener sendCodeListener, View view) {
        if (sendCodeListener != null) {
            sendCodeListener.onClick(view);
        }
        // Restarts the countdown even when no send listener was given.
        startCountdown();
    }

    public void setConfirmListener(View.OnClickListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public void showMaskedPhone(String phone) {
        codeInput.setText("");
        // Keeps the first three characters and everything from the eighth on, so "abcdefghijk"
        // becomes "abc****hijk". phone must be non-null and have at least 7 characters, or
        // substring throws.
        String result = phone.substring(0, 3) + "****" + phone.substring(7);
        tipsView.setText(tipsView.getContext().getString(R.string.tv_getcash_getvcode_tips, result));
    }

    public void showAt(View parent) {
        if (popup != null) {
            popup.showAtCenter(parent);
        }
        // The countdown starts on every showing, so the send button opens in its cooldown.
        startCountdown();
        AppUtils.showSoftInputDelayed(codeInput.getContext(), codeInput);
    }

    private void startCountdown() {
        if (countDownTimer == null) {
            // 60,000 ms in total with 1,000 ms ticks, so the button counts down through 60
            // seconds.
            countDownTimer = new ResendCodeTimer(sendCodeButton.getContext(), 60 * 1000, 1000, sendCodeButton);
        } else {
            // Cancelling first makes start run from the full 60 seconds instead of overlapping a
            // running count.
            countDownTimer.cancel();
        }
        countDownTimer.start();
    }

    public void dismiss() {
        AppUtils.hideSoftInput(codeInput.getContext(), codeInput);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (popup != null) {
            popup.dismiss();
        }
    }

}
