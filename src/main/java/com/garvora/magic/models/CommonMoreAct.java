/*
 * Pairs an action code with the string and image resource ids shown for it. Note that getName
 * returns the string resource id, not text.
 */
package com.garvora.magic.models;

/**
 * 更多操作Bean类
 *
 */
public class CommonMoreAct {
    private int nameResId;
    private int imgResId;
    private int act;

    public CommonMoreAct(int act, int nameResId, int imgResId) {
        this.act = act;
        this.nameResId = nameResId;
        this.imgResId = imgResId;
    }

    public int getName() {
        return nameResId;
    }

    public int getImgResId() {
        return imgResId;
    }

    public int getAct() {
        return act;
    }

    /**
     * Changes only the displayed resources; act keeps the value given to the constructor, so the
     * item keeps its action.
     */
    public void updateInfo(int nameResId, int imgResId) {
        this.nameResId = nameResId;
        this.imgResId = imgResId;
    }
}
