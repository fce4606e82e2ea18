/*
 * Shows a single image from a URL in a centered popup, with a head or cover placeholder, and hides
 * it when the covering view is tapped.
 */
package com.garvora.magic.views.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.garvora.hy_comm_libs.ui.popup.AnimatedPopup;
import com.garvora.magic.R;
import com.garvora.magic.utils.ImageLoadHelper;

/**
 * 大图弹框
 */

public class BigPicPopup {
    private ImageView picView;
    private AnimatedPopup popup;

    /**
     * Leaves every field null, so showPic does nothing on an instance built this way.
     */
    public BigPicPopup() {
    }

    public BigPicPopup(Context context) {
        View v = LayoutInflater.from(context).inflate(R.layout.pop_big_pic, null);
        popup = new AnimatedPopup(v, R.id.pop_layout);
        picView = (ImageView) v.findViewById(R.id.ivBigPic);
        v.findViewById(R.id.viewCover).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popup.hide();
            }
        });
    }

    public void showPic(View parent, String url) {
        // Defaults to the head placeholder.
        showPic(parent, url, true);
    }

    public void showPic(View parent, String url, boolean isHead) {
        // An empty or null url, or a popup built without a Context, shows nothing.
        if (!TextUtils.isEmpty(url) && picView != null && popup != null) {
            ImageLoadHelper.loadWithResource(url, picView, isHead ? R.drawable.ic_head_default : R.drawable.img_cover_default);
            popup.showAtCenter(parent);
        }
    }
}
