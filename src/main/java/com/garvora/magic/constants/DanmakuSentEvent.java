package com.garvora.magic.constants;

import com.garvora.magic.models.DanmakuInfo;

/**
 * Posted when a danmaku has been sent.
 */
public class DanmakuSentEvent {
    public DanmakuInfo danmakuInfo;

    public DanmakuSentEvent(DanmakuInfo danmakuInfo) {
        this.danmakuInfo = danmakuInfo;
    }
}
