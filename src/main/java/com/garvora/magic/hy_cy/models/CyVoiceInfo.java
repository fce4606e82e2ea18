/*
 * Voice clip data: a key set through setKey and a duration given at construction. getShowTime
 * turns the duration into display text through AppUtils.formatDuration.
 */
package com.garvora.magic.hy_cy.models;

import com.garvora.magic.utils.AppUtils;

/**
 * 语音地址
 */

public class CyVoiceInfo {

    private String key;

    private int duration;

    public CyVoiceInfo() {
    }

    public CyVoiceInfo(int duration) {
        this.duration = duration;
    }

    public String getShowTime() {
        return AppUtils.formatDuration(duration);
    }

    public void setKey(String key) {
        this.key = key;
    }
}
