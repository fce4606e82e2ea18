/*
 * Drives the song detail screen: it takes the current track from PlayerController, fills the
 * title, cover, uploader and lyric views, and loads danmaku comments, related feeds, tribes and
 * playlists. Each of those requests is registered with addCall and answered through ApiCallback.
 * Playback progress comes from a java.util.Timer whose tasks read PlayerController on a background
 * thread and post Runnables to the seek bars. MusicPlayAction events from EventBus start, stop or
 * reload that state. Shared fields such as music, danmakuList, playing and danmakuOn tie the
 * danmaku overlay, the hot-comment list and the controls together. loadSong, reached from
 * onArgumentsReady, uses the views and the danmaku context that initViews sets up.
 */
package com.garvora.magic.fragments;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvora.hy_comm_libs.util.EventBusHelper;
import com.garvora.magic.R;
import com.garvora.magic.activities.UmengToHyFragmentActivity;
import com.garvora.magic.adapters.SdMusicRdPlaylistAdapter;
import com.garvora.magic.adapters.SongDetailCommentAdapter;
import com.garvora.magic.callbacks.DanmakuReplyCallback;
import com.garvora.magic.callbacks.DanmakuViewCallback;
import com.garvora.magic.callbacks.StringCallback;
import com.garvora.magic.callbacks.StringCallbackB;
import com.garvora.magic.constants.CollectFocusEnum;
import com.garvora.magic.constants.CollectFocusInfo;
import com.garvora.magic.constants.Constants;
import com.garvora.magic.constants.LoginStateAction;
import com.garvora.magic.constants.MusicRateEnum;
import com.garvora.magic.constants.ServiceResponse;
import com.garvora.magic.constants.ShareTypeEnum;
import com.garvora.magic.constants.ToggleState;
import com.garvora.magic.constants.TokenHolder;
import com.garvora.magic.constants.UiPageTitles;
import com.garvora.magic.fragments.core.rebuild.BaseFragment;
import com.garvora.magic.hy_cy.adapters.SdMusicRdFeedAdapter;
import com.garvora.magic.hy_cy.adapters.SdMusicRdTribeAdapter;
import com.garvora.magic.hy_cy.adapters.SdMusicRdUserAdapter;
import com.garvora.magic.hy_cy.constants.CyShareToCommunityAction;
import com.garvora.magic.hy_cy.models.CyFeedDetailInfo;
import com.garvora.magic.hy_cy.models.CyHomeRdArticle;
import com.garvora.magic.hy_cy.models.CyHomeRdFeed;
import com.garvora.magic.hy_cy.models.CyMusic;
import com.garvora.magic.hy_cy.models.CyTribeInfoBase;
import com.garvora.magic.manager.DownloadManager;
import com.garvora.magic.manager.MusicDataManager;
import com.garvora.magic.manager.PlayerController;
import com.garvora.magic.models.CommentList;
import com.garvora.magic.models.Danmaku;
import com.garvora.magic.models.DanmakuInfo;
import com.garvora.magic.models.DanmakuMusic;
import com.garvora.magic.models.DanmakuReplyAct;
import com.garvora.magic.models.MarksCollect;
import com.garvora.magic.models.Music;
import com.garvora.magic.models.MusicPlayAction;
import com.garvora.magic.models.PayUser;
import com.garvora.magic.models.Playlist;
import com.garvora.magic.models.User;
import com.garvora.magic.mvp.listeners.ViewListener;
import com.garvora.magic.mvp.views.widgets.NavBarBack;
import com.garvora.magic.network.ApiCallback;
import com.garvora.magic.network.ApiService;
import com.garvora.magic.network.LegacyApiClient;
import com.garvora.magic.network.UdpReporter;
import com.garvora.magic.network.model.DanmakuMusicResult;
import com.garvora.magic.network.model.LrcResult;
import com.garvora.magic.network.model.Result;
import com.garvora.magic.network.model.SendDanmakuResult;
import com.garvora.magic.utils.AppLogger;
import com.garvora.magic.utils.AppPrefs;
import com.garvora.magic.utils.AppUtils;
import com.garvora.magic.utils.FileUtils;
import com.garvora.magic.utils.ImageLoadHelper;
import com.garvora.magic.views.popup.DownloadRatePopup;
import com.garvora.magic.views.popup.MusicMorePopup;
import com.garvora.magic.views.popup.SharePopup;
import com.garvora.magic.views.popup.ShareTipsPopup;
import com.garvora.magic.views.popup.SingerListPopup;
import com.garvora.magic.views.rebuild.ConflictsScrollView;
import com.garvora.magic.views.widgets.DetailPlayNewView;
import com.garvora.magic.views.widgets.DetailSendView;
import com.garvora.magic.views.widgets.LyricParentView;
import com.garvora.magic.views.widgets.LyricView;
import com.garvora.magic.views.widgets.pullview.GridSpacingDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.ui.widget.DanmakuView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

import rx.schedulers.Schedulers;

/**
 * The interface methods onReply, onText, onBind and onText2 are the entry points for these
 * callbacks. loadHotComments hands this fragment to commentAdapter for its three callback slots.
 */
public class SongDetailNewFragment extends BaseFragment implements DanmakuReplyCallback, StringCallback, DanmakuViewCallback, StringCallbackB {

    @BindView(R.id.navBarBack)
    NavBarBack mNavBar;
    @BindView(R.id.viewPlay)
    DetailPlayNewView viewPlay;
    @BindView(R.id.svContent)
    ConflictsScrollView svContent;

    //----------------------封面图片歌词-------------------------\\

    private boolean lyricShowing;//true，歌词
    @BindView(R.id.svWord)
    ScrollView svWord;
    @BindView(R.id.tvLyric)
    TextView tvLyric;
    @BindView(R.id.ivWordBg)
    ImageView ivWordBg;

    //------------------歌曲封面图片歌词-----------------------\\

    @BindView(R.id.ivCover)
    ImageView ivCover;
    @BindView(R.id.ivCoverBg)
    ImageView ivCoverBg;
    @BindView(R.id.viewLyricParent)
    LyricParentView viewLyricParent;
    @BindView(R.id.lrcView)
    LyricView lrcView;
    @BindView(R.id.tvTimeTwo)
    TextView tvTimeTwo;
    @BindView(R.id.progressPlayTwo)
    SeekBar progressPlayTwo;
    @BindView(R.id.tvPlayTimeTwo)
    TextView tvPlayTimeTwo;

    //------------------歌曲基本信息-----------------------\\
    @BindView(R.id.tvSongName)
    TextView tvSongName;
    @BindView(R.id.tvSongSingers)
    TextView tvSongSingers;
    @BindView(R.id.tvSdComment)
    TextView tvSdComment;
    @BindView(R.id.tvCommentNum)
    TextView tvCommentNum;
    @BindView(R.id.progressPlay)
    SeekBar progressPlay;
    @BindView(R.id.tvPlayTime)
    TextView tvPlayTime;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.btnCollectSwitch)
    ImageView btnCollectSwitch;
    @BindView(R.id.btnDanmakuSwitch)
    ImageView btnDanmakuSwitch;

    //------------------作者信息-----------------------\\
    @BindView(R.id.llUpuser)
    View llUpuser;
    @BindView(R.id.ivUserHead)
    ImageView ivUserHead;
    @BindView(R.id.tvUsername)
    TextView tvUsername;
    @BindView(R.id.ivHead)
    ImageView ivHead;
    @BindView(R.id.tvLabel)
    TextView tvLabel;
    @BindView(R.id.btnSdFocus)
    ImageView btnSdFocus;

    //------------------动态信息---------------------------------\\
    @BindView(R.id.rvRdFeed)
    RecyclerView rvRdFeed;
    @BindView(R.id.tvEmptyFeed)
    TextView tvEmptyFeed;
    @BindView(R.id.viewFeedLine)
    View viewFeedLine;
    @BindView(R.id.btnMoreFeedRd)
    View btnMoreFeedRd;

    //------------------征集贴---------------------------------\\
    @BindView(R.id.rvRdTribe)
    RecyclerView rvRdTribe;
    @BindView(R.id.tvEmptyTribe)
    TextView tvEmptyTribe;

    //------------------歌单---------------------------------\\
    @BindView(R.id.rvRdPlaylist)
    RecyclerView rvRdPlaylist;
    @BindView(R.id.tvEmptyPlaylist)
    TextView tvEmptyPlaylist;

    //------------------弹幕评论--------------------------------\\
    @BindView(R.id.rvCommentHot)
    RecyclerView rvCommentHot;
    @BindView(R.id.tvEmptyComment)
    TextView tvEmptyComment;
    @BindView(R.id.btnSdCommentMore)
    View btnSdCommentMore;


    @BindView(R.id.viewDanmaku)
    DanmakuView mDanmakuView;
    @BindView(R.id.viewSend)
    DetailSendView viewSend;
    @BindView(R.id.btnOpenSend)
    TextView btnOpenSend;
    @BindView(R.id.viewCommentTool)
    RelativeLayout viewCommentTool;


    /**
     * Track shown on screen, replaced by loadSong from getCurrentMusic; most handlers return early
     * while it is null.
     */
    private Music music;
    /**
     * Child fragment for the play queue. initListeners creates it once with its flag set to false,
     * togglePlayList adds or removes it, and releaseResources drops it.
     */
    private SongDetailListFragment playListFragment;
    /**
     * Whether the danmaku overlay is enabled; it is read from AppPrefs for each new song and
     * written back by toggleDanmaku.
     */
    private boolean danmakuOn;

    private DanmakuContext danmakuContext;
    private SdMusicRdFeedAdapter feedAdapter;

    private SdMusicRdTribeAdapter tribeAdapter;

    private SdMusicRdPlaylistAdapter playlistAdapter;
    private SongDetailCommentAdapter commentAdapter;
    /**
     * Count shown on the comment label; it is reset to the loaded list size and raised by one for
     * each danmaku this screen sends.
     */
    private int commentCount;

    private MusicMorePopup musicMorePopup;
    private SingerListPopup singerPopup;
    private SharePopup sharePopup;

    /**
     * Current vertical scroll of svContent, which drives the nav bar fade. savedScrollY keeps it
     * while the lyric panel forces 0, and scrollThreshold is the distance over which the fade
     * runs.
     */
    private int scrollY;
    private int savedScrollY;
    private int scrollThreshold;

    /**
     * True while the send bar posts a reply to pendingReply instead of a new danmaku;
     * setSendVisible clears both together.
     */
    private boolean replying;
    private DanmakuReplyAct pendingReply;
    private boolean playQueueOpen;//列表打开者关闭


    /**
     * Id of the song whose data is on screen; loadSong compares it with the player's track so the
     * same song is not reloaded.
     */
    private String songId;
    private DownloadRatePopup downloadPopup;
    /**
     * Plain lyric text from the track, used by tvLyric and as the copy source when no synchronized
     * lyric is showing.
     */
    private String lyric;//歌词

    //----------------弹幕具体使用-----------------\\
    private List<DanmakuInfo> danmakuList = new ArrayList<>();
    /**
     * Pool of danmaku types picked at random. random.nextInt(8) draws indexes 0 to 7, and the
     * value 1 sits at six of those eight indexes, so about six in eight danmakus get type 1 and
     * types 5 and 4 one in eight each.
     */
    private Integer[] danmakuTypes = new Integer[]{5, 1, 1, 1, 4, 1, 1, 1, 1};
    private Random random = new Random();
    private SdMusicRdUserAdapter relatedAdapter;
    //----------------弹幕具体使用-----------------\\

    //-------------封面图片切换歌词--------------\\
    private float downX;
    /**
     * Touch X at down and at up on lrcView; the gap between them decides whether the touch counts
     * as a tap.
     */
    private float upX;

    /**
     * Counts progress ticks that read position 0 since the last startPlayTimers; once it passes 30
     * the timers stop.
     */
    private int playTimeCount;
    /**
     * Last position read from the player, in ms. The timer thread writes it and the two UI
     * Runnables read it.
     */
    private long playPosition;
    /**
     * True between startPlayTimers and stopPlayTimers; it also gates danmaku start and resume.
     */
    private boolean playing;
    /**
     * One Timer thread reused across plays; only destroyTimers cancels it and sets it to null.
     */
    private Timer timer;
    private TimerTask progressTask;
    private TimerTask timeTask;
    /**
     * Posted to the UI thread to write playPosition as text. While the lyric panel is open only
     * the panel's own time label is updated; otherwise the main label is.
     */
    private Runnable updateTimeTask = new Runnable() {
        @Override
        public void run() {
            // Any exception, for example from a view already torn down, is swallowed so that a
            // late post cannot crash.
            try {
                if (tvPlayTimeTwo != null) {
                    if (isLyricVisible()) {
                        tvPlayTimeTwo.setText(AppUtils.formatDuration((int) playPosition));
                        return;
                    }
                }
                if (tvPlayTime != null) {
                    tvPlayTime.setText(AppUtils.formatDuration((int) playPosition));
                }
            } catch (Exception e) {
            }
        }
    };

    /**
     * Posted every 500 ms by progressTask; it moves the synchronized lyric and whichever seek bar
     * is visible.
     */
    private Runnable updateProgressTask = new Runnable() {
        @Override
        public void run() {
            try {
                if (lyricShowing) {
                    lrcView.setCurrentTimeMillis(playPosition);
                }
                if (progressPlayTwo != null) {
                    // With the lyric panel open the method returns here, so the zero-position
                    // count below runs only while the main bar is in use.
                    if (isLyricVisible()) {
                        progressPlayTwo.setProgress((int) playPosition);
                        return;
                    }
                }
                if (progressPlay != null) {
                    progressPlay.setProgress((int) playPosition);
                }
                // At the 500 ms period, 31 zero readings take at least 15.5 s (31 × 0.5 s) before
                // the timers stop. The count is reset only by startPlayTimers, not by a non-zero
                // reading.
                if (playPosition == 0) {
                    playTimeCount++;
                    if (playTimeCount > 30) {//连续30次进度为0时停止计时
                        stopPlayTimers();
                    }
                }
            } catch (Exception e) {
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_song_detail_new;
    }

    /**
     * Switches the window to resize for the soft keyboard and registers for the EventBus events
     * handled by the onEvent methods; onDestroy reverses both. initViews2 then builds the nav bar,
     * the lyric touch handling and the danmaku setup.
     */
    @Override
    protected void initViews() {
        setPageName(UiPageTitles.SONG_DETAIL);
        FragmentActivity activity = getActivity();
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        EventBusHelper.register(this);

        initViews2();
    }

    /**
     * Reads whether the screen was opened with the play queue flag, then wires the listeners and
     * loads the song. A failure inside initListeners is swallowed, so the play view margin and
     * quick-play hiding still run.
     */
    @Override
    protected void onArgumentsReady(@Nullable Bundle arguments) {
        if (arguments != null) {
            playQueueOpen = arguments.getBoolean("key_is_boolean");
        }
        try {
            initListeners();
        } catch (Exception e) {
        }
        updatePlayViewMargin();
        setQuickPlayVisible(false);
    }

    /**
     * Resumes the overlay only if it is enabled, is paused (for example by onPause) and the timers
     * report playback; a stopped track leaves it paused.
     */
    @Override
    public void onResume() {
        super.onResume();
        setQuickPlayVisible(false);
        if (mDanmakuView != null && danmakuOn) {
            if (mDanmakuView.isPaused() && playing) {
                mDanmakuView.resume();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        setQuickPlayVisible(false);
    }

    /**
     * Pausing needs a prepared view; before the prepared callback there is nothing to pause.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mDanmakuView != null && danmakuOn) {
            if (mDanmakuView.isPrepared()) {
                mDanmakuView.pause();
            }
        }
    }

    /**
     * getActivity is used before super.onDestroy to set the soft-input mode back to ADJUST_NOTHING
     * and to hide the keyboard.
     */
    @Override
    public void onDestroy() {
        FragmentActivity activity = getActivity();
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        hideKeyboard(activity.getCurrentFocus());

        super.onDestroy();

        // Unregistering before posting means this fragment's own onEvent(ToggleState) never
        // receives the ToggleState(1) it posts.
        EventBusHelper.unregister(this);
        EventBusHelper.post(new ToggleState(1));

        // Timers are stopped before views and adapters are dropped, so no new progress runs are
        // scheduled after release; runs already posted catch their own exceptions.
        destroyTimers();
        releaseResources();

        // After release the field is set to null, and most danmaku calls in this class check for
        // that.
        if (mDanmakuView != null) {
            // dont forget release!
            mDanmakuView.release();
            mDanmakuView = null;
        }
    }

    /**
     * Queues the current track for download at the given rate string after a chain of checks: the
     * shuffle report, mounted external storage, a permit other than 2, an available URL for that
     * rate, and no local file yet. Any exception while building the local path ends the method
     * silently.
     */
    @Override
    public void onText2(final String text) {
        if (PlayerController.isShuffling()) {
            UdpReporter.reportFlag(PlayerController.getCurrentPath(), true);
        }

        String statusExternal = Environment.getExternalStorageState();
        if (!(Environment.MEDIA_MOUNTED.equals(statusExternal))) {
            showToastRes(R.string.error_download);
            return;
        }
        // The single track lands in at most one list by permit (0 free, 1 VIP), so when vipMusics
        // is non-empty freeMusics is empty. Any other permit value ends at the forbid toast at the
        // bottom.
        final ArrayList<Music> freeMusics = new ArrayList<>();
        final ArrayList<Music> vipMusics = new ArrayList<>();
        if (music.permit == 2) {
            showToastRes(R.string.error_permit_forbid);
            return;
        }
        final String downloadUrl = music.getDownloadUrlNew(text);
        if (downloadUrl == null) {
            showToastRes(R.string.error_dowload_av);
            return;
        }
        try {
            String pathLocal = music.getLocalPathNew(downloadUrl);
            if (FileUtils.fileExists(pathLocal)) {
                showToastRes(R.string.error_dowload_isexits);
                return;
            }
        } catch (Exception e) {
            return;
        }

        if (music.permit == 0) {
            freeMusics.add(music);
        } else if (music.permit == 1) {
            vipMusics.add(music);
        }

        // VIP tracks need a server check on the user's pay status; with no logged-in user this
        // branch does nothing.
        if (!vipMusics.isEmpty()) {
            User user = AppPrefs.getUser();
            if (user != null) {
                HashMap<String, Object> param = new HashMap<>();
                param.put("uid", AppPrefs.getUser().id);
                showLoading();
                Call<PayUser> call = ApiService.getApi().checkPayUser(param);
                call.enqueue(new ApiCallback<PayUser>() {
                    @Override
                    public void onSuccess(PayUser data) {
                        hideLoading();
                        // freeMusics is always empty on this path. A VIP user therefore always
                        // sees the queued toast and gets the VIP track merged into freeMusics; a
                        // non-VIP user gets the share tips popup and nothing is queued.
                        if (data.isVip) {
                            if (freeMusics.isEmpty()) {
                                showToastRes(R.string.hy_download_add);
                            }
                            freeMusics.addAll(vipMusics);
                        } else if (freeMusics.isEmpty()) {
                            if (isAdded()) {
                                ShareTipsPopup dialog = new ShareTipsPopup(getContext());
                                dialog.showTips(tvTime);
                            }
                            return;
                        }
                        addToDownloadQueue(freeMusics, text);
                    }

                    @Override
                    public void onResult(Result ar) {
                        // Since freeMusics is empty whenever this callback exists, the tips popup
                        // is shown here and nothing is queued.
                        hideLoading();
                        if (isAdded()) {//取消状态判断
                            if (freeMusics.isEmpty()) {
                                ShareTipsPopup dialog = new ShareTipsPopup(getContext());
                                dialog.showTips(tvTime);
                            } else {
                                showToastRes(R.string.hy_download_add);
                                addToDownloadQueue(freeMusics, text);
                            }
                        }
                    }

                });
            }
        } else if (freeMusics.size() > 0) {
            // A free track is queued at once, with no server check.
            showToastRes(R.string.hy_download_add);
            addToDownloadQueue(freeMusics, text);
        } else {
            showToastRes(R.string.error_permit_forbid);
        }
    }

    /**
     * Called from the comment list to answer a danmaku. Only an act that carries a param enters
     * reply mode; the send bar's click then goes to replyDanmaku, and the hint names the target
     * from param.toName.
     */
    @Override
    public void onReply(boolean isReply, DanmakuReplyAct danmakuReplyAct) {
        if (danmakuReplyAct.getParam() != null) {
            replying = true;
            pendingReply = danmakuReplyAct;
            viewSend.setVisibility(View.VISIBLE);
            viewSend.setEtMsgHit(true, getString(R.string.danmaku_reply_item_hit, danmakuReplyAct.getParam().toName));
        }
    }

    /**
     * Resets the send bar to its plain danmaku hint and hides the keyboard. It then posts a
     * ServiceResponse with code 3 and the text on EventBus for the host to act on.
     */
    @Override
    public void onText(String text) {
        viewSend.setEtMsgClearFocus();
        viewSend.setEtMsgHit(false, getString(R.string.hy_send_danmaku));

        AppUtils.hideSoftInput(getContext(), getActivity().getCurrentFocus());

        preNavigate();
        EventBusHelper.post(new ServiceResponse(3, text));
    }

    /**
     * Toggles a like on a danmaku optimistically. The cache in AppPrefs decides the direction, the
     * count and icon change at once, and the outcome of the server call is not used.
     */
    @Override
    public void onBind(final DanmakuInfo info, final TextView tv) {
        if (music == null) {
            return;
        }
        int isLike = 0;//这要看他有没有被赞过

        int drawableLike = R.drawable.cy_ic_like_un;
        // A cached id means the danmaku was liked before: it is removed and decremented (thumb 5
        // becomes 4, and thumbDown is sent). Otherwise it is added and incremented (5 becomes 6,
        // and thumbUp is sent).
        if (AppPrefs.hasCacheItem(info.id)) {
            AppPrefs.removeCacheItem(info.id);
            info.danmaku.thumb--;
        } else {
            drawableLike = R.drawable.cy_ic_liked;
            info.danmaku.thumb++;
            AppPrefs.addCacheItem(info.id);
            isLike = 1;
        }

        tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableLike, 0);
        tv.setText(String.valueOf(info.danmaku.thumb));

        // With an empty song id or danmaku id the UI still flips, but no request is made and the
        // adapter is not refreshed.
        if (!TextUtils.isEmpty(music.id) && !TextUtils.isEmpty(info.id)) {
            if (isLike == 1) {
                Call<Result> call = ApiService.getApi().thumbUpDanmaku(music.id, info.id);
                addCall(call);
                call.enqueue(new ApiCallback<Result>() {
                    @Override
                    public void onSuccess(Result data) {
                    }

                    @Override
                    public void onResult(Result ar) {
                    }
                });
            } else {
                Call<Result> call = ApiService.getApi().thumbDownDanmaku(music.id, info.id);
                addCall(call);
                call.enqueue(new ApiCallback<Result>() {

                    @Override
                    public void onSuccess(Result data) {

                    }

                    @Override
                    public void onResult(Result ar) {

                    }
                });
            }
            if (commentAdapter != null) {
                commentAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Shared by both seek bars when a touch is released. The player, playPosition, the time label
     * and the danmaku timeline all move to the bar's progress value, keeping the overlay in step
     * with the audio.
     */
    private void seekPlayback(SeekBar seekBar) {
        PlayerController.seekTo(seekBar.getProgress());
        playPosition = seekBar.getProgress();
        postTimeUpdate();
        if (mDanmakuView != null && danmakuOn) {
            mDanmakuView.seekTo(Long.valueOf(playPosition));
        }
    }

    /**
     * Uses tvPlayTime only as a handler to run updateTimeTask on the UI thread; once that view is
     * gone this is a no-op, even if the lyric label still exists.
     */
    private void postTimeUpdate() {
        if (tvPlayTime != null) {
            tvPlayTime.post(updateTimeTask);
        }
    }

    //--------封面切换歌词-------\\

    private boolean isLyricVisible() {
        // The lyric panel counts as open while viewLyricParent is VISIBLE; the timers, seeking and
        // back handling all branch on this.
        return viewLyricParent != null && viewLyricParent.getVisibility() == View.VISIBLE;
    }

    /**
     * Back action: closes the lyric panel and restores the content scroll saved by showWord, or
     * leaves the page when the panel is already closed.
     */
    private void toggleLyricView() {
        if (isLyricVisible()) {
            viewLyricParent.setVisibility(View.GONE);//隐藏
            // Clears the loaded synchronized lyric, so reopening the panel starts from a fresh
            // loadLyricRemote.
            lrcView.reset("");
            scrollY = savedScrollY;
            svContent.setScrollY(scrollY);
            updateNavBar(false);
        } else {
            goBack();
        }
    }

    /**
     * Public entry so the host can route the system back key through the same close-panel-or-leave
     * logic.
     */
    public void handleBack() {
        toggleLyricView();
    }

    private void initViews2() {
        // Adds 200 px to the nav head height; with a 128 px head the nav bar reaches full opacity
        // after 328 px of scrolling.
        scrollThreshold = getResources().getDimensionPixelOffset(R.dimen.nav_head_height) + 200;
        scrollY = 0;
        savedScrollY = 0;

        // Starts with the fully faded bar and the cover-style icons, because scrollY is 0.
        updateNavBar(false);

        // The left icon closes the lyric panel or leaves the page; the right icon opens the more
        // popup for the track.
        mNavBar.setOnMenuClickListener(new ViewListener() {
            @Override
            public void onLeftMenuClick(View v) {
                toggleLyricView();
            }

            @Override
            public void onRightMenuClick(android.view.View v) {
                handleView(v);
            }
        });
//手势滑动切换歌词
        viewLyricParent.setScrollView(svContent);

        // A down/up pair less than 2 px apart in X counts as a tap and closes the panel. Otherwise
        // false is returned, so drags are left to lrcView's own handling.
        lrcView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    downX = motionEvent.getX();
                }
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    upX = motionEvent.getX();
                    if (Math.abs(downX - upX) < 2) {
                        onSvWordClick();
                        return true;
                    }
                }
                return false;
            }

        });

        {//弹幕具体使用
            // 设置最大行数
            HashMap<Integer, Integer> maxLinesPair = new HashMap<>();
            // Type 1 danmakus are limited to 20 lines.
            maxLinesPair.put(1, 20);
            // 设置是否禁止重叠
            HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<>();
            // preventOverlapping receives true for types 1 and 5; other types are absent from the
            // map.
            overlappingEnablePair.put(1, true);
            overlappingEnablePair.put(5, true);

            // Sets a style with one float parameter, turns off merging of identical texts, raises
            // scroll speed to 1.2 times, draws through RoundRectDanmakuStyle with a no-op proxy,
            // and applies the two maps and a 40 px margin.
            danmakuContext = DanmakuContext.create();
            danmakuContext.setDanmakuStyle(2, new float[]{3.0F}).setDuplicateMergingEnabled(false)
                    .setScrollSpeedFactor((float) 1.2).setCacheStuffer(new RoundRectDanmakuStyle(), new master.flame.danmaku.danmaku.model.android.BaseCacheStuffer.Proxy() {
                @Override
                public void prepareDrawing(master.flame.danmaku.danmaku.model.BaseDanmaku danmaku, boolean fromWorkerThread) {
                }

                @Override
                public void releaseResource(master.flame.danmaku.danmaku.model.BaseDanmaku danmaku) {

                }

            }).setMaximumLines(maxLinesPair).preventOverlapping(overlappingEnablePair).setDanmakuMargin(40);

            // Only prepared does work here: once ready, the overlay starts if it is both enabled
            // and playing. Otherwise a later start or resume in showDanmakuList, onResume or
            // onEvent begins it.
            mDanmakuView.setCallback(new master.flame.danmaku.controller.DrawHandler.Callback() {

                @Override
                public void updateTimer(master.flame.danmaku.danmaku.model.DanmakuTimer timer) {

                }

                @Override
                public void drawingFinished() {

                }

                @Override
                public void danmakuShown(master.flame.danmaku.danmaku.model.BaseDanmaku danmaku) {

                }

                @Override
                public void prepared() {
                    if (danmakuOn && playing) {
                        mDanmakuView.start();
                    }
                }
            });
            // The parser returns an empty Danmakus set, so the view starts with nothing; every
            // danmaku arrives later through addDanmaku.
            mDanmakuView.prepare(new master.flame.danmaku.danmaku.parser.BaseDanmakuParser() {
                @Override
                protected master.flame.danmaku.danmaku.model.IDanmakus parse() {
                    return createDanmakus();
                }

                protected master.flame.danmaku.danmaku.model.android.Danmakus createDanmakus() {
                    return new master.flame.danmaku.danmaku.model.android.Danmakus();
                }
            }, danmakuContext);
        }
    }

    private void initListeners() {
        // Leaving here when detached also skips loadSong and leaves playListFragment null.
        if (!isAdded()) {
            return;
        }
        // When playQueueOpen is true no click listener is passed. Otherwise each click adds or
        // removes the queue fragment depending on isQueueUp.
        viewPlay.setBtnPlayQueueState(playQueueOpen, playQueueOpen ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean opening = viewPlay.isQueueUp();
                togglePlayList(opening);
            }
        });

        // Every scroll also hides the send bar and drops a pending reply, through updateScroll.
        svContent.setOnScrollListener(this::updateScroll);

        btnDanmakuSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleDanmaku();
            }
        });

        progressPlay.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                seekPlayback(seekBar);
            }
        });

        progressPlayTwo.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                seekPlayback(seekBar);
            }
        });

        // One send button serves both modes; the replying flag selects replyDanmaku over
        // sendDanmaku.
        viewSend.setSendCallBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (replying) {
                    replyDanmaku(viewSend.getMsg());
                } else {
                    sendDanmaku(viewSend.getMsg());
                }
            }
        });

        // Fills every section for the current track and starts the network loads.
        loadSong();


        // The queue fragment is prepared here but attached only by togglePlayList.
        playListFragment = new SongDetailListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("key_is_boolean", false);
        playListFragment.setArguments(bundle);

        showToastText("SONG_DETAIL_MUSIC_OPEN");
    }


    //----------进度条-----------\\

    void updateScroll(int x, int y) {
        // Scroll callback from svContent: hides the send bar, records y, and recomputes the nav
        // bar with the non-lyric icons.
        setSendVisible(true);
        scrollY = y;
        updateNavBar(false);

    }

    /**
     * Fades the nav bar by scroll position; isLyric changes the icons only while scrollY is 0 or
     * less.
     */
    private void updateNavBar(boolean isLyric) {
        if (mNavBar == null) {
            return;
        }
        if (scrollY <= 0) {
            mNavBar.setNavAlpha(-50);
            mNavBar.setTitleAlpha(0);
            mNavBar.setLeftMenuIcon(isLyric ? R.drawable.btn_sd_lyric_back : R.drawable.btn_sd_back);
            mNavBar.setRightMenuIcon(isLyric ? R.drawable.btn_sd_lyric_more : R.drawable.btn_sd_more);
        } else {
            if (scrollY > 0 && scrollY <= scrollThreshold) {
                // Linear fade: with scrollThreshold 328, a scrollY of 164 gives 164 / 328 × 255 =
                // 127.5, cast to 127. The float cast keeps the division from truncating to 0.
                float alphaF = (float) scrollY / scrollThreshold * 255;
                mNavBar.setNavAlpha((int) alphaF);
                mNavBar.setTitleAlpha((int) alphaF);
            } else {
                mNavBar.setNavAlpha(255);
                mNavBar.setTitleAlpha(255);
            }
            mNavBar.setLeftMenuIcon(R.drawable.btn_sd_back_2);
            mNavBar.setRightMenuIcon(R.drawable.btn_sd_more_2);
        }

    }

    //--------------获取动态相关点击----------------\\
    private void refreshRecommend() {
        // Resets every section to its loading text, then starts the comment, danmaku, feed, tribe
        // and playlist loads. Each init call prepares or clears its adapter before the matching
        // request, whose callback writes into that adapter.
        if (!isAdded()) {
            return;
        }
        // Clears the empty-feed image and disables it, so a previous song's placeholder does not
        // stay active while the feed loads.
        tvEmptyFeed.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        tvEmptyFeed.setEnabled(false);
        btnMoreFeedRd.setVisibility(View.GONE);
        viewFeedLine.setVisibility(View.GONE);

        setEmptyView(true, tvEmptyComment, R.string.tv_sd_rd_loading);
        setEmptyView(true, tvEmptyFeed, R.string.tv_sd_rd_loading);
        setEmptyView(true, tvEmptyTribe, R.string.tv_sd_rd_loading);
        setEmptyView(true, tvEmptyPlaylist, R.string.tv_sd_rd_loading);

        // loadHotComments creates commentAdapter, which refreshHotComments needs once the danmaku
        // request answers.
        loadHotComments();

        loadDanmakuMusic(songId);

        initFeedList();
        loadRdArticles();

        initTribeList();
        loadTribes();

        initPlaylistList();
        loadPlaylists();
        setQuickPlayVisible(false);
    }

    /**
     * Shows the placeholder with the given text or hides it. idRes is ignored when hiding, which
     * is why callers pass -1.
     */
    private void setEmptyView(boolean show, TextView view, int idRes) {
        if (view == null) {
            return;
        }
        if (show) {
            view.setVisibility(View.VISIBLE);
            view.setText(idRes);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    private void initFeedList() {
        if (!isAdded()) {
            return;
        }
        // The adapter and layout manager are created once and reused across songs; later calls
        // only clear the items.
        if (feedAdapter == null) {
            rvRdFeed.setLayoutManager(new LinearLayoutManager(getContext()));
            feedAdapter = new SdMusicRdFeedAdapter();
            rvRdFeed.setAdapter(feedAdapter);
            feedAdapter.setItemClickListener(this::onFeedClick);
        }
        feedAdapter.clear();
    }

    /**
     * Builds a CyFeedDetailInfo from the feed and posts a ServiceResponse with code -110 that
     * carries it and the share cover URL; the host handles the navigation.
     */
    void onFeedClick(View view, CyHomeRdFeed rdFeed, int pos) {
        showToastText("cy_sd_feed");
        CyFeedDetailInfo info = new CyFeedDetailInfo(rdFeed.getId(), rdFeed.getTitle(), rdFeed.getCommentCount(), rdFeed.getOpenCount(), rdFeed.getUser(),
                rdFeed.getTribe(), rdFeed.getCreateAt(), rdFeed.getIsadmin());
        Bundle bundle = new Bundle();
        bundle.putString("c_sf_cover", rdFeed.getShareCoverImgUrl());

        bundle.putSerializable("obj_param", info);
        preNavigate();
        EventBusHelper.post(new ServiceResponse(-110, bundle));
    }

    //----------------相关征集贴--------------\\
    private void initTribeList() {
        if (!isAdded()) {
            return;
        }
        // Tribes scroll horizontally with a spacing decoration. This block runs once, so the
        // decoration is not added a second time on later songs.
        if (tribeAdapter == null) {
            tribeAdapter = new SdMusicRdTribeAdapter();
            rvRdTribe.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            rvRdTribe.addItemDecoration(new GridSpacingDecoration(getContext(), R.dimen.spacing_20px, 4));
            rvRdTribe.setAdapter(tribeAdapter);
            tribeAdapter.setItemClickListener(this::onTribeClick);
        }
        tribeAdapter.clear();
    }

    /**
     * Posts a ServiceResponse with code -100 that carries the tapped tribe.
     */
    void onTribeClick(View view, CyTribeInfoBase tribe, int pos) {
        showToastText("cy_sd_tribe");
        Bundle bundle = new Bundle();
        bundle.putSerializable("obj_param", tribe);
        preNavigate();
        EventBusHelper.post(new ServiceResponse(-100, bundle));
    }

    private void initPlaylistList() {
        if (!isAdded()) {
            return;
        }
        if (playlistAdapter == null) {
            rvRdPlaylist.setLayoutManager(new LinearLayoutManager(getContext()));
            playlistAdapter = new SdMusicRdPlaylistAdapter();
            rvRdPlaylist.setAdapter(playlistAdapter);
            playlistAdapter.setItemClickListener(this::onPlaylistClick);
        }
        playlistAdapter.clear();
    }

    /**
     * Posts a ServiceResponse with code 2 and the playlist id.
     */
    void onPlaylistClick(View view, Playlist item, int pos) {
        String playlistId = item.id;
        preNavigate();
        EventBusHelper.post(new ServiceResponse(2, playlistId));

        showToastText("sd_playlist_click");
    }

    /**
     * Creates the comment adapter once, passing this fragment for all three callback slots, and
     * empties it. replying is reset so the send bar goes back to plain danmaku mode.
     */
    private void loadHotComments() {
        if (music == null || !isAdded()) {
            return;
        }
        replying = false;

        if (commentAdapter == null) {
            rvCommentHot.setLayoutManager(new LinearLayoutManager(getContext()));
            commentAdapter = new SongDetailCommentAdapter();
            rvCommentHot.setAdapter(commentAdapter);

            commentAdapter.configure(music.id, SongDetailNewFragment.this,
                    SongDetailNewFragment.this, SongDetailNewFragment.this);
        }
        commentAdapter.clear();

    }


    /**
     * Whatever the argument, this hides the send bar, resets its hint and clears the reply state;
     * true only adds hiding the keyboard first.
     */
    private void setSendVisible(boolean visible) {
        if (!isAdded()) {
            return;
        }
        if (viewSend == null) {
            return;
        }
        if (visible) {
            FragmentActivity activity = getActivity();
            hideKeyboard(activity.getCurrentFocus());
        }

        viewSend.setEtMsgClearFocus();
        viewSend.setEtMsgHit(false, getString(R.string.hy_send_danmaku));

        viewSend.setVisibility(View.GONE);
        pendingReply = null;
        replying = false;
    }

    /**
     * After a reply succeeds, attaches its param to every shown item whose id matches the reply's
     * danmaku id, then hides the bar. setSendVisible must come last because it nulls pendingReply,
     * which the loop reads. Exceptions from the loop are swallowed.
     */
    private void appendReplyToComments() {
        if (!isAdded() || viewSend == null || commentAdapter == null) {
            return;
        }
        try {
            for (DanmakuInfo info : commentAdapter.getItems()) {
                if (info.id.equals(pendingReply.getDid())) {
                    info.addReply(pendingReply.getParam());
                }
            }
            commentAdapter.notifyDataSetChanged();
        } catch (Exception e) {
        }
        setSendVisible(false);
    }

    /**
     * With 0 or 1 feed items, the placeholder becomes a clickable image that posts a
     * share-to-community action for this song. With 2 or more, the more button shows and the
     * placeholder hides.
     */
    private void updateFeedEmptyState() {
        if (feedAdapter.size() < 2) {
            tvEmptyFeed.setEnabled(true);
            tvEmptyFeed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (music != null) {
                        CyMusic cyMusic = new CyMusic(music.id, music.name, music.getMoney(), music.pics, music.singers, music.avs);
                        EventBusHelper.post(new CyShareToCommunityAction(cyMusic));
                    }
                }
            });
            tvEmptyFeed.setText(null);
            tvEmptyFeed.setVisibility(View.VISIBLE);
            tvEmptyFeed.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.img_sd_feed_rd_empty, 0, 0);
            viewFeedLine.setVisibility(View.VISIBLE);
        } else {
            btnMoreFeedRd.setVisibility(View.VISIBLE);
            setEmptyView(false, tvEmptyFeed, -1);
        }
    }



    /**
     * Drops lists, adapters and views on destroy. Everything sits in one try, so a failure
     * silently skips the rest. danmakuList becomes null here, and the callbacks that touch it
     * check isAdded first.
     */
    private void releaseResources() {
        try {
            if (rvRdFeed != null) {
                rvRdFeed.removeAllViews();
            }
            rvRdFeed = null;
            if (feedAdapter != null) {
                feedAdapter.clear();
            }
            feedAdapter = null;
            if (relatedAdapter != null) {
                relatedAdapter.clear();
            }
            relatedAdapter = null;

            if (rvRdTribe != null) {
                rvRdTribe.removeAllViews();
            }
            rvRdTribe = null;
            if (tribeAdapter != null) {
                tribeAdapter.clear();
            }
            tribeAdapter = null;

            if (danmakuList != null) {
                danmakuList.clear();
            }
            danmakuList = null;

            playListFragment = null;
        } catch (Exception e) {
        }
    }

    /**
     * Adds or removes the queue fragment in flPlayList. commitAllowingStateLoss lets this run
     * after state is saved, and executePendingTransactions applies it at once. Failures are
     * swallowed, and the button below updates either way.
     */
    private void togglePlayList(boolean opening) {
        try {
            FragmentManager manager = getChildFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            if (opening) {
                transaction.add(R.id.flPlayList, playListFragment, "flPlayList");
            } else {
                transaction.remove(playListFragment);
            }
            transaction.commitAllowingStateLoss();
            manager.executePendingTransactions();
        } catch (Exception e) {
        }
        viewPlay.updateQueueButton(opening);
    }

    //----------------基本信息---------------\\

    private void loadSong() {
        // Takes the current track and rebuilds the page only when its id differs from songId, so
        // repeated play-state events for the same song change nothing here.
        music = getCurrentMusic();
        if (music != null && (songId == null || !songId.equals(music.id))) {
            mNavBar.setTitle(music.name);
            // The old song's danmakus are removed from both the queue and the screen before the
            // new list loads.
            if (mDanmakuView != null) {
                mDanmakuView.removeAllDanmakus(true);
                mDanmakuView.clearDanmakusOnScreen();
            }
            songId = music.id;
            danmakuOn = AppPrefs.isDmkEnabled();
            ImageLoadHelper.loadCircleX500(music.getCoverImgurl(), ivCover);
            tvSongName.setText(music.name);
            tvSongSingers.setText(music.getAllSinger());
            tvCommentNum.setVisibility(View.GONE);
            setDanmakuVisible(danmakuOn);
            updateCollectIcon(false);

            // Back to plain text until a synchronized lyric loads.
            setLyricMode(false);
            updateProgress();

            // The uploader row appears only when the track has an up user. A singer-linked upload
            // checks focus on the singer id; any other upload checks it on the user id.
            boolean isUpuserVisible = music.getNewUpUser() != null;
            if (isUpuserVisible) {
                tvUsername.setText(music.getNewUpUser().name);
                ImageLoadHelper.loadHeadDefaultX120(music.getNewUpUser().headImgUrl, ivHead);
                User user = AppPrefs.getUser();
                if (music.isSingerMusic()) {
                    tvLabel.setText(R.string.hy_up_singer);
                    String sid = music.getNewUpUser().getRelationSid();
                    int icon = R.drawable.btn_sd_focus_un;
                    if (user != null && sid != null && AppPrefs.isFocused(Constants.FOCUS_TYPE.SINGER, sid)) {
                        icon = R.drawable.btn_sd_focus_ed;
                    }
                    btnSdFocus.setImageResource(icon);
                } else {
                    tvLabel.setText(R.string.hy_up_user);
                    String uid = music.getNewUpUser().id;
                    int icon = R.drawable.btn_sd_focus_un;
                    // The user's own upload is never shown as focused.
                    if (user != null && uid != null && !uid.equals(user.id) && AppPrefs.isFocused(Constants.FOCUS_TYPE.USER, uid)) {
                        icon = R.drawable.btn_sd_focus_ed;
                    }
                    btnSdFocus.setImageResource(icon);
                }
                if (user != null) {
                    ImageLoadHelper.loadHeadDefaultX120(user.headImgUrl, ivUserHead);
                }
            }
            llUpuser.setVisibility(isUpuserVisible ? View.VISIBLE : View.GONE);
            btnSdFocus.setVisibility(isUpuserVisible ? View.VISIBLE : View.GONE);

            if (tvLyric != null) {
                lyric = music.getLyric();
                tvLyric.setText(TextUtils.isEmpty(lyric) ? getString(R.string.data_empty_lyric) : lyric);
            }

            // refreshContent reloads the lyric when the panel is open, then reloads all sections
            // for the new song.
            refreshContent();
            ImageLoadHelper.loadCircleX500(music.getCoverImgurl(), ivCoverBg);
        }
    }

    void refreshContent() {
        if (!isAdded()) {
            return;
        }
        // An open lyric panel is refreshed through showWord, which fetches the lyric for the new
        // songId.
        if (isLyricVisible()) {
            showWord();
        }
        refreshRecommend();
    }

    /**
     * Sizes both bars from PlayerController.getPosition() and sets the current value from
     * getDuration(). Both total-time labels show the first bar's max.
     */
    private void updateProgress() {
        long duration;
        if (!isAdded() || progressPlay == null) {
            return;
        }
        int max = (int) PlayerController.getPosition();
        progressPlay.setMax(max);
        tvTime.setText(AppUtils.formatDuration(progressPlay.getMax()));

        duration = PlayerController.getDuration();
        progressPlay.setProgress((int) duration);
        if (progressPlayTwo != null) {
            progressPlayTwo.setMax((int) PlayerController.getPosition());
            tvTimeTwo.setText(AppUtils.formatDuration(progressPlay.getMax()));
        }

        // A state of 2 starts the timers and 3 stops them; any other value leaves them as they
        // are. Every non-2 case sets the time label once from the current value.
        if (PlayerController.getCurrentPosition() == 2) {
            startPlayTimers();
        } else {
            if (PlayerController.getCurrentPosition() == 3) {
                stopPlayTimers();
            }
            playPosition = duration;
            postTimeUpdate();
        }
    }

    /**
     * Cancels earlier tasks and builds fresh ones each time, because a TimerTask cannot be
     * scheduled again once cancelled. progressTask samples the player every 500 ms after a 100 ms
     * delay; timeTask refreshes the label every second, starting at once. Both run on the timer
     * thread and reach views only through post.
     */
    private void startPlayTimers() {
        stopPlayTimers();
        playTimeCount = 0;
        playing = true;
        if (timer == null) {
            timer = new Timer();
        }
        progressTask = new TimerTask() {
            @Override
            public void run() {
                if (playing) {
                    try {
                        playPosition = PlayerController.getDuration();
                        if (progressPlay != null) {
                            progressPlay.post(updateProgressTask);
                        }
                    } catch (Exception e) {
                    }
                }
            }
        };
        timeTask = new TimerTask() {
            @Override
            public void run() {
                if (playing) {
                    try {
                        postTimeUpdate();
                    } catch (Exception e) {
                    }
                }
            }
        };
        // schedule throws on a cancelled Timer; such failures are swallowed.
        try {
            timer.schedule(progressTask, 100, 500);
            timer.schedule(timeTask, 0, 1000);
        } catch (Exception e) {
        }
    }

    /**
     * Clearing playing first makes a run already in progress skip its work. The Timer thread stays
     * alive for reuse.
     */
    private void stopPlayTimers() {
        playing = false;
        if (progressTask != null) {
            progressTask.cancel();
        }
        if (timeTask != null) {
            timeTask.cancel();
        }
    }

    /**
     * Also cancels the Timer, which ends its thread; the next startPlayTimers creates a new one.
     */
    private void destroyTimers() {
        stopPlayTimers();
        if (timer != null) {
            timer.cancel();
        }
        timer = null;
    }

    /**
     * Opens the more popup for the current track. The popup is built once, while the track, the
     * shuffle download path and the collect callback are set on every open so they follow song
     * changes.
     */
    void handleView(View view) {
        if (music == null) {
            return;
        }
        if (musicMorePopup == null) {
            musicMorePopup = new MusicMorePopup(getContext(), false, true);
            musicMorePopup.setExtraClickListener(this::onCommentClick);
        }
        musicMorePopup.showMusic(music, null);

        if (PlayerController.isShuffling()) {
            musicMorePopup.setDownloadPath(PlayerController.getCurrentPath());
        }
        musicMorePopup.setCollectCallback(this::onMusicChanged);

        musicMorePopup.show(view);

        showToastText("SONG_DETAIL_MUSIC_MORE_CLICK");
    }


    //------------------歌曲详情-----------------\\

    private void onCommentClick(View view) {
        openComment();
    }

    /**
     * Collect callback from the popup: refreshes the icon and moves music.collect by one in the
     * direction AppPrefs now reports.
     */
    void onMusicChanged(Music music) {
        updateCollectIcon(true);
    }

    /**
     * Needs a logged-in user and non-empty text; the text is trimmed and sent with a random type
     * from danmakuTypes.
     */
    public void sendDanmaku(String msg) {
        User user = getCurrentUser();
        if (user == null || TextUtils.isEmpty(msg)) {
            return;
        }
        int typeDanmaku = danmakuTypes[random.nextInt(8)];
        postDanmaku(msg.trim(), typeDanmaku, user);
    }

    // 弹幕发送
    private void postDanmaku(final String msg, int type, User user) {
        // Shows the danmaku locally and raises the count before the server answers. On success the
        // server id is stored and the item joins danmakuList.
        if (user == null || music == null) {
            return;
        }
        updateCommentCount(true);

        final DanmakuMusic danmakuMusic = new DanmakuMusic();
        danmakuMusic.mid = music.id;
        long currentMs = PlayerController.getDuration();
        // second holds whole seconds of the play position, so 83500 ms gives 83; time keeps the
        // full ms as a string.
        danmakuMusic.second = currentMs / 1000;

        final DanmakuInfo info = new DanmakuInfo();
        info.uid = user.id;
        info.headImgurl = user.headImgUrl;
        info.name = user.name;

        // The local copy shown by addDanmaku draws its own random type, independent of the type
        // sent here, and gets a border colour because self is true.
        Danmaku danmaku = new Danmaku();
        danmaku.color = String.valueOf(AppUtils.getColor(getContext(), R.color.danmu_bg1));
        danmaku.size = String.valueOf(22);
        danmaku.time = String.valueOf(currentMs);
        danmaku.type = String.valueOf(type);
        danmaku.msg = msg;

        info.danmaku = danmaku;

        danmakuMusic.info = info;

        //先在本地显示
        addDanmaku(msg, currentMs, true);

        Call<SendDanmakuResult> call = ApiService.getApi().sendDanmaku(danmakuMusic);
        addCall(call);
        call.enqueue(new ApiCallback<SendDanmakuResult>() {
            @Override
            public void onSuccess(SendDanmakuResult data) {
                if (!isAdded()) {
                    return;
                }
                if (data.mIsSend()) {
                    info.id = data.id;
                    danmakuList.add(info);
                    showToastRes(R.string.danmaku_msg_send_ok);

                    setSendVisible(false);
                    // With three or fewer comments, the hot list is rebuilt to include the new
                    // one. With four or more, the hot list stays as it is and the more button is
                    // shown.
                    if (danmakuList.size() < 4) {
                        refreshHotComments();
                    } else {
                        btnSdCommentMore.setVisibility(View.VISIBLE);
                    }

                }

            }

            @Override
            public void onResult(Result ar) {
                showLogMessage(ar.des);
            }

        });
    }


    //加载完成后，弹幕显示
    private void onDanmakuLoaded(List<DanmakuMusicResult> data) {
        // Flattens each result's contents into danmakuList. A null data clears the list without
        // refreshing the views.
        if (!isAdded()) {
            return;
        }
        danmakuList.clear();
        if (data != null) {
            for (DanmakuMusicResult dm : data) {
                danmakuList.addAll(dm.contents);
            }
            showDanmakuList(danmakuList);
        }
    }

    /**
     * Sets the comment count to the list size and rebuilds the hot comments. It then queues each
     * item on the overlay at its stored time, parsed from the string as ms, and starts the view if
     * it is enabled and playing.
     */
    public void showDanmakuList(List<DanmakuInfo> list) {
        if (!isAdded()) {
            return;
        }
        commentCount = list.size();
        updateCommentCount(false);
        refreshHotComments();

        if (mDanmakuView != null) {
            for (DanmakuInfo info : list) {
                String msg = info.getMsg();
                long time = Long.parseLong(info.danmaku.time);
                addDanmaku(msg, time, false);
            }
            if (danmakuOn && playing) {
                mDanmakuView.start();
            }
        }
    }

    /**
     * Creates a danmaku of a random type through the context's factory. It is skipped when the
     * factory returns null or the view has been released. Text size comes from the 26px dimen.
     */
    private void addDanmaku(String content, long time, boolean self) {
        int typeIndex = random.nextInt(8);
        int typeSub = danmakuTypes[typeIndex];
        master.flame.danmaku.danmaku.model.BaseDanmaku danmaku = danmakuContext.mDanmakuFactory.createDanmaku(typeSub);
        if (danmaku == null || mDanmakuView == null) {
            return;
        }
        danmaku.text = content;
        danmaku.setTime(time);
        danmaku.textSize = getResources().getDimensionPixelSize(R.dimen.font_26px);
        danmaku.textColor = -1;
        if (self) {
            danmaku.borderColor = -65536;
        }
        mDanmakuView.addDanmaku(danmaku);
    }

    /**
     * The label caps at 99+, so 120 shows as 99+ and 7 shows as 7. The badge appears once the
     * count is above 0 and is not hidden again here.
     */
    private void updateCommentCount(boolean increase) {
        if (increase) {
            commentCount++;
        }
        tvSdComment.setText(commentCount > 99 ? "评论 99+" : "评论 " + commentCount);

        if (commentCount > 0) {
            tvCommentNum.setVisibility(View.VISIBLE);
            tvCommentNum.setText(commentCount > 99 ? "99+" : String.valueOf(commentCount));
        }
    }

    /**
     * Turning off pauses the overlay. Turning on resumes it only while playing, so a paused track
     * keeps the overlay still. The new state is saved to AppPrefs.
     */
    private void toggleDanmaku() {
        if (mDanmakuView == null) {
            return;
        }
        if (danmakuOn) {//开-关
            mDanmakuView.pause();
        } else {
            if (playing) {
                mDanmakuView.resume();
            }
        }
        danmakuOn = !danmakuOn;
        setDanmakuVisible(danmakuOn);

        AppPrefs.setDmkEnabled(danmakuOn);
        showToastText(danmakuOn ? "sd_danmuk_on" : "sd_danmuk_off");
    }

    /**
     * Also tints the comment tool background, and shows the open-send button only while the
     * overlay is on. mDanmakuView must be non-null here.
     */
    private void setDanmakuVisible(boolean visible) {//true visible
        int iconRes = visible ? R.drawable.btn_sd_danmu_on : R.drawable.btn_sd_danmu_off;
        mDanmakuView.setVisibility(visible ? View.VISIBLE : View.GONE);
        btnDanmakuSwitch.setImageResource(iconRes);
        viewCommentTool.setBackgroundColor(AppUtils.getColor(getContext(), visible ? R.color.color17_30 : R.color.transparent));
        btnOpenSend.setVisibility(!visible ? View.GONE : View.VISIBLE);

    }


    private void preNavigate() {
    }

    /**
     * Hands the list to DownloadManager with the rate string, then records the song's labels with
     * code 4 on a new thread and ignores the result.
     */
    private void addToDownloadQueue(ArrayList<Music> dmus, String rateString) {
        DownloadManager.getInstance().downloadMusic(dmus, rateString);
        MusicDataManager.addLabelsFromList(music.labels, 4)
                .observeOn(Schedulers.newThread())
                .subscribe();
    }

    /**
     * The icon reflects AppPrefs. With isSwitchAction the local collect counter follows it, and a
     * decrement never takes it below 0.
     */
    private void updateCollectIcon(boolean isSwitchAction) {
        if (!isAdded() || music == null) {
            return;
        }
        int iconRes = R.drawable.btn_sd_collect_unchecked;

        if (AppPrefs.containsMusicId(music.id)) {
            iconRes = R.drawable.btn_sd_collect_checked;
            if (isSwitchAction) {
                music.collect++;
            }
        } else if (isSwitchAction && music.collect > 0) {
            music.collect--;
        }
        btnCollectSwitch.setImageResource(iconRes);
    }


    /**
     * Exactly one of svWord (plain text) and lrcView (synchronized) is visible; turning
     * synchronized mode off also clears lrcView.
     */
    private void setLyricMode(boolean show) {
        lyricShowing = show;
        svWord.setVisibility(lyricShowing ? View.GONE : View.VISIBLE);
        if (!show) {
            lrcView.reset("");
        }
        lrcView.setVisibility(!lyricShowing ? View.GONE : View.VISIBLE);
    }

    /**
     * If lrcView cannot load the string, loadLrc returns false and the plain text view stays.
     */
    private void loadLyric(String lrcString) {
        if (!isAdded()) {
            return;
        }
        boolean show = lrcView.loadLrc(lrcString);
        setLyricMode(show);
    }

    /**
     * Shows up to three comments from a sorted copy of danmakuList, using DanmakuInfo's natural
     * ordering; the more button appears only when there are more than three. danmakuList itself
     * keeps its order. A null or empty list shows the empty text.
     */
    public void refreshHotComments() {
        if (danmakuList == null || danmakuList.size() == 0) {
            rvCommentHot.setVisibility(View.GONE);
            btnSdCommentMore.setVisibility(View.GONE);
            setEmptyView(true, tvEmptyComment, R.string.tv_sd_rd_data_empty_comment);
        } else {
            setEmptyView(false, tvEmptyComment, -1);
            List<DanmakuInfo> list = new ArrayList<>();
            list.addAll(danmakuList);
            Collections.sort(list);
            rvCommentHot.setVisibility(View.VISIBLE);
            commentAdapter.replaceItems(danmakuList.size() > 3 ? list.subList(0, 3) : list);
            btnSdCommentMore.setVisibility(danmakuList.size() > 3 ? View.VISIBLE : View.GONE);
            list.clear();
        }
    }



    //------------------播放列表----------------\\

    private void updatePlayViewMargin() {
        // Pins the play bar 60 dp above the bottom of the area below the status bar. With a 1920
        // px screen, a 72 px status bar and density 3.0, the top margin is 1920 - 72 - 180 = 1668
        // px.
        if (viewPlay == null) {
            return;
        }
        try {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewPlay.getLayoutParams();
            int marginTop = getScreenHeight(getContext()) - getStatusBarHeight(getContext()) - dpToPx(getContext(), 60);
            layoutParams.setMargins(0, marginTop, 0, 0);
            viewPlay.setVisibility(View.VISIBLE);
        } catch (Exception e) {
        }
    }


    // 返回屏幕高度，首次调用时缓存
    private int getScreenHeight(Context context) {
        // A screenHeight of 0 means nothing is cached yet; it is filled from the display metrics
        // on first use.
        if (screenHeight == 0) {
            cacheScreenHeight(context);
        }
        return screenHeight;
    }

    /**
     * Looks up the platform status_bar_height dimen and returns 0 when it is absent or the lookup
     * throws.
     */
    private int getStatusBarHeight(Context context) {
        int height = 0;
        try {
            Resources resources = context.getResources();
            int identifier = resources.getIdentifier("status_bar_height", "dimen", "android");
            if (identifier > 0) {
                height = resources.getDimensionPixelSize(identifier);
            }
        } catch (Exception e) {
        }
        return height;
    }

    private int screenHeight;

    private void cacheScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenHeight = dm.heightPixels;
    }

    /**
     * Rounds to the nearest pixel: 25 dp at density 1.5 is 37.5 + 0.5 = 38.0, cast to 38.
     */
    private int dpToPx(Context context, float dp) {//DP－PX转换
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    //-------------点击弹出窗-------------\\

    private void toggleSingerFocus(String uid, String sid) {
        // Flips the singer focus away from the state stored in AppPrefs; nothing happens when the
        // uploader has no linked singer id.
        if (sid == null) {
            return;
        }
        boolean focus = AppPrefs.isFocused(Constants.FOCUS_TYPE.SINGER, sid);
        changeSingerFocus(!focus, uid, sid);
        showToastText(focus ? "SINGER_FOCUS_CANCEL" : "SINGER_FOCUS");
    }

    private void setFocusIcon(boolean focus) {
        if (btnSdFocus != null) {
            btnSdFocus.setImageResource(focus ? R.drawable.btn_sd_focus_ed : R.drawable.btn_sd_focus_un);
        }
    }

    /**
     * With setByView false (after a singer change), the icon is set now. With true (a tap on the
     * button), the icon waits for changeUserFocus to succeed. The user request is skipped when the
     * uploader id is missing or equals uid.
     */
    private void updateFocus(String uid, boolean focus, boolean setByView) {
        if (!setByView) {
            setFocusIcon(focus);
        }
        if (uid == null) {
            return;
        }
        if (music == null || music.getNewUpUser() == null) {
            return;
        }
        String focused = music.getNewUpUser().id;
        if (focused == null || uid.equals(focused)) {
            return;
        }
        // On the singer path this also sends the matching user focus request for the uploader,
        // with setByView false, so that request shows no toast.
        changeUserFocus(focus, uid, focused, setByView);
    }

    /**
     * Stores the typed text on the pending act, then sends its param; onSuccess appends the reply
     * locally and hides the bar.
     */
    private void replyDanmaku(String msg) {
        if (pendingReply != null) {
            showLoading();
            pendingReply.setReplyContent(msg);
            Call<Result> call = ApiService.getApi().replyDanmaku(pendingReply.getMid(), pendingReply.getDid(), pendingReply.getParam());
            addCall(call);
            call.enqueue(new ApiCallback<Result>() {

                @Override
                public void onSuccess(Result data) {
                    hideLoading();
                    appendReplyToComments();
                    showToastRes(R.string.danmaku_msg_send_ok);
                }

                @Override
                public void onResult(Result ar) {
                    hideLoading();
                    showLogMessage(ar.des);
                }

            });
        }
    }

    //-------------相关请求------------\\

    private void loadRdArticles() {
        // Keeps the feeds that match the song id. If none match, the first item is shown alone, so
        // a non-empty answer never leaves the list empty.
        if (music == null || !isAdded()) {
            return;
        }
        Call<CyHomeRdArticle> call = LegacyApiClient.getInstance().getMusicArticles(music.id);
        addCall(call);
        call.enqueue(new ApiCallback<CyHomeRdArticle>() {

            @Override
            public void onSuccess(CyHomeRdArticle data) {
                if (!isAdded()) {
                    return;
                }
                if (data.isEmptyItems()) {
                    feedAdapter.clear();
                } else {
                    List<CyHomeRdFeed> matchedList = new ArrayList<>();
                    for (CyHomeRdFeed feed : data.getItems()) {
                        if (music != null && feed.checkIsMatch(music.id)) {
                            matchedList.add(feed);
                        }
                    }
                    if (matchedList.size() == 0) {
                        matchedList.add(data.getItems().get(0));
                    }
                    feedAdapter.replaceItems(matchedList);
                }
                updateFeedEmptyState();
            }

            @Override
            public void onResult(Result ar) {
            }

        });
    }

    private void loadTribes() {
        if (music == null || !isAdded()) {
            return;
        }
        Call<List<CyTribeInfoBase>> call = LegacyApiClient.getInstance().getMusicTribes(music.id);
        addCall(call);
        call.enqueue(new ApiCallback<List<CyTribeInfoBase>>() {

            @Override
            public void onSuccess(List<CyTribeInfoBase> data) {
                // The empty text shows only when the server returns an empty list; a null body
                // leaves the loading text in place.
                if (isAdded() && data != null) {
                    tribeAdapter.replaceItems(data);
                    setEmptyView(tribeAdapter.size() == 0, tvEmptyTribe, R.string.tv_sd_rd_data_empty_tribe);
                }
            }

            @Override
            public void onResult(Result ar) {
            }

        });
    }

    private void loadPlaylists() {
        if (music == null || !isAdded()) {
            return;
        }
        Call<List<Playlist>> call = ApiService.getApi().fetchIncludePlaylists(music.id);
        addCall(call);
        call.enqueue(new ApiCallback<List<Playlist>>() {

            @Override
            public void onSuccess(List<Playlist> data) {
                // Same rule as the tribes: a null body keeps the loading text, and an empty list
                // shows the empty text.
                if (isAdded() && data != null) {
                    playlistAdapter.replaceItems(data);
                    setEmptyView(playlistAdapter.size() == 0, tvEmptyPlaylist, R.string.tv_sd_rd_data_empty_playlist);
                }
            }

            @Override
            public void onResult(Result ar) {
            }

        });
    }

    /**
     * onResult is handled as an empty answer, which clears the comments and shows the empty text.
     */
    private void loadDanmakuMusic(String songId) {
        Call<List<DanmakuMusicResult>> call = ApiService.getApi().fetchDanmakuMusics(songId);
        addCall(call);
        call.enqueue(new ApiCallback<List<DanmakuMusicResult>>() {

            @Override
            public void onSuccess(List<DanmakuMusicResult> data) {
                onDanmakuLoaded(data);
            }

            @Override
            public void onResult(Result ar) {
                if (isAdded()) {
                    onDanmakuLoaded(new ArrayList<DanmakuMusicResult>());
                }
            }

        });
    }

    /**
     * Login is required. The collect set in AppPrefs changes right away without waiting for the
     * server; the request's success only broadcasts a CollectFocusInfo. updateCollectIcon runs
     * last, so it reads the updated set and moves the counter the matching way.
     */
    private void toggleCollect() {
        if (!isAdded() || music == null) {
            return;
        }
        User user = AppPrefs.getUser();
        if (user == null) {
            EventBusHelper.post(new LoginStateAction());
            return;
        }
        MarksCollect marksCollect = new MarksCollect();
        marksCollect.mids.add(music.id);
        if (AppPrefs.containsMusicId(music.id)) {//取消收藏
            Call<Result> call = ApiService.getApi().deleteCollectMusics(user.id, marksCollect);
            addCall(call);
            call.enqueue(new ApiCallback<Result>() {
                @Override
                public void onSuccess(Result data) {
                    EventBusHelper.post(new CollectFocusInfo(CollectFocusEnum.CollectMusic));
                }

                @Override
                public void onResult(Result ar) {
                }

            });
            AppPrefs.removeMusic(music);
            showToastRes(R.string.hy_collect_cancel);
        } else {
            Call<Result> call = ApiService.getApi().renewCollectMusics(user.id, marksCollect);
            addCall(call);
            call.enqueue(new ApiCallback<Result>() {

                @Override
                public void onSuccess(Result data) {
                    EventBusHelper.post(new CollectFocusInfo(CollectFocusEnum.CollectMusic));
                }

                @Override
                public void onResult(Result ar) {
                }

            });

            AppPrefs.addMusic(music);
            // Collecting records the song's labels with code 3.
            MusicDataManager.addLabelsFromList(music.labels, 3).subscribe();
            showToastRes(R.string.hy_collect_ok);
            AppUtils.logEvent(getContext(), "COLLECT_MUSIC");
        }
        updateCollectIcon(true);
    }

    /**
     * Fetches the LRC text for the id each time the lyric panel opens; a failure is only logged.
     */
    private void loadLyricRemote(String songId) {//歌词
        Call<LrcResult> call = ApiService.getApi().fetchLrc(songId);
        addCall(call);
        call.enqueue(new ApiCallback<LrcResult>() {

            @Override
            public void onSuccess(LrcResult data) {
                loadLyric(data.lrc);
            }

            @Override
            public void onResult(Result ar) {
                AppLogger.logInfo(ar.des);
            }

        });
    }

    /**
     * Sends to_uid set to the singer id; the prefs, toast and icon change only on success.
     */
    private void changeSingerFocus(boolean follow, final String uid, final String sid) {
        HashMap<String, Object> p = new HashMap<>();
        p.put("to_uid", sid);
        if (follow) {//关注
            Call<Result> call = ApiService.getApi().addFocusSinger(uid, p);
            addCall(call);
            call.enqueue(new ApiCallback<Result>() {
                @Override
                public void onSuccess(Result data) {
                    AppPrefs.addFocus(Constants.FOCUS_TYPE.SINGER, sid);
                    showToastRes(R.string.hy_focused);
                    updateFocus(uid, true, false);
                }

                @Override
                public void onResult(Result ar) {
                    showLogMessage(ar.des);
                }

            });
        } else {
            Call<Result> call = ApiService.getApi().deleteFocusSinger(uid, p);
            addCall(call);
            call.enqueue(new ApiCallback<Result>() {
                @Override
                public void onSuccess(Result data) {
                    AppPrefs.removeFocus(Constants.FOCUS_TYPE.SINGER, sid);
                    showToastRes(R.string.hy_focused_cancle);
                    updateFocus(uid, false, false);
                }

                @Override
                public void onResult(Result ar) {
                    showLogMessage(ar.des);
                }

            });
        }
    }

    /**
     * Same pattern for a user, with to_uid set to suid; the toasts and icon changes happen only
     * when setByView is true.
     */
    private void changeUserFocus(boolean follow, String uid, final String suid, final boolean setByView) {
        HashMap<String, Object> p = new HashMap<>();
        p.put("to_uid", suid);
        if (follow) {
            Call<Result> call = ApiService.getApi().addFocusUser(uid, p);
            addCall(call);
            call.enqueue(new ApiCallback<Result>() {
                @Override
                public void onSuccess(Result data) {
                    AppPrefs.addFocus(Constants.FOCUS_TYPE.USER, suid);
                    if (setByView) {
                        setFocusIcon(true);
                        showToastRes(R.string.hy_focused);
                    }

                }

                @Override
                public void onResult(Result ar) {
                    if (setByView) {
                        showLogMessage(ar.des);
                    }
                }

            });
        } else {
            Call<Result> call = ApiService.getApi().deleteFocusUser(uid, p);
            addCall(call);
            call.enqueue(new ApiCallback<Result>() {
                @Override
                public void onSuccess(Result data) {
                    AppPrefs.removeFocus(Constants.FOCUS_TYPE.USER, suid);
                    if (setByView) {
                        setFocusIcon(false);
                        showToastRes(R.string.hy_focused_cancle);
                    }
                }

                @Override
                public void onResult(Result ar) {
                    if (setByView) {
                        showLogMessage(ar.des);
                    }
                }

            });
        }
    }

    /**
     * 以下为点击事件
     */

    @OnClick(R.id.btnSongShare)
    void showPopwShare(View v) {
        // Builds the share popup once, refreshes its message for the current track on each tap,
        // and records the song's labels with code 1.
        if (music == null) {
            return;
        }
        showToastText("SONG_DETAIL_SHARE");
        if (sharePopup == null) {
            sharePopup = new SharePopup(getContext(), true);
        }

        sharePopup.setShareMessage(ShareTypeEnum.MUSIC, music.id, music.getCoverImgurl(), music.name, music.getAllSinger(), music.getAvsKey(), new CyMusic(music.id, music.name, music.getMoney(), music.pics, music.singers, music.avs));
        sharePopup.show(v);
        MusicDataManager.addLabelsFromList(music.labels, 1).observeOn(Schedulers.newThread()).subscribe();
    }


    //-----------封面方法转移歌词-----------\\
    @OnClick(R.id.ivCover)
    void onCoverClick() {
        showWord();
    }

    /**
     * Opens the lyric panel over the content. It saves the scroll position for toggleLyricView to
     * restore, scrolls to the top, switches the nav icons and fetches the synchronized lyric for
     * songId.
     */
    @OnClick(R.id.btnSdWord)
    void showWord() {
        if (viewLyricParent != null) {
            viewLyricParent.setVisibility(View.VISIBLE);
        }
        if (ivWordBg != null && music != null) {
            ImageLoadHelper.loadBlurred(music.getCoverImgurl(), ivWordBg);
        }
        savedScrollY = scrollY;
        scrollY = 0;
        svContent.setScrollY(0);
        updateNavBar(true);
        loadLyricRemote(songId);//加载歌词
        showToastText("sd_show_word");
    }

    @OnClick(R.id.btnSdSingers)
    void showPopSingers(View v) {
        // With no singers a toast shows; with several, the list popup opens; with one, a
        // ServiceResponse with code 5 and its id is posted.
        if (music == null) {
            return;
        }
        showToastText("MUSIC_MORE_LOOK_SINGER");
        int singerCount = music.singers.size();
        if (singerCount == 0) {
            showToastRes(R.string.hy_singer_empty);
        } else if (singerCount > 1) {
            if (singerPopup == null) {
                singerPopup = new SingerListPopup(getContext());
            }
            singerPopup.fillSingers(music.singers);
            singerPopup.setAutoPlay(true);
            singerPopup.show(v);
        } else {
            String singerId = music.singers.get(0).id;
            preNavigate();
            EventBusHelper.post(new ServiceResponse(5, singerId));
        }
    }

    @OnClick(R.id.btnOpenSend)
    void showSendComment() {
        if (viewSend != null) {
            viewSend.setVisibility(View.VISIBLE);
            viewSend.setEtMsgHit(true, getString(R.string.hy_send_danmaku));
            showToastText("sd_show_et");
        }
    }


    @OnClick(R.id.btnOpenSend2)
    void showSendCommentSecond() {
        showSendComment();
    }

    @OnClick(R.id.btnLyricCopy)
    void openLyricCopy() {
        if (isAdded()) {
            // Copies the synchronized lyric text when it is showing, otherwise the plain lyric, or
            // an empty string when that is null.
            String text = lyricShowing ? lrcView.getLrcText("") : String.valueOf(lyric == null ? "" : lyric);
            AppUtils.startFragmentWithId(new LyricCopyFragment(), getContext(), text);
        }
    }

    @OnClick(R.id.svWord)
    void onSvWordClick() {
        toggleLyricView();
    }

    @OnClick(R.id.viewSvWord)
    void viewSvWordClick() {
        onSvWordClick();
    }

    @OnClick(R.id.btnMoreFeedRd)
    void openMoreFeedRd() {
        if (music != null) {
            AppUtils.startFragmentWithObject(new SongDetailMoreFeedsFragment(), getContext(), music);
        }
    }

    @OnClick({R.id.btnCollectSwitch})//收藏
    void btnCollectSwitch() {
        toggleCollect();
    }

    @OnClick(R.id.btnSdHead)
    void openUpUserZone() {
        // Inside the activity type checked below, the target fragment starts directly; elsewhere
        // the target is posted as a ServiceResponse (code 5 for a singer, 3 for a user). A singer
        // upload without a linked singer id only shows a toast.
        if (music == null || music.getNewUpUser() == null) {
            return;
        }
        if (getActivity() instanceof UmengToHyFragmentActivity) {
            if (music.isSingerMusic()) {
                if (TextUtils.isEmpty(music.getNewUpUser().getRelationSid())) {
                    showToastRes(R.string.hy_up_singer_empty);
                } else {
                    AppUtils.startFragmentWithId(new SingerFragment(), getContext(), music.getNewUpUser().getRelationSid());
                }
            } else {
                AppUtils.startFragmentWithId(new UserZoneTabFragment(), getContext(), music.getNewUpUser().id);
            }
        } else {
            if (music.isSingerMusic()) {
                if (TextUtils.isEmpty(music.getNewUpUser().getRelationSid())) {
                    showToastRes(R.string.hy_up_singer_empty);
                } else {
                    String singerId = music.getNewUpUser().getRelationSid();
                    preNavigate();
                    EventBusHelper.post(new ServiceResponse(5, singerId));
                }
            } else {
                String userId = music.getNewUpUser().id;
                preNavigate();
                EventBusHelper.post(new ServiceResponse(3, userId));
            }
        }
    }

    @OnClick({R.id.btnSdFocus})
    void switchFocus() {
        // Needs a logged-in user. A singer upload flips the singer focus; any other upload flips
        // the user focus, with the icon updated on success.
        if (music == null || music.getNewUpUser() == null) {
            return;
        }
        User user = AppPrefs.getUser();
        if (user == null) {
            EventBusHelper.post(new LoginStateAction());
        } else {
            if (music.isSingerMusic()) {
                toggleSingerFocus(user.id, music.getNewUpUser().getRelationSid());
            } else {
                boolean focus = AppPrefs.isFocused(Constants.FOCUS_TYPE.USER, music.getNewUpUser().id);
                updateFocus(user.id, !focus, true);
            }
        }
    }

    @OnClick({R.id.btnSdCommentMore})//查看所有评论
    void openComment() {
        // Passes the full danmakuList, not only the three comments shown.
        if (music != null) {
            CommentList commentList = new CommentList(music.id, danmakuList);
            AppUtils.startFragmentWithObject(new SongDetailCommentFragment(), getContext(), commentList);
            showToastText("SONG_DETAIL_DANMAKU");
        }
    }

    @OnClick(R.id.tvSdComment)
    void showComment() {
        openComment();
        showToastText("sd_comment_click");
    }

    @OnClick(R.id.btnAddToPlaylist)//添加到歌单
    void doAddToPlaylist() {
        if (AppPrefs.getUser() == null) {
            EventBusHelper.post(new LoginStateAction());
            return;
        }
        if (music == null) {
            return;
        }
        // The map is keyed by song id.
        HashMap<String, Music> map = new HashMap<>();
        map.put(music.id, music);
        AppUtils.startFragmentWithObject(new PlaylistSelectFragment(), getContext(), map);

        showToastText("MUSIC_MORE_ADD_TO_PLAYLIST");
    }

    @OnClick(R.id.btnSdDownload)//下载
    void doDownload(View anchorView) {
        startDownload(anchorView);
    }

    /**
     * With a saved default rate the download starts at once. Otherwise the rate popup is created
     * once, and its tap calls downloadWithRate, which reads the rate from AppPrefs.
     */
    private void startDownload(View anchorView) {
        if (AppPrefs.getUser() == null) {
            EventBusHelper.post(new LoginStateAction());
            return;
        }
        if (music == null) {
            return;
        }
        AppUtils.logEvent(getContext(), "SONG_DETAIL_DOWNLOAD");
        if (AppPrefs.isDownloadRateSet()) {//下载默认
            downloadWithRate();
        } else {
            if (downloadPopup == null) {
                downloadPopup = new DownloadRatePopup(getContext(), this::onDownloadTap);
            }
            downloadPopup.showAt(anchorView);
        }
    }

    void onDownloadTap(View v) {
        downloadWithRate();
    }

    /**
     * Maps the saved rate 0, 1 or 2 to a MusicRateEnum string; any other value starts nothing.
     */
    private void downloadWithRate() {//下载区分
        int pos = AppPrefs.getDownloadRate();
        if (pos == 0) {
            onText2(MusicRateEnum.Small);
        } else if (pos == 1) {
            onText2(MusicRateEnum.Lager);
        } else if (pos == 2) {
            onText2(MusicRateEnum.Xlager);
        }
    }

    /**
     * Sends the token text as a new danmaku.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TokenHolder holder) {
        sendDanmaku(holder.getToken());
    }

    /**
     * Closes the play queue when the list fragment posts its close message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String message) {
        if ("SONG_DETAIL_LIST_CLOSE_ACTION".equals(message)) {
            togglePlayList(false);
        }
    }

    /**
     * A ToggleState that is not level one closes this page and, when enabled, also stops the
     * player.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ToggleState state) {
        if (!state.isLevelOne()) {
            goBack();
            if (state.getEnabled()) {
                PlayerController.stopPlayer();
            }
        }
    }

    /**
     * When a track ends, both bars reset (the lyric one only while visible) and the timers stop. A
     * track change or state change refreshes the progress. A state change to playing also calls
     * loadSong, which does nothing for the same id. While enabled, the overlay follows play and
     * pause.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MusicPlayAction action) {
        if (!isAdded()) {
            return;
        }
        if (action.status == MusicPlayAction.TRACK_ENDED) {
            if (progressPlay != null) {
                progressPlay.setProgress(0);
                if (progressPlayTwo != null) {
                    if (isLyricVisible()) {
                        progressPlayTwo.setProgress(0);
                    }
                }
                stopPlayTimers();
            }
        } else if (action.status == MusicPlayAction.TRACK_CHANGED || action.status == MusicPlayAction.MUSIC_PLAY_STATE_CHANGED) {
            updateProgress();

            if (action.status == MusicPlayAction.MUSIC_PLAY_STATE_CHANGED) {
                boolean isPlaying = PlayerController.isPlaying();
                if (isPlaying) {
                    loadSong();
                }
                if (mDanmakuView != null && danmakuOn) {
                    if (isPlaying) {
                        if (mDanmakuView.isPaused()) {
                            mDanmakuView.resume();
                        }
                    } else {
                        mDanmakuView.pause();
                    }
                }
                if (viewPlay != null) {
                    viewPlay.updatePlayControl();
                }
            }
        }
    }

    /**
     * Draws each danmaku on a rounded, translucent background instead of plain text.
     */
    private static class RoundRectDanmakuStyle extends master.flame.danmaku.danmaku.model.android.SpannedCacheStuffer {

        int color = Color.parseColor("#d75a5a");
        final Paint paint = new Paint();
        RectF rect = new RectF();

        /**
         * Padding 10 is set before the base measure, so the measured width and height include it.
         */
        @Override
        public void measure(master.flame.danmaku.danmaku.model.BaseDanmaku danmaku, TextPaint paint, boolean fromWorkerThread) {
            danmaku.padding = 10;
            super.measure(danmaku, paint, fromWorkerThread);
        }

        /**
         * Insets the rectangle 2 px on each side with a 20 px corner radius; alpha 178 of 255 is
         * about 70% opacity.
         */
        @Override
        public void drawBackground(master.flame.danmaku.danmaku.model.BaseDanmaku danmaku, Canvas canvas, float left, float top) {
            paint.setColor(color);
            paint.setAlpha(178);
            rect.left = left + 2;
            rect.top = top + 2;
            rect.right = danmaku.paintWidth + left - 2;
            rect.bottom = danmaku.paintHeight + top - 2;
            canvas.drawRoundRect(rect, 20, 20, paint);
        }

        /**
         * Left empty, so no outline is drawn around the text.
         */
        @Override
        public void drawStroke(master.flame.danmaku.danmaku.model.BaseDanmaku danmaku, String lineText, Canvas canvas, float left, float top, Paint paint) {
        }
    }

}
