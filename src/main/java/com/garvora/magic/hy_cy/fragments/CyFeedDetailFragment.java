/*
 * Shows one feed post with its comment list and a bottom input bar for commenting, replying,
 * @-mentioning users and attaching one picture. onArgumentsReady reads the post passed in and
 * starts requests for its detail, the user's tribe level, the first comment page and the collect
 * state; their callbacks fill the header view, the adapter and the isTop, isEssence, isAuthor and
 * isCollected flags that the menus read. Sending goes through doSubInfo, which builds
 * commentRequest and either posts it directly or first uploads the picture through Qiniu. Global
 * layout changes and list scrolls drive keyboardHidden, which decides when the input bar collapses
 * and when the quick-play bar shows. EventBus events deliver picked @ users, comments that follow
 * a forward, and play-bar changes.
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
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvora.hy_comm_libs.constants.PlayBarEvent;
import com.garvora.hy_comm_libs.util.EventBusHelper;
import com.garvora.magic.MainApplication;
import com.garvora.magic.R;
import com.garvora.magic.callbacks.StringCallbackB;
import com.garvora.magic.constants.Constants;
import com.garvora.magic.constants.LoginStateAction;
import com.garvora.magic.constants.ShareTypeEnum;
import com.garvora.magic.constants.ToggleState;
import com.garvora.magic.constants.UiPageTitles;
import com.garvora.magic.fragments.UserZoneTabFragment;
import com.garvora.magic.fragments.core.rebuild.BasePullRecyclerFragment;
import com.garvora.magic.hy_cy.activities.CyPostFeedForwardActivity;
import com.garvora.magic.hy_cy.adapters.FeedCommentAdapter;
import com.garvora.magic.hy_cy.adapters.viewholder.rebuild.CyFeedDetailHeaderView;
import com.garvora.magic.hy_cy.constants.CommentSubmitEvent;
import com.garvora.magic.hy_cy.constants.CyEvent;
import com.garvora.magic.hy_cy.constants.CyFeedChangeEvent;
import com.garvora.magic.hy_cy.listener.ActionListener;
import com.garvora.magic.hy_cy.listener.FeedCommentListener;
import com.garvora.magic.hy_cy.listener.ResultMessageListener;
import com.garvora.magic.hy_cy.listener.StateListener;
import com.garvora.magic.hy_cy.models.CyArticleForwardInfo;
import com.garvora.magic.hy_cy.models.CyAtUser;
import com.garvora.magic.hy_cy.models.CyCheckCollectResult;
import com.garvora.magic.hy_cy.models.CyCommentOrReplyResult;
import com.garvora.magic.hy_cy.models.CyComplainRequest;
import com.garvora.magic.hy_cy.models.CyFeedCommentInfo;
import com.garvora.magic.hy_cy.models.CyFeedCommentOrReplyInfoRequest;
import com.garvora.magic.hy_cy.models.CyFeedCommentReplyAct;
import com.garvora.magic.hy_cy.models.CyFeedCommentResult;
import com.garvora.magic.hy_cy.models.CyFeedDetailInfo;
import com.garvora.magic.hy_cy.models.CyHomeRdFeed;
import com.garvora.magic.hy_cy.models.CyHomeRdFeedOrg;
import com.garvora.magic.hy_cy.models.CySimpleUser;
import com.garvora.magic.hy_cy.models.CyUserTribeLevel;
import com.garvora.magic.hy_cy.views.CommentMorePopup;
import com.garvora.magic.hy_cy.views.FeedDetailMorePopup;
import com.garvora.magic.models.User;
import com.garvora.magic.mvp.views.widgets.pullview.PullRecyclerView;
import com.garvora.magic.network.ApiCallback;
import com.garvora.magic.network.ApiClient;
import com.garvora.magic.network.ApiService;
import com.garvora.magic.network.LegacyApiClient;
import com.garvora.magic.network.model.PageRequest;
import com.garvora.magic.network.model.Result;
import com.garvora.magic.utils.AppLogger;
import com.garvora.magic.utils.AppPrefs;
import com.garvora.magic.utils.AppUtils;
import com.garvora.magic.utils.ImageLoadHelper;
import com.garvora.magic.utils.NetworkUtils;
import com.garvora.magic.views.popup.BigPicPopup;
import com.garvora.magic.views.popup.SharePopup;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import retrofit2.Call;

public class CyFeedDetailFragment extends BasePullRecyclerFragment implements
        ViewTreeObserver.OnGlobalLayoutListener, StringCallbackB, FeedCommentListener,
        ActionListener, StateListener, ResultMessageListener {
    @BindView(R.id.viewRoot) View viewRoot;

    @BindView(R.id.cbAuthor) CheckBox cbAuthor;
    @BindView(R.id.ivCommentPic) ImageView ivCommentPic; // 评论图片

    @BindView(R.id.viewCommentPic) View viewCommentPic;
    @BindView(R.id.btnAddAt) View btnAddAt;//加AT按钮
    @BindView(R.id.btnCommentSend) View btnCommentSend;

    @BindView(R.id.ivFeedCollect) ImageView ivFeedCollect;
    @BindView(R.id.etComment) EditText etComment;
    @BindView(R.id.tvFeedCommentNum) TextView tvFeedCommentNum; //评论数

    @BindView(R.id.viewCommentHit) View viewCommentHit;//底部隐藏的评论
    @BindView(R.id.viewPlayPadding) View viewPlayPadding;//底部播放填充View
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    /**
     * Created lazily by loadComments and reused for every page. Only its page field changes
     * between requests.
     */
    private PageRequest pageRequest;

    /**
     * keyboardHidden is false while the input is treated as open, and the scroll listener
     * collapses the input only in that state. isReply switches sendComment from postComment to
     * postReply and tells handleCommentResult where to put the result.
     */
    private boolean

            isAuthor,
            noTribe, //原创帖子标记
            keyboardHidden, //键盘隐藏标记
            isReply,
            isTop, isEssence, //置顶/精品
            isCollected, //帖子收藏状态
            isAuthorSortChecked;//TA的帖子(作者列表排序)

    /**
     * Starts true and follows onResume and onPause. onGlobalLayout brings the quick-play bar back
     * on keyboard close only while this is true.
     */
    private boolean resumed = true;//恢复标记

    /**
     * deleteCommentId is set by onOpenCommentMenu and read later by the popup's delete and
     * complain callbacks. onOpenCommentMenu also overwrites userId with the id the adapter passes
     * in.
     */
    private String deleteCommentId,//长按评论ID
            userId,

            tribeId,

            selectedPicPath, uploadToken, coverImage;//上传图片的文件路径

    /**
     * Time in milliseconds at which uploadToken was fetched; checkUploadToken compares against it.
     */
    private long uploadTokenTime;//图片上传TOKEN时间

    /**
     * commentSortType selects the endpoint that loadComments calls. It starts at 3, and
     * doAuthorSort flips it between 1 and 3. tribeLevel stays -1 until loadTribeLevel answers, and
     * a value above 0 unlocks the moderator options in the menus.
     */
    private int

            deletePosition,//长按删除评论位置
            replyPosition,//回复信息位置
            pageIndex,//加载页面
            commentSortType, tribeLevel;
    /**
     * When true, extra showToastText keys are sent on open and with each non-reply comment.
     */
    private boolean hasTopFlag;
    /**
     * When non-null, it is sent inside a CyFeedChangeEvent after a delete or a follow.
     */
    private String fromPage;

    private CommentMorePopup commentPopup;
    private BigPicPopup tipPopup;
    private SharePopup sharePopup;
    private FeedDetailMorePopup feedMorePopup;
    /**
     * Forward data for this post. loadForwardFeed fetches it once, later forwards reuse it, and
     * the CommentSubmitEvent handler does nothing while it is null.
     */
    private CyHomeRdFeed feedHome;//转发数据

    //ATs
    private List<CyAtUser> atUsers;
    /**
     * Built at most once from the stored user by loadFeedCommentUser. Null means nobody was logged
     * in at the last check.
     */
    private CySimpleUser currentUser;

    private CyFeedDetailInfo feedInfo;
    /**
     * For a reply it comes from the adapter through onReplyAction; for a new comment doSubInfo
     * creates it. uploadPic and sendComment read it only after asynchronous steps.
     */
    private CyFeedCommentReplyAct commentRequest;

    private CyFeedDetailHeaderView headerView;//帖子头部

    private FeedCommentAdapter adapter;

    private UploadManager uploadManager;

    @Override protected int getLayoutId() {
        return R.layout.hy_cy_fragment_feed_detail;
    }

    /**
     * Registers with EventBus here, and onDestroy unregisters, so events arrive for the whole life
     * of the fragment. SOFT_INPUT_ADJUST_RESIZE makes the root shrink when the keyboard opens,
     * which is the height difference that onGlobalLayout measures.
     */
    @Override protected void initView(PullRecyclerView rv) {
        EventBusHelper.register(this);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setPageName(UiPageTitles.FEED_DETAIL);
        tvTitle.setText(R.string.cy_feed_detail_title);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));

        adapter = new FeedCommentAdapter();
        rv.setPullEnabled(false);
        rv.setAdapter(adapter);
        rv.getRecyclerView().addOnScrollListener(createScrollListener());

        //条目点击事件
        adapter.setItemClickListener((view, comment, position) -> openCommentDetail(view, comment, position));
        //头部
        headerView = new CyFeedDetailHeaderView(getContext());
        headerView.setLayoutParams(
                new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        );
        rv.setHeaderView(headerView);
        //评论条目回调
        adapter.configure(this, this, this);

        // From here on every layout pass calls onGlobalLayout. onDestroyView removes this listener
        // again.
        viewRoot.getViewTreeObserver().addOnGlobalLayoutListener(this);

        showToastText("cy_feed_o");
        if (hasTopFlag) {
            showToastText("cy_h_top_o");
        }

        bindCommentListeners();
    }

    /**
     * Taps on deleted comments are ignored. The comment is passed whole to the detail page, with
     * the current tribeLevel stamped on it, together with isAuthor and tribeId.
     */
    void openCommentDetail(View view, CyFeedCommentInfo comment, int position) {
        if (!comment.isDel()) {
            hideKeyboard(etComment);
            etComment.clearFocus();
            Bundle args = new Bundle();
            comment.setTempLevel(tribeLevel);
            args.putSerializable("obj_param", comment);
            args.putBoolean("key_is_boolean", isAuthor);
            args.putString("_id", tribeId);
            AppUtils.startFragmentWithBundle(new com.garvora.magic.hy_cy.fragments.CyFeedDetailCommentDetailFragment(), getContext(), args);
        }
    }


    /**
     * 读取页面参数
     */
    @Override protected void onArgumentsReady(@Nullable Bundle args) {
        // This needs headerView from initView and a non-null feedInfo argument, because
        // feedInfo.getTribeId() is dereferenced without a check. tribeId is first read from the
        // argument object; loadFeedDetail overwrites it later from the response.
        if (args != null) {
            feedInfo = (CyFeedDetailInfo) args.getSerializable("obj_param");// 数据
            fromPage = args.getString("c_f_p");// 返回时刷新LIST
            coverImage = args.getString("c_sf_cover");// 分享封面
            hasTopFlag = args.getBoolean("key_is_boolean");
        }
        User user = AppPrefs.getUser();
        if (user != null) userId = user.id;
        headerView.setData(userId, feedInfo, this);
        commentSortType = 3;

        // TA的帖子(作者排序)
        isAuthorSortChecked = false;

        loadFeedDetail();

        // tribeLevel goes back to -1 so the moderator options stay off until loadTribeLevel
        // answers.
        tribeLevel = -1;
        tribeId = feedInfo.getTribeId();

        // A post with no tribe skips the level request here. The success branch of loadFeedDetail
        // calls loadTribeLevel when noTribe is set, and that call checks the fresh feedInfo for a
        // tribe.
        if (tribeId == null) {//原创
            noTribe = true;
        } else {
            noTribe = false;
            // isAuthor and the tribe level are resolved here only for a logged-in user. Otherwise
            // loadFeedCommentUser sets isAuthor later.
            if (userId != null) {
                isAuthor = userId.equals(feedInfo.getUserId());
                loadTribeLevel();
            }
        }
        // 键盘隐藏标记
        keyboardHidden = true;

        // 是否为评论回复评论标记
        isReply = false;

        // Loads comment page 0 while the detail request is still in flight. Both requests use the
        // id from the argument object.
        reloadFeedAndComments();

        loadCollectState();
    }

    @Override protected void onRefresh(RecyclerView view) {
        loadComments(false);//下拉
    }

    @Override protected void onLoadMore(RecyclerView view) {
        loadComments(true);//加载更多
    }

    /**
     * Removes the layout listener while viewRoot still exists, so onGlobalLayout cannot run on a
     * view that is going away.
     */
    @Override public void onDestroyView() {
        if (viewRoot != null) {
            viewRoot.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
        super.onDestroyView();
    }

    /**
     * Puts the shared activity window back to SOFT_INPUT_ADJUST_NOTHING, undoing initView.
     * Unregistering comes before releaseResources, so an event handler cannot run after the fields
     * are nulled.
     */
    @Override public void onDestroy() {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        hideKeyboard(etComment);
        super.onDestroy();
        EventBusHelper.unregister(this);
        releaseResources();
    }

    /**
     * 233 is the request code that doSelectPic gives PhotoPicker. Only the first path is kept,
     * since the picker allows one photo.
     */
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && isAdded() && data != null) {
            switch (requestCode) {
                case 233:
                    ArrayList<String> selectedPhotos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    if (selectedPhotos != null && selectedPhotos.size() >= 1) {
                        selectedPicPath = selectedPhotos.get(0);
                        showCommentPic(true);
                        showKeyboard(etComment);
                    }
                    break;
            }
        }
    }

    @Override public void onUserClick(String cyText) { onText(cyText); }

    @Override public void onFocusUser(String cyJump) {
        focusUser(cyJump);
    }

    /**
     * showToastText runs even when the post has no tribe to open.
     */
    @Override public void onOpenTribe() {
        hideKeyboard((View) null);

        if (feedInfo.getTribe() != null) { // 跳转部落
            AppUtils.startFragmentWithObject(new com.garvora.magic.hy_cy.fragments.CyTribeFeedsFragment(), getContext(), feedInfo.getTribe());
        }
        showToastText("cy_feed_t_o");
    }

    @Override public void onCommentSortChanged(int cyIndex) {
        // Choosing a sort from the header unticks the author box, and loadComments(false) restarts
        // the list from page 0.
        showLoading();
        commentSortType = cyIndex;
        cbAuthor.setChecked(false);
        // 刷新
        loadComments(false);
    }

    /**
     * Treats the keyboard as open when viewRoot is more than 200 px shorter than the window's root
     * view. For example, a 1920 px root view with a 1100 px viewRoot gives a difference of 820,
     * which is above 200, so the keyboard counts as open. The threshold is in raw pixels, not dp.
     */
    @Override public void onGlobalLayout() {
        if (isAdded()) {
            int heightDiff = viewRoot.getRootView().getHeight() - viewRoot.getHeight();
            // >200开
            if (heightDiff > 200) {
                keyboardHidden = false;
                // The quick-play bar is hidden while typing only when the main tab is selected. On
                // close it is shown again only when the main tab is not selected and the fragment
                // is resumed.
                if (isMainTabSelected()) setQuickPlayVisible(false);
                updatePlayPadding();
            } else {//<200关
                keyboardHidden = true;
                AppLogger.logInfo("\u8f6f\u952e\u76d8\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u9690\u85cf" + resumed);
                if (!isMainTabSelected() && resumed) {
                    setQuickPlayVisible(true);
                }
                updatePlayPadding();
            }
        }
    }

    @Override public void onResume() {
        resumed = true;
        super.onResume();
    }

    @Override public void onPause() {
        resumed = false;
        super.onPause();
        AppLogger.logInfo("\u8986\u76d6\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\uff1a" + resumed);
    }

    @Override public void onText(String text) {
        hideKeyboard((View) null);
        AppUtils.startFragmentWithId(new UserZoneTabFragment(), getContext(), text);
    }

    /**
     * 点赞/取消
     */
    @Override public void onResultMessage(boolean isLike, String commentId) {
        // isLike true sends vote type 0 and false sends type 1. Neither callback acts on the
        // response. When nobody is logged in, loadFeedCommentUser posts LoginStateAction and no
        // vote is sent.
        if (!TextUtils.isEmpty(commentId)) {
            loadFeedCommentUser();
            if (currentUser != null) {
                // 点赞类型
                int commentType = isLike ? 0 : 1;
                Call<Result> call = LegacyApiClient.getInstance().voteComment(commentId, commentType, currentUser);
                addCall(call);
                call.enqueue(new ApiCallback<Result>(){
                    @Override public void onSuccess(Result res) {
                    }

                    @Override public void onResult(Result res) {
                    }
                });
                if (!isLike) showToastText("cy_thumb");
            }
        }
    }

    /**
     * One BigPicPopup is created lazily, reused, and anchored on tvTitle.
     */
    @Override public void onCommentPicClick(String picUrl) {
        if (picUrl != null) {
            if (tipPopup == null) {
                tipPopup = new BigPicPopup(getContext());
            }
            tipPopup.showPic(tvTitle, picUrl);
        }
    }

    /**
     * Puts the input into reply mode. replyPosition remembers the row so handleCommentResult can
     * append the reply to that comment. The @ button is hidden and any pending mentions are
     * dropped, so a reply carries no @ list. Without a reply-to name nothing changes.
     */
    @Override public void onReplyAction(int position, boolean isComment, CyFeedCommentReplyAct request) {
        String replyToName = request.getReplyToName();
        if (replyToName != null) {
            replyPosition = position;
            isReply = true;
            keyboardHidden = false;
            commentRequest = request;

            etComment.setHint(getString(R.string.cy_feed_detail_et_reply_hit, replyToName));
            etComment.setText("");
            btnAddAt.setVisibility(View.GONE);
            atUsers = null;

            showEtCommentView();
            getPullRecyclerView().scrollToPosition(position);
        }
    }

    /**
     * The popup is built once. Its complain callback reads deleteCommentId when clicked, so it
     * acts on the comment of the most recent menu.
     */
    @Override public void onOpenCommentMenu(int position, String commentId, String commentUserId, String currentUserId) {
        if (commentPopup == null) {
            commentPopup = new CommentMorePopup(getContext(),
                    v -> onDeleteComment(v), v -> onComplainComment(deleteCommentId, v));
        }
        // myself is true for the user's own comment, and for someone else's only when tribeLevel
        // is above 0. For example, another user's comment while tribeLevel is still -1 gives
        // false.
        boolean myself = !commentUserId.equals(currentUserId) ? (tribeLevel > 0) : true;
        this.userId = currentUserId;
        this.deleteCommentId = commentId;
        this.deletePosition = position;
        commentPopup.setSelfMode(tvTitle, myself);
    }

    //Dialog删
    void onDeleteComment(View v) { requestDeleteComment(); }

    //投诉举报跳转
    void onComplainComment(String commentId, View v) {
        // Needs a user id, a tribe and a comment id, so comments on posts without a tribe cannot
        // be reported from here.
        commentPopup.dismiss();
        loadFeedCommentUser();
        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(tribeId) && !TextUtils.isEmpty(commentId)) {
            AppUtils.startFragmentWithObject(new com.garvora.magic.hy_cy.fragments.CyComplainFragment(), getContext(),
                    new CyComplainRequest(false, tribeId, commentId, currentUser));
        }
    }

    /**
     * 设置/取消 置顶/精品
     */
    @Override public void onStateTop() {
        // Action codes shared with applyTribeAction and applyFilter: 1 deletes, 2 and 3 set and
        // clear top, 4 and 5 set and clear essence. The current flag picks set or clear.
        applyTribeAction(isTop ? 3 : 2);
    }

    @Override public void onStateEssence() {
        applyTribeAction(isEssence ? 5 : 4);
    }

    @Override public void onStateOpenTribe() {
        onOpenTribe();
    }

    /**
     * 转发
     */
    @Override public void onStateForward() {
        // Forward data is fetched only on the first forward. Later forwards reuse feedHome, so
        // they see it as it was when fetched.
        loadFeedCommentUser();
        if (currentUser != null) {
            if (feedHome == null) {
                loadForwardFeed();
            } else {
                forwardFeed();
            }
        }
    }

    /**
     * 分享
     */
    @Override public void onStateShare() {
        // The share message is fixed when the popup is first built, from feedInfo at that moment.
        // When coverImage is null it falls back to a default image URL built from the base URL.
        if (feedInfo != null) {
            if (sharePopup == null) {
                sharePopup = new SharePopup(getContext(), false, true);
                // 分享信息
                sharePopup.setShareMessage(
                        ShareTypeEnum.FEED, feedInfo.getId(), coverImage == null ?
                                getString(R.string.hy_share_img_default, AppUtils.getBaseUrl()) : coverImage,
                        "【" + getString(R.string.app_name) + "】" + feedInfo.getTitle(),
                        feedInfo.getSummary());
                // 转发
                sharePopup.setTribeListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        onStateForward();
                    }
                });
            }
            sharePopup.show(tvTitle);
            showToastText("cy_feed_to_share");
        }
    }

    @Override public void onStateCollect() {//收藏
        loadFeedCommentUser();
        if (currentUser != null) {
            toggleCollect();
        }
    }

    /**
     * Needs a user, a tribe and a post id; feedInfo must be non-null.
     */
    @Override public void onStateComplain() {
        loadFeedCommentUser();
        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(tribeId) && !TextUtils.isEmpty(feedInfo.getId())) {
            AppUtils.startFragmentWithObject(new com.garvora.magic.hy_cy.fragments.CyComplainFragment(), getContext(),
                    new CyComplainRequest(tribeId, feedInfo.getId(), currentUser));
        }
    }

    @Override public void onStateDelete() {
        applyTribeAction(1);
    }

    /**
     * Does nothing once the fragment is detached.
     */
    void reloadFeedAndComments() {
        if (isAdded()) {
            loadComments(false);
            updatePlayPadding();
        }
    }

    private void bindCommentListeners() {
        etComment.addTextChangedListener(new TextWatcher() {

            private int atLength = 0;
            private int atStart = -1;

            // 删除@用户后的空格时记录整个@用户名的范围
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Only a change of exactly one character is checked. If no '@' of a mentioned user
                // comes before the space, atStart stays -1 and onTextChanged does nothing.
                if (count == 1) {
                    if (" ".equals(s.toString().substring(start, start + 1))) {
                        // Example: in "hi @Ann x", deleting the space at 7 gives atStart 3 and
                        // atLength 4, and the name between them is "Ann". If Ann is in atUsers,
                        // onTextChanged removes indexes 3 to 7 and leaves "hi x" with the cursor
                        // at 3.
                        atStart = s.toString().lastIndexOf("@", start);
                        atLength = start - atStart;
                        if (atStart != -1 && !CyAtUser.hasName(atUsers, s.toString().substring(atStart + 1, start))) {
                            atStart = -1;
                        }

                    }
                }
            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                // atStart is cleared before replace, because replace fires this watcher again.
                // Clearing it first stops that nested call from deleting more text.
                if (atStart != -1) {
                    int mentionStart = atStart;
                    atStart = -1;
                    removeAtUser(etComment.getText().toString().substring(mentionStart + 1, atLength + mentionStart));
                    etComment.getText().replace(mentionStart, atLength + mentionStart, "");
                    etComment.setSelection(mentionStart);
                }
            }

            @Override public void afterTextChanged(Editable s) {
            }
        });
        // A tap that puts the cursor inside a mention moves it past that mention.
        etComment.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                moveCursorAfterAt();
            }
        });
    }

    /**
     * Fills currentUser at most once. With no stored user it posts LoginStateAction and leaves
     * currentUser null, which every caller checks. feedInfo must be non-null here, since isAuthor
     * is recomputed from it.
     */
    private void loadFeedCommentUser() {
        if (currentUser == null) {
            User user = AppPrefs.getUser();
            if (user == null) {
                EventBusHelper.post(new LoginStateAction());
            } else {
                currentUser = new CySimpleUser(
                        user.id, user.name, user.headImgUrl, user.type, user.sex, user.getHeadToolUrl());
                userId = user.id;
                isAuthor = userId.equals(feedInfo.getUserId());
            }
        }
    }

    /**
     * Any exception thrown while setting the padding visibility is swallowed.
     */
    private void updatePlayPadding() {
        try {
            if (isMainTabSelected()) {
                viewPlayPadding.setVisibility(View.VISIBLE);
            } else {
                viewPlayPadding.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 加载评论
     */
    private void loadComments(final boolean loadMore) {
        // loadMore true appends the next page; false reloads from page 0. pageIndex advances only on
        // success. Example: a reload asks for page 0 and leaves pageIndex 1, so the next load-more
        // asks for page 1. An empty load-more page does not advance it.
        if (pageRequest == null) {
            pageRequest = new PageRequest();
            pageRequest.count = pageRequest.getCountV1();
        }
        // A load-more with an empty adapter only stops the loading indicator, because there is no
        // page to continue from.
        if (loadMore) {
            if (adapter.size() == 0) {
                finishLoading();
                return;
            }
        } else {
            pageIndex = 0;//初始化页面
        }
        pageRequest.page = pageIndex;
        Call<CyFeedCommentResult> call;
        // Sort 1 needs the author's id. Without it no request is made and only the loading view is
        // hidden.
        switch (commentSortType) {
            case 1: // 作者排序
                if (feedInfo.getUserId() == null) {
                    hideLoading();
                    return;
                } else {
                    call = LegacyApiClient.getInstance().getAuthorComments(feedInfo.getId(), feedInfo.getUserId(), pageRequest);
                }
                break;
            case 2:
                call = LegacyApiClient.getInstance().getFloorComments(feedInfo.getId(), pageRequest);
                break;
            case 3:
                call = LegacyApiClient.getInstance().getHotComments(feedInfo.getId(), pageRequest);
                break;
            default:
                call = LegacyApiClient.getInstance().getCommentsByTime(feedInfo.getId(), pageRequest);
                break;
        }
        addCall(call);
        call.enqueue(new ApiCallback<CyFeedCommentResult>(){
            @Override public void onSuccess(CyFeedCommentResult res) {
                // Responses that arrive after the fragment is detached leave the UI untouched.
                if (isAdded()) {
                    finishLoading();
                    if (loadMore) {
                        if (res.getComments() == null || res.getComments().size() == 0) {
                            return;
                        }
                        pageIndex++;
                        adapter.addAll(res.getComments());
                    } else {
                        adapter.replaceItems(res.getComments());
                        pageIndex++;
                        hideLoading();
                    }
                }
            }

            @Override public void onResult(Result res) {
                if (isAdded()) {
                    finishLoading();
                    if (!loadMore) {
                        hideLoading();
                    }
                }
            }
        });
    }

    /**
     * 释放资源
     */
    private void releaseResources() {
        // Destroys the header's WebView and drops the references held by the fragment. Later
        // callbacks that check headerView or adapter for null then skip their work.
        try {
            if (headerView != null){
                headerView.destroyWebView();
            }
            headerView = null;
            feedHome = null;
            feedInfo = null;
            currentUser = null;
            if (adapter != null) {
                adapter.clear();
            }
            adapter = null;
            tipPopup = null;
            sharePopup = null;
            if (atUsers != null) {
                atUsers.clear();
            }
            atUsers = null;
            commentPopup = null;
            uploadManager = null;
            pageRequest = null;
        } catch (Exception e) {
        }
    }

    /**
     * 显示或隐藏图片及删除按钮
     */
    private void showCommentPic(boolean show) {
        // Hiding also clears selectedPicPath, which makes doSubInfo send text only. Showing loads
        // the picked file into the preview.
        if (show) {
            viewCommentPic.setVisibility(View.VISIBLE);
            ImageLoadHelper.loadCoverDefault(selectedPicPath, ivCommentPic);
        } else {
            viewCommentPic.setVisibility(View.GONE);
            selectedPicPath = null;
        }
    }


    /**
     * Any vertical scroll while the input is open cancels reply mode and schedules message 1 for
     * 300 ms later. removeMessages first means steady scrolling keeps pushing the collapse back
     * until 300 ms after the last scroll.
     */
    protected RecyclerView.OnScrollListener createScrollListener() {
        return new RecyclerView.OnScrollListener() {
            @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 键盘打开时滚动列表，延时收起输入框
                if (isAdded() && (dy != 0) && !keyboardHidden) {
                    isReply = false;
                    showHandler.removeMessages(1);
                    showHandler.sendEmptyMessageDelayed(1, 300);
                }
            }
        };
    }

    // 使用七牛发送图文评论
    private void sendWithPicUpload() {
        // A picture comment takes up to three asynchronous steps: a token if it is missing or
        // stale, the upload, then sendComment from the upload callback. The upload key is userId
        // followed by the time in milliseconds; for example, user "u1" at time 1234 gives
        // "u11234".
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            showSendTip(R.string.bad_network);
        } else {
            checkUploadToken();
            if (uploadToken == null) {
                requestUploadToken();
            } else {
                uploadPic(selectedPicPath, userId + new Date().getTime());
            }
        }
    }

    /**
     * A token fetched more than 29 minutes ago is dropped, which forces requestUploadToken on the
     * next send.
     */
    private void checkUploadToken() {
        long time = new Date().getTime() - uploadTokenTime;
        // 当前时间与保存时间超过29分钟清空token
        // 29分钟：29 * 60 * 1000
        if (time > 1740000) uploadToken = null;
    }

    // 删除LUBAN压缩后的缓存图片
    private void deleteCachedFile(String key) {
        // Deletes the compressed copy that Luban wrote under the external cache, named by the
        // "name" field of the upload response. Nothing happens without an external cache dir.
        if (MainApplication.getAppContext().getExternalCacheDir() != null) {
            String url = MainApplication.getAppContext().getExternalCacheDir() + "/luban_disk_cache/" + key;
            new File(url).delete();
        }
    }

    /**
     * 上传图片
     */
    private void uploadPic(final String picPath, final String key) {
        // Uploads Luban's compressed copy of picPath under key with uploadToken. On success the
        // key becomes the comment's picture key and sendComment posts it. Any failure, including
        // one during compression, ends in showSendTip, which re-enables the send button.
        if (uploadManager == null) {
            uploadManager = new UploadManager(com.garvora.magic.manager.MusicUploader.uploadConfig());
        }
        try {
            // Luban 压缩
            uploadManager.put(
                    top.zibin.luban.Luban.with(MainApplication.getAppContext()).load(new File(picPath)).get(),
                    key, uploadToken, new UpCompletionHandler() {
                        @Override public void complete(String uploadedKey, ResponseInfo info, JSONObject res) {
                            if (info.isOK()) {
                                commentRequest.setPicKey(key);
                                sendComment();
                                try {
                                    deleteCachedFile(res.getString("name"));
                                } catch (Exception e) {
                                }
                            } else {
                                showSendTip(R.string.upload_music_pic_error_tips);
                            }
                        }
                    }, null);
        } catch (Exception e) {
            showSendTip(R.string.upload_music_pic_error_tips);
        }
    }

    // 提示并恢复发送按钮
    private void showSendTip(final int resId) {
        // View.post runs the UI work on the main thread whichever thread calls this. It undoes the
        // disabled button and the loading view set by doSubInfo. It does nothing once the fragment
        // is detached.
        if (isAdded())
            btnCommentSend.post(new Runnable() {
                @Override public void run() {
                    showToastRes(resId);
                    btnCommentSend.setEnabled(true);
                    hideLoading();
                }
            });
    }

    /**
     * Returns the input to plain-comment mode after a successful send. replyPosition -1 means
     * there is no reply target.
     */
    private void resetCommentInput() {
        replyPosition = -1;
        commentRequest = null;
        isReply = false;
        keyboardHidden = true;
        if (selectedPicPath != null) doDelPic();
        etComment.setText("");
        etComment.setHint(R.string.cy_feed_detail_et_hit);
        btnAddAt.setVisibility(View.VISIBLE);
        atUsers = null;
    }

    /**
     * Must run before resetCommentInput, since it reads isReply and replyPosition. A reply is
     * appended to the comment at replyPosition; a new comment goes in at index 0 and raises both
     * the header count and the badge.
     */
    private void handleCommentResult(CyCommentOrReplyResult res) {
        if (isReply) {//回复
            if (res.getReply() != null) {
                CyFeedCommentInfo comment = adapter.get(replyPosition);
                comment.addReply(res.getReply());
                adapter.notifyItemChanged(replyPosition);
            }
        } else {//评论
            if (res.getComment() != null) {
                adapter.add(0, res.getComment());  // 添加评论
                headerView.updateCommentCount(true);
                updateCommentCount(); // 更新评论数
            }
        }
    }

    /**
     * Mirrors on screen the result of a manageArticle code. Unknown codes change nothing.
     */
    private void applyFilter(int filterType) {
        switch (filterType) {
            case 1: // 关闭页面
                goBack();
                break;
            case 2: // 置顶
                isTop = true;
                break;
            case 3: // 取消置顶
                isTop = false;
                break;
            case 4: // 精品
                isEssence = true;
                break;
            case 5: // 取消精品
                isEssence = false;
                break;
        }
    }

    private void showPlayPadding() {
        if (viewPlayPadding != null && viewPlayPadding.getVisibility() == View.GONE) {
            viewPlayPadding.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the forward payload in one of two shapes. If this post is itself a forward
     * (isHaveOrgData), the original's data is forwarded and this post's author goes first in the @
     * list. Otherwise this post becomes the org data. hideLoading runs after a fixed one second,
     * not when the forward screen opens.
     */
    private void forwardFeed() {
        if (feedHome.isCannotForward()) showToastRes(R.string.cy_feed_forward_cannot_tips);
        else {
            showLoading();

            CyArticleForwardInfo request;

            if (feedHome.isHaveOrgData()) {
                request = new CyArticleForwardInfo(feedHome.getMusic(),
                        feedHome.getPlaylist(), feedHome.getLink(), feedHome.getFeedOrg(),
                        feedHome.getLayoutType(), feedHome.isHaveVideo(), feedHome.isHaveVote());

                // This local list shadows the field, so the fragment's own atUsers is left
                // untouched.
                List<CyAtUser> atUsers = feedHome.getLastAtUsers();
                if (atUsers == null) atUsers = new ArrayList<>();

                // 被转发用户信息加入

                if (feedInfo.getUser() != null)
                    atUsers.add(0, new CyAtUser(feedInfo.getUser().id, feedInfo.getUser().name));

                request.setAtUsers(atUsers);
                request.setSummary(feedInfo.getSummary());
            } else {
                CyHomeRdFeedOrg org = new CyHomeRdFeedOrg(feedInfo.getId(), feedInfo.getTitle(),
                        feedInfo.convertToNormal(), feedInfo.getSummary());
                request = new CyArticleForwardInfo(feedHome.getMusic(),
                        feedHome.getPlaylist(), feedHome.getLink(), org,
                        feedHome.getLayoutType(), feedHome.isHaveVideo(), feedHome.isHaveVote());
            }
            if (feedHome.isHaveCoverImg()) request.addOnePic(feedHome.getCoverImgKey());

            Intent intent = new Intent(getContext(), CyPostFeedForwardActivity.class);
            intent.putExtra("_id", feedInfo.getId());
            intent.putExtra("obj_param", request);
            startActivity(intent);

            tvTitle.postDelayed(new Runnable() {
                @Override public void run() {
                    hideLoading();
                }
            }, 1000);
        }
    }

    /**
     * Removes only the first user whose name matches exactly.
     */
    private void removeAtUser(String atName) {
        if (atUsers != null) {
            int index = -1;
            for (int i = 0; i < atUsers.size(); i++) {
                CyAtUser user = atUsers.get(i);
                if (user.name.equals(atName)) {
                    index = i;
                    break;
                }
            }
            if (index != -1) {
                atUsers.remove(index);
            }
        }
    }

    // 光标落在@用户名内时移到用户名之后
    private void moveCursorAfterAt() {
        // Searches for each mention in atUsers order, starting where the previous match ended. If
        // the cursor lies inside a name or at either edge of it, the cursor jumps one past the
        // name end. Example: in "@Ann hi" with the cursor at 2, Ann is found at 1 and 2 lies in
        // 1..4, so the cursor moves to 5.
        if (etComment != null && atUsers != null && !TextUtils.isEmpty(etComment.getText())) {
            int index = etComment.getSelectionStart();
            if (index <= 0) return;

            try {
                int start = 0;
                for (CyAtUser user : atUsers) {

                    start = etComment.getText().toString().indexOf(user.name, start);

                    if (start != -1) {
                        if (index >= start && index <= (user.name.length() + start)) {
                            etComment.setSelection(start + user.name.length() + 1);
                        }
                        start += user.name.length();
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * contains relies on CyAtUser equality. A user already in the list is neither added nor
     * inserted again.
     */
    private void addAtUser(CyAtUser user) {
        if (atUsers == null) atUsers = new ArrayList<>();

        if (!atUsers.contains(user)) {
            atUsers.add(user);

            insertAtText(user.name);
        }
    }

    private void insertAtText(String userName) {
        String text = etComment.getText().toString();
        String formatedText;
        int selectionIndex;

        if (TextUtils.isEmpty(text)) { // 空时直接添加
            formatedText = text + "@" + userName + " ";

            selectionIndex = formatedText.length(); // 结尾
        } else {
            int selectionStart = etComment.getSelectionStart(); // 光标

            String textBefore = text.substring(0, selectionStart), textAfter = text.substring(selectionStart);

            formatedText = textBefore + "@" + userName + " " + textAfter;

            selectionIndex = formatedText.length() - textAfter.length(); // 光标在before后
        }
        setCommentText(formatedText, selectionIndex);
    }

    /**
     * Rebuilding the text re-highlights every mention, because setText replaces any earlier spans.
     */
    private void setCommentText(String text, int start) {
        if (!TextUtils.isEmpty(text) && atUsers != null && atUsers.size() > 0) {
            etComment.setText(highlightAtUsers(atUsers, text));
        } else {
            etComment.setText(text);
        }
        etComment.setSelection(start);
    }

    private SpannableString highlightAtUsers(List<CyAtUser> atUsers, String text) {
        SpannableString spanText = new SpannableString(text);

        for (CyAtUser atUser : atUsers) {
            try {
                String atInfo = atUser.getAtInfo() + " ";
                int end = 0, start = text.indexOf(atInfo);
                if (start != -1) {
                    end = start + atInfo.length();
                    colorSpan(spanText, start, end);

                    while (text.indexOf(atInfo, end) != -1) {
                        start = text.indexOf(atInfo, end);
                        end = start + atInfo.length();
                        colorSpan(spanText, start, end);
                    }
                }
            } catch (Exception e) {
            }
        }
        return spanText;
    }

    private void colorSpan(SpannableString ss, int start, int end) {
        ss.setSpan(new ForegroundColorSpan(AppUtils.getColor(getContext(), R.color.color1)),
                start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Shows the collected icon only for a logged-in user.
     */
    private void updateCollectIcon() {
        boolean collected = userId != null && isCollected;
        if (ivFeedCollect != null)
            ivFeedCollect.setImageResource(collected ?
                    R.drawable.cy_btn_feed_collected : R.drawable.cy_btn_feed_collect_un);
    }

    /**
     * viewCommentHit is the collapsed bar, and showing the input hides it. Nothing happens after
     * unbind has nulled the views.
     */
    private void showCommentInput(boolean show) {
        if (viewCommentHit != null) {
            viewCommentHit.setVisibility(show ? View.GONE : View.VISIBLE);
            if (show) {
                etComment.requestFocus();
                showKeyboard(etComment);
            } else {
                etComment.clearFocus();
                hideKeyboard(etComment);
            }
        }
    }

    /**
     * The badge is hidden at 0 and capped, so 99 shows "99" and 120 shows "99+".
     */
    private void updateCommentCount() {
        if (tvFeedCommentNum != null && headerView != null) {
            int commentNum = headerView.getCurrentCommentNum();

            tvFeedCommentNum.setVisibility(commentNum > 0 ? View.VISIBLE : View.GONE);

            tvFeedCommentNum.setText(commentNum > 99 ? "99+" : String.valueOf(commentNum));
        }
    }

    /**
     * Resolves userId lazily and stops when nobody is logged in. Following yourself only shows a
     * message. The follow is saved in AppPrefs only after the server accepts it, but the
     * showToastText call runs as soon as the request is queued.
     */
    private void focusUser(final String focusUid) {
        if (userId == null) {

            loadFeedCommentUser();

            if (currentUser == null) return;
            userId = currentUser.id;
        }

        if (userId.equals(focusUid)) showToastRes(R.string.cy_feed_focus_myself);
        else {

            HashMap<String, Object> params = new HashMap<>();
            params.put("to_uid", focusUid);

            Call<Result> call = ApiService.getApi().addFocusUser(userId, params);

            addCall(call);

            call.enqueue(new ApiCallback<Result>() {
                @Override public void onSuccess(Result res) {
                    // 存储本地
                    AppPrefs.addFocus(Constants.FOCUS_TYPE.USER, focusUid);

                    // 返回时刷新LIST
                    if (fromPage != null) {
                        EventBusHelper.post(new CyFeedChangeEvent(2, fromPage));
                    }
                }

                @Override public void onResult(Result res) {
                    showLogMessage(res.des);
                }
            });

            showToastText("USER_FOCUS_ADD");
        }
    }

    /**
     * 加载帖子详情
     */
    private void loadFeedDetail() {
        // On a failed result the page closes 100 ms later. On success the response replaces
        // feedInfo and refreshes the flags the menus read. A null headerView means
        // releaseResources has run, so nothing is touched.
        showLoading();
        Call<CyFeedDetailInfo> call = LegacyApiClient.getInstance().getFeedDetail(feedInfo.getId());
        addCall(call);
        call.enqueue(new ApiCallback<CyFeedDetailInfo>(){
            @Override public void onSuccess(CyFeedDetailInfo res) {
                if (headerView != null) {
                    hideLoading();
                    if (res.isFail()) {
                        new Handler().postDelayed(new Runnable() {
                            @Override public void run() {
                                goBack();
                            }
                        }, 100);
                        showLogMessage(res.des);
                    } else {
                        feedInfo = res;
                        isEssence = feedInfo.isJing();
                        isTop = feedInfo.isTop();
                        isAuthor = feedInfo.getUserId().equals(userId);
                        tribeId = feedInfo.getTribeId();
                        headerView.fillInfo(res, true);
                        updateCommentCount();
                        // 原创
                        if (noTribe)
                            loadTribeLevel();
                    }
                }
            }

            @Override public void onResult(Result res) {
                showLogMessage(res.des);
            }
        });
    }

    /**
     * 删除评论
     */
    private void requestDeleteComment() {
        // Needs a comment id, a user id and a tribe id. On success the row at deletePosition is
        // marked deleted in place, not removed, so the positions of the other rows stay the same.
        if (TextUtils.isEmpty(deleteCommentId) || TextUtils.isEmpty(userId) || tribeId == null) return;
        showLoading();
        Call<Result> call = LegacyApiClient.getInstance().deleteComment(tribeId, deleteCommentId, userId);
        addCall(call);

        call.enqueue(new ApiCallback<Result>(){
            @Override public void onSuccess(Result res) {
                hideLoading();
                if (adapter != null) {
                    CyFeedCommentInfo del = adapter.get(deletePosition);
                    del.setDelState();
                    adapter.notifyItemChanged(deletePosition);
                }
            }

            @Override public void onResult(Result res) {
                hideLoading();
            }
        });
    }

    /**
     * 请求图片上传时的UPLOAD_TOKEN
     */
    private void requestUploadToken() {
        // The token comes from the "uptoken" key. Its fetch time both dates it for
        // checkUploadToken and forms the upload key.
        Call<HashMap<String, String>> call = ApiClient.getInstance().fetchHashMapUrl(AppUtils.getImageUrl(userId));
        addCall(call);
        call.enqueue(new ApiCallback<HashMap<String, String>>(){
            @Override public void onSuccess(HashMap<String, String> res) {
                uploadToken = res.get("uptoken");
                if (uploadToken != null) {
                    uploadTokenTime = new Date().getTime();
                    uploadPic(selectedPicPath, userId + uploadTokenTime);
                } else {
                    showSendTip(R.string.upload_music_api_error_tips);
                }
            }

            @Override public void onResult(Result res) {
                showSendTip(R.string.upload_music_api_error_tips);
            }
        });
    }

    /**
     * 发表评论或回复
     */
    private void sendComment() {
        // isReply picks the endpoint, but both read the id and params from commentRequest, so
        // commentRequest must be non-null here.
        Call<CyCommentOrReplyResult> call =
                isReply ? LegacyApiClient.getInstance().postReply(commentRequest.getParamId(), commentRequest.getParam()) :
                        LegacyApiClient.getInstance().postComment(commentRequest.getParamId(), commentRequest.getParam());
        addCall(call);
        call.enqueue(new ApiCallback<CyCommentOrReplyResult>(){
            @Override public void onSuccess(CyCommentOrReplyResult res) {
                if (isAdded()) {
                    btnCommentSend.setEnabled(true);
                    if (res.isOk()) {
                        hideLoading();
                        showToastRes(R.string.cy_feed_detail_comment_ok);
                        handleCommentResult(res);//评论内容
                        resetCommentInput();
                    } else {
                        showLogMessage(res.des);
                    }
                }
            }

            @Override public void onResult(Result res) {
                if (isAdded()) {
                    showLogMessage(res.des);
                    btnCommentSend.setEnabled(true);
                }
            }
        });
        showToastText(isReply ? "cy_reply" : "cy_comment");
        if (hasTopFlag && !isReply) {
            showToastText("cy_h_top_comment");
        }
    }

    // 加载用户部落权限等级
    private void loadTribeLevel() {
        // Needs a stored user and a tribe on feedInfo. Errors are ignored, so tribeLevel stays at
        // its last value.
        final User user = AppPrefs.getUser();
        if (user != null && feedInfo.getTribe() != null) {
            Call<CyUserTribeLevel> call = LegacyApiClient.getInstance().getUserTribeLevel(feedInfo.getTribe().getId(), user.id);
            addCall(call);
            call.enqueue(new ApiCallback<CyUserTribeLevel>(){
                @Override public void onSuccess(CyUserTribeLevel res) {
                    tribeLevel = res.getLevel();
                }

                @Override public void onResult(Result res) {
                }
            });
        }
    }

    //  删除/置顶/精品
    private void applyTribeAction(final int actionType) {
        // Needs both a tribe and a user. applyFilter runs 200 ms after success and is skipped when
        // tvTitle is null. A delete (code 1) first posts CyFeedChangeEvent for fromPage.
        if (!TextUtils.isEmpty(tribeId) && !TextUtils.isEmpty(userId)) {
            showLoading();
            Call<Result> call = LegacyApiClient.getInstance().manageArticle(tribeId, feedInfo.getId(), userId, actionType);
            addCall(call);
            call.enqueue(new ApiCallback<Result>(){
                @Override public void onSuccess(final Result res) {
                    if (actionType == 1 && fromPage != null) {
                        EventBusHelper.post(new CyFeedChangeEvent(1, fromPage));
                    }
                    if (tvTitle != null) {
                        tvTitle.postDelayed(new Runnable() {
                            @Override public void run() {
                                hideLoading();
                                showLogMessage(res.des);
                                applyFilter(actionType);
                            }
                        }, 200);
                    }
                }

                @Override public void onResult(Result res) {
                    showLogMessage(res.des);
                }
            });
        }
    }

    /**
     * 加载收藏状态
     */
    private void loadCollectState() {
        // Runs only when a user id is known at argument time. Until it answers, isCollected stays
        // false.
        if (userId != null && feedInfo != null) {
            Call<CyCheckCollectResult> call = LegacyApiClient.getInstance().checkCollected(userId, feedInfo.getId());
            addCall(call);
            call.enqueue(new ApiCallback<CyCheckCollectResult>(){
                @Override public void onSuccess(CyCheckCollectResult res) {
                    isCollected = res.isCollected();
                    updateCollectIcon();
                }

                @Override public void onResult(Result res) {
                }
            });
        }
    }

    /**
     * 更改收藏状态
     */
    private void toggleCollect() {
        // The toast is chosen from the state before the flip and the showToastText key from the
        // state after it. For example, when isCollected was true the removal toast shows, then
        // isCollected becomes false and "cy_feed_collect_un" is sent.
        if (userId != null && feedInfo != null) {
            showLoading();
            Call<Result> call = isCollected ? LegacyApiClient.getInstance().unCollect(userId, feedInfo.getId()) :
                    LegacyApiClient.getInstance().updateCollect(userId, feedInfo.getId());
            addCall(call);
            call.enqueue(new ApiCallback<Result>(){
                @Override public void onSuccess(Result res) {
                    if (isAdded()) {
                        hideLoading();
                        showToastRes(isCollected ? R.string.cy_feed_collect_tips_del : R.string.cy_feed_collect_tips_add);
                        isCollected = !isCollected;
                        showToastText(isCollected ? "cy_feed_collect" : "cy_feed_collect_un");
                        updateCollectIcon();
                    }
                }

                @Override public void onResult(Result res) {
                    showLogMessage(res.des);
                }
            });
        }
    }

    /**
     * 转发前加载转发所需的帖子数据
     */
    private void loadForwardFeed() {
        // On success it continues straight into forwardFeed, so the first forward also needs only
        // one tap.
        if (userId != null && feedInfo != null) {
            showLoading();
            Call<CyHomeRdFeed> call = LegacyApiClient.getInstance().getArticleFordwardInfo(feedInfo.getId());
            addCall(call);
            call.enqueue(new ApiCallback<CyHomeRdFeed>(){
                @Override public void onSuccess(CyHomeRdFeed res) {
                    if (isAdded()) {
                        hideLoading();
                        feedHome = res;
                        forwardFeed();
                    }
                }

                @Override public void onResult(Result res) {
                    showLogMessage(res.des);
                }
            });
        }
    }

    /**
     * 评论回复
     */
    private void sendCommentRequest(final boolean onThisFeed, String id, CyFeedCommentOrReplyInfoRequest request) {
        // Always calls postComment, even for the original post. A result is added to the list only
        // for this post, and isReply is forced to false first so handleCommentResult inserts it as
        // a top-level comment.
        Call<CyCommentOrReplyResult> call = LegacyApiClient.getInstance().postComment(id, request);
        addCall(call);
        call.enqueue(new ApiCallback<CyCommentOrReplyResult>() {
            @Override public void onSuccess(CyCommentOrReplyResult res) {
                if (isAdded()) {
                    if (res.isOk()) {
                        if (onThisFeed) {
                            isReply = false;
                            handleCommentResult(res);
                        }
                    }
                }
            }

            @Override public void onResult(Result res) {
            }
        });
        // onThisFeed true is the comment on this feed, added to the list and logged. false is the copy
        // on the original feed, which is never shown here.
        if (onThisFeed) {
            showToastText("cy_comment");
            if (hasTopFlag) showToastText("cy_h_top_comment");
        }
    }

    /**
     * Hides the quick-play bar before leaving the page.
     */
    @OnClick(R.id.btnMenuLeft) void onLeftMenuClick() {
        setQuickPlayVisible(false);
        goBack();
    }

    /**
     * The menu is built once, but its options are recomputed at each open from isAuthor, the
     * moderator level and the current essence and top flags.
     */
    @OnClick(R.id.btnMenuRight) void onRightMenuClick(View v) {
        if (feedMorePopup == null) {
            feedMorePopup = new FeedDetailMorePopup(getContext());
            feedMorePopup.setListener(this);
        }
        feedMorePopup.updateActionVisibility(v, isAuthor, tribeLevel > 0, isEssence, isTop);
        showToastText("cy_feed_more");
    }

    /**
     * Ticking the box switches between author-only comments (1) and the getHotComments sort (3),
     * then reloads from page 0.
     */
    @OnClick(R.id.btnAuthorSort) void doAuthorSort() {
        showLoading();

        cbAuthor.toggle();

        isAuthorSortChecked = cbAuthor.isChecked();

        showToastRes(isAuthorSortChecked ? R.string.cy_feed_detail_comment_author_checked : R.string.cy_feed_detail_comment_author_unchecked);
        commentSortType = isAuthorSortChecked ? 1 : 3;
        loadComments(false);
    }

    /**
     * The picked photo arrives in onActivityResult under request code 233. The loading view is
     * hidden after 500 ms whatever the picker does.
     */
    @OnClick(R.id.btnAddPic) void doSelectPic() {
        showLoading();

        // 加图片
        PhotoPicker.builder().setPhotoCount(1).setShowCamera(true).setShowGif(false).setPreviewEnabled(false).start(getActivity(), 233);

        ivCommentPic.postDelayed(new Runnable() {
            @Override public void run() {
                hideLoading();
            }
        }, 500);
    }

    @OnClick(R.id.btnPicDel) void doDelPic() {
        showCommentPic(false);
    }

    /**
     * A new comment gets a fresh request built here, while a reply reuses the one from
     * onReplyAction. The send button stays disabled until sendComment's callbacks or showSendTip
     * re-enable it.
     */
    @OnClick(R.id.btnCommentSend) void doSubInfo(View v) {
        loadFeedCommentUser();

        if (currentUser != null) {
            showLoading();
            hideKeyboard(v);
            btnCommentSend.setEnabled(false);

            String commentText = etComment.getText().toString();

            // Empty means whitespace only and no picture; for example, "   " with no picture shows
            // the empty tip.
            if (TextUtils.isEmpty(commentText.trim()) && selectedPicPath == null)
                showSendTip(R.string.cy_feed_detail_et_empty_tips);
            else {
                if (!isReply) {

                    commentRequest = new CyFeedCommentReplyAct(currentUser);

                    commentRequest.setParamId(feedInfo.getId());

                    if (atUsers != null) {//@发送
                        commentRequest.setCommentAtUsers(atUsers);
                    }
                }

                if (commentRequest != null) {

                    try {
                        if (feedInfo.getUserId().equals(userId)) {
                            commentRequest.setIsAuthor();
                        }
                    } catch (Exception e) {
                    }

                    // Each plain space is replaced by U+3000 before sending.
                    commentRequest.setReplyContent(commentText.replaceAll(" ", "\u3000"));

                    if (selectedPicPath == null) {
                        sendComment();
                    } else {
                        sendWithPicUpload();
                    }
                }
            }
        }
    }

    /**
     * More than 50 mentions refuses the picker, so a list of 50 can still grow to 51. Needs a
     * logged-in user.
     */
    @OnClick(R.id.btnAddAt) void insertAt(View v) {
        User user = getCurrentUser();
        if (user != null) {
            AppUtils.hideSoftInput(getContext(), v);
            etComment.clearFocus();
            if (atUsers != null && atUsers.size() > 50) {
                showToastRes(R.string.cy_select_at_user_limit);
            } else {
                AppUtils.startFragmentWithId(new com.garvora.magic.hy_cy.fragments.CySelectAtUserFragment(), getContext(), user.id);
                showToastText("cy_feed_detail_at");
            }
        }
    }

    @OnClick(R.id.ivFeedCollect) void changeCollect() {
        onStateCollect();
    }

    @OnClick(R.id.btnShowEt) void showEtCommentView() {
        showCommentInput(true);
    }

    @OnClick(R.id.btnFeedShare) void showPopShare() {
        onStateShare();
    }

    /**
     * Scrolls to position 1 only when the header reports at least one comment. Any exception is
     * swallowed.
     */
    @OnClick(R.id.btnFeedComment) void scollToComment() {
        try {
            if (headerView != null && headerView.getCurrentCommentNum() > 0) {
                getPullRecyclerView().scrollToPosition(1);
            }
        } catch (Exception e) {
        }
        showToastText("cy_feed_to_comment");
    }

    /**
     * 滚动后延时收起评论输入框
     */
    private Handler showHandler = new Handler() {
        // The Handler is bound to the looper of the thread that creates the fragment. Message 1
        // collapses the input bar and restores the plain-comment hint.
        @Override public void handleMessage(Message msg) {
            if (isAdded()) {
                keyboardHidden = true;//更新状态
                btnAddAt.setVisibility(View.VISIBLE);
                etComment.setHint(R.string.cy_feed_detail_et_hit);
                showCommentInput(false);
            }
        }
    };

    /**
     * 显示播放填充View
     */
    @Subscribe(threadMode = ThreadMode.MAIN) public void onEvent(PlayBarEvent event) {
        // Only turns the padding on; updatePlayPadding can turn it off again.
        showPlayPadding();
    }

    /**
     * 转发后评论本帖及原帖
     */
    @Subscribe(threadMode = ThreadMode.MAIN) public void onEvent(CommentSubmitEvent event) {
        // After a forward, posts the forward text as a comment on this post, and on the original
        // too when this post is itself a forward. The same request object is reused for both, with
        // the author flag recomputed for the original's author before the second call.
        if (feedInfo != null && feedHome != null && currentUser != null) {
            CyFeedCommentOrReplyInfoRequest request = new CyFeedCommentOrReplyInfoRequest(currentUser);

            request.setPicKey(event.getPicKey());
            request.setText(event.getText());
            request.setAtUsers(event.getAtUsers());

            try {
                if (currentUser.id.equals(feedInfo.getUserId())) request.setAuthorFlag(true);
            } catch (Exception e) {
            }

            sendCommentRequest(true, feedInfo.getId(), request);

            if (feedHome.isHaveOrgData()) {
                try {
                    request.setAuthorFlag(currentUser.id.equals(feedHome.getFeedOrg().getOrgUserId()));
                } catch (Exception e) {
                }
                sendCommentRequest(false, feedHome.getFeedOrg().getId(), request);
            }
        }
    }

    /**
     * 选择@用户
     */
    @Subscribe(threadMode = ThreadMode.MAIN) public void onEvent(CyEvent event) {
        // Invalid events are ignored, and duplicates are dropped by addAtUser.
        if (event.isValid()) addAtUser(event.getAtUser());
    }

    /**
     * A level-one toggle restores ADJUST_RESIZE and takes focus off the input. Exceptions, such as
     * a missing activity, are swallowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) public void onEvent(ToggleState event) {
        if (event.isLevelOne()) {
            try {
                getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                if (etComment != null) {
                    etComment.clearFocus();
                }
            } catch (Exception e) {
            }
        }
    }
}
