/*
 * Carries one DanmakuInfo in a public field that holders may reassign after construction.
 */
package com.garvora.magic.constants;

import com.garvora.magic.models.DanmakuInfo;

public class DanmakuInfoHolder {
    public DanmakuInfo danmakuInfo;

    public DanmakuInfoHolder(DanmakuInfo danmakuInfo) {
        this.danmakuInfo = danmakuInfo;
    }
}
