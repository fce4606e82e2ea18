/*
 * Implements DanmakuViewCallback by passing each onBind call's DanmakuInfo and TextView to
 * SongDetailCommentFragment.onLikeClick.
 */
package com.garvora.magic.fragments;

import android.widget.TextView;

import com.garvora.magic.callbacks.DanmakuViewCallback;
import com.garvora.magic.models.DanmakuInfo;

final class SongDetailCommentDanmakuListener implements DanmakuViewCallback {
    /**
     * Fixed at construction, so every bind reaches the same fragment.
     */
    private final SongDetailCommentFragment fragment;

    private SongDetailCommentDanmakuListener(SongDetailCommentFragment fragment) {
        this.fragment = fragment;
    }

    public static DanmakuViewCallback of(SongDetailCommentFragment fragment) {
        return new SongDetailCommentDanmakuListener(fragment);
    }

    private static DanmakuViewCallback create(SongDetailCommentFragment fragment) {
        return new SongDetailCommentDanmakuListener(fragment);
    }

    @Override
    public void onBind(DanmakuInfo info, TextView view) {
        // Runs once per onBind call with the info and view exactly as received.
        fragment.onLikeClick(info, view);
    }
}
