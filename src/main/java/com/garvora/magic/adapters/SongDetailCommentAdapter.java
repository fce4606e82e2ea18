/*
 * Adapter for DanmakuInfo comment rows. configure stores a song id and three callbacks. Every
 * bound row receives that same id and those callbacks along with its comment, so the row view can
 * report user, reply and like actions.
 */
package com.garvora.magic.adapters;

import android.view.View;
import android.view.ViewGroup;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.callbacks.DanmakuReplyCallback;
import com.garvora.magic.callbacks.DanmakuViewCallback;
import com.garvora.magic.callbacks.StringCallbackB;
import com.garvora.magic.models.DanmakuInfo;
import com.garvora.magic.mvp.ui.adapters.viewholders.SongDetailCommentItemView;

public class SongDetailCommentAdapter extends ClickableListAdapter<DanmakuInfo, View> {
    /**
     * Each callback is null until configure runs, so rows bound before that call receive nulls.
     */
    private DanmakuReplyCallback userListener;
    private StringCallbackB replyListener;
    private DanmakuViewCallback likeListener;
    private String songId;

    @Override
    protected void onBindItem(View itemView, DanmakuInfo data, int position) {
        bindSongDetailCommentItem((SongDetailCommentItemView) itemView, data, position);
    }

    @Override
    protected View onCreateItemView(ViewGroup parent, int itemType) {
        return createSongDetailCommentItemView(parent, itemType);
    }

    protected SongDetailCommentItemView createSongDetailCommentItemView(ViewGroup parent, int itemType) {
        return new SongDetailCommentItemView(parent.getContext());
    }

    protected void bindSongDetailCommentItem(SongDetailCommentItemView itemView, DanmakuInfo item, int position) {
        itemView.bind(item, songId, userListener, replyListener, likeListener);
    }

    /**
     * Does not refresh the list. Call it before items are bound; rows already on screen keep the
     * old values until they are rebound.
     */
    public void configure(String songId, DanmakuReplyCallback userListener, StringCallbackB replyListener, DanmakuViewCallback likeListener) {
        this.songId = songId;
        this.userListener = userListener;
        this.replyListener = replyListener;
        this.likeListener = likeListener;
    }
}
