/*
 * Pairs an id with a list of DanmakuInfo comments. The list is created lazily, so getComments and
 * addComment work even when it was passed or parsed as null.
 */
package com.garvora.magic.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CommentList implements Serializable {
    private String mid;
    private List<DanmakuInfo> comments;

    public CommentList(String mid, List<DanmakuInfo> comments) {
        this.mid = mid;
        this.comments = comments;
    }

    public List<DanmakuInfo> getComments() {
        if (comments == null)
            comments = new ArrayList<>();
        return comments;
    }

    public String getMid() {
        return mid;
    }

    public void addComment(DanmakuInfo c) {
        if (comments == null)
            comments = new ArrayList<>();
        // Inserts at index 0 so the newest comment comes first; on an ArrayList this shifts every
        // existing element along by one.
        comments.add(0, c);
    }
}
