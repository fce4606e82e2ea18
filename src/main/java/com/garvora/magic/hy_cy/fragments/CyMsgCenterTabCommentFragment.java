/*
 * Shows comment notifications for one feed id in a paged pull-to-refresh list and lets the user
 * reply to one of them with text and at most one picture. Pages are requested with the id of the
 * last loaded item as a cursor held in lastId. Choosing reply on a row stores it as replyTarget.
 * The send button then either posts the reply directly or, when a picture is picked, gets or
 * reuses an upload token, uploads the compressed picture, puts its key on replyTarget and posts. A
 * successful post clears the reply bar, text and picture.
 */
package com.garvora.magic.hy_cy.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvora.magic.MainApplication;
import com.garvora.magic.R;
import com.garvora.magic.callbacks.StringCallbackB;
import com.garvora.magic.fragments.UserZoneTabFragment;
import com.garvora.magic.fragments.core.rebuild.BasePullRecyclerFragment;
import com.garvora.magic.hy_cy.adapters.MsgCenterCommentAdapter;
import com.garvora.magic.hy_cy.listener.FeedCommentListener;
import com.garvora.magic.hy_cy.models.CyCommentOrReplyResult;
import com.garvora.magic.hy_cy.models.CyFeedCommentInfo;
import com.garvora.magic.hy_cy.models.CyFeedCommentReplyAct;
import com.garvora.magic.hy_cy.models.CyFeedDetailInfo;
import com.garvora.magic.hy_cy.models.CyMsgCommentResult;
import com.garvora.magic.mvp.views.widgets.pullview.PullRecyclerView;
import com.garvora.magic.network.ApiCallback;
import com.garvora.magic.network.ApiClient;
import com.garvora.magic.network.LegacyApiClient;
import com.garvora.magic.network.model.Result;
import com.garvora.magic.utils.AppUtils;
import com.garvora.magic.utils.ImageLoadHelper;
import com.garvora.magic.utils.NetworkUtils;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;

import org.json.JSONObject;

import retrofit2.Call;

public class CyMsgCenterTabCommentFragment extends BasePullRecyclerFragment implements StringCallbackB, FeedCommentListener {
    private MsgCenterCommentAdapter adapter;
    @BindView(R.id.ivCommentPic)
    ImageView ivCommentPic;
    @BindView(R.id.viewCommentPic)
    View viewCommentPic;
    @BindView(R.id.btnCommentSend)
    View btnCommentSend;
    @BindView(R.id.viewReply)
    View viewReply;
    @BindView(R.id.viewPlayPadding)
    View viewPlayPadding;
    @BindView(R.id.etComment)
    EditText etComment;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;

    /**
     * Feed whose notifications are listed; loading and sending both stop early while it is null.
     */
    private String feedId;
    /**
     * Upload token reused across sends until clearExpiredToken drops it by age.
     */
    private String uploadToken;
    private UploadManager uploadManager;
    private String picPath;
    /**
     * Millisecond time the current token was fetched; it is zero until the first fetch, so the
     * first age check always clears the token.
     */
    private long tokenTime;
    /**
     * Row the next send replies to; set by onReplyAction and cleared after a successful post.
     */
    private CyFeedCommentReplyAct replyTarget;
    /**
     * Tells loadComments whether to append a page or replace the whole list.
     */
    private boolean loadingMore;
    /**
     * Cursor for the next page: null before any load, reset to an empty string on refresh, then
     * the id of the last item received. setFeedId only acts while it is null.
     */
    private String lastId;

    @Override
    protected int getLayoutId() {
        return R.layout.hy_cy_fragment_msg_center_tab_comment;
    }

    @Override
    protected void initView(PullRecyclerView rv) {
        rv.setLayoutManager(new LinearLayoutManager(getContext()));

        this.adapter = new MsgCenterCommentAdapter();

        rv.setAdapter(adapter);

        rv.setLoadMoreTextStyle(R.color.dark);

        adapter.setHandlers(this, this);

        // The fragment itself is passed as both handlers above, so adapter callbacks reach its
        // onText and FeedCommentListener methods, while row taps go to handleResultClick.
        adapter.setItemClickListener((view, result, position) -> handleResultClick(view, result, position));

        updatePlayPadding();
    }

    /**
     * Type 1 opens the feed itself and type 2 opens the comment thread; any other type only calls
     * showKeyboard on the input.
     */
    void handleResultClick(final View view, CyMsgCommentResult result, int position) {
        showKeyboard(etComment);
        int type = result.getType();
        switch (type) {
            case 1:
                // feed
                openFeedDetail(result.getArticleId(), result.getArticleTitle());
                break;
            case 2:
                openCommentDetail(result);
                break;
        }
    }

    @Override
    protected void onRefresh(RecyclerView view) {
        // A refresh makes loadComments reset the cursor and replace the list.
        loadingMore = false;
        loadComments();
    }

    @Override
    protected void onLoadMore(RecyclerView view) {
        loadingMore = true;
        loadComments();
    }

    @Override
    public void onDestroy() {
        // Restores the window's soft-input mode that onReplyAction switched to resize, before the
        // fragment goes away.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        super.onDestroy();
        adapter = null;
    }

    @Override
    public void onText(String text) {
        // Opens UserZoneTabFragment with the received text as its id argument.
        showKeyboard((View) null);
        AppUtils.startFragmentWithId(new UserZoneTabFragment(), getContext(), text);
    }

    @Override
    public void onCommentPicClick(String picUrl) {

    }

    @Override
    public void onReplyAction(int position, boolean isComment, CyFeedCommentReplyAct item) {
        String replyToName = item.getReplyToName();
        // Rows without a reply-to name are ignored, so replyTarget and the reply bar stay as they
        // were.
        if (replyToName != null) {
            // Resize mode makes the window shrink when the soft keyboard opens.
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            viewReply.setVisibility(View.VISIBLE);
            replyTarget = item;
            etComment.setHint(getString(R.string.cy_feed_detail_et_reply_hit, replyToName));
            hideKeyboard(etComment);
        }
    }

    @Override
    public void onOpenCommentMenu(int position, String commentId, String commentUserId, String currentUserId) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (isAdded() && data != null) {
                // 233 is the request code doSelectPic passes to the photo picker; only the first
                // selected path is kept, as the picker is limited to one photo.
                if (requestCode == 233) {
                    ArrayList<String> images = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    if (images != null && images.size() >= 1) {
                        picPath = images.get(0);
                        setCommentPicVisible(true);
                        hideKeyboard(etComment);
                    }
                }
            }
        }
    }

    private void openFeedDetail(String feedId, String title) {
        if (feedId == null) {
            showToastRes(R.string.cy_msg_to_comment_error);
            return;
        }

        CyFeedDetailInfo feedDetailInfo = new CyFeedDetailInfo(feedId, title);
        AppUtils.startFragmentWithObject(new CyFeedDetailFragment(), getContext(), feedDetailInfo);
    }

    /**
     * A tribe id is required because the detail screen receives it as the _id argument; without
     * one a toast is shown instead.
     */
    private void openCommentDetail(CyMsgCommentResult result) {
        if (result.getTribeId() == null) {
            showToastRes(R.string.cy_msg_to_comment_error);
            return;
        }

        CyFeedCommentInfo feedCommentInfo = new CyFeedCommentInfo(
                result.getArticleId(),
                result.getCommentId(),
                result.getCommentText(),
                null,
                null,
                result.getCommentUser());
        feedCommentInfo.addReply(result.getReply());

        Bundle args = new Bundle();
        args.putSerializable("obj_param", feedCommentInfo);
        args.putString("_id", result.getTribeId());
        args.putBoolean("c_from_msg", true);

        AppUtils.startFragmentWithBundle(new CyFeedDetailCommentDetailFragment(), getContext(), args);
    }

    public void setFeedId(String id) {
        // Loads only once: after the first load lastId is no longer null, so later calls neither
        // change feedId nor reload. Calls before the fragment is attached are ignored too.
        if (isAdded() && lastId == null) {
            this.feedId = id;
            loadingMore = false;
            loadComments();
        }
    }

    private void showEmptyTip(int resId) {
        // -1 hides the empty message; any other value is a string resource shown in it.
        if (resId == -1) {
            tvEmpty.setVisibility(View.GONE);
        } else {
            tvEmpty.setVisibility(View.VISIBLE);
            tvEmpty.setText(resId);
        }
    }

    private void setCommentPicVisible(boolean show) {
        if (show) {
            viewCommentPic.setVisibility(View.VISIBLE);
            ImageLoadHelper.loadCoverDefault(picPath, ivCommentPic);
        } else {
            viewCommentPic.setVisibility(View.GONE);
            // Hiding the preview also drops the picture, so the next send goes out text-only.
            picPath = null;
        }
    }

    /**
     * Picture path of a send: it needs network, drops an aged token, then either fetches a new
     * token, whose callback starts the upload, or uploads at once with the cached one.
     */
    private void submitComment() {
        // check network
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            showErrorTip(R.string.bad_network);
            return;
        }

        // check upload token
        clearExpiredToken();

        // Both branches end in uploadPic with a key of feedId followed by the current millisecond
        // time, e.g. feedId 42 at time 1000 gives key 421000.
        if (uploadToken == null) {
            fetchUploadToken();
        } else {
            uploadPic(picPath, feedId + new Date().getTime());
        }
    }

    private void clearExpiredToken() {
        long currentTime = new Date().getTime();
        // 1740 * 1000 ms is 29 minutes; e.g. a token fetched at 1,000,000 ms is dropped at any
        // time after 2,740,000 ms.
        if (currentTime - tokenTime > 1740 * 1000) {
            uploadToken = null;
        }
    }

    /**
     * Removes the compressed copy from the luban_disk_cache folder under the external cache dir;
     * nothing is done when no external cache dir exists.
     */
    private void deleteCacheFile(String filename) {
        if (MainApplication.getAppContext().getExternalCacheDir() != null) {
            new File(MainApplication.getAppContext().getExternalCacheDir() + "/luban_disk_cache/" + filename).delete();
        }
    }

    /**
     * Reuses one lazily built UploadManager, compresses localFile with Luban and uploads the
     * result under key with the current token.
     */
    private void uploadPic(String localFile, final String key) {
        if (uploadManager == null) {
            uploadManager = new UploadManager(com.garvora.magic.manager.MusicUploader.uploadConfig());
        }

        try {
            uploadManager.put(top.zibin.luban.Luban.with(MainApplication.getAppContext()).load(new File(localFile)).get(), key, uploadToken, new UpCompletionHandler() {
                @Override
                public void complete(String uploadedKey, ResponseInfo info, JSONObject response) {
                    // On success the upload key, not the local path, goes onto replyTarget, so the
                    // posted reply refers to the uploaded picture.
                    if (info.isOK()) {
                        replyTarget.setPicKey(key);
                        postReply();

                        try {
                            // Cache cleanup uses the name in the upload response; a missing name
                            // or failed delete is ignored because the reply is already being
                            // posted.
                            String filename = response.getString("name");
                            deleteCacheFile(filename);
                        } catch (Exception ignored) {
                        }
                    } else {
                        showErrorTip(R.string.upload_music_pic_error_tips);
                    }
                }
            }, null);
        } catch (Exception e) {
            // Failures while compressing or starting the upload give the same tip as a failed
            // upload.
            showErrorTip(R.string.upload_music_pic_error_tips);
        }
    }

    private void showErrorTip(final int msgRes) {
        if (isAdded()) {
            // Posting through the send button runs the toast, re-enabling and hiding of loading on
            // the UI thread whatever thread reports the error; nothing happens once the fragment
            // is detached.
            btnCommentSend.post(new Runnable() {
                @Override
                public void run() {
                    showToastRes(msgRes);
                    btnCommentSend.setEnabled(true);
                    hideLoading();
                }
            });
        }
    }

    private void updatePlayPadding() {
        if (isMainMenuOpen()) {
            viewPlayPadding.setVisibility(View.VISIBLE);
        } else {
            viewPlayPadding.setVisibility(View.GONE);
        }
    }

    /**
     * doDelPic nulls picPath through setCommentPicVisible, so the next send starts without a
     * picture.
     */
    private void resetReplyState() {
        replyTarget = null;
        viewReply.setVisibility(View.GONE);
        if (picPath != null) {
            doDelPic();
        }
        etComment.setText("");
    }

    @OnClick(R.id.btnPicDel)
    void doDelPic() {
        setCommentPicVisible(false);
    }

    @OnClick(R.id.btnCommentSend)
    void doSubInfo(View view) {
        // Without a feed id the tap does nothing, before loading is shown or the button disabled.
        if (feedId == null) {
            return;
        }

        showLoading();
        showKeyboard(view);
        // Stays disabled until a reply outcome or showErrorTip re-enables it, so repeated taps do
        // not start another send meanwhile.
        btnCommentSend.setEnabled(false);

        // get info
        String text = etComment.getText().toString().trim();
        // A picture alone is enough; only blank trimmed text with no picture is rejected, and
        // showErrorTip restores the button.
        if (TextUtils.isEmpty(text) && picPath == null) {
            showErrorTip(R.string.cy_feed_detail_et_empty_tips);
            return;
        }

        // Sending happens only for a row chosen through onReplyAction.
        if (replyTarget != null) {
            replyTarget.setReplyContent(text);

            // empty pic
            if (picPath == null) {
                postReply();
            } else {
                submitComment();
            }
        }
    }

    @OnClick(R.id.btnAddPic)
    void doSelectPic() {
        showLoading();
        PhotoPicker.builder().setPhotoCount(1)
                .setShowCamera(true)
                .setShowGif(false)
                .setPreviewEnabled(false)
                .start(getActivity(), 233);

        // Loading is hidden after 500 ms whether or not the picker has returned.
        ivCommentPic.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideLoading();
            }
        }, 500);
    }

    /**
     * The null check covers calls after unbinding, which sets etComment to null.
     */
    public void showKeyboard() {
        if (etComment != null) {
            showKeyboard(etComment);
        }
    }

    private void loadComments() {
        if (feedId == null) {
            return;
        }

        // Load-more only asks for a page when the list holds a nonzero multiple of ten items; e.g.
        // 20 items requests more, while 0 or 23 stops and only hides the error view.
        if (loadingMore) {
            int count = adapter.size();
            if (count == 0 || count % 10 != 0) {
                // full load
                hideErrorView();
                return;
            }
        } else {
            lastId = "";
        }

        Call<List<CyMsgCommentResult>> call = LegacyApiClient.getInstance().getCommentNotifications(feedId, lastId);
        addCall(call);
        // Mode and cursor are captured now because both fields can change before the response
        // arrives.
        final boolean isLoadingMore = loadingMore;
        final String requestLastId = lastId;

        call.enqueue(new ApiCallback<List<CyMsgCommentResult>>() {
            @Override
            public void onSuccess(List<CyMsgCommentResult> results) {
                if (isAdded()) {
                    hideErrorView();
                    // The loadingMore flag as it was when the request was sent decides whether
                    // results are appended or replace the list.
                    if (isLoadingMore) {
                        // A page is dropped if it is empty or a refresh moved lastId meanwhile;
                        // e.g. a load-more sent with cursor a is ignored once lastId holds another
                        // id.
                        if (results == null || results.size() == 0 || !requestLastId.equals(lastId)) {
                            // full load
                            // do nothing
                        } else {
                            // The last item's id becomes the cursor for the following page.
                            lastId = results.get(results.size() - 1).getId();
                            adapter.addAll(results);
                        }
                    } else {
                        if (results != null && results.size() > 0) {
                            lastId = results.get(results.size() - 1).getId();
                            showEmptyTip(-1);
                        } else {
                            showEmptyTip(R.string.cy_data_empty_tips);
                        }
                        // A refresh replaces all rows, and the empty tip shows when no results
                        // came back.
                        adapter.replaceItems(results);
                    }
                }
            }

            @Override
            public void onResult(Result r) {
                hideErrorView();
                // Non-success outcomes end the loading state with the description from the result.
                finishLoadingWithMessage(r.des);
            }
        });
    }

    private void fetchUploadToken() {
        Call<HashMap<String, String>> call = ApiClient.getInstance().fetchHashMapUrl(AppUtils.getImageUrl(feedId));
        addCall(call);

        call.enqueue(new ApiCallback<HashMap<String, String>>() {
            @Override
            public void onSuccess(HashMap<String, String> result) {
                // The token comes from the uptoken entry; its fetch time is recorded so
                // clearExpiredToken can age it, and the same time forms the upload key.
                uploadToken = result.get("uptoken");
                if (uploadToken != null) {
                    tokenTime = new Date().getTime();
                    uploadPic(picPath, feedId + tokenTime);
                } else {
                    showErrorTip(R.string.upload_music_api_error_tips);
                }
            }

            @Override
            public void onResult(Result r) {
                showErrorTip(R.string.upload_music_api_error_tips);
            }
        });
    }

    /**
     * Sends replyTarget's id and parameters, which by now hold the text and, when a picture was
     * uploaded, its key. Every outcome while attached re-enables the send button.
     */
    private void postReply() {
        Call<CyCommentOrReplyResult> call = LegacyApiClient.getInstance().postReply(replyTarget.getParamId(), replyTarget.getParam());
        addCall(call);
        call.enqueue(new ApiCallback<CyCommentOrReplyResult>() {
            @Override
            public void onSuccess(CyCommentOrReplyResult commentOrReplyResult) {
                if (isAdded()) {
                    btnCommentSend.setEnabled(true);
                    if (commentOrReplyResult.isOk()) {
                        hideLoading();
                        showToastRes(R.string.cy_feed_detail_comment_ok);
                        // Success clears the reply target, bar, picture and text.
                        resetReplyState();
                    } else {
                        finishLoadingWithMessage(commentOrReplyResult.des);
                    }
                }
            }

            @Override
            public void onResult(Result r) {
                if (isAdded()) {
                    finishLoadingWithMessage(r.des);
                    btnCommentSend.setEnabled(true);
                }
            }
        });

        showToastText("cy_reply");
    }

}
