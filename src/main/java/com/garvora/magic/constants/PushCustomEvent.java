package com.garvora.magic.constants;

import com.garvora.magic.models.PushCustom;

/**
 * Carries a pushed custom action to the screen that handles it.
 */
public class PushCustomEvent {
    public PushCustom custom;

    public PushCustomEvent(PushCustom custom) {
        this.custom = custom;
    }
}
