/*
 * Callback handing a DanmakuInfo and the TextView to bind it into.
 */
package com.garvora.magic.callbacks;

import android.widget.TextView;

import com.garvora.magic.models.DanmakuInfo;

public interface DanmakuViewCallback {
    void onBind(DanmakuInfo danmakuInfo, TextView mTvContent);
}
