// Stand-in for EaseUI's EaseTitleBar: a back button, a title and a right control ("Report"), built in code.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class EaseTitleBar extends LinearLayout {
    private final TextView left;
    private final TextView title;
    private final TextView right;

    public EaseTitleBar(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.rgb(0x33, 0x33, 0x33));
        left = new TextView(context);
        left.setText("<");
        left.setTextColor(Color.WHITE);
        left.setTextSize(20);
        left.setPadding(24, 16, 24, 16);
        title = new TextView(context);
        title.setTextColor(Color.WHITE);
        title.setTextSize(17);
        right = new TextView(context);
        right.setText("Report");
        right.setTextColor(Color.WHITE);
        right.setPadding(24, 16, 24, 16);
        addView(left);
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(right);
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setLeftLayoutClickListener(OnClickListener listener) {
        left.setOnClickListener(listener);
    }

    public void setRightLayoutClickListener(OnClickListener listener) {
        right.setOnClickListener(listener);
    }
}
