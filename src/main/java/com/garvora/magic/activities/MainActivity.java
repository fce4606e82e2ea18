/*
 * Runs the app's main screen: a four-page pager switched by a bottom radio group, plus a cover
 * image, circular progress view and quick-play controller for the current track, with detail
 * screens pushed as fragments on the back stack. Most requests arrive as EventBus events and are
 * handled directly or through two Handlers that delay and coalesce repeats. Each onResume
 * schedules a delayed start that checks for updates and logs into chat, guarded by a preference
 * flag that onStop clears once the app leaves the foreground. Chat, network and local-music work
 * runs off the main thread and returns through the main handler or Rx.
 */
package com.garvora.magic.activities;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.garvora.hy_comm_libs.constants.OpenBookListEvent;
import com.garvora.hy_comm_libs.constants.NoticeRefreshEnum;
import com.garvora.hy_comm_libs.constants.NoticeRefreshInfo;
import com.garvora.hy_comm_libs.constants.ShareTarget;
import com.garvora.hy_comm_libs.constants.TextValue;
import com.garvora.hy_comm_libs.util.EventBusHelper;
import com.garvora.magic.AlarmClockRingService;
import com.garvora.magic.MainApplication;
import com.garvora.magic.R;
import com.garvora.magic.broadcast.AlarmClockReceiver;
import com.garvora.magic.broadcast.NetWorkChangeReceiver;
import com.garvora.magic.callbacks.IntStateCallback;
import com.garvora.magic.constants.AlarmClockDoRingAction;
import com.garvora.magic.constants.AliasInfo;
import com.garvora.magic.constants.AliasTypeEnum;
import com.garvora.magic.constants.AppUpdateState;
import com.garvora.magic.constants.ChatStartParamHolder;
import com.garvora.magic.constants.SignInClickEvent;
import com.garvora.magic.constants.TimerEndEvent;
import com.garvora.magic.constants.EmptyModelTen;
import com.garvora.magic.constants.OpenMsgCenterEvent;
import com.garvora.magic.constants.EmptyResponse;
import com.garvora.magic.constants.EmptyTag;
import com.garvora.magic.constants.ErrorCode;
import com.garvora.magic.constants.FlagHolder;
import com.garvora.magic.constants.LoginStateAction;
import com.garvora.magic.constants.MusicActEnum;
import com.garvora.magic.constants.MusicActionInfo;
import com.garvora.magic.constants.NetWorkEnum;
import com.garvora.magic.constants.NetWorkStateHolder;
import com.garvora.magic.constants.PushCustomHolder;
import com.garvora.magic.constants.ReservedMarker;
import com.garvora.magic.constants.ServiceResponse;
import com.garvora.magic.constants.ShareTypeEnum;
import com.garvora.magic.constants.StatusCode;
import com.garvora.magic.constants.StatusWithMessage;
import com.garvora.magic.constants.StringValueHolder;
import com.garvora.magic.fragments.FansFragment;
import com.garvora.magic.fragments.FmFragment;
import com.garvora.magic.fragments.HomeRdFragment;
import com.garvora.magic.fragments.HomeSetFragment;
import com.garvora.magic.fragments.HomeWtFragment;
import com.garvora.magic.fragments.MusicPayFragment;
import com.garvora.magic.fragments.PlaylistFragment;
import com.garvora.magic.fragments.ShopListFragment;
import com.garvora.magic.fragments.SingerFragment;
import com.garvora.magic.fragments.SongDetailLocalFragment;
import com.garvora.magic.fragments.SongDetailNewFragment;
import com.garvora.magic.fragments.UploadMusicFragment;
import com.garvora.magic.fragments.UploadingCloudMusicFragment;
import com.garvora.magic.fragments.UserZoneTabFragment;
import com.garvora.magic.fragments.WebFragment;
import com.garvora.magic.fragments.WebOtherFragment;
import com.garvora.magic.fragments.WebOtherPlatFragment;
import com.garvora.magic.fragments.local.OfflineManagerFragment;
import com.garvora.magic.huanxin.ui.ChatActivity;
import com.garvora.magic.hy_cy.activities.CyPostFeedActivity;
import com.garvora.magic.hy_cy.activities.CyVideoDetailPlayerActivity;
import com.garvora.magic.hy_cy.constants.CyShareToCommunityAction;
import com.garvora.magic.hy_cy.fragments.CyFeedDetailFragment;
import com.garvora.magic.hy_cy.fragments.CyHomeMainFragment;
import com.garvora.magic.hy_cy.fragments.CyMsgCenterTabFragment;
import com.garvora.magic.hy_cy.fragments.CyTribeCreateFragment;
import com.garvora.magic.hy_cy.fragments.CyTribeFeedsFragment;
import com.garvora.magic.hy_cy.models.CyFeedDetailInfo;
import com.garvora.magic.hy_cy.models.CyMsgCount;
import com.garvora.magic.hy_cy.models.CyTribeInfoBase;
import com.garvora.magic.manager.MusicDataManager;
import com.garvora.magic.manager.MusicDeleteExecutor;
import com.garvora.magic.manager.MusicUploader;
import com.garvora.magic.manager.PlayerController;
import com.garvora.magic.manager.TrendingManager;
import com.garvora.magic.models.LocalMusic;
import com.garvora.magic.models.MarksCollect;
import com.garvora.magic.models.Music;
import com.garvora.magic.models.Playlist;
import com.garvora.magic.models.PushCustom;
import com.garvora.magic.models.User;
import com.garvora.magic.models.UserBase;
import com.garvora.magic.network.ApiCallback;
import com.garvora.magic.network.ApiService;
import com.garvora.magic.network.LegacyApiClient;
import com.garvora.magic.network.UdpReporter;
import com.garvora.magic.network.model.Result;
import com.garvora.magic.network.model.SignInResult;
import com.garvora.magic.update.AppDownloadService;
import com.garvora.magic.update.AppUpdateManager;
import com.garvora.magic.update.AppUpdatePopup;
import com.garvora.magic.utils.AppLogger;
import com.garvora.magic.utils.AppPrefs;
import com.garvora.magic.utils.AppUtils;
import com.garvora.magic.utils.ImageLoadHelper;
import com.garvora.magic.utils.NetworkUtils;
import com.garvora.magic.utils.PreferenceUtils;
import com.garvora.magic.utils.SoundEffectPlayer;
import com.garvora.magic.utils.StorageUtils;
import com.garvora.magic.views.CustomScrollSwitchViewPager;
import com.garvora.magic.views.popup.CommTipsPopup;
import com.garvora.magic.views.popup.MimuSetConfirmPopup;
import com.garvora.magic.views.popup.MusicPayPopup;
import com.garvora.magic.views.popup.NetworkChangePopup;
import com.garvora.magic.views.popup.SharePopup;
import com.garvora.magic.views.popup.TimingEndPopup;
import com.garvora.magic.views.widgets.CircleSeekBar;
import com.garvora.magic.views.widgets.QuickPlayController;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.exceptions.HyphenateException;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MainActivity extends BaseActivity {
    /**
     * Message codes for two handlers: MSG_OPEN_MUSIC, MSG_PLAY_MUSIC and MSG_LOCAL_MUSIC go to
     * chatHandler and the rest go to mainHandler. The values 3, 4 and 5 appear in both sets, which
     * does not clash because removeMessages and handleMessage act only on their own handler's
     * queue.
     */
    private final int MSG_RESET_EXIT = 0, MSG_DELAYED_START = 1, MSG_RESET_FLAG = 2, MSG_CHAT_LOGIN = 3, MSG_SIGN_IN = 4, MSG_LEFT_MENU = 5, MSG_CHAT_READY = 8, MSG_CHAT_FAILED = 9, MSG_OPEN_MUSIC = 3, MSG_PLAY_MUSIC = 4, MSG_LOCAL_MUSIC = 5, MSG_HIDE_QUICK_PLAY = 10;

    /**
     * State shared across async steps. coverLoaded stays true once any cover is set. playOnLoad
     * and openDetailOnLoad tell onMusicReady what to do after a fetched track starts. mustUpdate
     * makes declining an update send the app to the background. exitPending marks the first back
     * press of a double-press exit.
     */
    private boolean coverLoaded, playOnLoad, openDetailOnLoad, mustUpdate, exitPending = false;
    /**
     * Refreshed from PlayerController by loadCurrentMusic before each use rather than kept in
     * sync.
     */
    public Music currentMusic;

    /**
     * Chat request waiting for the partner's account to exist; set by the ChatStartParamHolder
     * event, read when MSG_CHAT_READY arrives and cleared on MSG_CHAT_FAILED.
     */
    private ChatStartParamHolder pendingChatAction;

    /**
     * Track awaiting payment, set from a MusicActionInfo event and read by both the pay popup and
     * the pay fragment.
     */
    private Music pendingMusic;

    /**
     * Download link of the offered update, read by updateListener when the user accepts.
     */
    private String pendingDownloadUrl;

    /**
     * Popups are created on first use and then reused, so each listener is attached only once.
     */
    private SharePopup shareAppDialog, shareCustomDialog;
    private NetworkChangePopup mobileNetTips;
    private TimingEndPopup timingEndDialog;
    private AppUpdatePopup updateDialog;
    private MusicPayPopup musicPayDialog;
    private MimuSetConfirmPopup hiddenAppsDialog;
    private CommTipsPopup alarmClockDialog;
    /**
     * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired.
     */
    private NetWorkChangeReceiver netWorkReceiver;
    private PushAgent pushAgent;

    @BindView(R.id.rgMainBottomNav)
    RadioGroup rgMainBottomNav;
    @BindView(R.id.viewMainProgress)
    CircleSeekBar viewMainProgress;
    @BindView(R.id.viewPager)
    CustomScrollSwitchViewPager viewPager;
    @BindView(R.id.ivSongCover)
    CircleImageView ivSongCover;
    @BindView(R.id.viewQuickPlay)
    QuickPlayController mPlayController;

    /**
     * Holds the four home fragments; indices 0 and 3 are cast back to HomeRdFragment and
     * HomeSetFragment elsewhere, so the add order in initViewPager must stay fixed.
     */
    private MainPagerAdapter pagerAdapter;

    /**
     * Main-thread handler for delayed UI actions; worker threads reach the UI through it, for
     * example onSignInResult posts MSG_CHAT_READY or MSG_CHAT_FAILED here.
     */
    private Handler mainHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_RESET_EXIT:
                    exitPending = false;
                    break;
                case MSG_DELAYED_START:
                    onDelayedStart();
                    break;
                case MSG_RESET_FLAG:
                    AppPrefs.setFlagEnabled(false);
                    break;
                case MSG_CHAT_LOGIN:
                    // The login flag travels boxed in msg.obj; a message without one is skipped.
                    if (msg.obj != null) {
                        boolean login = (boolean) msg.obj;
                        onChatLoginChanged(login);
                    }
                    break;
                case MSG_SIGN_IN:
                    signIn();
                    break;
                case MSG_LEFT_MENU:
                    boolean has = (boolean) msg.obj;
                    EventBusHelper.post(new NoticeRefreshInfo(NoticeRefreshEnum.LEFT_MENU, has));
                    break;
                case MSG_CHAT_READY:
                    hideLoading();
                    // The chat partner's account was created or already existed, so the pending
                    // chat can open.
                    openChatWithOwner();
                    break;
                case MSG_CHAT_FAILED:
                    hideLoading();
                    showToast(R.string.hx_register_other_error);
                    // Clearing the pending chat keeps a later ready message from opening a stale
                    // request.
                    pendingChatAction = null;
                    break;
                case MSG_HIDE_QUICK_PLAY:
                    setQuickPlayVisible(false);
                    break;
            }
        }
    };

    /**
     * Handles music-open requests. Each message needs a non-null obj whose string is a music
     * reference or local path, and any exception from the handlers is swallowed, so a bad payload
     * does not crash the screen.
     */
    private Handler chatHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                if (msg.obj != null) {
                    switch (msg.what) {
                        case MSG_OPEN_MUSIC:
                            // Open request: the fetched track plays without opening the player
                            // screen or the detail screen.
                            handleOpenPage(msg.obj.toString(), false, false);
                            break;
                        case MSG_PLAY_MUSIC:
                            // Play request: after the fetch, onMusicReady opens the player screen.
                            handleOpenPage(msg.obj.toString(), false, true);
                            break;
                        case MSG_LOCAL_MUSIC:
                            loadMusicAsync(msg.obj.toString());
                            break;
                    }
                }
            } catch (Exception ignored) {
            }
        }
    };

    /**
     * Callback from the update popup. Action 1 starts AppDownloadService with the saved link. Any
     * other action counts as declining, which under a mandatory update shows a toast and moves the
     * task to the back. The flag is set first, so onDelayedStart does not raise another update
     * check in this foreground session.
     */
    private IntStateCallback updateListener = new IntStateCallback() {
        @Override
        public void onState(int action) {
            AppPrefs.setFlagEnabled(true);
            if (action == 1) {
                if (!TextUtils.isEmpty(pendingDownloadUrl)) {
                    Intent intent = new Intent(MainActivity.this, AppDownloadService.class);
                    intent.putExtra(AppDownloadService.DOWNLOAD_URL_KEY, pendingDownloadUrl);
                    startService(intent);
                }
            } else if (mustUpdate) {
                showToast(R.string.update_exit);
                MainActivity.this.moveTaskToBack(false);
            }
        }
    };

    /**
     * A login from another device clears the saved chat-login flag, so the next ensureChatLogin
     * call logs in again instead of trusting the SDK state.
     */
    protected EMConnectionListener connectionListener = new EMConnectionListener() {
        @Override
        public void onDisconnected(int error) {
            if (error == EMError.USER_LOGIN_ANOTHER_DEVICE) {
                AppPrefs.setHxLogin(false);
            }
        }

        @Override
        public void onConnected() {
            AppLogger.logDebug("*****2.6.0***聊天连接监听*onConnected***成功*");
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusHelper.register(this);
        mustUpdate = false;
        pendingDownloadUrl = null;
        ShareSDK.initSDK(this);
        pushAgent = PushAgent.getInstance(this);
        registerNetReceiver();
        startService(new Intent(this, com.garvora.magic.manager.KeepLocalService.class));
        // Marks the app ready; onDestroy and the EmptyResponse event set it back to false.
        MainApplication.setReady(true);
        EventBusHelper.register(this);
        initPlaceholder();
        bindAliasIfLoggedIn();
        SoundEffectPlayer.load(this);

        // Any failure while adding the chat connection listener is ignored, so the rest of setup
        // still runs.
        try {
            EMClient.getInstance().addConnectionListener(connectionListener);
        } catch (Exception ignored) {
        }

        initDownloader();
        initViewPager();
        showOfflinePrompt();
        // A launch intent carrying a non-zero type and a value is replayed as a ServiceResponse
        // event, the same path push messages take.
        handleLaunchIntent();
        showHiddenAppsTip();
        // Re-arms the daily alarm from saved preferences each time the activity is created.
        scheduleAlarmClock();
        MusicDataManager.clearGenresCache();
    }

    /**
     * Reloads the saved playlist, queues it at the saved index and shows that track's cover.
     * Nothing happens without a saved playlist or with a negative index such as -1.
     */
    private void restorePlayback() {
        Playlist list = PreferenceUtils.loadPlaylist();
        if (list != null) {
            int position = AppPrefs.getPlayIndex();
            if (position >= 0) {
                PlayerController.queuePlaylistAt(list, position);
                setCoverImage(list.getLastPlayCoverImgUrl(position));
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Removing the pending start first means quick pause and resume cycles leave a single
        // delayed start, which runs 800 ms after the last resume.
        mainHandler.removeMessages(MSG_DELAYED_START);
        mainHandler.sendEmptyMessageDelayed(MSG_DELAYED_START, 800L);
        // Asks for a message count on every resume; the NoticeRefreshInfo handler turns MESG into
        // loadMessageCount.
        EventBusHelper.post(new NoticeRefreshInfo(NoticeRefreshEnum.MESG));
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The delayed-start flag is cleared, 1 s later, only when the whole app has left the
        // foreground, so the next resume repeats the update check and chat login; moving between
        // this app's own screens keeps it set.
        if (!AppUtils.isAppInForeground(this)) {
            mainHandler.sendEmptyMessageDelayed(MSG_RESET_FLAG, 1000L);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases app-wide helpers and undoes onCreate's registrations; unregisterNetReceiver
        // must match the registerReceiver call made there.
        MainApplication.setReady(false);
        SoundEffectPlayer.release();
        AppUpdateManager.release();
        MusicDeleteExecutor.shutdownExecutor();
        MusicUploader.getInstance().reset();
        AppPrefs.clearCaches();
        EventBusHelper.unregister(this);
        unregisterNetReceiver();
        EMClient.getInstance().removeConnectionListener(connectionListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // Only successful results are routed. Request codes 233, 234 and 10000 go to the
            // fragment at the top of the back stack, found by using the entry name as its tag.
            // With an empty stack, or for other codes, the default handling applies.
            if (requestCode == 233 || requestCode == 234 || requestCode == 10000) {
                int count = getSupportFragmentManager().getBackStackEntryCount();
                if (count > 0) {
                    String tag = getSupportFragmentManager().getBackStackEntryAt(count - 1).getName();
                    Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
                    fragment.onActivityResult(requestCode, resultCode, data);
                } else {
                    super.onActivityResult(requestCode, resultCode, data);
                }
            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onBackPressed() {
        int count = getSupportFragmentManager().getBackStackEntryCount();
        // With no fragments stacked, exit needs two presses within 2 s: the first shows a tip and
        // arms MSG_RESET_EXIT, the second moves the task to the background instead of finishing
        // it.
        if (count == 0) {
            if (!exitPending) {
                exitPending = true;
                Toast.makeText(this, R.string.exit_tip, Toast.LENGTH_SHORT).show();
                mainHandler.removeMessages(MSG_RESET_EXIT);
                mainHandler.sendEmptyMessageDelayed(MSG_RESET_EXIT, 2000L);
            } else {
                try {
                    moveTaskToBack(false);
                } catch (Exception ignored) {
                }
            }
        } else {
            try {
                // Fragments with their own back logic get the press first and consume it; any
                // other top fragment is popped by the default handling.
                String tag = getSupportFragmentManager().getBackStackEntryAt(count - 1).getName();
                if (!TextUtils.isEmpty(tag)) {
                    Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
                    if (fragment instanceof OfflineManagerFragment) {
                        ((OfflineManagerFragment) fragment).handleBack();
                        return;
                    } else if (fragment instanceof SongDetailNewFragment) {
                        ((SongDetailNewFragment) fragment).handleBack();
                        return;
                    } else if (fragment instanceof WebFragment) {
                        ((WebFragment) fragment).handleBack();
                        return;
                    } else if (fragment instanceof WebOtherFragment) {
                        ((WebOtherFragment) fragment).handleBack();
                        return;
                    } else if (fragment instanceof WebOtherPlatFragment) {
                        ((WebOtherPlatFragment) fragment).handleBack();
                        return;
                    } else if (fragment instanceof UploadMusicFragment) {
                        ((UploadMusicFragment) fragment).onBackPressed();
                        return;
                    } else if (fragment instanceof CyTribeCreateFragment) {
                        ((CyTribeCreateFragment) fragment).exit();
                        return;
                    }
                }
                super.onBackPressed();
                // count is the size before popping, so 1 means the last stacked fragment just
                // left; the quick-play bar is then hidden after 100 ms.
                if (count == 1) {
                    mainHandler.removeMessages(MSG_HIDE_QUICK_PLAY);
                    mainHandler.sendEmptyMessageDelayed(MSG_HIDE_QUICK_PLAY, 100L);
                }
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // does not call super, so no instance state is saved
    }

    /**
     * Points the file downloader at the music directory chosen by the saved storage preference,
     * and copies that choice and the play rate into PreferenceUtils.
     */
    private void initDownloader() {
        boolean save = AppPrefs.isSavePath();
        com.liulishuo.filedownloader.util.FileDownloadUtils.setDefaultSaveRootPath(StorageUtils.getMusicDirectory(this, save));
        int rate = AppPrefs.getPlayRate();
        PreferenceUtils.setSavePath(save);
        PreferenceUtils.setPlayRate(rate);
    }

    /**
     * Only the latest request survives because earlier pending login or logout messages are
     * removed; a login queued at 200 ms followed by a logout at 100 ms leaves just the logout.
     */
    public void scheduleChatLogin(boolean login, int delay) {
        mainHandler.removeMessages(MSG_CHAT_LOGIN);
        mainHandler.sendMessageDelayed(mainHandler.obtainMessage(MSG_CHAT_LOGIN, login), delay);
    }

    private void handleLaunchIntent() {
        if (getIntent() != null) {
            int type = getIntent().getIntExtra("type", 0);
            String value = getIntent().getStringExtra("value");
            if (type != 0 && !TextUtils.isEmpty(value)) {
                onEvent(new ServiceResponse(type, value));
            }
        }
    }

    /**
     * Pushes the offline manager when offline mode is saved and Wi-Fi is not connected, and
     * returns whether it did.
     */
    private boolean showOfflinePrompt() {
        if (AppPrefs.isOfflineState() && !NetworkUtils.isWifiConnected(this)) {
            AppUtils.startFragmentWithFlag(new OfflineManagerFragment(), this, true);
            return true;
        }
        return false;
    }

    private void initPlaceholder() {
    }

    /**
     * Showing re-initialises the controller's views rather than only toggling its visibility.
     */
    public void setQuickPlayVisible(boolean show) {
        if (show) {
            mPlayController.initViews();
        } else {
            mPlayController.hide();
        }
    }

    /**
     * Loading is skipped before the views are bound, but coverLoaded is set either way, which
     * makes isPlayerActive true from then on.
     */
    public void setCoverImage(String url) {
        if (ivSongCover != null) {
            ImageLoadHelper.loadCircleX230(url, ivSongCover);
        }
        coverLoaded = true;
    }

    /**
     * A max of zero or less keeps the previous maximum; for example setProgress(0, 40) only moves
     * the value to 40.
     */
    public void setProgress(int max, int value) {
        if (max > 0) {
            viewMainProgress.setMaxProcess(max);
        }
        viewMainProgress.setCurProcess(value);
    }

    public void setBottomNavBackground(boolean isSongDetail) {
        if (rgMainBottomNav != null) {
            rgMainBottomNav.setBackgroundResource(isSongDetail ? R.drawable.shape_main_bottom_nav_bg_white : R.drawable.shape_main_bottom_nav_bg);
        }
    }

    public boolean isPlayerActive() {
        return coverLoaded || mPlayController.isShowing();
    }

    public boolean isPlayerShowing() {
        return mPlayController.isShowing();
    }

    private void registerNetReceiver() {
        IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        netWorkReceiver = new NetWorkChangeReceiver();
        registerReceiver(netWorkReceiver, filter);
    }

    private void unregisterNetReceiver() {
        unregisterReceiver(netWorkReceiver);
    }

    /**
     * The badge goes to page 0, which initViewPager fills with a HomeRdFragment; a cast or lookup
     * failure is ignored.
     */
    private void updateUnread(int count) {
        try {
            ((HomeRdFragment) pagerAdapter.getItem(0)).setUnreadCount(count);
        } catch (Exception ignored) {
        }
    }

    /**
     * Binds the logged-in user's id as a push alias on a background task; visitors are skipped.
     */
    private void bindAliasIfLoggedIn() {
        User user = AppPrefs.getUser();
        if (user != null) {
            AliasInfo info = new AliasInfo(AliasTypeEnum.UID, user.id);
            new AliasBindTask(info).execute();
        }
    }

    public QuickPlayController getPlayController() {
        return mPlayController;
    }

    public void loadCurrentMusic() {
        currentMusic = PlayerController.getCurrentMusic();
    }

    /**
     * The page order fixes indices that other code relies on: 0 HomeRdFragment, 1 HomeWtFragment,
     * 2 CyHomeMainFragment and 3 HomeSetFragment.
     */
    private void initViewPager() {
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(new HomeRdFragment());
        pagerAdapter.addFragment(new HomeWtFragment());
        pagerAdapter.addFragment(new CyHomeMainFragment());
        pagerAdapter.addFragment(new HomeSetFragment());
        viewPager.setScanScroll(false);
        // With four pages, a limit of 3 keeps every page attached once it has been created.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(pagerAdapter);
        rgMainBottomNav.setOnCheckedChangeListener(this::onBottomTabChecked);
        EventBusHelper.post(new ErrorCode(AppPrefs.getBgSid()));
    }

    /**
     * Maps each bottom tab to a page index and logs the click; an unknown id falls back to page 0.
     * Opening page 3 also asks HomeSetFragment to load the user's counts.
     */
    void onBottomTabChecked(RadioGroup group, int id) {
        int position = 0;
        switch (id) {
            case R.id.rbHomeTabRd:
                AppUtils.logEvent(this, "h_tab_rd");
                break;
            case R.id.rbHomeTabWt:
                position = 1;
                AppUtils.logEvent(this, "h_tab_wt");
                break;
            case R.id.rbHomeTabFx:
                position = 2;
                AppUtils.logEvent(this, "h_tab_fx");
                break;
            case R.id.rbHomeTabMy:
                AppUtils.logEvent(this, "h_tab_my");
                position = 3;
                break;
        }
        viewPager.setCurrentItem(position);
        if (position == 3) {
            ((HomeSetFragment) pagerAdapter.getItem(position)).loadUserCounts();
        }
    }

    /**
     * Routes a push or launch action code to a screen. Several codes share a branch; for example 2
     * and 2001 both open PlaylistFragment with value as _id and the optional param as key_fid.
     * Codes that are not listed are ignored.
     */
    private void handlePushAction(int action, String value, String param) {
        switch (action) {
            // Code -10 carries a local path and is handed to chatHandler after 300 ms, replacing
            // any pending local request.
            case -10:
                chatHandler.removeMessages(MSG_LOCAL_MUSIC);
                chatHandler.sendMessageDelayed(chatHandler.obtainMessage(MSG_LOCAL_MUSIC, value), 300L);
                break;
            case -9:
            case 2002:
                AppUtils.startFragmentWithId(new WebFragment(), this, value);
                break;
            case 1:
            case 2000:
                onEvent(new TextValue(value));
                break;
            case 2:
            case 2001:
                Bundle bundle = new Bundle();
                bundle.putString("_id", value);
                if (param != null) {
                    bundle.putString("key_fid", param);
                }
                AppUtils.startFragmentWithBundle(new PlaylistFragment(), this, bundle);
                break;
            case 3:
                AppUtils.startFragmentWithId(new UserZoneTabFragment(), this, value);
                break;
            case 4:
            case 3001:
                Intent intent = new Intent(this, CyVideoDetailPlayerActivity.class);
                intent.putExtra("EXTRA_WEB_URL", value);
                startActivity(intent);
                break;
            case 5:
            case 2006:
                AppUtils.startFragmentWithId(new SingerFragment(), this, value);
                break;
            // Code 6 only prompts visitors to log in; logged-in users get nothing.
            case 6:
                if (AppPrefs.getUser() == null) {
                    showToast(R.string.tip_web_login);
                    onEvent(new LoginStateAction());
                }
                break;
            case 7:
            case 2003:
                AppUtils.startFragmentWithId(new WebOtherFragment(), this, value);
                break;
            case 8:
                openShareCustom(value);
                break;
            case 9:
                openBrowser(value);
                break;
            case 10:
                AppUtils.startFragmentWithObject(new CyTribeFeedsFragment(), this, new CyTribeInfoBase(value, ""));
                break;
            case 11:
                AppUtils.startFragmentWithObject(new CyFeedDetailFragment(), this, new CyFeedDetailInfo(value, ""));
                break;
            case 12:
                AppUpdateManager.checkUpdate(false, this);
                break;
            // Code 13 needs a user: visitors are sent to login and others see their own shop list.
            case 13:
                User user = AppPrefs.getUser();
                if (user == null) {
                    onEvent(new LoginStateAction());
                } else {
                    AppUtils.startFragmentWithId(new ShopListFragment(), this, user.id);
                }
                break;
            case 15:
                AppUtils.startFragment(new HomeSetFragment(), this);
                break;
            case 2005:
                AppUtils.startFragmentWithId(new FansFragment(), this, value);
                break;
        }
    }

    /**
     * 跳转到浏览器
     */
    private void openBrowser(String value) {
        // Any parse or launch failure, such as no app handling the link, is only logged.
        try {
            Uri uri = Uri.parse(value);
            final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        } catch (Exception e) {
            AppLogger.logInfo("*******打开浏览器异常******" + e.getMessage());
        }
    }

    /**
     * Wraps the bundle as the openhy extra for UmengToHyFragmentActivity, started in a new task;
     * each caller puts its own int type in the bundle to choose what opens there.
     */
    private void startHyFragment(Bundle bundle) {
        Intent intent = new Intent(MainActivity.this, UmengToHyFragmentActivity.class);
        intent.putExtra("openhy", bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Records what to do once the fetch finishes, then fetches. An empty reference leaves the
     * flags untouched and loads nothing.
     */
    private void handleOpenPage(String music, boolean openDetail, boolean play) {
        if (!TextUtils.isEmpty(music)) {
            openDetailOnLoad = openDetail;
            playOnLoad = play;
            loadMusicPage(music);
        }
    }

    /**
     * Play takes priority over detail; with both flags false the track just keeps playing in the
     * quick-play bar.
     */
    public void onMusicReady(Music music) {
        if (playOnLoad) {
            openPlayerFromMusic(music);
        } else if (openDetailOnLoad) {
            openSongDetail();
        }
    }

    /**
     * Opens the online detail screen only if the player reports a current track.
     */
    private void openSongDetail() {
        loadCurrentMusic();
        if (currentMusic != null) {
            AppUtils.startFragmentWithFlag(new SongDetailNewFragment(), this, true);
        }
    }

    /**
     * Also runs on a worker thread from createChatAccount, so it only posts to mainHandler, which
     * does the UI work.
     */
    public void onSignInResult(boolean bgHid) {
        mainHandler.sendEmptyMessage(bgHid ? MSG_CHAT_READY : MSG_CHAT_FAILED);
    }

    /**
     * Starts ChatActivity with the stored parameters and the partner's uid as userId; nothing
     * happens if the pending request was cleared.
     */
    private void openChatWithOwner() {
        if (pendingChatAction != null) {
            Intent intent = new Intent(this, ChatActivity.class);
            intent.putExtra("ext", pendingChatAction.getChatStartParam());
            intent.putExtra("userId", pendingChatAction.getChatStartParam().getToUid());
            startActivity(intent);
        }
    }

    /**
     * Fills the pay popup with the pending track's name, cover and online path; its confirm button
     * opens MusicPayFragment for the same track.
     */
    private void showNeedPayDialog() {
        if (pendingMusic != null) {
            if (musicPayDialog == null) {
                musicPayDialog = new MusicPayPopup(this);
                musicPayDialog.setOnConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openMusicPayFragment();
                    }
                });
            }
            musicPayDialog.bindData(pendingMusic.name, pendingMusic.getCoverImgurl(), pendingMusic.getOnlinePath());
            musicPayDialog.show(getWindow().getDecorView());
            AppUtils.logEvent(this, "MUSIC_NEEDPAY_OPEN");
        }
    }

    private void openMusicPayFragment() {
        if (pendingMusic != null) {
            AppUtils.startFragmentWithObject(new MusicPayFragment(), this, pendingMusic);
        }
    }

    private void openLocalSongDetail() {
        loadCurrentMusic();
        if (currentMusic != null) {
            AppUtils.startFragment(new SongDetailLocalFragment(), this);
        }
    }

    /**
     * Packs the track as a serializable obj_param, with type 4 and key_is_boolean set, for the hy
     * host activity.
     */
    private void openPlayerFromMusic(Music music) {
        if (music != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", 4);
            bundle.putBoolean("key_is_boolean", true);
            bundle.putSerializable("obj_param", music);
            startHyFragment(bundle);
        }
    }

    /**
     * On a MIUI ROM, and when AppPrefs.isNotMiui allows it, shows a popup that links to the system
     * hidden-apps settings. The popup is posted through the cover view, so it runs after onCreate
     * returns.
     */
    public void showHiddenAppsTip() {
        if (AppUtils.isMiuiRom() && AppPrefs.isNotMiui()) {
            if (hiddenAppsDialog == null) {
                hiddenAppsDialog = new MimuSetConfirmPopup(this);
                hiddenAppsDialog.setConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openPowerKeeperSettings();
                    }
                });
            }
            ivSongCover.post(new Runnable() {
                @Override
                public void run() {
                    hiddenAppsDialog.showAt(getCurrentFocus());
                }
            });
            AppPrefs.setMiui(true);
        }
    }

    /**
     * Opens the power-keeper hidden-apps screen for this package by explicit component; where that
     * activity does not exist the launch throws and the error is ignored.
     */
    private void openPowerKeeperSettings() {
        try {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName("com.miui.powerkeeper",
                    "com.miui.powerkeeper.ui.HiddenAppsConfigActivity"));
            intent.putExtra("package_name", getPackageName());
            intent.putExtra("package_label", getString(R.string.app_name));
            startActivity(intent);
        } catch (Exception ignored) {
        }
    }

    /**
     * Built once with the default image, title and message resources, then shown again on each
     * request.
     */
    private void showShareAppDialog() {
        if (shareAppDialog == null) {
            shareAppDialog = new SharePopup(this);
            shareAppDialog.setShareMessage(ShareTypeEnum.NORMAL, null, getString(R.string.hy_share_img_default, AppUtils.getBaseUrl()), getString(R.string.hy_share_app_title), getString(R.string.hy_share_app_msg));
        }
        shareAppDialog.show(getCurrentFocus());
        AppUtils.logEvent(this, "SET_SHARE_APP_CLICK");
    }

    /**
     * Expects four parts separated by '>' and passes them to setShareMessage as arr[3], arr[2],
     * arr[0], arr[1]; for example "t>m>i>x" becomes (CUSTOM, x, i, t, m). Fewer parts throw an
     * index error, which is printed, and no popup appears. Input without '>' is ignored.
     */
    private void openShareCustom(String info) {
        if (info != null && info.contains(">")) {
            if (shareCustomDialog == null) {
                shareCustomDialog = new SharePopup(this);
            }
            String[] arr = info.split(">");
            try {
                shareCustomDialog.setShareMessage(ShareTypeEnum.CUSTOM, arr[3], arr[2], arr[0], arr[1]);
                shareCustomDialog.show(getWindow().getDecorView());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Daily check-in for the logged-in user; visitors get a login prompt instead. Success shows
     * the server text, stores the returned score and posts ReservedMarker, while other results
     * only show the text. Both callbacks hide the loading view.
     */
    public void signIn() {
        SoundEffectPlayer.playRandom(this);
        showLoading();
        User user = AppPrefs.getUser();
        if (user == null) {
            hideLoading();
            EventBusHelper.post(new LoginStateAction());
        } else {
            HashMap<String, Object> params = new HashMap<>();
            params.put("uid", user.id);
            Call<SignInResult> call = ApiService.getApi().checkIn(params);
            addCall(call);
            call.enqueue(new ApiCallback<SignInResult>() {
                @Override
                public void onSuccess(SignInResult baseBean) {
                    hideLoading();
                    showToast(baseBean.des);
                    AppPrefs.setUserScore(baseBean.score);
                    EventBusHelper.post(new ReservedMarker());
                }

                @Override
                public void onResult(Result baseBean) {
                    hideLoading();
                    showToast(baseBean.des);
                }
            });
        }
    }

    /**
     * Fetches per-category community message counts, passing the current time in milliseconds,
     * caches them in AppPrefs and recomputes the badge; visitors make no request.
     */
    public void loadMessageCount() {
        User user = AppPrefs.getUser();
        if (user != null) {
            Call<List<CyMsgCount>> call = LegacyApiClient.getInstance().touchNotifications(user.id, new Date().getTime());
            addCall(call);
            call.enqueue(new ApiCallback<List<CyMsgCount>>() {
                @Override
                public void onSuccess(List<CyMsgCount> body) {
                    AppPrefs.setCyMsgCounts(body);
                    refreshUnreadBadge();
                }

                @Override
                public void onResult(Result baseBean) {
                }
            });
        }
    }

    /**
     * true sends deleteCollectMusics and removes the track from the local collection; false sends
     * renewCollectMusics, adds the track locally and feeds its labels to MusicDataManager. Local
     * state changes at once without waiting for the server, whose reply is only logged. Tracks
     * without an id are skipped.
     */
    private void collectOrCancel(boolean isCollect) {
        User user = AppPrefs.getUser();
        if (user == null) {
            showToast(R.string.is_visitor);
        } else {
            loadCurrentMusic();
            if (currentMusic != null && !TextUtils.isEmpty(currentMusic.id)) {
                MarksCollect mark = new MarksCollect();
                mark.mids.add(currentMusic.id);
                if (isCollect) {
                    Call<Result> call = ApiService.getApi().deleteCollectMusics(user.id, mark);
                    addCall(call);
                    call.enqueue(new ApiCallback<Result>() {
                        @Override
                        public void onSuccess(Result baseBean) {
                        }

                        @Override
                        public void onResult(Result baseBean) {
                            AppLogger.logInfo(baseBean.des);
                        }
                    });
                    AppPrefs.removeMusic(currentMusic);
                } else {
                    Call<Result> call = ApiService.getApi().renewCollectMusics(user.id, mark);
                    addCall(call);
                    call.enqueue(new ApiCallback<Result>() {
                        @Override
                        public void onSuccess(Result baseBean) {
                        }

                        @Override
                        public void onResult(Result baseBean) {
                            AppLogger.logInfo(baseBean.des);
                        }
                    });
                    AppPrefs.addMusic(currentMusic);
                    MusicDataManager.addLabelsFromList(currentMusic.labels, 3).subscribe();
                }
            }
        }
    }

    /**
     * Requests the track on an IO thread and delivers it on the main thread.
     */
    private Observable<Music> fetchMusic(String url) {
        return ApiService.toObservable(ApiService.getApi().fetchMusic(url))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private void loadMusicPage(String music) {
        showLoading();
        fetchMusic(music)
                .compose(bindToLifecycle())
                .subscribe(this::onMusicClicked, this::onLoadError);
    }

    /**
     * Removed tracks lead to a toast and unpaid ones to the pay popup, both through
     * MusicActionInfo. Playable tracks start at once, show quick play and then follow the flags
     * set in handleOpenPage.
     */
    void onMusicClicked(Music music) {
        hideLoading();
        if (music.mIsRemove()) {
            onEvent(new MusicActionInfo(MusicActEnum.REMOVE));
        } else if (music.mIsUnPayMusic()) {
            onEvent(new MusicActionInfo(MusicActEnum.PAY, music));
        } else {
            PlayerController.playSingleMusic(music);
            onEvent("show_quickplay");
            onMusicReady(music);
        }
    }

    /**
     * Errors are handed to MusicDataManager and the loading view is hidden either way.
     */
    void onLoadError(Throwable exception) {
        MusicDataManager.handleError(exception);
        hideLoading();
    }

    /**
     * Unread chat messages excluding chat rooms: the total minus each ChatRoom conversation's
     * unread count, so 12 in total with rooms holding 3 and 2 gives 7. The result is 0 when the
     * SDK reports no earlier login.
     */
    private int getChatUnreadCount() {
        int count = 0;
        if (EMClient.getInstance().isLoggedInBefore()) {
            int totalCount = EMClient.getInstance().chatManager().getUnreadMessageCount();
            int otherCount = 0;
            Map<String, EMConversation> map = EMClient.getInstance().chatManager().getAllConversations();
            for (EMConversation conversation : map.values()) {
                if (conversation.getType() == EMConversation.EMConversationType.ChatRoom) {
                    otherCount += conversation.getUnreadMsgCount();
                }
            }
            count = totalCount - otherCount;
        }
        return count;
    }

    /**
     * Badge total is chat unread, with negative values clamped to 0, plus every cached community
     * count; 7 chat messages with counts 2 and 3 give 12. Without a cached list only chat counts.
     */
    private void refreshUnreadBadge() {
        int unreadCount = getChatUnreadCount();
        if (unreadCount < 0) {
            unreadCount = 0;
        }
        List<CyMsgCount> messages = AppPrefs.getCyMsgCounts();
        if (messages != null) {
            for (int i = 0; i < messages.size(); i++) {
                unreadCount += messages.get(i).getCount();
            }
        }
        updateUnread(unreadCount);
    }

    /**
     * Share types 1 and 2 map to reportType1 and reportType2, while 3 maps to reportType0; any
     * other value reports nothing.
     */
    private void handleSyncAction(int action, String topic) {
        switch (action) {
            case 1:
                UdpReporter.reportType1(topic);
                break;
            case 2:
                UdpReporter.reportType2(topic);
                break;
            case 3:
                UdpReporter.reportType0(topic);
                break;
        }
    }

    private boolean isVisitor() {
        return AppPrefs.getUser() == null;
    }

    /**
     * Returns true for visitors after posting a login request, so callers can stop.
     */
    private boolean checkLoginForChat() {
        if (isVisitor()) {
            EventBusHelper.post(new LoginStateAction());
            return true;
        }
        return false;
    }

    /**
     * A login request also calls UdpReporter.reportLogin, even when the chat side was already
     * logged in.
     */
    private void onChatLoginChanged(boolean login) {
        ensureChatLogin(login);
        if (login) {
            UdpReporter.reportLogin();
        }
    }

    /**
     * Does nothing only when login is requested and both the SDK and the saved flag already show a
     * login; any mismatch on login redoes it, and a logout request always logs out.
     */
    private void ensureChatLogin(boolean login) {
        boolean logged = false;
        try {
            logged = EMClient.getInstance().isLoggedInBefore();
        } catch (Exception ignored) {
        }
        if (!login || !logged || !AppPrefs.isHxLogin()) {
            if (login) {
                final User user = AppPrefs.getUser();
                if (user != null) {
                    // Account creation blocks, so it runs on a new thread. USER_ALREADY_EXIST is
                    // accepted and leads to login on the UI thread; other errors stop there.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                EMClient.getInstance().createAccount(user.id, AppUtils.getTestCode());
                                loginChat(user.id, user.name);
                            } catch (HyphenateException e) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (e.getErrorCode() == EMError.USER_ALREADY_EXIST) {
                                            loginChat(user.id, user.name);
                                        }
                                    }
                                });
                            } catch (Exception ignored) {
                            }
                        }
                    }).start();
                }
            } else {
                logoutChat();
            }
        }
    }

    /**
     * The SDK answers asynchronously. Only success loads groups and conversations, sets the
     * nickname and saves the login flag; errors leave the flag as it was.
     */
    private void loginChat(final String id, final String name) {
        EMClient.getInstance().login(id, AppUtils.getTestCode(), new EMCallBack() {
            @Override
            public void onSuccess() {
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
                EMClient.getInstance().updateCurrentUserNick(name);
                AppPrefs.setHxLogin(true);
            }

            @Override
            public void onProgress(int progress, String status) {
            }

            @Override
            public void onError(int code, String message) {
            }
        });
    }

    /**
     * Clears the saved flag only after logout succeeds.
     */
    private void logoutChat() {
        EMClient.getInstance().logout(true, new EMCallBack() {
            @Override
            public void onSuccess() {
                AppPrefs.setHxLogin(false);
            }

            @Override
            public void onProgress(int progress, String status) {
            }

            @Override
            public void onError(int code, String message) {
            }
        });
    }

    /**
     * Makes sure the chat partner's account exists before a chat opens. Creation runs on a worker
     * thread and is skipped for two fixed ids, and USER_ALREADY_EXIST counts as success. The
     * outcome reaches the UI through onSignInResult.
     */
    private void createChatAccount(final String userId) {
        showLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!"562f2f613b68ef5203657714".equals(userId) && !"56e80f3e737f38d53e250709".equals(userId)) {
                        EMClient.getInstance().createAccount(userId, AppUtils.getTestCode());
                    }
                    onSignInResult(true);
                } catch (HyphenateException e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            int code = e.getErrorCode();
                            onSignInResult(code == EMError.USER_ALREADY_EXIST);
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Looks up a downloaded track on IO and plays it on the main thread; lookup errors are dropped
     * by ignoreError.
     */
    private void loadMusicAsync(final String url) {
        Observable
                .<LocalMusic>create(subscriber -> loadLocalMusic(url, subscriber))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(this::addLocalMusic, MainActivity::ignoreError);
    }

    /**
     * Emits only while a subscriber is still attached, so a result that arrives after the stream
     * is disposed is not delivered. The path gets a leading '/', so "music/a.mp3" is searched as
     * "/music/a.mp3".
     */
    static void loadLocalMusic(String url, Subscriber<? super LocalMusic> subscriber) {
        try {
            LocalMusic musicEntity = MusicDataManager.findLocalMusic("/" + url);
            if (!subscriber.isUnsubscribed()) {
                subscriber.onNext(musicEntity);
                subscriber.onCompleted();
            }
        } catch (Exception exception) {
            if (!subscriber.isUnsubscribed()) {
                subscriber.onError(exception);
            }
        }
    }

    /**
     * Wraps the local track in a one-item playlist under a fixed id, plays it and opens the local
     * detail screen.
     */
    void addLocalMusic(LocalMusic music) {
        Playlist playlist = new Playlist("7777777777777777777");
        playlist.addMusic(new Music(music.name, music.getDownloadedPath(), music.getAlbumImg(), music.getAllSinger()));
        PlayerController.playPlaylist(playlist);
        openLocalSongDetail();
    }

    static void ignoreError(Throwable throwable) {

    }

    private void checkAppUpdate() {
        AppUpdateManager.checkUpdate(false, this);
    }

    /**
     * Runs once per foreground session: the flag is set before the work, so later resumes skip it
     * until onStop clears it. Chat login follows 300 ms later through the handler.
     */
    private void onDelayedStart() {
        if (!AppPrefs.isFlagEnabled()) {
            AppPrefs.setFlagEnabled(true);
            checkAppUpdate();
            EventBusHelper.post(new EmptyModelTen());
            scheduleChatLogin(true, 300);
            TrendingManager.removeDeletedData();
        }
    }

    private void openMsgCenter(String id) {
        AppUtils.startFragmentWithId(new CyMsgCenterTabFragment(), MainActivity.this, id);
    }

    /**
     * Keeps at most one pending alarm by cancelling the old one first. The saved time supplies
     * only the hour and minute, read in GMT+8, which are placed on today's date in GMT+8 and moved
     * to tomorrow if already past; a saved 07:30 checked at 09:00 fires tomorrow at 07:30.
     */
    private void scheduleAlarmClock() {
        cancelAlarmClock();
        if (AppPrefs.isAlarmSwitch()) {
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            calendar.setTimeZone(TimeZone.getTimeZone("GMT+8"));
            calendar.setTimeInMillis(AppPrefs.getAlarmTime());
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);
            calendar.clear();
            long now = System.currentTimeMillis();
            calendar.setTimeInMillis(System.currentTimeMillis());
            // Changing the zone after setting the instant keeps the instant and re-reads its
            // fields in GMT+8 before the hour and minute are replaced.
            calendar.setTimeZone(TimeZone.getTimeZone("GMT+8"));
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, minute);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            long alarmTime = calendar.getTimeInMillis();
            if (now > alarmTime) {
                calendar.add(Calendar.DATE, 1);
            }
            Intent intent = new Intent(MainActivity.this, AlarmClockReceiver.class);
            PendingIntent pi = PendingIntent.getBroadcast(MainActivity.this, 0, intent, 0);
            AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
            // From KitKat on, setExact is used because set may be delivered late there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                am.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pi);
            } else {
                am.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pi);
            }
        }
    }

    /**
     * Builds the same PendingIntent as scheduling does (same receiver intent, request code 0), so
     * cancel matches and removes that alarm.
     */
    private void cancelAlarmClock() {
        Intent intent = new Intent(MainActivity.this, AlarmClockReceiver.class);
        PendingIntent pi = PendingIntent.getBroadcast(MainActivity.this, 0, intent, 0);
        AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
        am.cancel(pi);
    }

    /**
     * Cover tap: a track without an id opens the local detail, a current path equal to the fixed
     * value opens FmFragment, and any other track opens the online detail. Nothing opens without a
     * current track.
     */
    @OnClick(R.id.ivSongCover)
    void openSongDetailFragment(View v) {
        loadCurrentMusic();
        if (currentMusic != null) {
            if (currentMusic.getId() == null) {
                AppUtils.startFragment(new SongDetailLocalFragment(), this);
            } else {
                if ("2222222222222222222".equals(PlayerController.getCurrentPath())) {
                    AppUtils.startFragment(new FmFragment(), this);
                } else {
                    AppUtils.startFragment(new SongDetailNewFragment(), this);
                }
            }
        }
    }

    /**
     * A music target plays through chatHandler after 300 ms. Playlist, subject, feed, tribe and
     * complaint targets go to the hy host activity, each with its own type. Complaint values hold
     * an id and a name split by '<>', as in "id<>nick"; a value without the second part shows an
     * error toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final ShareTarget target) {
        if (target.isMusic()) {
            chatHandler.removeMessages(MSG_PLAY_MUSIC);
            chatHandler.sendMessageDelayed(chatHandler.obtainMessage(MSG_PLAY_MUSIC, target.getValue()), 300L);
        } else if (target.isPlaylist()) {
            showLoading();
            Bundle bundle = new Bundle();
            bundle.putString("_id", target.getValue());
            bundle.putInt("type", 2);
            startHyFragment(bundle);
            hideLoading();
        } else if (target.isSubject()) {
            showLoading();
            Bundle bundle = new Bundle();
            bundle.putString("EXTRA_WEB_URL", AppUtils.getFileAccessUrl(target.getValue()));
            bundle.putInt("type", 5);
            startHyFragment(bundle);
            hideLoading();
        } else if (target.isFeed()) {
            Bundle bundle = new Bundle();
            bundle.putString("_id", target.getValue());
            bundle.putInt("type", 6);
            startHyFragment(bundle);
        } else if (target.isTribe()) {
            Bundle bundle = new Bundle();
            bundle.putString("_id", target.getValue());
            bundle.putInt("type", 7);
            startHyFragment(bundle);
        } else if (target.isComplain()) {
            try {
                String persionId = target.getValue().split("<>")[0];
                String persionName = target.getValue().split("<>")[1];
                Bundle bundle = new Bundle();
                bundle.putBoolean("key_is_boolean", true);
                bundle.putInt("type", 8);
                bundle.putSerializable("obj_param", new UserBase(persionId, persionName));
                startHyFragment(bundle);
            } catch (Exception ex) {
                showToast("操作异常请稍后再试");
            }
        }
    }

    /**
     * Visitors are sent to login. Otherwise the request is stored, its custom message is filled
     * with the user's name and avatar, and the partner account is prepared; success later opens
     * ChatActivity through MSG_CHAT_READY.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final ChatStartParamHolder holder) {
        final User user = AppPrefs.getUser();
        if (user == null) {
            onEvent(new LoginStateAction());
        } else {
            if (holder.getChatStartParam() != null) {
                pendingChatAction = holder;
                pendingChatAction.getChatStartParam().updateCustomMsg(user.name, user.headImgUrl);
                createChatAccount(holder.getChatStartParam().getToUid());
            }
        }
    }

    /**
     * Opens the message center at once when chat is logged in. Otherwise it starts a login and
     * opens the center after a fixed 300 ms, without waiting for the login callback.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OpenMsgCenterEvent event) {
        final User user = AppPrefs.getUser();
        if (user == null) {
            onEvent(new LoginStateAction());
        } else {
            com.garvora.hy_comm_libs.util.AppLogger.setTag(user.headImgUrl);
            if (EMClient.getInstance().isLoggedInBefore() && AppPrefs.isHxLogin()) {
                openMsgCenter(user.id);
            } else {
                showLoading();
                loginChat(user.id, user.name);
                ivSongCover.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        openMsgCenter(user.id);
                    }
                }, 300L);
            }
        }
    }

    /**
     * Queues the text as a music reference for chatHandler after 300 ms and replaces any pending
     * one, so rapid repeats open only the last.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TextValue holder) {
        if (holder != null) {
            chatHandler.removeMessages(MSG_OPEN_MUSIC);
            chatHandler.sendMessageDelayed(chatHandler.obtainMessage(MSG_OPEN_MUSIC, holder.getText()), 300L);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OpenBookListEvent openFragmentHolder) {
        if (openFragmentHolder != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", 3);
            startHyFragment(bundle);
        }
    }

    /**
     * A ring start shows one reused popup whose cancel stops AlarmClockRingService; a ring stop
     * dismisses the popup if it was ever created.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AlarmClockDoRingAction action) {
        if (action.isStart()) {
            if (alarmClockDialog == null) {
                alarmClockDialog = new CommTipsPopup(this);
                alarmClockDialog.setCancelListener(this::stopAlarmRing);
                alarmClockDialog.setTitleAndContent(R.string.alarm_clock, getString(R.string.alarm_clock_dialog_start));
            }
            alarmClockDialog.showAt(getWindow().getDecorView());
        } else if (action.isStop()) {
            if (alarmClockDialog != null) {
                alarmClockDialog.dismiss();
            }
        }
    }

    void stopAlarmRing(View v) {
        Intent intent = new Intent(this, AlarmClockRingService.class);
        stopService(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FlagHolder flagHolder) {
        collectOrCancel(flagHolder.isEnabled());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StatusCode action) {
        if (action.isStatusTwo()) {
            AppUtils.startFragment(new UploadingCloudMusicFragment(), MainActivity.this);
        }
    }

    /**
     * ASYNC mode runs this off the main thread; scheduleAlarmClock touches only preferences and
     * AlarmManager, no views.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(StatusWithMessage action) {
        if (action.isFirstStatus()) {
            scheduleAlarmClock();
        }
    }

    /**
     * MESG refetches counts from the server, while refresh_count recomputes the badge from the
     * cached counts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NoticeRefreshInfo param) {
        switch (param.type) {
            case MESG:
                loadMessageCount();
                break;
            case refresh_count:
                refreshUnreadBadge();
                break;
        }
    }

    /**
     * A forced-update state only dismisses the popup. Otherwise the popup is built once and
     * refilled with version and notes, mustUpdate is set when the info's value is 1, and the
     * download link is saved for updateListener.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AppUpdateState state) {
        if (state.isForceUpdate()) {
            if (updateDialog != null) {
                updateDialog.dismiss();
            }
        } else {
            if (state.updateInfo != null) {
                if (updateDialog == null) {
                    updateDialog = new AppUpdatePopup(this);
                }
                pendingDownloadUrl = state.updateInfo.appurl;
                mustUpdate = state.updateInfo.mustUpdate == 1;
                updateDialog.setUpdateInfo(state.updateInfo.version, state.updateInfo.desc, updateListener);
                updateDialog.show(getWindow().getDecorView());
            }
        }
    }

    /**
     * Resets the time index to 0. If PlayerController reports position 2, playback is paused and a
     * popup is shown; otherwise a toast appears.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TimerEndEvent event) {
        AppPrefs.setTimeIndex(0);
        if (PlayerController.getCurrentPosition() == 2) {
            PlayerController.pauseIfPlaying();
            if (timingEndDialog == null) {
                timingEndDialog = new TimingEndPopup(this);
            }
            timingEndDialog.show(getCurrentFocus());
        } else {
            showToast(R.string.timing_end_tips);
        }
    }

    /**
     * Mobile data shows a reused tip popup, any type other than mobile or Wi-Fi shows a timeout
     * toast, and Wi-Fi shows nothing; a finishing activity ignores the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NetWorkStateHolder holder) {
        if (!isFinishing()) {
            if (holder.netWorkType == NetWorkEnum.MOBILE) {
                if (mobileNetTips == null) {
                    mobileNetTips = new NetworkChangePopup(this);
                }
                mobileNetTips.show(getCurrentFocus());
                AppUtils.logEvent(this, "MOBILE_NET_TIPS");
            } else if (holder.netWorkType != NetWorkEnum.WIFI) {
                showToast(R.string.error_time_out);
            }
        }
    }

    /**
     * show_quickplay takes effect only while a fragment is on the back stack, so the bar appears
     * only over stacked screens; scc restores the saved playlist.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String strEvent) {
        switch (strEvent) {
            case "show_quickplay":
                try {
                    if (getSupportFragmentManager().getBackStackEntryCount() != 0) {
                        setQuickPlayVisible(true);
                    }
                } catch (Exception ex) {
                }
                break;
            case "hidden_quickplay":
                setQuickPlayVisible(false);
                break;
            case "share_app":
                showShareAppDialog();
                break;
            case "scc":
                restorePlayback();
                break;
        }
    }

    /**
     * open starts LoginActivity, in binds the push alias and logs into chat after 200 ms, and out
     * logs out of chat after 100 ms.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginStateAction action) {
        if (action.isOpen()) {
            startActivity(new Intent(this, LoginActivity.class));
        } else if (action.isIn()) {
            bindAliasIfLoggedIn();
            scheduleChatLogin(true, 200);
        } else if (action.isOut()) {
            scheduleChatLogin(false, 100);
        }
    }

    /**
     * Removed tracks only get a toast; any other action stores the track and shows the pay popup.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MusicActionInfo holder) {
        if (holder.isRemove()) {
            showToast(R.string.hy_isremove);
        } else {
            pendingMusic = holder.getMusic();
            showNeedPayDialog();
        }
    }

    /**
     * Removes the stored ShareSDK account of the platform named by text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StringValueHolder holder) {
        if (holder.text != null) {
            Platform platform = ShareSDK.getPlatform(holder.text);
            platform.removeAccount(true);
        }
    }

    /**
     * Coalesces taps: signIn runs once, 300 ms after the last tap in a quick series.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SignInClickEvent event) {
        mainHandler.removeMessages(MSG_SIGN_IN);
        mainHandler.sendEmptyMessageDelayed(MSG_SIGN_IN, 300L);
        AppUtils.logEvent(this, "SIGN_IN_CLICK");
    }

    /**
     * Push payloads without a url are dropped, and exceptions while routing are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PushCustomHolder pushCustomHolder) {
        PushCustom pushCustom = pushCustomHolder.pushCustom;
        if (pushCustom != null) {
            if (!TextUtils.isEmpty(pushCustom.url)) {
                try {
                    handlePushAction(pushCustom.action, pushCustom.url, pushCustom.fid);
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * Two response kinds open community screens with the response's bundle; everything else goes
     * to handlePushAction with its code as the action and its message as the value.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ServiceResponse response) {
        if (response.isLoginExpired()) {
            AppUtils.startFragmentWithBundle(new CyFeedDetailFragment(), MainActivity.this, response.getBundle());
        } else if (response.isAuthFailed()) {
            AppUtils.startFragmentWithBundle(new CyTribeFeedsFragment(), MainActivity.this, response.getBundle());
        } else {
            try {
                handlePushAction(response.getCode(), response.getMessage(), null);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Visitors get a login prompt. Others open CyPostFeedActivity with the share action, the
     * loading view is hidden after 1 s, and the share is reported by its type and id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CyShareToCommunityAction share) {
        if (share != null) {
            boolean visitor = checkLoginForChat();
            if (!visitor) {
                showLoading();
                Intent intent = new Intent(this, CyPostFeedActivity.class);
                intent.putExtra("key_is_boolean", true);
                intent.putExtra("obj_param", share);
                startActivity(intent);
                ivSongCover.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                    }
                }, 1000L);
                AppUtils.logEvent(this, share.isMusic() ? "COMMUNITY_SHARE_MUSIC_CLICK" : "COMMUNITY_SHARE_PLAYLIST_CLICK");
                try {
                    handleSyncAction(share.getShareType(), share.getShareId());
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * Rebuilds the pager with a new adapter and new page fragments.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EmptyTag open) {
        initViewPager();
    }

    /**
     * Clears the ready flag before finishing, as onDestroy does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EmptyResponse open) {
        MainApplication.setReady(false);
        finish();
    }

    /**
     * getItem returns the same instance that addFragment stored, which is why callers can cast its
     * result to reach a page's own methods; fragments must be added before the adapter is set.
     */
    private class MainPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();

        private MainPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        public void addFragment(Fragment fragment) {
            fragments.add(fragment);
        }
    }

    /**
     * Adds the push alias on a background thread; doInBackground returns false after the call, so
     * onAliasDone receives false.
     */
    private class AliasBindTask extends AsyncTask<Void, Integer, Boolean> {
        AliasInfo aliasInfo;

        private AliasBindTask(AliasInfo info) {
            this.aliasInfo = info;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            try {
                pushAgent.addAlias(aliasInfo.alias, aliasInfo.aliasType.getValue(), new UTrack.ICallBack() {
                    @Override
                    public void onMessage(boolean success, String message) {
                    }
                });
            } catch (Exception e) {
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            onAliasDone(result);
        }

        protected void onAliasDone(Boolean result) {

        }
    }
}
