/*
 * Base block of the rich editor: an int type plus string content, with subclasses adding their own
 * payload. The type decides how a block is treated: 1 is text, 9 a link, 10 a video link, and 11
 * and 12 are the blocks isVoiceOrVote reports.
 */
package com.garvora.magic.hy_cy.xcricheditor;

import com.google.gson.Gson;

import java.io.Serializable;

// 编辑项基类
public class EditItem implements Serializable{

    protected int type;
    protected String content;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public EditItem() {
    }

    public EditItem( String content) {
        this.type = 1; // 文本
        this.content = content;
    }

    // 9: 链接, 10: 视频(内容需含http)
    public boolean isLink() {
        // Type 9 always counts as a link; type 10 counts only if its content contains http, so
        // type 10 needs non-null content.
        return (this.type != 10 || this.content.contains("http")) &&
                (this.type == 9 || this.type == 10);
    }

    /**
     * 返回该富文本Item 是否是发声内容或者问卷信息 用来处理页面UI交互及数据存储
     */
    public boolean isVoiceOrVote() {
        return this.type == 11
                || this.type == 12;
    }


    public String toJson() {
        // Gson serializes the runtime class, so a subclass's own fields are included.
        return new Gson().toJson(this);
    }
}
