/*
 * One image check result, which counts as passed when label is positive.
 */
package com.garvora.magic.models;

/**
 * 描述: 图片审核返回的model<br/>
 */
public class PicNropItem extends BaseModel{
    private int label ;

    public boolean isPassed() {
        return label > 0;
    }

}
