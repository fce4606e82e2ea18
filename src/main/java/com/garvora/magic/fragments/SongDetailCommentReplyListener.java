/*
 * Implements DanmakuReplyCallback by forwarding each reply event, its flag and its
 * DanmakuReplyAct, to SongDetailCommentFragment.onReply.
 */
package com.garvora.magic.fragments;

import com.garvora.magic.callbacks.DanmakuReplyCallback;
import com.garvora.magic.models.DanmakuReplyAct;

final class SongDetailCommentReplyListener implements DanmakuReplyCallback {
    /**
     * The fragment that handles every reply event.
     */
    private final SongDetailCommentFragment fragment;

    private SongDetailCommentReplyListener(SongDetailCommentFragment fragment) {
        this.fragment = fragment;
    }

    public static DanmakuReplyCallback of(SongDetailCommentFragment fragment) {
        return new SongDetailCommentReplyListener(fragment);
    }

    private static DanmakuReplyCallback create(SongDetailCommentFragment fragment) {
        return new SongDetailCommentReplyListener(fragment);
    }

    @Override
    public void onReply(boolean flag, DanmakuReplyAct act) {
        // Both arguments pass through unchanged, so a null act reaches the fragment as null.
        fragment.onReply(flag, act);
    }
}
