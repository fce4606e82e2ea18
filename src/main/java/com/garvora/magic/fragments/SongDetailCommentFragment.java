/*
 * Shows the comments of one song, passed in whole as a CommentList argument, and lets the user
 * like them, reply to them or post new ones. Paging happens on the client: showComments puts the
 * first 50 comments into the adapter and load-more appends further 50-item slices through
 * loadMoreTask, with pageIndex and commentCount as the shared state. A header view shows the top
 * three comments after sorting. Tapping reply on an item puts the fragment into reply mode through
 * replying and replyAct, so the send button posts a reply instead of a new comment. A comment
 * arriving as a DanmakuInfoHolder event is added to the list and everything is redrawn.
 */
package com.garvora.magic.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.garvora.hy_comm_libs.util.EventBusHelper;
import com.garvora.magic.R;
import com.garvora.magic.adapters.SongDetailCommentAdapter;
import com.garvora.magic.callbacks.DanmakuReplyCallback;
import com.garvora.magic.callbacks.DanmakuViewCallback;
import com.garvora.magic.callbacks.StringCallbackB;
import com.garvora.magic.constants.DanmakuInfoHolder;
import com.garvora.magic.constants.TokenHolder;
import com.garvora.magic.constants.UiPageTitles;
import com.garvora.magic.fragments.core.rebuild.BasePullRecyclerFragment;
import com.garvora.magic.models.CommentList;
import com.garvora.magic.models.DanmakuInfo;
import com.garvora.magic.models.DanmakuReplyAct;
import com.garvora.magic.mvp.listeners.ViewListener;
import com.garvora.magic.mvp.ui.adapters.viewholders.CommentHeaderView;
import com.garvora.magic.mvp.views.widgets.NavBarBack;
import com.garvora.magic.mvp.views.widgets.pullview.PullRecyclerView;
import com.garvora.magic.network.ApiCallback;
import com.garvora.magic.network.ApiService;
import com.garvora.magic.network.model.Result;
import com.garvora.magic.utils.AppPrefs;
import com.garvora.magic.utils.AppUtils;
import com.garvora.magic.views.widgets.DetailSendView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class SongDetailCommentFragment extends BasePullRecyclerFragment implements DanmakuReplyCallback, DanmakuViewCallback, StringCallbackB {

    /**
     * Zero-based index of the last 50-comment slice in the adapter; reset by showComments and
     * advanced by loadMoreTask.
     */
    private int pageIndex;
    /**
     * Total comments in commentList when showComments last ran; the upper bound for every slice.
     */
    private int commentCount;
    private CommentList commentList;
    /**
     * Scratch list that refreshHeader sorts in place of commentList, so the list itself keeps its
     * order; emptied after each use.
     */
    private List<DanmakuInfo> pendingComments = new ArrayList<>();

    private SongDetailCommentAdapter commentAdapter;
    private CommentHeaderView headerView;

    @BindView(R.id.navBarBack) NavBarBack navBarBack;
    @BindView(R.id.viewSend) DetailSendView viewSend;

    // Appends the next chunk of 50 comments to the list
    private Runnable loadMoreTask = new Runnable() {
        @Override
        public void run() {
            if (commentAdapter != null && commentList != null) {
                pageIndex++;
                // With 120 comments the first run takes 50 to 100 and the second 100 to 120, the
                // end being cut down to commentCount.
                int fromIndex = pageIndex * 50;
                int toIndex = fromIndex + 50;
                if (toIndex > commentCount) {
                    toIndex = commentCount;
                }

                commentAdapter.addAll(commentList.getComments().subList(fromIndex, toIndex));
            }
            // Called even when the adapter or list is gone, so the load-more footer always
            // finishes.
            finishLoading();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_song_detail_comment;
    }

    @Override
    protected void initView(PullRecyclerView view) {
        setPageName(UiPageTitles.PAGE_TITLE_T);
        EventBusHelper.register(this);

        navBarBack.setOnMenuClickListener(new ViewListener() {
            @Override
            public void onLeftMenuClick(View anchor) {
                goBack();
            }
        });

        headerView = new CommentHeaderView(getContext());

        view.setLayoutManager(new LinearLayoutManager(getContext()));
        // Both start disabled; showComments turns load-more on when there are more than 50
        // comments, and pull stays off, which is why onRefresh does nothing.
        view.setPullEnabled(false);
        view.setLoadMoreEnabled(false);
        commentAdapter = new SongDetailCommentAdapter();
        view.setAdapter(commentAdapter);

        viewSend.setSendCallBackListener(sendClickListener);
    }

    @Override
    protected void onRefresh(RecyclerView recyclerView) {

    }

    @Override
    protected void onLoadMore(RecyclerView recyclerView) {
        loadMoreComments();
    }

    @Override
    public void onResume() {
        super.onResume();
        setQuickPlayVisible(false);
    }

    /**
     * Reads the CommentList passed under obj_param; headerView must already exist from initView.
     * Nothing is shown if the argument is missing.
     */
    @Override
    protected void onArgumentsReady(@Nullable Bundle args) {
        if (args != null) {
            commentList = (CommentList) args.getSerializable("obj_param");
        }

        if (commentList != null) {
            headerView.loadComments(commentList.getMid(), this::onReplyRequested, this::openUserZone, this::onLikeClick);
            // Leaves any reply mode so the send box starts out posting new comments.
            replying = false;
            showComments();
        }
    }

    private void onReplyRequested(boolean isOnlyShow, DanmakuReplyAct act) {
        onReply(isOnlyShow, act);
    }

    private void openUserZone(String userId) {
        onText(userId);
    }

    void onLikeClick(DanmakuInfo danmakuInfo, TextView likeView) {
        onBind(danmakuInfo, likeView);
    }

    @Override
    public void onDestroy() {
        AppUtils.hideSoftInput(getContext(), getActivity().getCurrentFocus());
        EventBusHelper.unregister(this);
        super.onDestroy();
        // Cleared after teardown so a pending loadMoreTask or a late event finds no list and does
        // nothing.
        commentList = null;
    }

    /**
     * Reply mode: set together by onReply and cleared together by onReplySuccess; the send button
     * checks replying to choose between a reply and a new comment.
     */
    private DanmakuReplyAct replyAct;
    private boolean replying;

    /**
     * Acts without a param are ignored; otherwise the hint names the person being replied to.
     */
    @Override
    public void onReply(boolean isOnlyShow, DanmakuReplyAct act) {
        if (act.getParam() != null) {
            replying = true;
            replyAct = act;
            viewSend.setEtMsgHit(true, getString(R.string.danmaku_reply_item_hit, act.getParam().toName));
        }
    }

    @Override
    public void onText(String userId) {
        resetSendView();
        AppUtils.startFragmentWithId(new UserZoneTabFragment(), getContext(), userId);
    }

    /**
     * Toggles a like on one comment: the cached set of liked ids in AppPrefs decides the
     * direction, and the count and icon change at once, before any request. A comment with thumb 4
     * that is not cached shows 5 with the filled icon and sends thumbUpDanmaku; a second tap
     * brings it back to 4 and sends thumbDownDanmaku. With an empty song id or comment id the
     * local change stays but no request is made and refreshLikes is skipped.
     */
    @Override
    public void onBind(DanmakuInfo danmakuInfo, TextView likeView) {
        boolean liked = false;
        int thumb = R.drawable.cy_ic_like_un;

        if (AppPrefs.hasCacheItem(danmakuInfo.id)) {
            liked = false;
            thumb = R.drawable.cy_ic_like_un;
            danmakuInfo.danmaku.thumb--;
            AppPrefs.removeCacheItem(danmakuInfo.id);
        } else {
            liked = true;
            thumb = R.drawable.cy_ic_liked;
            danmakuInfo.danmaku.thumb++;
            AppPrefs.addCacheItem(danmakuInfo.id);
        }

        likeView.setCompoundDrawablesWithIntrinsicBounds(0, 0, thumb, 0);
        likeView.setText(String.valueOf(danmakuInfo.danmaku.thumb));

        if (TextUtils.isEmpty(commentList.getMid()) || TextUtils.isEmpty(danmakuInfo.id)) {
            return;
        }

        if (liked) {
            Call<Result> task = ApiService.getApi().thumbUpDanmaku(commentList.getMid(), danmakuInfo.id);
            addCall(task);
            task.enqueue(new ApiCallback<Result>() {
                @Override
                public void onSuccess(Result result) {

                }

                @Override
                public void onResult(Result r) {

                }
            });
        } else {
            Call<Result> task = ApiService.getApi().thumbDownDanmaku(commentList.getMid(), danmakuInfo.id);
            addCall(task);
            task.enqueue(new ApiCallback<Result>() {
                @Override
                public void onSuccess(Result result) {

                }

                @Override
                public void onResult(Result r) {

                }
            });
        }
        refreshLikes();
    }

    /**
     * Rebuilds from the start of commentList, so after a new comment is added the list goes back
     * to showing only the first slice.
     */
    private void showComments() {
        pageIndex = 0;

        if (commentAdapter != null) {
            commentAdapter.configure(commentList.getMid(), this, this, this);
            commentCount = commentList.getComments().size();
            navBarBack.setTitle(Html.fromHtml(getString(R.string.title_danmaku, commentCount)));

            refreshHeader();

            try {
                // More than 50: show the first 50 and let load-more append the rest; otherwise
                // show them all with load-more off.
                if (commentCount > 50) {
                    getPullRecyclerView().setLoadMoreEnabled(true);
                    commentAdapter.replaceItems(commentList.getComments().subList(0, 50));
                } else {
                    getPullRecyclerView().setLoadMoreEnabled(false);
                    commentAdapter.replaceItems(commentList.getComments());
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Sorts a copy of all comments by DanmakuInfo's own ordering and gives at most the first three
     * to the header, which replaces the footer; an empty list leaves the header as it was.
     */
    public void refreshHeader() {
        if (commentList != null && commentList.getComments().size() != 0) {
            pendingComments.addAll(commentList.getComments());
            Collections.sort(pendingComments);
            headerView.setDanmakus(pendingComments.size() > 3 ? pendingComments.subList(0, 3) : pendingComments);
            pendingComments.clear();

            getPullRecyclerView().removeFooterView();
            getPullRecyclerView().setHeaderView(headerView);
        }
    }

    /**
     * Skips redrawing once the fragment is no longer added to its activity.
     */
    private void refreshLikes() {
        if (isAdded()) {
            refreshHeader();
            commentAdapter.notifyDataSetChanged();
        }
    }

    private void loadMoreComments() {
        // Another slice exists only if the next one starts below commentCount: with 120 comments
        // this holds for pageIndex 0 and 1 and fails at 2, since 150 is not below 120. The append
        // is posted 200 ms later through navBarBack, so it runs on the UI thread.
        if (commentCount > 50 && ((pageIndex + 1) * 50 < commentCount)) {
            navBarBack.postDelayed(loadMoreTask, 200);
        } else {
            finishLoading();
        }
    }

    private View.OnClickListener sendClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showToastText("DANMAKU_SEND");
            // Without a current user the tap does nothing beyond the toast.
            if (getCurrentUser() != null) {
                if (replying) {
                    String text = viewSend.getMsg();
                    sendReply(text);
                } else {
                    // A new comment is not sent from here but posted as a TokenHolder event
                    // carrying the typed text, and the box is then cleared.
                    EventBusHelper.post(new TokenHolder(viewSend.getMsg()));
                    viewSend.clearMsg();
                }
            }
        }
    };

    private void sendReply(String content) {
        if (replyAct != null) {
            showLoading();
            // The typed text is set on replyAct before its mid, did and param are sent.
            replyAct.setReplyContent(content);

            Call<Result> task = ApiService.getApi().replyDanmaku(replyAct.getMid(), replyAct.getDid(), replyAct.getParam());
            addCall(task);
            task.enqueue(new ApiCallback<Result>() {
                @Override
                public void onSuccess(Result result) {
                    hideLoading();
                    onReplySuccess();
                    showToastRes(R.string.danmaku_msg_send_ok);
                }

                @Override
                public void onResult(Result r) {
                    hideLoading();
                    showLogMessage(r.des);
                }
            });
        }
    }

    /**
     * Mirrors the accepted reply locally: the header gets it, each adapter item whose id matches
     * the replied-to comment id gets it added, and then the hint and reply mode are reset. When
     * the fragment or its views are gone all of this is skipped and reply mode stays on.
     */
    private void onReplySuccess() {
        if (isAdded() && viewSend != null && commentAdapter != null) {
            if (headerView != null) {
                headerView.appendReply(replyAct);
            }

            try {
                for(DanmakuInfo item : commentAdapter.getItems()) {
                    if (item.id != null && item.id.equals(replyAct.getDid())) {
                        item.addReply(replyAct.getParam());
                    }
                }
                commentAdapter.notifyDataSetChanged();
            } catch (Exception e) {
            }

            viewSend.setEtMsgHit(false, getString(R.string.hy_send_danmaku));
            replyAct = null;
            replying = false;
        }
    }

    private void resetSendView() {
        if (isAdded()) {
            viewSend.setEtMsgClearFocus();
            viewSend.setEtMsgHit(false, getString(R.string.hy_send_danmaku));
            AppUtils.hideSoftInput(getContext(), getActivity().getCurrentFocus());
        }
    }

    private Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            resetSendView();
        }
    };

    /**
     * Runs on the main thread; a comment posted elsewhere is appended to commentList and the whole
     * list is redrawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DanmakuInfoHolder holder) {
        if (commentList != null && holder.danmakuInfo != null) {
            commentList.addComment(holder.danmakuInfo);
            showComments();
        }
    }
}
