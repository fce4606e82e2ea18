/*
 * Centered tips dialog with a title, a content text and one button. The caller fills in the texts,
 * then calls showAt or show. A tap on the button runs the optional cancel listener and then
 * dismisses the popup.
 */
package com.garvora.magic.views.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.garvora.hy_comm_libs.ui.popup.AnimatedPopup;
import com.garvora.magic.R;

/**
 * 通用提示弹框
 */

public class CommTipsPopup {

    private TextView titleView;
    private TextView contentView;
    private TextView cancelButton;
    private AnimatedPopup popup;
    /**
     * Optional; when null, the button only dismisses.
     */
    View.OnClickListener cancelListener;

    public CommTipsPopup(Context context) {
        //加载自定义布局文件
        View v = LayoutInflater.from(context).inflate(R.layout.pop_comm_tips, null);

        popup = new AnimatedPopup(v, R.id.pop_layout);
        titleView = (TextView) v.findViewById(R.id.tvTitle);
        contentView = (TextView) v.findViewById(R.id.tvContent);
        cancelButton = (TextView) v.findViewById(R.id.btnCancel);
        v.setClickable(false);
        v.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is called first, and the popup is dismissed either way.
                if (cancelListener != null) {
                    cancelListener.onClick(view);
                }
                dismiss();
            }
        });

    }


    /**
     * Leaves the button label as the layout sets it; use setTexts to change it as well.
     */
    public void setTitleAndContent(int titleId, CharSequence content) {
        titleView.setText(titleId);
        contentView.setText(content);
    }

    /**
     * titleId and btnTxtId are string resource ids, while content is literal text.
     */
    public void setTexts(int titleId, CharSequence content, int btnTxtId) {
        titleView.setText(titleId);
        contentView.setText(content);
        cancelButton.setText(btnTxtId);
    }

    public void showAt(View parent) {
        if (popup != null) {
            popup.showAtCenter(parent);
        }
    }

    /** The name some screens use for showAt. */
    public void show(View parent) {
        showAt(parent);
    }

    public void dismiss() {
        if (popup != null) {
            popup.dismiss();
        }
    }

    public void setCancelListener(View.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }


}
