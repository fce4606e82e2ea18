package com.garvora.magic.adapters.viewholder;

import android.content.Context;
import android.support.annotation.StringRes;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A row with a tip in the middle, such as the one shown above a list that came back empty.
 */
public class TipsViewHolder extends TextView {

    public TipsViewHolder(Context context) {
        super(context);
        int pad = (int) (24 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        setGravity(Gravity.CENTER);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setTips(@StringRes int tips) {
        setText(tips);
    }
}
