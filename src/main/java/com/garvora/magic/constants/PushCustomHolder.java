/*
 * Carries one PushCustom reference in a public field that the constructor sets.
 */
package com.garvora.magic.constants;

import com.garvora.magic.models.PushCustom;

public class PushCustomHolder {
    public PushCustom pushCustom;

    public PushCustomHolder(PushCustom pushCustom) {
        this.pushCustom = pushCustom;
    }
}
