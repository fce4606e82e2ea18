/*
 * Header that shows hot comments in a vertical list backed by a SongDetailCommentAdapter. Each
 * constructor builds the list right after the base constructor. loadComments passes the user id
 * and callbacks to the adapter, setDanmakus supplies the rows, and appendReply adds a posted reply
 * to the matching comment and redraws the list.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import butterknife.BindView;

import com.garvora.magic.R;
import com.garvora.magic.adapters.SongDetailCommentAdapter;
import com.garvora.magic.callbacks.DanmakuReplyCallback;
import com.garvora.magic.callbacks.DanmakuViewCallback;
import com.garvora.magic.callbacks.StringCallbackB;
import com.garvora.magic.models.DanmakuInfo;
import com.garvora.magic.models.DanmakuReplyAct;
import com.garvora.magic.mvp.base.BaseViewLinearLayout;

import java.util.List;

public class CommentHeaderView extends BaseViewLinearLayout {
    @BindView(R.id.rvCommentHot) RecyclerView rvCommentHot;
    private SongDetailCommentAdapter adapter;

    public CommentHeaderView(Context context) {
        super(context);
        // initViews uses rvCommentHot, so the base constructor must already have bound it, or this
        // call throws.
        initViews();
    }

    public CommentHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    @Override protected int getLayoutId() {
        return R.layout.layout_comment_header;
    }

    void initViews() {
        rvCommentHot.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new SongDetailCommentAdapter();
        rvCommentHot.setAdapter(adapter);
    }

    /**
     * Only configures the adapter with the user id and callbacks; no rows change until
     * setDanmakus.
     */
    public void loadComments(String uid, DanmakuReplyCallback replyCallback, StringCallbackB deleteCallback,
          DanmakuViewCallback danmakuViewCallback) {
        if (adapter != null) {
            adapter.configure(uid, replyCallback, deleteCallback, danmakuViewCallback);
        }
    }

    public void setDanmakus(List<DanmakuInfo> danmakus) {
        if (adapter != null) adapter.setData(danmakus);
    }

    public void appendReply(DanmakuReplyAct reply) {
        SongDetailCommentAdapter adapter = this.adapter;
        try {
            if (adapter != null) {
                // Every item whose id equals the reply's did gets the reply, so duplicate ids each
                // receive it.
                for (DanmakuInfo temp : adapter.getData()) {
                    if (temp.id.equals(reply.getDid())) {
                        temp.addReply(reply.getParam());
                    }
                }
                // A full refresh, since the loop does not track which rows changed.
                adapter.notifyDataSetChanged();
            }
        } catch (Exception ignore) {
        }
    }
}
