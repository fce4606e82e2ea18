/*
 * Image check response holding a status code, a message and per-file results.
 */
package com.garvora.magic.models;

import java.util.List;

/**
 * 描述: 图片审核返回的model<br/>
 */
public class PicsNrop extends BaseModel{
    public int code ;
    public String message;
    private List<PicNropItem> fileList ;

    public boolean isPassed() {
        // A non-zero code or an absent or empty list means failure; otherwise only the first item
        // decides.
        if(code != 0 || fileList == null || fileList.size() < 1) return false ;
        return fileList.get(0).isPassed() ;
    }

}
