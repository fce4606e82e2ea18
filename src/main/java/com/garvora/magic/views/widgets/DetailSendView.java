/*
 * A message entry panel, made of a text field and a send button, that is shown and hidden as one.
 * A send click is checked here first: a blank message gets a toast. Otherwise the keyboard is
 * hidden and the outside listener runs; that listener reads the text through getMsg and can reset
 * it with clearMsg or setEtMsgHit.
 */
package com.garvora.magic.views.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvora.magic.utils.AppUtils;
import com.garvora.magic.R;
import com.garvora.magic.mvp.base.BaseViewLinearLayout;

/**
 * 弹幕发送面板
 */

public class DetailSendView extends BaseViewLinearLayout {

    @BindView(R.id.etMsg)
    EditText etMsg;
    private View.OnClickListener sendClickListener;

    /** The send button, under the name the older song screen uses. */
    public View sendButton;

    public DetailSendView(Context context) {
        super(context);
        // Looked up once after the base constructor returns. It is the same button the binder
        // wires to doSendDanmaku.
        sendButton = findViewById(R.id.btnSend);
    }

    public DetailSendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        sendButton = findViewById(R.id.btnSend);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_detail_send;
    }

    public void show() {
        if (!isPanelVisible()) {
            setVisibility(View.VISIBLE);
        }
    }

    public void hide() {
        if (isPanelVisible()) {
            setVisibility(View.GONE);
        }
    }

    public boolean isPanelVisible() {
        return getVisibility() == View.VISIBLE;
    }

    /**
     * Trimmed, so "  hi " gives "hi" and text made only of spaces gives an empty string.
     */
    public String getMsg() {
        return etMsg.getText().toString().trim();
    }

    public void clearMsg() {
        etMsg.setText("");
    }


    public void setSendCallBackListener(OnClickListener l) {
        this.sendClickListener = l;
    }

    /**
     * Clears any typed text before setting the hint. With isFocus set, the keyboard is opened
     * through a delayed call.
     */
    public void setEtMsgHit(boolean isFocus, CharSequence hint) {
        clearMsg();
        etMsg.setHint(hint);
        if (isFocus) {
            AppUtils.showSoftInputDelayed(getContext(), etMsg);
        }
    }

    public void setEtMsgClearFocus() {
        etMsg.clearFocus();
    }

    @OnClick(R.id.btnSend)
    void doSendDanmaku(View view) {
        // Checks the trimmed text, so a message of only spaces is refused like an empty one and
        // never reaches the listener.
        if (TextUtils.isEmpty(getMsg())) {
            AppUtils.showToastResId(R.string.hy_send_empty);
            return;
        }
        AppUtils.hideSoftInput(getContext(), view);
        if (sendClickListener != null) {
            sendClickListener.onClick(view);
        }
    }


}
