/*
 * Bundles a CollectFocusEnum kind with an optional untyped payload object.
 */
package com.garvora.magic.constants;

public class CollectFocusInfo {
    public CollectFocusInfo(CollectFocusEnum focusType, Object payload) {
        this.focusType = focusType;
        this.payload = payload;
    }

    /**
     * Leaves payload null when only the kind matters.
     */
    public CollectFocusInfo(CollectFocusEnum focusType) {
        this.focusType = focusType;
    }

    public CollectFocusEnum focusType;
    public Object payload;
}
