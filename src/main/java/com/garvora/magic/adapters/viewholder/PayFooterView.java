package com.garvora.magic.adapters.viewholder;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * The footer below the VIP pay types: room that keeps the last pay type clear of the screen's
 * bottom edge.
 */
public class PayFooterView extends LinearLayout {

    public PayFooterView(Context context) {
        super(context);
        setMinimumHeight((int) (48 * getResources().getDisplayMetrics().density));
    }
}
