/*
 * Drives a screen for composing and publishing a community post: a title, a rich editor holding
 * text, pictures, music, playlists, links, videos, votes and voice clips, plus an optional tribe,
 * tag and mentioned users. The link, vote and voice panels share one shade view, and editMode
 * selects which panel is toggled; it also decides how media uploads and loading indicators behave.
 * Publishing starts in publish, which turns editor items into a CyArticleInfo and records pictures
 * to upload in uploadPicMap. It then goes through publishArticle and ensureUploadToken, then the
 * picture upload stream, and ends in submitArticle and postArticle. Voice and video files go
 * through startMediaUpload with their own token, and picks made on other screens arrive as
 * EventBus events. Leaving with a title or content offers to save a draft through CyCache, and a
 * normal start loads the saved draft back.
 */
package com.garvora.magic.hy_cy.activities;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import com.garvora.magic.utils.AppUtils;
import com.garvora.hy_comm_libs.util.EventBusHelper;
import com.garvora.magic.R;
import com.garvora.magic.constants.UiPageTitles;
import com.garvora.magic.hy_cy.adapters.MoreActAdapter;
import com.garvora.magic.hy_cy.adapters.VoteEditAdapter;
import com.garvora.magic.hy_cy.data.CyCache;
import com.garvora.magic.hy_cy.constants.ArticleSavedEvent;
import com.garvora.magic.hy_cy.constants.CyEvent;
import com.garvora.magic.hy_cy.constants.CyShareToCommunityAction;
import com.garvora.magic.hy_cy.constants.DraftRestoreEvent;
import com.garvora.magic.hy_cy.constants.EditItemEvent;
import com.garvora.magic.hy_cy.fragments.CySelectAtUserFragment;
import com.garvora.magic.hy_cy.fragments.CySelectCustomTabFragment;
import com.garvora.magic.hy_cy.fragments.CySelectTribeNewFragment;
import com.garvora.magic.hy_cy.listener.EditItemListener;
import com.garvora.magic.hy_cy.models.CyArticleInfo;
import com.garvora.magic.hy_cy.models.CyArticleInfoContentLink;
import com.garvora.magic.hy_cy.models.CyArticleInfoContentMusic;
import com.garvora.magic.hy_cy.models.CyArticleInfoContentPic;
import com.garvora.magic.hy_cy.models.CyArticleInfoContentPlaylist;
import com.garvora.magic.hy_cy.models.CyArticleInfoContentText;
import com.garvora.magic.hy_cy.models.CyArticleInfoContentVoice;
import com.garvora.magic.hy_cy.models.CyArticleInfoContentVote;
import com.garvora.magic.hy_cy.models.CyAtUser;
import com.garvora.magic.hy_cy.models.CyFeedTag;
import com.garvora.magic.hy_cy.models.CyLink;
import com.garvora.magic.hy_cy.models.CyNewArticleResult;
import com.garvora.magic.hy_cy.models.CySaveArticleInfo;
import com.garvora.magic.hy_cy.models.CySimpleUser;
import com.garvora.magic.hy_cy.models.CyTribeInfoBase;
import com.garvora.magic.hy_cy.models.CyVideoInfoBilibili;
import com.garvora.magic.hy_cy.models.CyVoiceInfo;
import com.garvora.magic.hy_cy.models.CyVoteItemInfo;
import com.garvora.magic.hy_cy.models.CyVoteRequest;
import com.garvora.magic.hy_cy.models.CyVoteResult;
import com.garvora.magic.hy_cy.views.CyVoiceRecorderView;
import com.garvora.magic.hy_cy.views.FeedTagSelectPopup;
import com.garvora.magic.hy_cy.views.PostFeedExitPopup;
import com.garvora.magic.hy_cy.xcricheditor.EditItem;
import com.garvora.magic.hy_cy.xcricheditor.EditItemLink;
import com.garvora.magic.hy_cy.xcricheditor.EditItemMusic;
import com.garvora.magic.hy_cy.xcricheditor.EditItemPic;
import com.garvora.magic.hy_cy.xcricheditor.EditItemPlaylist;
import com.garvora.magic.hy_cy.xcricheditor.EditItemVoice;
import com.garvora.magic.hy_cy.xcricheditor.EditItemVote;
import com.garvora.magic.hy_cy.xcricheditor.XCRichEditor;
import com.garvora.magic.models.CommonMoreAct;
import com.garvora.magic.models.User;
import com.garvora.magic.mvp.listeners.ViewListener;
import com.garvora.magic.network.ApiCallback;
import com.garvora.magic.network.ApiClient;
import com.garvora.magic.network.LegacyApiClient;
import com.garvora.magic.network.model.Result;
import com.garvora.magic.utils.NetworkUtils;
import com.garvora.magic.views.widgets.NavBarBackWithSend;
import com.garvora.magic.views.widgets.pullview.SpaceItemDecoration;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import me.iwf.photopicker.PhotoPicker;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

import retrofit2.Call;

import rx.Observable;
import rx.Observer;
import rx.schedulers.Schedulers;

/**
 * Implements EditItemListener so the rich editor can report removed items, and OnDateSetListener
 * so the picker can deliver the vote close time.
 */
public class CyPostFeedActivity extends CyBaseFragmentActivity implements EditItemListener, com.jzxiang.pickerview.listener.OnDateSetListener {
    /**
     * Request code passed to PhotoPicker and matched in onActivityResult, which sends the picked
     * paths to handlePickedPhotos.
     */
    private static final int REQ_PHOTO_PICK = 233;

    private NavBarBackWithSend navBar;
    private EditText titleEdit;
    private XCRichEditor richEditor;
    private TextView tribeText;
    private TextView closeAtText;

    private View shadeView;
    private View addLinkView;
    private EditText linkEdit;
    private WebView webView;
    private RecyclerView moreActList;
    private MoreActAdapter moreActAdapter;
    private View voteView;
    private RecyclerView voteList;
    private VoteEditAdapter voteAdapter;
    private View addVoteItemButton;

    private CyVoiceRecorderView voiceRecorder;
    private PostFeedExitPopup exitConfirmDialog;
    private FeedTagSelectPopup moreMenuPopup;
    /**
     * exitWithConfirm computes hasTitle and hasContent and saveDraft reads them, so a draft holds
     * only the parts that were non-empty at exit. hasSavedDraft records that a stored draft was
     * restored, so it is cleared after publishing or discarding.
     */
    private boolean hasSavedDraft, hasTitle, hasContent;
    /**
     * Lets initWebView apply the WebView settings and clients only once, on the first link that
     * needs them.
     */
    boolean webSettingsReady;
    /**
     * One upload token for pictures and one for voice or video, each stamped with its fetch time.
     * expireTokens drops a token after 29 minutes so that it is fetched again.
     */
    private String uploadToken, mediaUploadToken;
    private long uploadTokenTime, mediaTokenTime;
    private UploadManager uploadManager;
    /**
     * Counts the successful picture uploads in the current run. startUploads resets it, and
     * onPictureUploaded compares it with the size of uploadPicMap.
     */
    private int uploadedCount;
    /**
     * postType is 1 on a normal start and 2 when a tribe is passed in. It stays 0 on the share
     * path, so no ArticleSavedEvent is posted after publishing. editMode selects the active panel
     * and the media flow: 1 link, 2 vote, 3 voice, 4 video.
     */
    private int postType, editMode;
    /**
     * Media waiting for upload: a recorded video delivered by EditItemEvent, or a voice clip built
     * by createVoiceItem.
     */
    private EditItemLink videoItem;
    private EditItemVoice voiceItem;
    /**
     * Reused list that showVote refills with two blank options each time the vote panel opens.
     */
    private List<CyVoteItemInfo> voteItems;
    // 临时保存选中图片生成的 EditItem，全部生成后一起插入编辑器
    private List<EditItem> pendingPics = new ArrayList<>();

    /**
     * Current user id, used as the prefix of every upload key. publish sets it, and pickCustomTab
     * and startMediaUpload fill it lazily.
     */
    private String userId;
    // key=本地图片地址 value=生成的上传图片key
    private HashMap<String, String> uploadPicMap;
    /**
     * Built by publish, finished by publishArticle and handed to postArticle by submitArticle,
     * which then sets it to null.
     */
    private CyArticleInfo articleInfo;
    private CyTribeInfoBase tribe;
    private String tagName;
    private List<CyAtUser> atUsers;
    /**
     * Vote close time in epoch milliseconds; -1 means none is chosen, and the vote request then
     * carries no close time.
     */
    private long closeAtMillis = -1;

    private ClipboardManager clipboardManager;
    /**
     * The link currently being parsed. The WebView, the background page fetch and
     * loadBilibiliVideo all update this object and then refresh it in the editor.
     */
    private EditItemLink linkItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hy_cy_activity_post_feed);
        setPageName(UiPageTitles.POST_FEED);
        // Registered before the share path calls onEvent and before any picker can post results;
        // onDestroy unregisters it.
        EventBusHelper.register(this);
        initViews();
        hasSavedDraft = false;
        // A share start is marked by the boolean extra key_is_boolean. It skips draft loading and
        // inserts the shared music or playlist through the same onEvent method that EventBus
        // deliveries use.
        boolean fromShare = (getIntent() != null) && getIntent().getBooleanExtra("key_is_boolean", false);
        if (fromShare) {
            Serializable param = getIntent().getSerializableExtra("obj_param");
            if (param != null) {
                CyShareToCommunityAction action = (CyShareToCommunityAction) param;
                if (action.isMusic()) {
                    onEvent(new CyEvent(action.getMusic()));
                } else if (action.isPlaylist()) {
                    onEvent(new CyEvent(action.getPlaylist()));
                }
            }
        } else {
            // Normal start: the saved draft loads asynchronously. A serializable obj_param here is
            // taken as the tribe to post into, and it shows the tribe label and sets postType 2.
            CyCache.loadSavedArticle().subscribe(SaveArticleCallback.create(this), ErrorLogger.getInstance());
            Serializable param = null;
            if (getIntent() != null) {
                param = getIntent().getSerializableExtra("obj_param");
            }
            if (param != null) {
                postType = 2;
                tribe = (CyTribeInfoBase) param;
                tribeText.setText(getString(R.string.cy_feed_tv_tribe_select, tribe.getName()));
                tribeText.setVisibility(View.VISIBLE);
            } else {
                postType = 1;
            }
        }
        showMessage("cy_post_o");
    }

    /**
     * Null-tolerant entry for a loaded draft; restoreDraft also checks isSaveData before touching
     * any field.
     */
    void restoreDraftIfPresent(CySaveArticleInfo info) {
        if (info != null) {
            restoreDraft(info);
        }
    }

    static void ignoreError(Throwable error) {
    }

    @Override
    public void onBackPressed() {
        // Back goes through the same exit check as the nav bar back button, but leaves the
        // keyboard alone.
        exitWithConfirm(false);
    }

    @Override
    public void onEditItem(EditItem item) {
        // The editor calls this when an item is removed. A vote is also deleted on the server by
        // its id, and a voice clip has its local recording file deleted. Failures in deleting the
        // file are swallowed so that removal goes on.
        if (item != null) {
            if (item instanceof EditItemVote) {
                deleteVote(((EditItemVote) item).getVote().getId());
            } else if (item instanceof EditItemVoice) {
                // 需要删除录音缓存
                try {
                    String path = ((EditItemVoice) item).getLocalPath();
                    if (path != null) {
                        File audioFile = new File(path);
                        if (audioFile.exists() && !audioFile.isDirectory()) {
                            audioFile.delete();
                        }
                    }
                } catch (Exception e) {
                    // ignore
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
        // The WebView is destroyed and set to null. onPageFinished checks for null because a late
        // callback could otherwise reach a destroyed view.
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        // 一些集合清空
        if (atUsers != null) {
            atUsers.clear();
            atUsers = null;
        }
        // Setting pendingPics to null makes a photo stream that finishes after destroy do nothing,
        // because addPic and onCompleted both check for null.
        if (pendingPics != null) {
            pendingPics.clear();
            pendingPics = null;
        }
        if (uploadManager != null) {
            uploadManager = null;
        }
        articleInfo = null;
        linkItem = null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnAddPics:
                pickPhotos();
                showMessage("cy_post_pic");
                break;
            case R.id.btnAddMusic:
                // Hides the keyboard and stops editing before the custom tab picker opens; a
                // picked music item or playlist comes back as a CyEvent.
                AppUtils.hideSoftInput(this, v);
                richEditor.disableEditing();
                pickCustomTab();
                break;
            case R.id.btnAddAt:
                AppUtils.hideSoftInput(this, v);
                selectAtUser();
                showMessage("cy_post_at");
                break;
            case R.id.btnShowVote:
                showVote();
                break;
            case R.id.btnAddVoice:
                startVoice();
                break;
            case R.id.btnAddMore:
                toggleMoreAct(v);
                break;
            // No break: the vote rows are cleared and control falls through to hide the panel,
            // which is the same path a tap on the shade or the link close button takes.
            case R.id.btnAddVoteClose:
                if (voteAdapter != null) {
                    voteAdapter.clear();
                }
            case R.id.viewShade:
            case R.id.btnAddLinkClose:
                setPanelVisible(false);
                break;
            case R.id.btnAddLinkParse:
                // Parsing starts before the panel hides. The link item is placed in the editor at
                // once, and asynchronous results update it later.
                parseLink();
                setPanelVisible(false);
                break;
            case R.id.btnAddLinkClear:
                linkEdit.setText("");
                break;
            case R.id.btnAddVote:
                List<CyVoteItemInfo> items = voteAdapter.getItems();
                CyVoteRequest voteRequest = new CyVoteRequest();
                if (closeAtMillis != -1) {
                    // The close time is sent as ISO 8601 GMT, and only when one was chosen
                    // (closeAtMillis is not -1).
                    voteRequest.setCloseAt(AppUtils.formatIso8601Gmt(closeAtMillis));
                }
                for (CyVoteItemInfo item : items) {
                    if (!TextUtils.isEmpty(item.getContent())) {
                        voteRequest.addVoteInfo(item);
                    }
                }
                // At least two options with text are needed. Rows "A", "", "B" give two options
                // and are submitted; rows "A", "", "" give one and show the empty-vote tip.
                boolean itemEmpty = voteRequest.getItemCount() < 2;
                if (itemEmpty) {
                    showToastRes(R.string.cy_select_vote_empty_tips);
                } else {
                    submitVote(voteRequest);
                    showMessage("cy_post_vote_add");
                }
                break;
            case R.id.btnAddVoteItem:
                voteAdapter.add(new CyVoteItemInfo());
                // Scrolls to the new row, then updateVoteAddButton hides the add button once 20
                // rows exist.
                voteList.smoothScrollToPosition(voteAdapter.size() - 1);
                updateVoteAddButton();
                break;
            case R.id.tvCloseAt:
                if (closeAtMillis == -1) {
                    // With no close time chosen yet, the picker opens one day ahead: 24*60*60*1000
                    // = 86,400,000 ms after now.
                    closeAtMillis = System.currentTimeMillis() + 24 * 60 * 60 * 1000;
                }
                // The earliest time the picker allows is 5*60*1000 = 300,000 ms after now, and it
                // opens on closeAtMillis.
                new TimePickerDialog.Builder()
                        .setType(Type.ALL)
                        .setCallBack(this)
                        .setCancelText(getString(R.string.alarm_clock_cancel))
                        .setSureText(getString(R.string.alarm_clock_confirm))
                        .setTitleText(getString(R.string.cy_feed_tv_close_at))
                        .setCyclic(false).setMinMillseconds(System.currentTimeMillis() + 5 * 60 * 1000) // 最小5分钟后
                        .setCurrentMillseconds(closeAtMillis)
                        .setThemeColor(ContextCompat.getColor(this, R.color.color1))
                        .setWheelItemTextNormalColor(ContextCompat.getColor(this, R.color.color9))
                        .setWheelItemTextSelectorColor(ContextCompat.getColor(this, R.color.color3))
                        .setWheelItemTextSize(16)
                        .build().show(getSupportFragmentManager(), "all");
                showMessage("cy_post_vote_add_time");
                break;
        }
    }

    @Override
    public void onDateSet(TimePickerDialog timePickerDialog, long millSeconds) {
        // The chosen time is kept even if it is already past; updateCloseAtText then shows a
        // warning instead of the time.
        closeAtMillis = millSeconds;
        updateCloseAtText();
    }

    public void initViews() {
        navBar = (NavBarBackWithSend) findViewById(R.id.navBarBack);
        navBar.setTitle(R.string.cy_post_feed_title);
        // Left menu: exit check with the keyboard hidden. Right menu: the publish flow.
        navBar.setOnMenuClickListener(new ViewListener() {
            @Override
            public void onLeftMenuClick(View view) {
                exitWithConfirm(true);
            }

            @Override
            public void onRightMenuClick(View view) {
                publish();
            }
        });

        titleEdit = (EditText) findViewById(R.id.etFeedTitle);
        richEditor = (XCRichEditor) findViewById(R.id.richEditor);
        // Sends item removals from the editor to onEditItem.
        richEditor.setRichItemDelListener(this);

        tribeText = (TextView) findViewById(R.id.tvTribe);
        shadeView = findViewById(R.id.viewShade);
        addLinkView = findViewById(R.id.viewAddLink);
        linkEdit = (EditText) findViewById(R.id.etAddLink);
        webView = (WebView) findViewById(R.id.wvContent);
        moreActList = (RecyclerView) findViewById(R.id.rvMoreAct);
        voteView = findViewById(R.id.viewAddVote);
        voteList = (RecyclerView) findViewById(R.id.rvVote);
        addVoteItemButton = findViewById(R.id.btnAddVoteItem);
        voiceRecorder = (CyVoiceRecorderView) findViewById(R.id.viewAddVoice);
        closeAtText = (TextView) findViewById(R.id.tvCloseAt);

        findViewById(R.id.btnAddMusic).setOnClickListener(this);
        findViewById(R.id.btnAddPics).setOnClickListener(this);
        findViewById(R.id.btnAddAt).setOnClickListener(this);
        findViewById(R.id.btnShowVote).setOnClickListener(this);
        findViewById(R.id.btnAddVoice).setOnClickListener(this);
        findViewById(R.id.btnAddMore).setOnClickListener(this);
        shadeView.setOnClickListener(this);
        findViewById(R.id.btnAddLinkClose).setOnClickListener(this);
        findViewById(R.id.btnAddLinkParse).setOnClickListener(this);
        findViewById(R.id.btnAddLinkClear).setOnClickListener(this);
        findViewById(R.id.btnAddVoteClose).setOnClickListener(this);
        findViewById(R.id.btnAddVote).setOnClickListener(this);
        addVoteItemButton.setOnClickListener(this);
        closeAtText.setOnClickListener(this);

        // Recording events reach this activity through a VoiceRecordListener bound to it.
        voiceRecorder.setVoiceRecorderCallback(VoiceRecordListener.create(this));
        titleEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter in the title moves editing into the rich editor and consumes the key, so
                // the title never gets a line break.
                boolean handled = false;
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    richEditor.enableEditing();
                    handled = true;
                }
                return handled;
            }
        });
    }

    /**
     * Wraps a finished recording and uploads it. editMode is still 3 from startVoice, so
     * uploadMedia takes the voice path and adds ".mp3".
     */
    void createVoiceItem(String path, int duration) {
        CyVoiceInfo voiceInfo = new CyVoiceInfo(duration);
        voiceItem = new EditItemVoice(voiceInfo, path);
        startMediaUpload();
    }

    /**
     * Only in video mode: posts 1 for an inserted video or -1 for a failure as an EditItemEvent.
     */
    private void postVideoResult(int result) {
        if (editMode == 4) {
            EventBusHelper.post(new EditItemEvent(result));
        }
    }

    /**
     * Called from the media upload handler with the key the storage service returned. In video
     * mode no loading indicator was shown (see startMediaUpload), so none is hidden. A null key
     * counts as a failure.
     */
    private void insertUploadedMedia(String key) {
        if (editMode != 4) {
            hideLoading();
        }
        if (key == null) {
            postVideoResult(-1);
            return;
        }
        if (richEditor != null) {
            switch (editMode) {
                case 3:
                    if (voiceItem != null) {
                        // The voice gets its uploaded key before insertion. The recorder discards
                        // its clip, and hiding the panel then sets voiceItem to null.
                        voiceItem.getVoice().setKey(key);
                        richEditor.insertItem(voiceItem);
                        voiceRecorder.discardVoice();
                    }
                    setPanelVisible(false);
                    break;
                case 4:
                    if (videoItem != null) {
                        // The play URL is the video base URL followed by the key; for example key
                        // "u15000.mp4" is appended as is.
                        videoItem.setVideoPlayUrl(AppUtils.getVideoBaseUrl() + key);
                        richEditor.insertItem(videoItem);
                        postVideoResult(1);
                    }
                    break;
            }
        }
    }

    private void updateCloseAtText() {
        // A time before now shows a warning and leaves the old text; the past value still stays in
        // closeAtMillis.
        if (closeAtMillis < System.currentTimeMillis()) {
            showToastRes(R.string.cy_feed_tv_close_at_error_tips);
        } else if (closeAtText != null) {
            closeAtText.setText(AppUtils.formatTimestamp(closeAtMillis, "yyyy-MM-dd HH:mm"));
        }
    }

    /**
     * Deletes the server-side vote when its editor item is removed; neither callback changes the
     * screen.
     */
    private void deleteVote(String voteId) {
        Call<Result> call = LegacyApiClient.getInstance().deleteVote(voteId);
        trackCall(call);
        call.enqueue(new ApiCallback<Result>() {
            @Override
            public void onSuccess(Result result) {

            }

            @Override
            public void onResult(Result result) {

            }
        });
    }

    private void submitVote(CyVoteRequest voteRequest) {
        User currentUser = getCurrentUser();
        // Nothing is sent without a logged-in user, because the vote is created under that user's
        // id.
        if (currentUser != null) {
            showLoading();
            Call<CyVoteResult> call = LegacyApiClient.getInstance().createVote(currentUser.id, voteRequest);
            trackCall(call);
            call.enqueue(new ApiCallback<CyVoteResult>() {
                @Override
                public void onSuccess(CyVoteResult voteResult) {
                    if (voteAdapter != null) {
                        hideLoading();
                        // On success the vote the server returns becomes an EditItemVote. The
                        // panel closes, the rows are cleared and the close time goes back to -1,
                        // so the next vote starts without one.
                        if (voteResult.isOk()) {
                            EditItemVote voteItem = new EditItemVote(voteResult.getVote());
                            richEditor.insertItem(voteItem);
                            setPanelVisible(false);
                            voteAdapter.clear();
                            closeAtMillis = -1;
                        }
                    }
                }

                @Override
                public void onResult(Result result) {
                    if (voteAdapter != null) {
                        // A failed call shows the server message and hides the loading indicator.
                        showErrorAndHide(result.des);
                    }
                }
            });
        }
    }

    private void updateVoteAddButton() {
        // Caps the options at 20: at 20 rows the add button is gone until a row is removed.
        addVoteItemButton.setVisibility(voteAdapter.size() < 20 ? View.VISIBLE : View.GONE);
    }

    private void toggleMoreAct(View v) {
        boolean shown = moreActList.getVisibility() == View.VISIBLE;
        // Hiding the action bar returns focus and the keyboard to the editor's last text field;
        // showing it hides the keyboard.
        if (shown) {
            moreActList.setVisibility(View.GONE);
            // 聚焦到最后 EditText
            EditText editText = richEditor.getLastEditText();
            if (editText != null) {
                editText.requestFocus();
                AppUtils.showSoftInputDelayed(this, editText);
            }
        } else {
            moreActList.setVisibility(View.VISIBLE);
            AppUtils.hideSoftInput(this, v);
        }
        // Built on the first toggle only. Action codes 2, 1 and 0 map in handleMoreAct to video,
        // link and tag, and a touch on the editor list hides the bar.
        if (moreActAdapter == null) {
            moreActList.addItemDecoration(new SpaceItemDecoration(this, R.dimen.spacing_30px));
            moreActList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            moreActAdapter = new MoreActAdapter();
            moreActList.setAdapter(moreActAdapter);
            moreActAdapter.setItemClickListener(MoreActionListener.create(this));
            List<CommonMoreAct> moreActs = new ArrayList<>();
            moreActs.add(new CommonMoreAct(
                            2,
                            R.string.cy_feed_tv_add_more_video,
                            R.drawable.cy_act_add_video)
            );
            moreActs.add(new CommonMoreAct(
                            1,
                            R.string.cy_feed_tv_add_more_link,
                            R.drawable.cy_act_add_link_big)
            );
            moreActs.add(new CommonMoreAct(
                            0,
                            R.string.cy_feed_tv_add_more_tag,
                            R.drawable.cy_act_add_tag)
            );
            moreActAdapter.replaceItems(moreActs);
            richEditor.setRecyclerViewTouchCallBack(HideMoreActClickListener.create(this));
        }
        showMessage("cy_post_more");
    }

    final void onMoreActSelected(View view, CommonMoreAct moreAct, int position) {
        // Forwards a tapped action's code to handleMoreAct; the position is not used.
        handleMoreAct(view, moreAct.getAct());
    }

    void hideMoreAct(View v) {
        moreActList.setVisibility(View.GONE);
    }

    private void showVote() {
        // Mode 2 makes setPanelVisible toggle the vote view.
        editMode = 2;
        if (voteAdapter == null) {
            voteAdapter = new VoteEditAdapter();
            voteList.setLayoutManager(new LinearLayoutManager(this));
            voteList.setAdapter(voteAdapter);
            voteAdapter.setDelListener(VoteRemoveListener.create(this));
        }
        if (voteItems == null) {
            voteItems = new ArrayList<>();
        }
        // Each opening starts from two blank options, whatever was left before.
        voteItems.clear();
        voteItems.add(new CyVoteItemInfo());
        voteItems.add(new CyVoteItemInfo());
        voteAdapter.replaceItems(voteItems);
        setPanelVisible(true);
        showMessage("cy_post_vote");
    }

    void removeVoteItem(int pos) {
        // After a removal, rows from pos to the end are rebound so that their positions refresh.
        // With 4 rows and pos 1, size becomes 3 and positions 1 and 2 (count 2) are rebound.
        // Removing the last row leaves pos equal to size, so nothing is rebound.
        voteAdapter.remove(pos);
        if (pos != voteAdapter.size()) {
            voteAdapter.notifyItemRangeChanged(pos, voteAdapter.size() - pos);
        }
        updateVoteAddButton();
    }

    private void startVoice() {
        // Mode 3 makes setPanelVisible show the recorder and makes uploadMedia use the voice path.
        editMode = 3;
        setPanelVisible(true);
        showMessage("cy_post_voice");
    }

    private void handleMoreAct(View view, int action) {
        switch (action) {
            case 0:
                // Tag: hides the keyboard and the action bar and opens the tag popup, whose pick
                // is stored by setTag.
                AppUtils.hideSoftInput(this, view);
                showMoreMenu(view);
                moreActList.setVisibility(View.GONE);
                break;
            case 1:
                // Link: switches to mode 1 and opens the link panel, filled from the clipboard
                // when the clip holds a URL.
                editMode = 1;
                pasteLink();
                showMessage("cy_post_link");
                break;
            case 2:
                moreActList.setVisibility(View.GONE);
                // Mode 4 is set before the recorder launches, so the later EditItemEvent upload
                // takes the video path and skips the loading indicator.
                editMode = 4;
                recordVideo();
                showMessage("cy_post_video");
                break;
        }
    }

    private void selectTribe() {
        // publish calls this when no tribe is set. The DraftRestoreEvent handler later sets a
        // tribe and continues publishing.
        User currentUser = getCurrentUser();
        if (currentUser != null) {
            CySelectTribeNewFragment fragment = new CySelectTribeNewFragment();
            AppUtils.startFragmentWithId(fragment, this, currentUser.id);
        }
    }

    private void setPanelVisible(boolean visibility) {
        // The shade always follows the flag, and editMode picks which panel goes with it. Modes 0
        // and 4 toggle only the shade.
        shadeView.setVisibility(visibility ? View.VISIBLE : View.GONE);
        switch (editMode) {
            case 1:
                addLinkView.setVisibility(visibility ? View.VISIBLE : View.GONE);
                if (!visibility) {
                    moreActList.setVisibility(View.GONE);
                }
                break;
            case 2:
                voteView.setVisibility(visibility ? View.VISIBLE : View.GONE);
                break;
            case 3:
                voiceRecorder.setVisibility(visibility ? View.VISIBLE : View.GONE);
                if (!visibility) {
                    // 需要清空数据
                    voiceItem = null;
                }
                break;
        }
    }

    private void recordVideo() {
        // The recorder runs as its own activity. The spinner is hidden after 200 ms, and a
        // recorded video comes back as an EditItemEvent.
        showLoading();
        startActivity(new Intent(this, CyRecorderVideoActivity.class));
        tribeText.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideLoading();
            }
        }, 200);
    }

    private void showMoreMenu(View anchor) {
        // Created on first use. The tag listener routes a picked tag to setTag.
        if (moreMenuPopup == null) {
            moreMenuPopup = new FeedTagSelectPopup(this);
            moreMenuPopup.setTagListener(PostFeedTagListener.create(this));
        }
        moreMenuPopup.show(anchor);
    }

    void setTag(CyFeedTag feedTag) {
        // Only the name is kept; publish copies it into the article and saveDraft stores it in the
        // draft.
        tagName = feedTag.getName();
    }

    private void pickCustomTab() {
        // Without a logged-in user nothing opens. Otherwise the id is cached for later uploads.
        if (userId == null) {
            User currentUser = getCurrentUser();
            if (currentUser == null) {
                return;
            }
            userId = currentUser.id;
        }
        CySelectCustomTabFragment fragment = new CySelectCustomTabFragment();
        AppUtils.startFragmentWithId(fragment, this, userId);
    }

    private void pickPhotos() {
        // Up to 3 photos per pick, with camera and GIFs allowed. The paths return to
        // onActivityResult under REQ_PHOTO_PICK.
        PhotoPicker.builder()
                .setPhotoCount(3)
                .setShowCamera(true)
                .setShowGif(true)
                .setPreviewEnabled(false)
                .start(this, REQ_PHOTO_PICK);
    }

    private void selectAtUser() {
        User currentUser = getCurrentUser();
        if (currentUser != null) {
            // Picking is refused only once more than 50 users are held, so a 51st can still be
            // added and the 52nd is blocked.
            if (atUsers != null && atUsers.size() > 50) {
                showToastRes(R.string.cy_select_at_user_limit);
            } else {
                CySelectAtUserFragment fragment = new CySelectAtUserFragment();
                AppUtils.startFragmentWithId(fragment, this, currentUser.id);
            }
        }
    }

    private void pasteLink() {
        // The clipboard service is looked up once and kept.
        if (clipboardManager == null) {
            clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        }
        ClipData data = clipboardManager.getPrimaryClip();
        if (data != null && data.getItemCount() > 0) {
            ClipData.Item item = data.getItemAt(0);
            // Only the first clip item is checked, and it prefills the field only if it is a valid
            // URL. The panel opens either way.
            if (item.getText() != null && isValidUrl(item.getText().toString())) {
                linkEdit.setText(item.getText());
            }
        }
        setPanelVisible(true);
    }

    private boolean isValidUrl(String url) {
        // Uses the platform's WEB_URL pattern and needs the whole string to match, so text around
        // a URL fails.
        return Patterns.WEB_URL.matcher(url).matches();
    }

    private void parseLink() {
        final String url = linkEdit.getText().toString();
        boolean isUrl = isValidUrl(url);
        if (!isUrl) {
            showToastRes(R.string.cy_select_link_error_tips);
        } else {
            // Each parse makes a new item in place of the previous one, so late results from an
            // older parse can only change an object the editor no longer gets.
            linkItem = new EditItemLink(url);
            if (url.contains("bilibili.com")) {
                // bilibili 链接交给 webview 加载，从页面发出的请求中截取播放地址
                initWebView();
                webView.loadUrl(url);
            } else if (url.contains("mp.weixin.qq.com")) {
                // The page is fetched with Jsoup, which blocks, so it runs on a new thread and
                // only the editor refresh goes back to the UI thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Map<String, String> data = fetchWeixinMeta(url);
                            if (data.size() > 0) {
                                // If msg_cdn_url was not found, the replace call throws. The catch
                                // then resets the link, so a partial result is never used.
                                linkItem.setTitleInfo(
                                        data.get("msg_title"),
                                        data.get("msg_desc"),
                                        data.get("msg_cdn_url").replace("?wx_f", "?"));
                                linkItem.setLinkType(1);
                            } else {
                                linkItem.reset();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (linkItem != null) {
                                linkItem.reset();
                            }
                        }

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                refreshLinkEditor();
                            }
                        });
                    }
                }).start();
            } else {
                // Links from other sites are not parsed and go in as plain URLs.
                linkItem.reset();
            }
            // The item shows in the editor right away, and the asynchronous branches above refresh
            // it when they finish.
            richEditor.updateLinkItem(linkItem);
        }
    }

    private void refreshLinkEditor() {
        richEditor.updateLinkItem(linkItem);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful results that carry data are handled, and only photo picks have a route.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case REQ_PHOTO_PICK:
                    handlePickedPhotos(data);
                    break;
                default:
                    break;
            }
        }
    }

    private void handlePickedPhotos(final Intent data) {
        // 将选中的图片路径转换为 EditItemPic 集合
        showLoading();
        // Wraps each picked path in an EditItemPic on the io scheduler. If the SELECTED_PHOTOS
        // extra is missing, the loop throws, onError runs and only the loading indicator is
        // hidden.
        Observable.create(new Observable.OnSubscribe() {
            @Override
            public void call(Object o) {
                emitPhotos((rx.Subscriber) o);
            }

            public void emitPhotos(rx.Subscriber<? super EditItemPic> subscriber) {
                try {
                    ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    for (String url : photos) {
                        subscriber.onNext(new EditItemPic(url));
                    }
                    subscriber.onCompleted();
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        })
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onNext(Object o) {
                        // Pictures are collected first and then inserted in one call at
                        // completion, so they land together in pick order.
                        addPic((EditItemPic) o);
                    }

                    @Override
                    public void onCompleted() {
                        hideLoading();
                        if (pendingPics != null && pendingPics.size() > 0) {
                            richEditor.insertItems(pendingPics);
                            // Emptied after insertion so the next pick starts fresh.
                            pendingPics.clear();
                            if (titleEdit != null) {
                                titleEdit.clearFocus();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                    }

                    public void addPic(EditItemPic pic) {
                        if (pendingPics != null) {
                            pendingPics.add(pic);
                        }
                    }
                });
    }

    private void expireTokens() {
        // Example: a token fetched 30 minutes ago is 1,800,000 ms old, more than 29*60*1000 =
        // 1,740,000, so it is dropped.
        long current = new Date().getTime();
        // 超过 29 分钟的上传 token 置空，之后重新获取
        if (current - uploadTokenTime > 29 * 60 * 1000) {
            uploadToken = null;
        }
        if (current - mediaTokenTime > 29 * 60 * 1000) {
            mediaUploadToken = null;
        }
    }

    private void ensureUploadToken() {
        // With no pictures to upload, the article is submitted at once. Otherwise a valid picture
        // token is reused or a new one is fetched first.
        if (uploadPicMap != null && uploadPicMap.size() != 0) {
            expireTokens();
            if (uploadToken == null) {
                fetchUploadToken();
            } else {
                startUploads();
            }
        } else {
            submitArticle();
        }
    }

    private void fetchUploadToken() {
        // publish sets userId before this runs; without it the flow stops with a lost-data
        // message.
        if (userId == null) {
            hideLoading();
            showToast(getString(R.string.error_lost));
        } else {
            Call<HashMap<String, String>> call = ApiClient.getInstance().fetchHashMapUrl(AppUtils.getImageUrl(userId));
            trackCall(call);
            call.enqueue(new ApiCallback<HashMap<String, String>>() {
                @Override
                public void onSuccess(HashMap<String, String> data) {
                    // The token is read from the "uptoken" field and stamped with its fetch time.
                    // If the field is missing, startUploads only hides the loading indicator.
                    uploadToken = data.get("uptoken");
                    uploadTokenTime = new Date().getTime();
                    startUploads();
                }

                @Override
                public void onResult(Result result) {
                    showErrorAndHide(result.des);
                }
            });
        }
    }

    private void deleteLubanCache(String file) {
        // GIFs are uploaded without compression (see uploadPictures), so they have no compressed
        // copy in the cache to delete.
        if (!file.contains(".gif")) {
            File cacheDir = getExternalCacheDir();
            if (cacheDir != null) {
                File localImageFile = new File(cacheDir + "/luban_disk_cache/" + file);
                localImageFile.delete();
            }
        }
    }

    private void startUploads() {
        // Without a token the publish flow stops here, with only the loading indicator hidden.
        if (uploadToken == null) {
            hideLoading();
        } else {
            // The UploadManager is created once and shared with the voice and video uploads.
            if (uploadManager == null) {
                uploadManager = new UploadManager(com.garvora.magic.manager.MusicUploader.uploadConfig());
            }
            // The count is reset before the stream starts. Emission runs on the io scheduler and
            // its completion and error actions run on the main thread, through helpers bound to
            // this activity.
            uploadedCount = 0;
            Observable.create(ResultCallback.create(this))
                    .onBackpressureBuffer()
                    .subscribeOn(Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .doOnCompleted(VoidAction.create(this))
                    .doOnError(ErrorCallback.create(this)).subscribe();
        }
    }

    void uploadPictures(rx.Subscriber subscriber) {
        try {
            // Walks every picture that publish registered, each with its planned remote key.
            for (String localFile : uploadPicMap.keySet()) {
                String keyName = uploadPicMap.get(localFile);
                // Remote images, such as cover pictures from parsed links, are first downloaded
                // through Glide to a local file. If that fails, the URL is left as it was.
                if (localFile.startsWith("http")) {
                    try {
                        File imgFile = com.bumptech.glide.Glide.with(getApplicationContext())
                                .load(localFile)
                                .downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
                        localFile = imgFile.getPath();
                    } catch (Exception e) {
                        // ignore it
                    }
                }
                // GIFs go up unchanged. Other images are compressed with Luban first, and the
                // compressed copy is what gets uploaded.
                File tempUpFile = keyName.contains(".gif") ? new File(localFile) :
                        top.zibin.luban.Luban.with(this).load(new File(localFile)).get();
                uploadManager.put(
                        tempUpFile,
                        keyName, uploadToken,
                        UploadCompletionHandler.create(this, subscriber),
                        null);
            }
        } catch (Exception e) {
            showUploadError();
        }
    }

    final void onPictureUploaded(rx.Subscriber subscriber, String key, ResponseInfo info, JSONObject response) {
        // Each success emits once and counts. With 3 pictures, completion fires after the third
        // success, and the completion action then leads to submitting. A failed response shows the
        // error and never completes.
        if (info.isOK()) {
            subscriber.onNext(true);
            uploadedCount++;
            if (uploadedCount == uploadPicMap.size()) {
                subscriber.onCompleted();
            }
            // 上传完成后删除压缩图片缓存
            try {
                // The compressed copy is found by the "name" field in the upload response, and
                // failures are ignored.
                deleteLubanCache(response.getString("name"));
            } catch (Exception e) {
                // ignore
            }
        } else {
            showUploadError();
        }
    }

    final void submitAfterUpload() {
        // Runs once every picture is uploaded; from here on the flow is the same as a post without
        // pictures.
        submitArticle();
    }

    void onUploadError(Throwable error) {
        showUploadError();
    }

    private void showUploadError() {
        // Upload callbacks can arrive off the main thread, so the UI work is posted through a
        // view.
        tribeText.post(new Runnable() {
            @Override
            public void run() {
                hideLoading();
                showToastRes(R.string.error_upload_img);
            }
        });
    }

    private void startMediaUpload() {
        // Without network the flow stops before any token or file work, and video mode also gets
        // its -1 result.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToastAndReset(R.string.bad_network);
        } else {
            if (userId == null) {
                User user = getCurrentUser();
                if (user == null) {
                    return;
                }
                userId = user.id;
            }
            // Video mode shows no loading indicator here; its result goes back as an EditItemEvent
            // instead.
            if (editMode != 4) {
                showLoading();
            }
            expireTokens();
            if (mediaUploadToken == null) {
                fetchMediaToken();
            } else {
                // The base id is the user id followed by the current time, e.g. "u1" and 5000 give
                // "u15000".
                uploadMedia(userId + new Date().getTime());
            }
        }
    }

    private void uploadMedia(String baseId) {
        String filePath = null;
        String objectKey = baseId;
        // The file and suffix come from editMode: mode 3 gives the voice file and ".mp3", mode 4
        // the video file and ".mp4". Base "u15000" in mode 3 gives key "u15000.mp3". Any other
        // mode leaves the path null and reports an upload error.
        if (editMode == 3) {
            filePath = voiceItem.getLocalPath();
            objectKey += ".mp3";
        } else if (editMode == 4) {
            filePath = videoItem.getContent();
            objectKey += ".mp4";
        }
        if (filePath == null) {
            showToastAndReset(R.string.cy_select_voice_or_video_upload_error);
        } else {
            if (uploadManager == null) {
                uploadManager = new UploadManager(com.garvora.magic.manager.MusicUploader.uploadConfig());
            }
            try {
                uploadManager.put(filePath, objectKey, mediaUploadToken,
                        new UpCompletionHandler() {
                            @Override
                            public void complete(String s, ResponseInfo responseInfo, JSONObject jsonObject) {
                                try {
                                    if (responseInfo.isOK()) {
                                        // The key is read from the upload's JSON response. A
                                        // missing key or any other exception goes to the error
                                        // path.
                                        insertUploadedMedia(jsonObject.get("key").toString());
                                    } else {
                                        showToastAndReset(R.string.cy_select_voice_or_video_upload_error);
                                    }
                                } catch (Exception e) {
                                    showToastAndReset(R.string.cy_select_voice_or_video_upload_error);
                                }
                            }
                        }, null);
            } catch (Exception e) {
                showToastAndReset(R.string.cy_select_voice_or_video_upload_error);
            }
        }
    }

    private void showToastAndReset(final int resId) {
        // In video mode a -1 result is posted first. The toast is then posted to the main thread
        // because this runs from upload callbacks.
        postVideoResult(-1);
        tribeText.post(new Runnable() {
            @Override
            public void run() {
                showToastRes(resId);
                if (editMode != 4) {
                    hideLoading();
                }
            }
        });
    }

    private void fetchMediaToken() {
        if (userId == null) {
            showToastAndReset(R.string.error_lost);
        } else {
            // The voice and video token comes from the avatar URL endpoint for this user, not the
            // image endpoint used for pictures.
            Call<HashMap<String, String>> call = ApiClient.getInstance().fetchHashMapUrl(AppUtils.getAvatarUrl(userId));
            trackCall(call);
            call.enqueue(new ApiCallback<HashMap<String, String>>() {
                @Override
                public void onSuccess(HashMap<String, String> data) {
                    mediaUploadToken = data.get("uptoken");
                    // The fetch time becomes both the token stamp and the time part of the upload
                    // key.
                    if (mediaUploadToken != null) {
                        mediaTokenTime = new Date().getTime();
                        uploadMedia(userId + mediaTokenTime);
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
    }

    private void publishArticle(boolean loading) {
        // Pass true when the caller already shows the loading indicator, so it is not shown twice.
        if (!loading) {
            showLoading();
        }
        // Needs both tribe and articleInfo set; clearUnUse runs on the tribe before it is attached
        // to the article.
        tribe.clearUnUse();
        articleInfo.setTribe(tribe);
        AppUtils.hideSoftInput(this, getCurrentFocus());
        // Turns the send button back on before the upload and submit chain starts.
        setSubmitting(true);
        ensureUploadToken();
    }

    private void publish() {
        User user = getCurrentUser();
        if (user != null) {
            // The send button stays off while the post is checked; each early exit below turns it
            // back on.
            setSubmitting(false);
            userId = user.id;
            showLoading();
            String title = titleEdit.getText().toString().trim();

            // A trimmed title of fewer than 2 characters rejects the post; "a " trims to "a" and
            // fails.
            if (!TextUtils.isEmpty(title) && title.length() >= 2) {
                articleInfo = new CyArticleInfo();
                articleInfo.setTitle(title);
                List<EditItem> items = richEditor.getRichData();
                StringBuilder summaryBuilder = new StringBuilder();
                // 不为空时先清空
                if (uploadPicMap != null) {
                    uploadPicMap.clear();
                }

                boolean hasVideo = false;
                boolean hasAudio = false;
                int wordCount = 0;
                try {
                    for (int i = 0; i < items.size(); i++) {
                        EditItem item = items.get(i);
                        switch (item.getType()) {
                            case 1:
                                // Text is added only while the summary is under 50 characters.
                                // With items of 30 and 40 characters both are added (70 in total),
                                // a third is skipped, and setSummary later cuts the result to 50.
                                if (summaryBuilder.length() < 50) {
                                    summaryBuilder.append(item.getContent().trim());
                                }
                                // 规避最后一个空 edit 添加
                                if (i != items.size() - 1 || !TextUtils.isEmpty(item.getContent().trim())) {
                                    wordCount += item.getContent().trim().length();
                                    // The word count uses trimmed text, but the content keeps the
                                    // raw text with spaces turned into ideographic spaces and line
                                    // breaks into <br/>.
                                    articleInfo.addContent(new CyArticleInfoContentText(item.getContent()
                                            .replaceAll(" ", "　").replaceAll("\n", "<br/>")));
                                }
                                break;
                            case 2:
                                String picUrl = item.getContent();
                                if (!TextUtils.isEmpty(picUrl)) {
                                    // The picture's path is registered for upload, and the content
                                    // holds its remote key; makeUploadKey leaves an existing key
                                    // as it is.
                                    makeUploadKey(picUrl, true);
                                    articleInfo.addContent(new CyArticleInfoContentPic(uploadPicMap.get(picUrl)));
                                }
                                break;
                            case 3:
                                // Music and playlist items both count as audio, and so allow
                                // publishing.
                                if (!hasAudio) {
                                    hasAudio = true;
                                }
                                articleInfo.addContent(new CyArticleInfoContentMusic(((EditItemMusic) item).getMusic()));
                                break;
                            case 4:
                                if (!hasAudio) {
                                    hasAudio = true;
                                }
                                articleInfo.addContent(new CyArticleInfoContentPlaylist(((EditItemPlaylist) item).getPlaylist()));
                                break;
                            case 9:
                                EditItemLink editItemLink = (EditItemLink) item;
                                if (editItemLink.isParsed()) {
                                    String link = editItemLink.getCoverImgUrl();
                                    // A standard link's cover is uploaded like a picture, but its
                                    // key has no file extension. The content then holds the image
                                    // base URL followed by that key.
                                    if (editItemLink.isStandardLink()) {
                                        makeUploadKey(link, false);
                                        link = AppUtils.getImageBaseUrl() + uploadPicMap.get(link);
                                    }
                                    CyLink standardLink = new CyLink(
                                            editItemLink.getLinkType(), editItemLink.getContent(), link,
                                            editItemLink.getTitle(), editItemLink.getSubtitle());
                                    articleInfo.addContent(new CyArticleInfoContentLink(false, standardLink));
                                } else {
                                    // An unparsed link goes in as its bare URL.
                                    articleInfo.addContent(new CyArticleInfoContentLink(false, new CyLink(editItemLink.getContent())));
                                }
                                break;
                            case 10:
                                EditItemLink itemLink = (EditItemLink) item;
                                // Special links, such as a parsed bilibili page, go in as video
                                // with their play URL and cover and skip the parsing branch below.
                                if (itemLink.isSpecialLink()) {
                                    hasVideo = true;
                                    articleInfo.addContent(new CyArticleInfoContentLink(true, new CyLink(itemLink.getPlayUrl(), itemLink.getCoverImgUrl())));
                                    hasVideo = true;
                                    break;
                                }
                                // For other video links, a parsed link sets hasVideo and an
                                // unparsed one clears it.
                                hasVideo = itemLink.isParsed();
                                if (hasVideo) {
                                    String link = itemLink.getCoverImgUrl();
                                    if (itemLink.isStandardLink()) {
                                        makeUploadKey(link, false);
                                        link = AppUtils.getImageBaseUrl() + uploadPicMap.get(link);
                                    }
                                    articleInfo.addContent(new CyArticleInfoContentLink(true, new CyLink(itemLink.getLinkType(), itemLink.getContent(), link)));
                                } else {
                                    articleInfo.addContent(new CyArticleInfoContentLink(true, new CyLink(itemLink.getContent())));
                                }
                                break;
                            case 11:
                                articleInfo.addContent(new CyArticleInfoContentVote(((EditItemVote) item).getVote()));
                                break;
                            case 12:
                                articleInfo.addContent(new CyArticleInfoContentVoice(((EditItemVoice) item).getVoice()));
                                break;
                        }
                    }
                } catch (Exception e) {
                    // 出现异常时停止解析后续内容，已解析的内容照常提交
                }
                if (!hasVideo && !hasAudio) {
                    hideLoading();
                    // 至少需要添加一项视频或音频才可以提交
                    showToastRes(R.string.cy_feed_empty_audio_tips);
                    setSubmitting(true);
                    return;
                }
                // Example: a summary of 70 characters becomes its first 50.
                articleInfo.setSummary(summaryBuilder.length() > 50 ? summaryBuilder.substring(0, 50) : summaryBuilder.toString());
                // The limit is 5000 characters of trimmed text over all counted text items.
                if (wordCount > 5000) {
                    hideLoading();
                    showToastRes(R.string.cy_feed_et_content_hit);
                    setSubmitting(true);
                    return;
                }
                if (tagName != null) {
                    articleInfo.setTagValue(tagName);
                }
                articleInfo.setAuthor(new CySimpleUser(userId, user.name, user.headImgUrl, user.type, user.sex,
                        user.getHeadToolUrl(), user.singer));
                // The editor's own mention list is used here rather than the activity's atUsers
                // list.
                if (richEditor.getAtUsers() != null) {
                    articleInfo.setAtUsers(richEditor.getAtUsers());
                }
                if (tribe == null) {
                    // With no tribe the picker opens and the loading indicator is hidden after 200
                    // ms. Publishing goes on only when the DraftRestoreEvent handler supplies a
                    // tribe and calls publishArticle.
                    tribeText.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            hideLoading();
                        }
                    }, 200);
                    AppUtils.hideSoftInput(this, getCurrentFocus());
                    selectTribe();
                    setSubmitting(true);
                } else {
                    // true because loading was already shown at the start of publish.
                    publishArticle(true);
                }
            } else {
                hideLoading();
                showToastRes(R.string.cy_feed_et_title_hit);
                setSubmitting(true);
            }
        }
    }

    private void setSubmitting(boolean toSend) {
        // true enables the send button and false disables it.
        if (navBar != null) {
            navBar.setSendEnabled(toSend);
        }
    }

    private void makeUploadKey(String filePath, boolean isPic) {
        if (uploadPicMap == null) {
            uploadPicMap = new HashMap<>();
        }
        // The first key for a path is kept, so the same picture used twice is uploaded once.
        // Example: userId "u1", clock 5000 and random 42 turn "/x/a.jpg" into "u15000_42.jpg", and
        // a link cover without extension into "u15000_42".
        if (!uploadPicMap.containsKey(filePath)) {
            uploadPicMap.put(filePath, userId + new Date().getTime() + "_" + new Random().nextInt(100) +
                    (isPic ? filePath.substring(filePath.lastIndexOf(".")) : ""));
        }
    }

    private void submitArticle() {
        // postArticle has already taken the article reference, so clearing the token, the article
        // and the key map right after the request is queued does not affect it.
        postArticle(articleInfo);
        uploadToken = null;
        articleInfo = null;
        if (uploadPicMap != null) {
            uploadPicMap.clear();
        }
    }

    private void postArticle(CyArticleInfo article) {
        Call<CyNewArticleResult> call = LegacyApiClient.getInstance().publishArticle(article);
        trackCall(call);
        call.enqueue(new ApiCallback<CyNewArticleResult>() {
            @Override
            public void onSuccess(CyNewArticleResult result) {
                // A response that is not ok shows the server message and keeps the screen open. On
                // success the draft is cleared, postType 1 or 2 posts an ArticleSavedEvent with
                // the new article, and the screen closes.
                if (!result.isOk()) {
                    showErrorAndHide(result.des);
                } else {
                    clearSavedDraft();
                    if (postType == 1 || postType == 2) {
                        EventBusHelper.post(new ArticleSavedEvent(postType, result.getArticle()));
                    }
                    showMessage("cy_post");
                    hideLoading();
                    showToastRes(R.string.cy_feed_send_success);
                    finish();
                }
            }

            @Override
            public void onResult(Result result) {
                showErrorAndHide(result.des);
            }
        });
    }

    private void addAtUser(CyAtUser atUser) {
        if (atUsers == null) {
            atUsers = new ArrayList<>();
        }
        // A user already in the list, by equals, is neither added again nor inserted again.
        if (!atUsers.contains(atUser)) {
            atUsers.add(atUser);
            insertAtName(atUser.name);
        }
    }

    private void setTribe(CyTribeInfoBase selected) {
        // The tribe is taken only while the label view exists.
        if (tribeText != null) {
            tribeText.setText(getString(R.string.cy_feed_tv_tribe_select, selected.getName()));
            tribe = selected;
        }
    }

    private void insertAtName(String atName) {
        // The editor gets the full list before the new name is inserted.
        richEditor.setAtUsers(atUsers);
        richEditor.insertAtUser(atName);
    }

    private void initWebView() {
        // The settings are applied once, and any failure only prints the stack trace and leaves
        // webSettingsReady false.
        if (!webSettingsReady) {
            try {
                WebSettings webSettings = webView.getSettings();
                webSettings.setBuiltInZoomControls(false);
                webSettings.setSupportZoom(false);
                webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
                webSettings.setUseWideViewPort(false);
                webSettings.setLoadWithOverviewMode(false);
                // 支持js
                webSettings.setJavaScriptEnabled(true);
                webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
                webSettings.setAllowFileAccess(true);
                webSettings.setSaveFormData(true);
                webSettings.setDefaultTextEncodingName("UTF-8");
                webSettings.setDomStorageEnabled(true);
                webSettings.setGeolocationEnabled(true);
                webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
                // 使所有图片不从网络加载数据
                webSettings.setBlockNetworkImage(true);

                webView.setWebChromeClient(new WebChromeClient());
                webView.setWebViewClient(webViewClient);
                // This second setWebChromeClient call replaces the plain client set two lines
                // above, so webChromeClient is the one installed.
                webView.setWebChromeClient(webChromeClient);
                webSettingsReady = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // WebView calls this off the UI thread, so the URL goes to a handler. The message is
            // delayed 200 ms and earlier pending ones are removed, so only the last matching
            // request within 200 ms is loaded. The query "callback=callbackfunction&cid=7" becomes
            // "cid=7".
            if (url.contains("api.bilibili.com/playurl?callback=callbackfunction")) {
                // 去掉多余的 callback=callbackfunction
                bilibiliHandler.removeMessages(bilibiliMessageWhat);
                bilibiliHandler.sendMessageDelayed(bilibiliHandler.obtainMessage(bilibiliMessageWhat,
                        url.replace("callback=callbackfunction&", "")), 200);
            }
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        @TargetApi(21)
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // The base implementation of this overload forwards to the String overload above, so
            // the check there also runs on API 21 and later.
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            //重写此方法表明点击网页里面的链接还是在当前的webView里跳转，不跳到浏览器那边
            view.loadUrl(url);
            // Returning true after loading the URL keeps redirects inside this hidden view.
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (webView != null) {
                // Null-checked because onDestroy may already have destroyed and cleared the view.
                webView.getSettings().setBlockNetworkImage(false);
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // The load stops on any SSL error, and no play address is captured.
            handler.cancel();
        }
    };

    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // A page titled "404" turns the link back into a plain link in the editor.
            if ("404".equals(title)) {
                linkItem.reset();
                refreshLinkEditor();
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }
    };

    private int bilibiliMessageWhat = 0x01;
    /**
     * Created while the activity is constructed on the main thread, so handleMessage and the
     * network call it makes start there.
     */
    private Handler bilibiliHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == bilibiliMessageWhat && msg.obj != null) {
                loadBilibiliVideo(msg.obj.toString());
            }
        }
    };

    private void loadBilibiliVideo(String url) {
        // The cookies the WebView holds for this URL are sent with the request.
        String cookies = CookieManager.getInstance().getCookie(url);
        Call<CyVideoInfoBilibili> getVideoCall = LegacyApiClient.getInstance().fetchVideoInfo(url, cookies);
        trackCall(getVideoCall);
        getVideoCall.enqueue(new ApiCallback<CyVideoInfoBilibili>() {
            @Override
            public void onSuccess(CyVideoInfoBilibili bilibili) {
                if (linkItem != null) {
                    // On success the link gets the play URL and cover and link type 1000. publish
                    // then treats it as a special link. On failure the link is reset to plain.
                    linkItem.setPlayInfo(bilibili.getVideoInfo().getUrl(), bilibili.getCoverImgUrl());
                    linkItem.setLinkType(1000);
                    refreshLinkEditor();
                }
            }

            @Override
            public void onResult(Result result) {
                if (linkItem != null) {
                    linkItem.reset();
                    refreshLinkEditor();
                }
            }
        });
    }

    /**
     * 获取微信公号文章数据
     *
     * @param url 分享的微信文章 url
     * @return map
     * @throws Exception 抓取异常
     */
    private Map<String, String> fetchWeixinMeta(String url) throws Exception {
        Map<String, String> data = new HashMap<>();
        // Waits up to 10,000 ms for the page, and an exception goes to the caller.
        Document doc = Jsoup.connect(url).timeout(10000).get();
        for (org.jsoup.nodes.Element script : doc.getElementsByTag("script")) {
            // Stops once all three names are found. The check runs only between script elements,
            // so one script can add all three before it.
            if (data.size() == 3) {
                break;
            }
            String scriptStr = script.data();
            String[] scriptArray = scriptStr.split("var");
            for (String scriptVar : scriptArray) {
                if (scriptVar.contains("=")
                        && (scriptVar.contains("msg_title") || scriptVar.contains("msg_desc")
                        || scriptVar.contains("msg_cdn_url"))) {
                    // Example: the piece ` msg_title = "Hello";` gives the key "msg_title" and the
                    // trimmed value `"Hello";`, whose first character and last two characters are
                    // cut to leave Hello. Only the text between the first and second "=" is used,
                    // and the first value found for a key wins.
                    String[] varInfo = scriptVar.split("=");
                    if (!data.containsKey(varInfo[0].trim())) {
                        data.put(varInfo[0].trim(), varInfo[1].trim().substring(1, varInfo[1].trim().length() - 2));
                    }
                }
            }
        }
        return data;
    }

    /**
     * 获取微信公号文章数据
     *
     * @param url 分享的微信文章 url
     * @return map
     * @throws Exception 抓取异常
     */
    private Map<String, String> fetchGenericMeta(String url) throws Exception {
        Map<String, String> data = new HashMap<>();
        Document doc = Jsoup.connect(url).timeout(10000).get();
        // Takes the title and image from the itemprop meta tags. The description is the first
        // direct paragraph of a section in js_content, or the title when there is none. A missing
        // element throws to the caller.
        data.put("title", doc.select("meta[itemprop=name]").get(0).attr("content"));
        data.put("img", doc.select("meta[itemprop=image]").get(0).attr("content"));
        String desc;
        if (doc.getElementById("js_content").select("section >p").isEmpty()) {
            desc = data.get("title");
        } else {
            desc = doc.getElementById("js_content").select("section >p").get(0).text();
        }
        data.put("desc", desc);

        return data;
    }

    private void restoreDraft(CySaveArticleInfo articleInfo) {
        // Only a draft marked as saved restores anything. It also sets hasSavedDraft so that
        // publishing or discarding clears it.
        if (articleInfo.isSaveData()) {
            hasSavedDraft = true;
            if (articleInfo.getTitle() != null) {
                titleEdit.setText(articleInfo.getTitle());
            }
            if (articleInfo.haveItemData()) {
                richEditor.setItems(articleInfo.getParseContents());
            }
            if (articleInfo.getTribe() != null) {
                this.tribe = articleInfo.getTribe();
                tribeText.setText(getString(R.string.cy_feed_tv_tribe_select, this.tribe.getName()));
                tribeText.setVisibility(View.VISIBLE);
            }
            if (articleInfo.getAtUsers() != null) {
                atUsers = articleInfo.getAtUsers();
                richEditor.setAtUsers(atUsers);
            }
            if (articleInfo.getUploadPicHashMap() != null) {
                // The restored key map is replaced at the next publish, which clears it and
                // registers the keys again.
                uploadPicMap = articleInfo.getUploadPicHashMap();
            }
            if (articleInfo.getTagValue() != null) {
                tagName = articleInfo.getTagValue();
            }
        }
    }

    private void saveDraft() {
        CySaveArticleInfo draftInfo = new CySaveArticleInfo();
        // hasTitle and hasContent come from the last exitWithConfirm, so this must run after that
        // check, as the exit popup's save button does.
        if (hasTitle) {
            draftInfo.setTitle(titleEdit.getText().toString().trim());
        }
        if (hasContent) {
            draftInfo.addContent(richEditor.getRichData());
        }
        if (tribe != null) {
            draftInfo.setTribe(tribe);
        }
        if (atUsers != null) {
            draftInfo.setAtUsers(atUsers);
        }
        if (uploadPicMap != null) {
            draftInfo.setUploadPicHashMap(uploadPicMap);
        }
        if (tagName != null) {
            draftInfo.setTagValue(tagName);
        }
        draftInfo.setSaveTime(new Date().getTime());
        // Stores the draft and closes the screen; the next normal start loads it back.
        CyCache.saveArticle(draftInfo);
        showMessage("cy_post_save");
        finish();
    }

    private void clearSavedDraft() {
        // Storing null removes the saved draft, and this happens only when one was restored on
        // this screen.
        if (hasSavedDraft) {
            CyCache.saveArticle((CySaveArticleInfo) null);
        }
    }

    private void exitWithConfirm(boolean hideSoftKeyboard) {
        hasTitle = false;
        hasContent = false;
        if (hideSoftKeyboard) {
            AppUtils.hideSoftInput(this, getCurrentFocus());
        }
        if (titleEdit.getText().toString().trim().length() > 0) {
            hasTitle = true;
        }
        List<EditItem> items = richEditor.getRichData();
        // One item counts as content only if its content is not empty, so an editor with just an
        // empty text field counts as empty; two items always count.
        if (items.size() > 0 && (items.size() > 1 || !TextUtils.isEmpty(items.get(0).getContent()))) {
            hasContent = true;
        }
        if (!hasTitle && !hasContent) {
            // With nothing to keep, the screen closes without asking.
            finish();
        } else {
            if (exitConfirmDialog == null) {
                // Built once, with a helper for the save button and one for the discard button.
                exitConfirmDialog = new PostFeedExitPopup(this, SaveDraftClickListener.create(this), DiscardDraftClickListener.create(this));
            }
            exitConfirmDialog.show(navBar);
        }
    }

    void onSaveDraftClick(View v) {
        // The popup is dismissed before the draft is saved and the screen closes.
        exitConfirmDialog.dismiss();
        saveDraft();
    }

    void onDiscardClick(View v) {
        // Discarding also removes a restored draft, so it is not offered again.
        exitConfirmDialog.dismiss();
        clearSavedDraft();
        finish();
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EditItemEvent event) {
        // Only events that carry a recorded video are handled. editMode is 4 from handleMoreAct,
        // so the upload takes the video path.
        if (event.isVideoRecorded()) {
            videoItem = event.getVideoItem();
            if (videoItem != null) {
                startMediaUpload();
            }
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CyEvent event) {
        // A single event carries exactly one kind of pick: music, playlist, tag or mentioned user.
        // After any of them the title loses focus.
        if (event.isMusic()) {
            EditItemMusic music = new EditItemMusic(event.getMusic());
            richEditor.insertItem(music);
        } else if (event.isPlaylist()) {
            EditItemPlaylist playlist = new EditItemPlaylist(event.getPlaylist());
            richEditor.insertItem(playlist);
        } else if (event.isTag()) {
            setTag(event.getTag());
        } else if (event.isAtUser()) {
            addAtUser(event.getAtUser());
        }
        if (titleEdit != null) {
            titleEdit.clearFocus();
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DraftRestoreEvent event) {
        // Sets the tribe and goes on with the article that publish built, first showing the
        // loading indicator (false). This relies on articleInfo still being set.
        setTribe(event.getTribe());
        publishArticle(false);
    }
}
