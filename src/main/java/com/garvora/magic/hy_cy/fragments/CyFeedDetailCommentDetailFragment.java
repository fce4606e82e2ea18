/*
 * Shows one feed comment and its replies, and lets the user reply with text and at most one
 * picture, like the comment or a reply, delete, or report. onArgumentsReady reads the comment from
 * the arguments, then either shows the replies already embedded in it (when opened from a message)
 * or pages replies from the server through loadComments and onLoadMore. Sending runs doSubInfo,
 * then for a picture uploadAndSend, fetchUploadToken when needed and uploadPic (compress, then
 * upload to Qiniu), and finally postComment. The fields replyMode, commentReplyAct, picPath and
 * keyboardHidden are shared by the input box, the layout listener and the scroll handler. The
 * popup menu stores replyId, replyUserId and replyPosition for the delete or complaint action the
 * user picks afterwards.
 */
package com.garvora.magic.hy_cy.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvora.hy_comm_libs.util.EventBusHelper;
import com.garvora.magic.MainApplication;
import com.garvora.magic.R;
import com.garvora.magic.callbacks.StringCallbackB;
import com.garvora.magic.constants.LoginStateAction;
import com.garvora.magic.constants.UiPageTitles;
import com.garvora.magic.fragments.UserZoneTabFragment;
import com.garvora.magic.fragments.core.rebuild.BasePullRecyclerFragment;
import com.garvora.magic.hy_cy.adapters.FeedDetailCommentAdapter;
import com.garvora.magic.hy_cy.adapters.viewholder.rebuild.CyFeedCommentDetailFooterView;
import com.garvora.magic.hy_cy.adapters.viewholder.rebuild.CyFeedDetailCommentDetailHeaderView;
import com.garvora.magic.hy_cy.listener.FeedCommentListener;
import com.garvora.magic.hy_cy.listener.ResultMessageListener;
import com.garvora.magic.hy_cy.models.CyCommentOrReplyResult;
import com.garvora.magic.hy_cy.models.CyComplainRequest;
import com.garvora.magic.hy_cy.models.CyFeedCommentInfo;
import com.garvora.magic.hy_cy.models.CyFeedCommentReplyAct;
import com.garvora.magic.hy_cy.models.CyFeedCommentReplyInfo;
import com.garvora.magic.hy_cy.models.CyFeedDetailInfo;
import com.garvora.magic.hy_cy.models.CySimpleUser;
import com.garvora.magic.hy_cy.models.CyUserTribeLevel;
import com.garvora.magic.hy_cy.views.CommentMorePopup;
import com.garvora.magic.models.User;
import com.garvora.magic.mvp.listeners.ViewListener;
import com.garvora.magic.mvp.views.widgets.NavBarBack;
import com.garvora.magic.mvp.views.widgets.pullview.PullRecyclerView;
import com.garvora.magic.network.ApiCallback;
import com.garvora.magic.network.ApiClient;
import com.garvora.magic.network.LegacyApiClient;
import com.garvora.magic.network.model.PageRequest;
import com.garvora.magic.network.model.Result;
import com.garvora.magic.utils.AppPrefs;
import com.garvora.magic.utils.AppUtils;
import com.garvora.magic.utils.ImageLoadHelper;
import com.garvora.magic.utils.NetworkUtils;
import com.garvora.magic.views.popup.BigPicPopup;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;

import org.json.JSONObject;

import retrofit2.Call;

/**
 * 动态评论详情
 */

public class CyFeedDetailCommentDetailFragment extends BasePullRecyclerFragment implements
        ViewTreeObserver.OnGlobalLayoutListener, StringCallbackB, FeedCommentListener, ResultMessageListener {
    @BindView(R.id.navBarBack)
    NavBarBack navBarBack;
    @BindView(R.id.ivCommentPic)
    ImageView ivCommentPic;
    @BindView(R.id.viewCommentPic)
    View viewCommentPic;
    @BindView(R.id.btnCommentSend)
    View btnCommentSend;
    @BindView(R.id.etComment)
    EditText etComment;
    @BindView(R.id.viewPlayPadding)
    View viewPlayPadding;
    @BindView(R.id.viewRoot)
    View viewRoot;
    private FeedDetailCommentAdapter commentAdapter; // 新版评论适配器
    private CyFeedDetailCommentDetailHeaderView headerView; // 新版评论表头
    private CommentMorePopup menuPopup;
    private BigPicPopup tipPopup;
    /**
     * In direct mode doSubInfo builds a new one. In reply mode the one passed to onReplyAction is
     * kept. resetReplyState sets it back to null after a successful post.
     */
    private CyFeedCommentReplyAct commentReplyAct; // 评论提交客户端请求参数
    private CySimpleUser currentUser; // 当前登录用户
    /**
     * Cached between sends together with tokenTime, the time in milliseconds when it was fetched;
     * clearExpiredToken drops it once it is old.
     */
    private String uploadToken; // 上传token
    private long tokenTime;
    /**
     * Local path of the chosen picture; null means the reply is text only.
     */
    private String picPath;
    private UploadManager uploadManager;//七牛上传管理
    /**
     * Set by onOpenCommentMenu for the later delete or complaint action. doSubInfo also overwrites
     * replyUserId with the current user's id, which is then used to build the upload key.
     */
    private String replyId;
    private String commentId;
    private String replyUserId;
    /**
     * onDeleteAction treats -1 as the comment itself; any other value is the adapter position of a
     * reply.
     */
    private int replyPosition;
    /**
     * Becomes true in onReplyAction. A scroll or a successful post sets it back to false.
     */
    private boolean replyMode;
    /**
     * Written by onGlobalLayout from the window height, and set to true by scrollHandler and
     * resetReplyState.
     */
    private boolean keyboardHidden;
    /**
     * Starts as the comment's own level and may be replaced by loadTribeLevel; a value above zero
     * shows the complaint option.
     */
    private int tribeLevel;
    private PageRequest pageRequest; // 分页请求
    /**
     * Index of the next page to request. It only advances after a successful load.
     */
    private int pageIndex; // 页索引
    private boolean loadingMore;
    private CyFeedCommentInfo commentInfo; // 动态评论实体
    private boolean fromMessage;

    @Override
    protected int getLayoutId() {
        return R.layout.hy_cy_fragment_feed_detail_comment_detail;
    }

    @Override
    protected void initView(PullRecyclerView p_r_view) {
        // ADJUST_RESIZE shrinks the window when the keyboard opens, which is what lets
        // onGlobalLayout detect the keyboard from a height difference.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setPageName(UiPageTitles.PAGE_TITLE_R);
        navBarBack.setTitle(R.string.cy_feed_detail_comment_title);
        navBarBack.setOnMenuClickListener(new ViewListener() {
            @Override
            public void onLeftMenuClick(View p_view) {
                goBack();
            }
        });
        updatePlayPadding();

        // 配置列表视图
        p_r_view.setLayoutManager(new LinearLayoutManager(getContext()));
        commentAdapter = new FeedDetailCommentAdapter();
        // Pull-to-refresh is off, which is why onRefresh is empty.
        p_r_view.setPullEnabled(false);
        p_r_view.setAdapter(commentAdapter);

        // 添加表头部
        headerView = new CyFeedDetailCommentDetailHeaderView(getContext());
        headerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        p_r_view.setHeaderView(headerView);

        // 滚动监听
        p_r_view.getRecyclerView().addOnScrollListener(createScrollListener());
        // 给根节点添加布局监听
        viewRoot.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    protected void onArgumentsReady(@Nullable Bundle p_arguments) {
        // The loading indicator is hidden at once in the message branch, or in loadComments'
        // success callback otherwise.
        showLoading();
        if (p_arguments != null) {
            // 初始化数据
            commentInfo = (CyFeedCommentInfo) p_arguments.getSerializable("obj_param");
            fromMessage = p_arguments.getBoolean("c_from_msg");
            commentId = p_arguments.getString("_id");
        }
        // commentInfo is expected to come from the "obj_param" argument; its level is the starting
        // tribeLevel.
        tribeLevel = commentInfo.getTempLevel();
        replyMode = false;

        // 添加表头部
        headerView.bindComment(commentInfo, this, this, this::toggleLike, -1);
        // 初始化适配器
        commentAdapter.setSources(this, this, this, commentInfo
                .getUserId());
        // From a message, the replies embedded in commentInfo are shown with load-more turned off,
        // and the footer lets the user switch to server paging through reloadComments.
        if (fromMessage) {
            headerView.hideThumb();

            commentAdapter.enableFooter();
            headerView.setMoreClickListener(this::openFeedDetail);
            getPullRecyclerView().setLoadMoreEnabled(false);
            CyFeedCommentDetailFooterView footerView = new CyFeedCommentDetailFooterView(getContext());
            footerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            footerView.setOnClickListener(this::reloadComments);
            getPullRecyclerView().setFooterView(footerView);

            // 获取我的秘塔等级
            loadTribeLevel();

            commentAdapter.setItems(commentInfo.getReplyInfoList());
            hideLoading();
        } else {
            // 获取评论列表
            loadingMore = false;
            loadComments();
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // 事件处理
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 新版评论明细like事件处理
     */
    final void toggleLike(boolean p_is_like, String p_id) {
        // The header uses this for the comment itself (voteComment); votes on replies go through
        // onResultMessage (voteReply).
        requestLike(p_is_like, p_id);
    }

    /**
     * 跳转到动态详情页面
     */
    void openFeedDetail(View p_v) {
        // Without an article id there is no feed detail to open, so only a toast is shown.
        if (commentInfo.getTempArticleId() == null) {
            showToastRes(R.string.cy_msg_to_comment_error);
            return;
        }
        CyFeedDetailInfo info = new CyFeedDetailInfo(commentInfo.getTempArticleId(), "");
        AppUtils.startFragmentWithObject(new CyFeedDetailFragment(), getContext(), info);
    }

    /**
     * 重新加载评论
     * {@link CyFeedCommentDetailFooterView#setOnClickListener(View.OnClickListener)}
     */
    void reloadComments(View p_v) {
        // 恢复 footer ui
        getPullRecyclerView().resetFooter();

        // Load-more was turned off in message mode; reloading starts again from page 0 and
        // replaces the embedded replies.
        getPullRecyclerView().setLoadMoreEnabled(true); // 启用加载更多
        loadingMore = false;
        loadComments(); // 加载
    }

    @Override
    protected void onRefresh(RecyclerView p_view) {
        // nothing to do
    }

    @Override
    protected void onLoadMore(RecyclerView p_view) {
        // loadingMore set to true makes loadComments append, and only when the last page came back
        // full.
        loadingMore = true;
        loadComments();
    }

    @Override
    public void onDestroyView() {
        // Removes the layout listener added in initView so it stops firing for this fragment.
        if (viewRoot != null) {
            viewRoot.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        hideKeyboard(etComment);
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int p_requestCode, int p_resultCode, Intent p_data) {
        super.onActivityResult(p_requestCode, p_resultCode, p_data);
        // Only successful results that arrive while the fragment is attached are handled.
        if (p_resultCode != Activity.RESULT_OK || !isAdded()) return;
        if (p_data == null) return;
        // 233 is the request code that doSelectPic passes to PhotoPicker.
        if (p_requestCode == 233) {
            List<String> photos = p_data.getStringArrayListExtra("SELECTED_PHOTOS");
            if (photos == null || photos.size() < 1) return;
            // Only the first path is used, which matches the photo count of 1 set in doSelectPic.
            picPath = photos.get(0);
            setCommentPicVisible(true);
            showKeyboard(etComment);
        }
    }

    @Override
    public void onText(String p_user_id) {
        hideKeyboard((View) null);
        AppUtils.startFragmentWithId(new UserZoneTabFragment(), getContext(), p_user_id);
    }

    @Override
    public void onResultMessage(boolean p_is_like, String p_id) {
        if (TextUtils.isEmpty(p_id)) return;
        ensureCurrentUser();
        if (currentUser == null) {
            return;
        }
        // The vote value is 0 when p_is_like is true and 1 otherwise. Both callbacks are empty, so
        // nothing here reacts to the response.
        Call<Result> call = LegacyApiClient.getInstance().voteReply(p_id, p_is_like ? 0 : 1, currentUser);
        addCall(call);
        call.enqueue(new ApiCallback<Result>() {
            @Override
            public void onSuccess(Result p_result) {
            }

            @Override
            public void onResult(Result p_result) {
            }
        });
        // The toast is shown as soon as the call is queued, not after the server answers.
        if (!p_is_like) {
            showToastText("cy_thumb");
        }
    }

    @Override
    public void onCommentPicClick(String p_pic_url) {
        if (p_pic_url != null) {
            // Created on first use and reused afterwards.
            if (tipPopup == null) {
                tipPopup = new BigPicPopup(getContext());
            }
            tipPopup.showPic(navBarBack, p_pic_url);
        }
    }

    @Override
    public void onReplyAction(int p_index, boolean p_is_comment, CyFeedCommentReplyAct p_reply) {
        String userName = p_reply.getReplyToName();
        // Without a name to reply to, reply mode is not entered.
        if (userName == null) {
            return;
        }
        replyMode = true;
        // keyboardHidden set to false lets the next scroll cancel reply mode and restore the
        // default hint.
        keyboardHidden = false;
        commentReplyAct = p_reply;
        etComment.setHint(getString(R.string.cy_feed_detail_et_reply_hit, userName));
        showKeyboard(etComment);
    }

    @Override
    public void onOpenCommentMenu(int p_position, String p_id, String p_user_id, String p_action_user_id) {
        if (menuPopup == null) {
            // 弹窗只创建一次，举报时读取当前选中的 id
            menuPopup = new CommentMorePopup(getContext(),
                    this::onDeleteAction,
                    p_v -> openComplain(replyId, p_v));
        }

        // Example: tribeLevel 0 with p_user_id equal to p_action_user_id shows the option;
        // tribeLevel 0 with different ids hides it.
        boolean show_complain = tribeLevel > 0;
        if (p_user_id.equals(p_action_user_id)) {
            show_complain = true;
        }
        // These are read later by onDeleteAction and openComplain, so they must be set before the
        // popup is shown.
        replyUserId = p_action_user_id;
        replyId = p_id;
        replyPosition = p_position;
        menuPopup.setSelfMode(navBarBack, show_complain);
    }

    void onDeleteAction(View p_v) {
        // -1 deletes the whole comment and leaves the page on success; any other value deletes the
        // reply at replyPosition.
        if (replyPosition == -1) {
            deleteComment();
        } else {
            deleteReply();
        }
    }

    void openComplain(String p_key, View p_v) {
        menuPopup.dismiss();
        ensureCurrentUser();
        // A complaint needs all three ids. ensureCurrentUser may post a login event, and
        // currentUser is passed along even if it is still null.
        if (TextUtils.isEmpty(replyUserId) || TextUtils.isEmpty(commentId)
                || TextUtils.isEmpty(p_key)) return;
        AppUtils.startFragmentWithObject(new CyComplainFragment(), getContext(),
                new CyComplainRequest(false, commentId, p_key, currentUser));
    }

    @Override
    public void onGlobalLayout() {
        if (!isAdded()) {
            return;
        }
        // The root view height minus viewRoot's height grows when the resized window shrinks
        // viewRoot for the keyboard. Example: root 1920 and viewRoot 1100 gives 820, so the
        // keyboard counts as shown; viewRoot 1850 gives 70, so it counts as hidden.
        int heightDiff = viewRoot.getRootView().getHeight() - viewRoot.getHeight();
        if (heightDiff > 200) {
            keyboardHidden = false;
        } else {
            keyboardHidden = true;
        }
    }

    // 监听列表滚动，如果滚动了隐藏键盘
    protected RecyclerView.OnScrollListener createScrollListener() {
        return new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only a vertical scroll while the keyboard counts as shown does anything.
                // replyMode is cleared at once, and removing the pending message before posting a
                // new one turns a burst of scroll events into one hide, 300 ms after the last
                // event.
                if (isAdded() && dy != 0 && !keyboardHidden) {
                    replyMode = false;
                    scrollHandler.removeMessages(1);
                    scrollHandler.sendEmptyMessageDelayed(1, 300);
                }
            }
        };
    }

    /**
     * The no-argument Handler uses the Looper of the thread that constructs the fragment.
     */
    private Handler scrollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Guards against the delayed message arriving after the fragment is detached.
            if (isAdded()) {
                keyboardHidden = true;
                etComment.setHint(R.string.cy_feed_detail_et_hit);
                hideKeyboard((View) null);
            }
        }
    };

    // 底部填充
    private void updatePlayPadding() {
        if (isMainTabSelected()) {
            viewPlayPadding.setVisibility(View.VISIBLE);
        } else {
            viewPlayPadding.setVisibility(View.GONE);
        }
    }

    /**
     * Builds currentUser once from the stored login user. With no stored user it posts
     * LoginStateAction and leaves currentUser null, so each caller checks for null and returns.
     */
    private void ensureCurrentUser() {
        if (currentUser == null) {
            User new_user = AppPrefs.getUser();
            if (new_user == null) {
                EventBusHelper.post(new LoginStateAction());
            } else {
                currentUser = new CySimpleUser(new_user.id, new_user.name, new_user.headImgUrl,
                        new_user.type, new_user.sex, new_user.getHeadToolUrl());
            }
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // 数据获取
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 从服务器删除评论，回复的评论
     */
    private void deleteReply() {
        // commentId comes from the "_id" argument; replyId and replyUserId come from the menu
        // selection.
        if (TextUtils.isEmpty(replyId)) return;
        if (TextUtils.isEmpty(replyUserId)) return;
        if (commentId == null) return;
        showLoading();
        Call<Result> call = LegacyApiClient.getInstance().deleteReply(commentId,
                replyId, replyUserId);
        addCall(call);
        call.enqueue(new ApiCallback<Result>() {
            @Override
            public void onSuccess(Result p_result) {
                hideLoading();
                if (commentAdapter != null) {
                    // Removes the row at the position captured when the menu was opened.
                    commentAdapter.remove(replyPosition);
                }
            }

            @Override
            public void onResult(Result p_result) {
                hideLoading();
            }
        });
    }

    /**
     * 从服务器删除评论
     */
    private void deleteComment() {
        // Same checks and arguments as deleteReply; on success the page closes because the comment
        // itself is gone.
        if (TextUtils.isEmpty(replyId)) return;
        if (TextUtils.isEmpty(replyUserId)) return;
        if (commentId == null) return;
        showLoading();
        Call<Result> call = LegacyApiClient.getInstance().deleteComment(commentId,
                replyId, replyUserId);
        addCall(call);
        call.enqueue(new ApiCallback<Result>() {
            @Override
            public void onSuccess(Result p_result) {
                hideLoading();
                showToastRes(R.string.hy_delete_ok);
                goBack();
            }

            @Override
            public void onResult(Result p_result) {
                hideLoading();
                showLogMessage(p_result.des);
            }
        });
    }

    /**
     * 点赞
     */
    private void requestLike(boolean p_is_like, String p_id) {
        if (TextUtils.isEmpty(p_id)) return;
        ensureCurrentUser();
        if (currentUser == null) {
            return;
        }
        // Same flow as onResultMessage, but the vote goes to the comment through voteComment.
        Call<Result> call = LegacyApiClient.getInstance().voteComment(p_id, p_is_like ? 0 : 1, currentUser);
        addCall(call);
        call.enqueue(new ApiCallback<Result>() {
            @Override
            public void onSuccess(Result p_result) {
            }

            @Override
            public void onResult(Result p_result) {
            }
        });
        if (!p_is_like) {
            showToastText("cy_thumb");
        }
    }

    /**
     * 加载评论回复列表
     */
    private void loadComments() {
        if (pageRequest == null) {
            // Created once with a page size of 30 and reused for each request.
            pageRequest = new PageRequest(0, 30);
        }
        if (!loadingMore) {
            pageIndex = 0;
        } else {
            // Load-more goes on only when the adapter count is a nonzero multiple of 30, that is,
            // when the last page came back full. Example: 60 items requests pageIndex 2; 45 items
            // stops here.
            if (commentAdapter.size() != 0 && commentAdapter.size() % pageRequest.getCount() == 0) {
                // pull
            } else {
                finishLoading();
                return;
            }
        }
        // The shared PageRequest gets its page number right before each call.
        pageRequest.page = pageIndex;
        Call<List<CyFeedCommentReplyInfo>> call = LegacyApiClient.getInstance().getRepliesByTime(commentInfo.getId(),
                pageRequest);
        addCall(call);
        call.enqueue(new ApiCallback<List<CyFeedCommentReplyInfo>>() {
            @Override
            public void onSuccess(List<CyFeedCommentReplyInfo> p_streams) {
                finishLoading();
                if (loadingMore) {
                    // An empty page leaves pageIndex unchanged, so the next load-more asks for the
                    // same page.
                    if (p_streams == null || p_streams.size() == 0) {
                        // nothing to do
                    } else {
                        pageIndex++;
                        commentAdapter.addAll(p_streams);
                    }
                } else {
                    // The first page replaces the list and ends the initial loading indicator from
                    // onArgumentsReady.
                    hideLoading();
                    commentAdapter.setItems(p_streams);
                    pageIndex++;
                }
            }

            @Override
            public void onResult(Result p_result) {
                finishLoading();
                // 加载更多则不提示
                if (!loadingMore) {
                    showLogMessage(p_result.des);
                }
            }
        });
    }

    /**
     * 获取上传token
     */
    private void fetchUploadToken() {
        // The key sent for the token is built from replyUserId; the returned map's "uptoken" entry
        // is the token.
        String picKey = AppUtils.getImageUrl(replyUserId);
        Call<HashMap<String, String>> call = ApiClient.getInstance().fetchHashMapUrl(picKey);
        addCall(call);
        call.enqueue(new ApiCallback<HashMap<String, String>>() {
            @Override
            public void onSuccess(HashMap<String, String> p_tokens) {
                uploadToken = p_tokens.get("uptoken");
                if (uploadToken != null) {
                    // The upload key is replyUserId followed by the current millisecond time, for
                    // example "u1" and 123456 give "u1123456".
                    tokenTime = new Date().getTime();
                    uploadPic(picPath, replyUserId + tokenTime);
                } else {
                    showSendError(R.string.upload_music_api_error_tips);
                }
            }

            @Override
            public void onResult(Result p_result) {
                showSendError(R.string.upload_music_api_error_tips);
            }
        });
    }


    ///////////////////////////////////////////////////////////////////////////
    // 内部辅助
    ///////////////////////////////////////////////////////////////////////////

    // 提交评论回复
    private void postComment() {
        // commentReplyAct must already be set by doSubInfo; a picture key, if any, is set on it by
        // uploadPic before this runs.
        Call<CyCommentOrReplyResult> call = LegacyApiClient.getInstance().postReply(commentReplyAct.getParamId(),
                commentReplyAct.getParam());
        addCall(call);
        call.enqueue(new ApiCallback<CyCommentOrReplyResult>() {
            @Override
            public void onSuccess(CyCommentOrReplyResult p_reply) {
                // Turns back on the send button that doSubInfo disabled, whether or not the server
                // accepted the reply.
                btnCommentSend.setEnabled(true);

                if (p_reply.isOk()) {
                    hideLoading();
                    showToastRes(R.string.cy_feed_detail_comment_ok);
                    addNewReply(p_reply);
                    resetReplyState();
                } else {
                    hideLoading();
                    showLogMessage(p_reply.des);
                }
            }

            @Override
            public void onResult(Result p_result) {
                hideLoading();
                showLogMessage(p_result.des);
                btnCommentSend.setEnabled(true);
            }
        });


        // The toast is shown right after the call is queued, before the response.
        showToastText("cy_reply");
    }

    // 加载单个秘塔获取当前用户的等级
    private void loadTribeLevel() {
        // Needs a logged-in user and commentId; if the request fails, tribeLevel keeps the
        // comment's level.
        User user = AppPrefs.getUser();
        if (user == null) return;
        if (commentId == null) return;
        Call<CyUserTribeLevel> call = LegacyApiClient.getInstance().getUserTribeLevel(commentId, user.id);
        addCall(call);
        call.enqueue(new ApiCallback<CyUserTribeLevel>() {
            @Override
            public void onSuccess(CyUserTribeLevel p_result) {
                tribeLevel = p_result.getLevel();
            }

            @Override
            public void onResult(Result p_result) {

            }
        });
    }

    // ***** 重置回复状态
    private void resetReplyState() {
        // Returns the input to direct-reply mode; doDelPic hides the preview and sets picPath to
        // null.
        commentReplyAct = null;
        replyMode = false;
        keyboardHidden = true;
        if (picPath != null) {
            doDelPic();
        }
        etComment.setText("");
        etComment.setHint(R.string.cy_feed_detail_et_hit);
    }

    // 追加新回复到最前面
    private void addNewReply(CyCommentOrReplyResult p_reply) {
        if (p_reply.getReply() != null) {
            // Inserted at index 0 so the new reply shows first.
            commentAdapter.add(0, p_reply.getReply());
        }
    }

    // 显示或隐藏评论图片
    private void setCommentPicVisible(boolean p_show) {
        if (p_show) {
            viewCommentPic.setVisibility(View.VISIBLE);
            ImageLoadHelper.loadCoverDefault(picPath, ivCommentPic);
        } else {
            viewCommentPic.setVisibility(View.GONE);
            // picPath is set to null only when hiding, because doSubInfo treats null as no
            // picture.
            picPath = null;
        }
    }

    // 上传图片并发送
    private void uploadAndSend() {
        // The network is checked before any token or upload work; showSendError turns the send
        // button back on.
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            showSendError(R.string.bad_network);
            return;
        }
        // token 过期则清空
        clearExpiredToken();
        if (uploadToken == null) {
            fetchUploadToken();
        } else {
            uploadPic(picPath, replyUserId + new Date().getTime());
        }
    }

    // 清空过期token
    private void clearExpiredToken() {
        long curTime = new Date().getTime();
        // 29 * 60 * 1000 is 1,740,000 ms, so a token older than 29 minutes is fetched again.
        // tokenTime starts at 0, so the first check always clears.
        if (curTime - tokenTime > 29 * 60 * 1000) {
            uploadToken = null;
        }
    }

    // 删除缓存图片
    private void deleteCacheFile(String name) {
        if (MainApplication.getAppContext().getExternalCacheDir() == null) {
            return;
        }
        // Points to the compressed copy in the external cache's luban_disk_cache folder, named by
        // the "name" field of the upload response.
        String path = MainApplication.getAppContext().getExternalCacheDir()
                + "/" + "luban_disk_cache" + "/" + name;
        new File(path).delete();
    }

    private void uploadPic(String p_localfile, final String p_key) {
        // 重用uploadManager。一般地，只需要创建一个uploadManager对象
        if (uploadManager == null) {
            uploadManager = new UploadManager(com.garvora.magic.manager.MusicUploader.uploadConfig());
        }
        try {
            // 压缩图
            File cmpFile = top.zibin.luban.Luban
                    .with(MainApplication.getAppContext())
                    .load(new File(p_localfile))
                    .get();
            uploadManager.put(cmpFile, p_key, uploadToken, new UpCompletionHandler() {
                @Override
                public void complete(String key, ResponseInfo info, JSONObject res) {
                    // On success the key is stored on the reply parameters before postComment, so
                    // the posted reply refers to the uploaded picture. A missing "name" in the
                    // response only skips the cache cleanup.
                    if (info.isOK()) {
                        // 上传成功
                        commentReplyAct.setPicKey(p_key);
                        postComment();
                        try {
                            deleteCacheFile(res.getString("name"));
                        } catch (Exception ignored) {

                        }
                    } else {
                        showSendError(R.string.upload_music_pic_error_tips);
                    }
                }
            }, null);
        } catch (Exception e) {
            showSendError(R.string.upload_music_pic_error_tips);
        }
    }

    // 显示发送出错
    private void showSendError(int p_str_resource_id) {
        // Upload and network callbacks can arrive after the fragment is detached, so the UI is
        // only touched while it is added.
        if (isAdded()) {
            showToastRes(p_str_resource_id);
            btnCommentSend.setEnabled(true);
            hideLoading();
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // 界面事件
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 评论提交
     */
    @OnClick(R.id.btnCommentSend)
    void doSubInfo(View p_v) {
        // Login is required; with no user, only the login event from ensureCurrentUser is posted.
        ensureCurrentUser();
        if (currentUser == null) {
            return;
        }
        showLoading();
        hideKeyboard(p_v);
        btnCommentSend.setEnabled(false);
        // Overwrites the menu's value so the upload key in fetchUploadToken and uploadPic comes
        // from the sender's id.
        replyUserId = currentUser.id;

        String comment = etComment.getText().toString().trim();
        // Empty text with no picture is rejected; showSendError undoes the loading indicator and
        // the disabled button set above.
        if (TextUtils.isEmpty(comment) && (picPath == null)) {
            showSendError(R.string.cy_feed_detail_et_empty_tips);
            return;
        }

        // A direct reply targets the comment's author. In reply mode the act from onReplyAction is
        // kept, and its param id is pointed at this comment.
        if (!replyMode) { //直接回复
            commentReplyAct = new CyFeedCommentReplyAct(commentInfo.getId(), currentUser, commentInfo.getUser());
        }
        if (commentReplyAct != null) {
            if (replyMode) {
                commentReplyAct.setParamId(commentInfo.getId()); // 评论id
            }
            commentReplyAct.setReplyContent(comment); // 评论内容
            // With a picture, uploadPic calls postComment only after the upload succeeds.
            if (picPath == null) { // 无图提交
                postComment();
            } else { // 上传图片后提交
                uploadAndSend();
            }
        }
    }

    /**
     * 删除图片
     */
    @OnClick(R.id.btnPicDel)
    void doDelPic() {
        setCommentPicVisible(false);
    }

    /**
     * 选择添加图片
     */
    @OnClick(R.id.btnAddPic)
    void doSelectPic() {
        // The loading indicator is hidden after 500 ms whatever the picker does; the result comes
        // back to onActivityResult with request code 233.
        showLoading();
        PhotoPicker.builder().setPhotoCount(1).setShowCamera(true).setShowGif(false)
                .setPreviewEnabled(false).start(getActivity(), 233);
        ivCommentPic.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideLoading();
            }
        }, 500);
    }
}
