/*
 * Bundles the two ids used for a reply, id and did, with a DanmakuReply built from the sender and
 * recipient. The reply text is added later through setReplyContent.
 */
package com.garvora.magic.models;

import java.io.Serializable;

/**
 * 弹幕回复Bean
 *
 */
public class DanmakuReplyAct implements Serializable {
    private String id;
    private String did;
    private DanmakuReply param;

    public DanmakuReplyAct(String id, String did, String fromName, String fromUid, String toName, String ToUid) {
        this.id = id;
        this.did = did;
        param = new DanmakuReply(fromName, fromUid, toName, ToUid);
    }

    /**
     * Returns the id field under the name getMid.
     */
    public String getMid() {
        return id;
    }

    public String getDid() {
        return did;
    }

    public DanmakuReply getParam() {
        return param;
    }

    /**
     * Writes into the same DanmakuReply that getParam returns, so a caller already holding it sees
     * the new content.
     */
    public void setReplyContent(String content) {
        if (getParam() != null) {
            getParam().content = content;
        }
    }
}
