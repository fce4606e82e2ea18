/*
 * Couples a CheckOrRefreshEnum action with an optional untyped data object for whoever receives
 * it.
 */
package com.garvora.magic.constants;

public class CheckRefreshInfo {
    public CheckOrRefreshEnum actionType;

    public CheckRefreshInfo(CheckOrRefreshEnum actionType, Object data) {
        this.data = data;
        this.actionType = actionType;
    }

    /**
     * Leaves data null, so receivers must null-check before casting it.
     */
    public CheckRefreshInfo(CheckOrRefreshEnum actionType) {
        this.actionType = actionType;
    }

    public Object data;
}
