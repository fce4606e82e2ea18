package com.garvora.magic.adapters.viewholder;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The row above the user's own collected playlists that opens their management; the screen
 * listens for its click.
 */
public class CollectHeaderView extends TextView {

    public CollectHeaderView(Context context) {
        super(context);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad / 2, pad, pad / 2);
        setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
        setText("管理");
        setClickable(true);
    }
}
