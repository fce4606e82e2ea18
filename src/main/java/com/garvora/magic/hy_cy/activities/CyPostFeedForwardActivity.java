/*
 * Screen for forwarding a feed article with optional text, one optional picture, a tribe, a tag
 * and @mentions. onCreate reads the feed id and forward info from the intent and prefills the
 * input. Tribe and mention pickers open as fragments and report back through EventBus events
 * handled in onEvent. Send checks the text, requires a tribe, fills forwardInfo, then either posts
 * at once or uploads the picture first, fetching an upload token when none is cached or the cached
 * one is too old. On success it may post a comment event, then finishes after a short delay;
 * failure paths re-enable the send button.
 */
package com.garvora.magic.hy_cy.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvora.magic.utils.AppUtils;
import com.garvora.hy_comm_libs.util.EventBusHelper;
import com.garvora.magic.R;
import com.garvora.magic.constants.UiPageTitles;
import com.garvora.magic.hy_cy.constants.CommentSubmitEvent;
import com.garvora.magic.hy_cy.constants.CyEvent;
import com.garvora.magic.hy_cy.fragments.CySelectAtUserFragment;
import com.garvora.magic.hy_cy.fragments.CySelectTribeFragment;
import com.garvora.magic.hy_cy.models.CyArticleForwardInfo;
import com.garvora.magic.hy_cy.models.CyArticleInfoContentText;
import com.garvora.magic.hy_cy.models.CyAtUser;
import com.garvora.magic.hy_cy.models.CyFeedTag;
import com.garvora.magic.hy_cy.models.CySimpleUser;
import com.garvora.magic.hy_cy.models.CyTribeInfoBase;
import com.garvora.magic.hy_cy.views.FeedTagSelectPopup;
import com.garvora.magic.models.User;
import com.garvora.magic.network.ApiCallback;
import com.garvora.magic.network.ApiClient;
import com.garvora.magic.network.LegacyApiClient;
import com.garvora.magic.network.model.Result;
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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import retrofit2.Call;

public class CyPostFeedForwardActivity extends CyBaseFragmentActivity {
    private View sendButton;
    private EditText contentInput;
    private TextView tribeNameView;
    private TextView tribeTagView;
    private TextView commentToggleView;
    private View commentPicContainer;
    private ImageView commentPicView;
    private TextView limitNumView;

    /**
     * Mentioned users: it starts as forwardInfo's list, grows through addAtUser and shrinks when a
     * mention is deleted in the text. It drives highlighting and cursor moves, is sent with the
     * forward and the comment event, and is set to null in onDestroy.
     */
    private List<CyAtUser> atUsers;
    private CyTribeInfoBase selectedTribe;

    private String feedId;
    private CyArticleForwardInfo forwardInfo;

    /**
     * Starts true in onCreate and is flipped by btnWithComment. It decides whether
     * onForwardSuccess posts a CommentSubmitEvent and how long it waits before finishing (300 or
     * 10 ms).
     */
    private boolean forwardWithComment;

    private FeedTagSelectPopup tagPopup;
    private String tagName;

    private UploadManager uploadManager;
    /**
     * Cached upload token; uploadTime is when it was fetched, and expireUploadToken drops it after
     * 29 minutes.
     */
    private String uploadToken;
    /**
     * Local path of the picked picture; null means the forward is sent without uploading a
     * picture.
     */
    private String picPath;
    /**
     * Upload key, built as userId + millis + file extension; it is sent both as the comment
     * picture and in the comment event.
     */
    private String picKey;
    private String userId;
    private long uploadTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hy_cy_activity_post_feed_forward);
        setPageName(UiPageTitles.FEED_FORWARD);
        EventBusHelper.register(this);
        feedId = getIntent().getStringExtra("_id");
        // Both extras come from the caller; forwardInfo is dereferenced on the next line, so it
        // must be present.
        forwardInfo = (CyArticleForwardInfo) getIntent().getSerializableExtra("obj_param");
        atUsers = forwardInfo.getAtUsers();
        forwardWithComment = true;
        initViews();
        showMessage("cy_feed_forward_o");
    }

    public void initViews() {
        sendButton = findViewById(R.id.btnSend);
        contentInput = findViewById(R.id.etFeedContent);
        tribeNameView = findViewById(R.id.tvTribe);
        tribeTagView = findViewById(R.id.tvTribeTag);
        commentToggleView = findViewById(R.id.btnWithComment);
        commentPicContainer = findViewById(R.id.viewCommentPic);
        commentPicView = findViewById(R.id.ivCommentPic);
        limitNumView = findViewById(R.id.tvLimitNum);
        sendButton.setOnClickListener(this);
        tribeNameView.setOnClickListener(this);
        tribeTagView.setOnClickListener(this);
        commentToggleView.setOnClickListener(this);
        findViewById(R.id.btnNavBack).setOnClickListener(this);
        findViewById(R.id.btnAddPics).setOnClickListener(this);
        findViewById(R.id.btnAddAt).setOnClickListener(this);
        findViewById(R.id.btnPicDel).setOnClickListener(this);
        contentInput.addTextChangedListener(new TextWatcher() {
            // start is the index of the "@" of a mention waiting to be removed, or -1 for none;
            // len is the distance from that "@" to the removed space.
            private int len = 0;
            private int start = -1;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Fires when exactly one character, a space, is about to be removed or replaced;
                // it records the nearest "@" before it so the whole mention can be dropped. If no
                // "@" precedes it, or the text between is not a listed mention name, start stays
                // -1 and nothing happens. Example: in "hi @Tom
                // x", removing the space at 7 gives start 3, len 4.
                if (count == 1 && " ".equals(s.toString().substring(start, start + 1))) {
                    // Searches backward from the space, so it finds the "@" nearest before it,
                    // which may belong to an earlier word.
                    this.start = s.toString().lastIndexOf("@", start);
                    this.len = start - this.start;
                    if (this.start != -1 && !CyAtUser.hasName(atUsers, s.toString().substring(this.start + 1, start))) {
                        this.start = -1;
                    }
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (this.start != -1) {
                    // start is reset before editing the text because the replace below fires this
                    // watcher again; leaving it set would remove text a second time.
                    int tmpStart = this.start;
                    this.start = -1;
                    // The space is already gone, so this slice is just the name: in the example
                    // "hi @Tomx" gives substring(4, 7) = "Tom", then replace(3, 7) leaves "hi x"
                    // with the cursor at 3.
                    String name = contentInput.getText().toString().substring(tmpStart + 1, tmpStart + len);
                    removeAtUserByName(name);
                    contentInput.getText().replace(tmpStart, tmpStart + len, "");
                    contentInput.setSelection(tmpStart);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Remaining characters out of 140; it may go negative and is then drawn in color1,
                // matching the over-length check in submitContent.
                int num = 140 - s.length();
                limitNumView.setText(String.valueOf(num));
                limitNumView.setTextColor(AppUtils.getColor(limitNumView.getContext(),
                        num < 0 ? R.color.color1 : R.color.color12));
            }
        });
        contentInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping inside a mention moves the cursor past it, so typing cannot split a
                // name.
                adjustSelectionForAtUser();
            }
        });
        String content = forwardInfo.getSummary();
        if (!TextUtils.isEmpty(content)) {
            // Prefills "//@name :summary" with full-width spaces turned into ASCII spaces
            // (submitContent reverses this), and puts the cursor at 0 so new text goes before the
            // quoted chain. With no mentioned users it becomes "//@ :summary".
            setContentAndSelection("//@" + (atUsers != null && atUsers.size() > 0 ? atUsers.get(0).name : "")
                    + " :" + forwardInfo.getSummary().replaceAll("　", " "), 0);
        }
    }

    /**
     * Removes only the first user whose name matches exactly; a null list or no match changes
     * nothing.
     */
    private void removeAtUserByName(String name) {
        if (atUsers != null) {
            int index = -1;
            for (int i = 0; i < atUsers.size(); i++) {
                if (atUsers.get(i).name.equals(name)) {
                    index = i;
                    break;
                }
            }
            if (index != -1) {
                atUsers.remove(index);
            }
        }
    }

    private void adjustSelectionForAtUser() {
        if (contentInput != null && atUsers != null) {
            if (!TextUtils.isEmpty(contentInput.getText())) {
                int postion = contentInput.getSelectionStart();
                if (postion > 0) {
                    try {
                        // Each name is searched from where the previous match ended, so mentions
                        // are only found when the text lists them in the same order as atUsers.
                        int start = 0;
                        for (CyAtUser user : atUsers) {
                            start = contentInput.getText().toString().indexOf(user.name, start);
                            if (start != -1) {
                                // A cursor anywhere from the name's first character to just after
                                // it counts as inside. Example: "@Tom hi" with the cursor at 2
                                // finds Tom at 1 and moves the cursor to 1 + 3 + 1 = 5, past the
                                // trailing space.
                                if (postion >= start && postion <= start + user.name.length()) {
                                    contentInput.setSelection(start + user.name.length() + 1);
                                }
                                start = start + user.name.length();
                            }
                        }
                    } catch (Exception e) {
                        // 防错误崩溃
                    }
                }
            }
        }
    }

    /**
     * Hiding also clears picPath and picKey, so a later send skips the upload and the comment
     * event carries no picture.
     */
    private void showCommentPic(boolean show) {
        if (show) {
            commentPicContainer.setVisibility(View.VISIBLE);
            ImageLoadHelper.loadCoverDefault(picPath, commentPicView);
        } else {
            commentPicContainer.setVisibility(View.GONE);
            picPath = null;
            picKey = null;
        }
    }

    /**
     * Results of the tribe and mention pickers, delivered on the main thread because they change
     * views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CyEvent event) {
        if (event.isTribeSelected()) {
            setTribe(event.getTribe());
        } else if (event.isAtUserSelected()) {
            addAtUser(event.getAtUser());
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnNavBack:
                finish();
                break;
            case R.id.btnSend:
                // Disabled before submitting so a second tap cannot send twice; each failure path
                // turns it back on.
                setSendEnabled(false);
                submitContent();
                break;
            case R.id.btnAddPics:
                pickPics();
                showMessage("cy_post_pic");
                break;
            case R.id.btnPicDel:
                showCommentPic(false);
                break;
            case R.id.tvTribe:
                AppUtils.hideSoftInput(this, view);
                openTribeSelect();
                break;
            case R.id.btnAddAt:
                AppUtils.hideSoftInput(this, view);
                openAtUserSelect();
                contentInput.clearFocus();
                showMessage("cy_post_at");
                break;
            case R.id.tvTribeTag:
                AppUtils.hideSoftInput(this, view);
                showTagPopup(view);
                break;
            case R.id.btnWithComment:
                this.forwardWithComment = !forwardWithComment;
                // Swaps the left icon between checked and unchecked to show the current flag.
                commentToggleView.setCompoundDrawablesWithIntrinsicBounds(
                        forwardWithComment ? R.drawable.btn_small_checked : R.drawable.btn_small_check_un,
                        0,
                        0,
                        0);
                break;
        }
    }

    private void openTribeSelect() {
        User user = getCurrentUser();
        if (user != null) {
            // Opens the picker only with a logged-in user; its choice comes back through onEvent.
            AppUtils.startFragmentWithId(new CySelectTribeFragment(), this, user.id);
            contentInput.clearFocus();
        }
    }

    private void showTagPopup(View view) {
        if (tagPopup == null) {
            tagPopup = new FeedTagSelectPopup(this);
            tagPopup.setTagListener(tag -> applyFeedTag(tag));
        }
        tagPopup.show(view);
    }

    /**
     * The only place tagName is set; submitContent copies it into forwardInfo only when it is not
     * null.
     */
    void applyFeedTag(CyFeedTag tag) {
        tagName = tag.getName();
        tribeTagView.setText(tagName);
    }

    /**
     * Allows one photo; request code 233 ties the result to onActivityResult.
     */
    private void pickPics() {
        PhotoPicker
                .builder()
                .setPhotoCount(1)
                .setShowCamera(true)
                .setShowGif(true)
                .setPreviewEnabled(false)
                .start(this, 233);
    }

    private void openAtUserSelect() {
        User user = getCurrentUser();
        if (user != null) {
            // The check is size > 50, so with exactly 50 users the picker still opens and a 51st
            // can be added.
            if (atUsers != null && atUsers.size() > 50) {
                showToastRes(R.string.cy_select_at_user_limit);
            } else {
                AppUtils.startFragmentWithId(new CySelectAtUserFragment(), this, user.id);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            List<String> paths;
            switch (requestCode) {
                case 233: // 选择图片
                    paths = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    // Only the first returned path is kept; any other result code or request code
                    // is ignored.
                    if (paths != null && paths.size() >= 1) {
                        picPath = paths.get(0);
                        showCommentPic(true);
                    }
                    break;
            }
        }
    }

    private void expireUploadToken() {
        Date date = new Date();
        // 1740000 ms is 29 minutes. uploadTime starts at 0, but the token is null then anyway, so
        // the first upload always fetches one.
        if (date.getTime() - uploadTime > 1740000) {
            uploadToken = null;
        }
    }

    private void deleteCompressedCache(String tempPicName) {
        // GIFs are uploaded uncompressed, so only other files leave a compressed copy in the
        // compressor's cache to delete.
        if (!tempPicName.contains(".gif") && getExternalCacheDir() != null) {
            File cacheFile = new File(getExternalCacheDir() + "/luban_disk_cache/" + tempPicName);
            cacheFile.delete();
        }
    }

    private void showToastAndReset(final int resId) {
        // Queued on the button's UI thread, so upload and network callbacks can call it; it shows
        // the message, hides loading and re-enables send.
        sendButton.post(new Runnable() {
            @Override
            public void run() {
                showToastRes(resId);
                hideLoading();
                setSendEnabled(true);
            }
        });
    }

    private void startPicUpload() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToastAndReset(R.string.bad_network);
        } else {
            expireUploadToken();
            if (uploadToken == null) {
                fetchUploadToken();
            } else {
                // Example: userId "u1" at millis 1000 gives "u11000", and uploadPic adds ".jpg"
                // for "/a/b.jpg", giving "u11000.jpg".
                picKey = userId + (new Date()).getTime(); // 加这个，保证唯一性
                uploadPic(picPath);
            }
        }
    }

    private void fetchUploadToken() {
        Call<HashMap<String, String>> call = ApiClient.getInstance().fetchHashMapUrl(AppUtils.getImageUrl(userId));
        trackCall(call);
        call.enqueue(new ApiCallback<HashMap<String, String>>() {
            @Override
            public void onSuccess(HashMap<String, String> data) {
                // A reply without "uptoken" is treated as an error; otherwise the fetch time is
                // kept for expiry and the upload starts at once.
                uploadToken = data.get("uptoken");
                if (uploadToken != null) {
                    uploadTime = new Date().getTime();
                    picKey = userId + uploadTime; // 加这个，保证唯一性
                    uploadPic(picPath);
                } else {
                    showToastAndReset(R.string.upload_music_api_error_tips);
                }
            }

            @Override
            public void onResult(Result result) {
                showToastAndReset(R.string.upload_music_api_error_tips);
            }
        });
    }

    private void uploadPic(String path) {
        if (uploadManager == null) {
            uploadManager = new UploadManager(com.garvora.magic.manager.MusicUploader.uploadConfig());
        }
        try {
            // A path with no "." makes lastIndexOf return -1 and substring throw; the catch below
            // then shows the picture-upload error.
            picKey += path.substring(path.lastIndexOf("."));
            // GIFs (judged by the key's extension) go up as the original file; anything else is
            // first compressed synchronously, and a compression error is caught below.
            uploadManager.put(picKey.contains(".gif") ? new File(path) : top.zibin.luban.Luban.with(this)
                            .load(new File(path))
                            .get(),
                    picKey, uploadToken, new UpCompletionHandler() {
                        @Override
                        public void complete(String key, ResponseInfo info, JSONObject res) {
                            if (info.isOK()) {
                                // The forward is sent only after the picture is stored, so it
                                // always references an uploaded key.
                                forwardInfo.addOneCommentPic(picKey);
                                postForward();
                                try {
                                    // The server reply's "name" field names the cached compressed
                                    // file; a missing field is ignored because the forward was
                                    // already sent.
                                    deleteCompressedCache(res.getString("name"));
                                } catch (Exception e) {

                                }
                            } else {
                                showToastAndReset(R.string.upload_music_pic_error_tips);
                            }
                        }
                    }, null);
        } catch (Exception e) {
            showToastAndReset(R.string.upload_music_pic_error_tips);
        }
    }

    /**
     * Checks run in order: logged-in user, non-empty text, at most 140 characters, selected tribe.
     * Each failure re-enables send; only a full pass leads to a network call.
     */
    private void submitContent() {
        User user = getCurrentUser();
        if (user == null) {
            setSendEnabled(true);
        } else {
            userId = user.id;
            // ASCII spaces become full-width spaces before sending, the reverse of the prefill in
            // initViews; the length is unchanged, so the 140 check matches the counter.
            String content = contentInput.getText().toString().replaceAll(" ", "　");
            if (TextUtils.isEmpty(content)) {
                showToastRes(R.string.cy_feed_forward_content_hit);
                setSendEnabled(true);
            } else if (content.length() > 140) {
                showToastRes(R.string.cy_feed_forward_length_tips);
                setSendEnabled(true);
            } else {
                showLoading();
                // The title is a fixed prefix plus the original article's title.
                String title = "转发·" + forwardInfo.getOrgTitle();
                forwardInfo.setTitle(title);
                // Without a tribe nothing is sent; the tribe picker opens instead and the user
                // must press send again.
                if (selectedTribe == null) {
                    hideLoading();
                    showToastRes(R.string.cy_data_empty_select_tribe);
                    AppUtils.hideSoftInput(this, getCurrentFocus());
                    openTribeSelect();
                    setSendEnabled(true);
                } else {
                    selectedTribe.clearUnUse();
                    forwardInfo.setTribe(selectedTribe);
                    // A send pressed again after a failure starts from no blocks, so the text
                    // goes out once.
                    forwardInfo.setContents(null);
                    forwardInfo.addContent(new CyArticleInfoContentText(content));
                    forwardInfo.setSummary(content);
                    if (tagName != null) {
                        forwardInfo.setTagValue(tagName);
                    }
                    forwardInfo.setAuthor(new CySimpleUser(userId, user.name, user.headImgUrl, user.type, user.sex, user.getHeadToolUrl(),
                            user.singer));
                    forwardInfo.setAtUsers(atUsers);
                    AppUtils.hideSoftInput(this, getCurrentFocus());
                    // With no picture the forward goes out now; otherwise it goes out from the
                    // upload completion handler.
                    if (picPath == null) {
                        postForward();
                    } else {
                        startPicUpload();
                    }
                }
            }
        }
    }

    private void postForward() {
        sendForwardRequest(forwardInfo);
    }

    private void sendForwardRequest(CyArticleForwardInfo forwardInfo) {
        Call<Result> call = LegacyApiClient.getInstance().forwardArticle(feedId, forwardInfo);
        trackCall(call);
        call.enqueue(new ApiCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                // onSuccess can still carry a server-side rejection, handled like a failed call.
                if (!result.isOk()) {
                    hideLoading();
                    showToastRes(R.string.cy_feed_forward_error_tips);
                    setSendEnabled(true);
                } else {
                    onForwardSuccess();
                }
            }

            @Override
            public void onResult(Result result) {
                setSendEnabled(true);
                hideLoading();
                showToastRes(R.string.cy_feed_forward_error_tips);
            }
        });
    }

    /**
     * Null-checked because callbacks may run when the view is gone.
     */
    private void setSendEnabled(boolean enable) {
        if (sendButton != null) {
            sendButton.setEnabled(enable);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered here to pair with the register call in onCreate, so events stop reaching a
        // destroyed screen.
        EventBusHelper.unregister(this);
        if (atUsers != null) {
            atUsers.clear();
            atUsers = null;
        }
        if (uploadManager != null) {
            uploadManager = null;
        }
        uploadToken = null;
        forwardInfo = null;
    }

    /**
     * A user already in the list (as judged by contains) is neither added nor inserted again.
     */
    private void addAtUser(CyAtUser u) {
        if (atUsers == null) {
            atUsers = new ArrayList<>();
        }
        if (!atUsers.contains(u)) {
            atUsers.add(u);
            insertAtText(u.name);
        }
    }

    private void setTribe(CyTribeInfoBase tribe) {
        if (tribeNameView != null) {
            tribeNameView.setText(getString(R.string.cy_feed_tv_tribe_select,
                    tribe.getName()));
            selectedTribe = tribe;
        }
    }

    private void insertAtText(String name) {
        String content = contentInput.getText().toString();
        String result;
        int pos;
        if (TextUtils.isEmpty(content)) {
            // Empty text just becomes "@name ", with the cursor at its end.
            result = content + "@" + name + " ";
            pos = result.length();
        } else {
            int selectionStart = contentInput.getSelectionStart();
            String begin = content.substring(0, selectionStart);
            String end = content.substring(selectionStart);
            result = begin + "@" + name + " " + end;
            // The cursor goes just after the inserted space. Example: "hi there" with the cursor
            // at 3 and name "Tom" gives "hi @Tom there" and pos 8.
            pos = result.length() - end.length();
        }
        setContentAndSelection(result, pos);
    }

    private void setContentAndSelection(String content, int pos) {
        // Highlighting runs only when there are mentions; the cursor position must lie within the
        // new text or setSelection throws.
        if (!TextUtils.isEmpty(content) && atUsers != null && atUsers.size() > 0) {
            contentInput.setText(highlightAtUsers(atUsers, content));
        } else {
            contentInput.setText(content);
        }
        contentInput.setSelection(pos);
    }

    private SpannableString highlightAtUsers(List<CyAtUser> users, String content) {
        SpannableString span = new SpannableString(content);
        for (CyAtUser u : users) {
            try {
                // Only mentions followed by a space are colored, and every occurrence of each one
                // is colored; a range error is caught so one bad user doesn't stop the others.
                String show = u.getAtInfo() + " ";
                int start = content.indexOf(show);
                if (start != -1) {
                    int end = start + show.length();
                    applyHighlight(span, start, end);
                    while (content.indexOf(show, end) != -1) {
                        start = content.indexOf(show, end);
                        end = start + show.length();
                        applyHighlight(span, start, end);
                    }
                }
            } catch (Exception e) {
                // 防止意外溢出
            }
        }
        return span;
    }

    private void applyHighlight(SpannableString span, int start, int end) {
        span.setSpan(new ForegroundColorSpan(AppUtils.getColor(this, R.color.color1)),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private void onForwardSuccess() {
        showMessage("cy_feed_forward");
        if (forwardWithComment) {
            // The comment uses the input's text with ASCII spaces, not the full-width form sent in
            // the forward, and picKey is null when no picture was attached.
            EventBusHelper.post(new CommentSubmitEvent(picKey, contentInput.getText().toString(),
                    atUsers));
        }
        // The longer delay applies only when a comment event was posted, before the screen closes.
        int delayMillis = forwardWithComment ? 300 : 10;
        sendButton.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideLoading();
                showToastRes(R.string.cy_feed_forward_ok_tips);
                finish();
            }
        }, delayMillis);
    }
}
