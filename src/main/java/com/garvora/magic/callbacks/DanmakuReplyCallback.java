/*
 * Callback reporting a success flag together with a DanmakuReplyAct.
 */
package com.garvora.magic.callbacks;

import com.garvora.magic.models.DanmakuReplyAct;

public interface DanmakuReplyCallback {
    void onReply(boolean success, DanmakuReplyAct replyAct);
}
