/*
 * Shows a centered popup of actions for one song and runs the action the user taps. Construction
 * inflates the layout and builds the action rows once, picking a player set or a list set by
 * fromPlayer. showMusic then binds a song, refreshes the collect and timer labels and clears the
 * download path, and show displays the popup. A tapped row goes through ActionItemClickListener to
 * onActionClick and performAction, which closes the popup and dispatches on the action code.
 * Sub-dialogs are created on first use and reused. Results reach callers through the delete,
 * download and collect callbacks or through EventBus posts.
 */
package com.garvora.magic.views.popup;

import android.content.Context;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.garvora.hy_comm_libs.ui.popup.AnimatedPopup;
import com.garvora.hy_comm_libs.util.EventBusHelper;
import com.garvora.magic.R;
import com.garvora.magic.adapters.MorePopAdapter;
import com.garvora.magic.callbacks.MusicCollectCallback;
import com.garvora.magic.callbacks.MusicDeleteCallback;
import com.garvora.magic.callbacks.MusicDownloadCallback;
import com.garvora.magic.constants.CollectFocusEnum;
import com.garvora.magic.constants.CollectFocusInfo;
import com.garvora.magic.constants.LoginStateAction;
import com.garvora.magic.constants.MusicActEnum;
import com.garvora.magic.constants.MusicActionInfo;
import com.garvora.magic.constants.MusicRateEnum;
import com.garvora.magic.constants.ShareTypeEnum;
import com.garvora.magic.constants.StringWrapper;
import com.garvora.magic.constants.ToggleState;
import com.garvora.magic.fragments.ComplainFragment;
import com.garvora.magic.fragments.PlayRateChangeFragment;
import com.garvora.magic.fragments.PlaylistSelectFragment;
import com.garvora.magic.fragments.SearchFragment;
import com.garvora.magic.fragments.SingerFragment;
import com.garvora.magic.hy_cy.constants.CyShareToCommunityAction;
import com.garvora.magic.hy_cy.models.CyMusic;
import com.garvora.magic.manager.DownloadManager;
import com.garvora.magic.manager.MusicDataManager;
import com.garvora.magic.manager.PlayerController;
import com.garvora.magic.models.CommonMoreAct;
import com.garvora.magic.models.MarksCollect;
import com.garvora.magic.models.Music;
import com.garvora.magic.models.PayUser;
import com.garvora.magic.models.User;
import com.garvora.magic.network.ApiCallback;
import com.garvora.magic.network.ApiService;
import com.garvora.magic.network.UdpReporter;
import com.garvora.magic.network.model.Result;
import com.garvora.magic.utils.AppLogger;
import com.garvora.magic.utils.AppPrefs;
import com.garvora.magic.utils.AppUtils;
import com.garvora.magic.utils.FileUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.schedulers.Schedulers;

/**
 * 音乐更多操作
 */
public class MusicMorePopup {
    private Context context;
    private AnimatedPopup popupWindow;
    private TextView titleView;
    private MorePopAdapter adapter;

    /**
     * The song bound by the last showMusic call; actions read it when tapped, so rebinding changes
     * what a reused dialog acts on.
     */
    private Music music;
    private MusicCollectCallback collectCallback;
    private MusicDeleteCallback musicCallback;
    private MusicDownloadCallback downloadCallback;
    /**
     * When true, search-same posts the song name as an event instead of opening a new search
     * screen.
     */
    private boolean searchByKeyword;

    /**
     * These dialogs are created on first use and kept for later taps.
     */
    private DownloadRatePopup downloadDialog;
    private ConfirmPopup deleteDialog;
    private TimingSetPopup timerDialog;
    private SharePopup shareDialog;
    private SingerListPopup singerDialog;
    private LoadingDialog loadingDialog;

    //下载路径
    private String downloadPath;

    private View.OnClickListener extraClickListener;

    /**
     * Picks the action set at construction and also drives singer auto play and the ToggleState
     * posts sent before leaving the player.
     */
    private boolean fromPlayer;

    /**
     * Built once in init and handed to the adapter; updateInfo on an entry shows up in its row
     * after notifyDataSetChanged.
     */
    private List<CommonMoreAct> moreActions = new ArrayList<>();
    /**
     * Whether the bound song's id was stored in AppPrefs at bind time; collect() chooses remove or
     * add from it, and only bindMusic refreshes it.
     */
    private boolean collected;

    /**
     * Leaves fromPlayer false, so the list-style action set is built.
     */
    public MusicMorePopup(Context context, boolean showDel) {
        init(context, showDel);
    }

    /**
     * fromPlayer must be set before init, because init reads it to choose the rows; setFromPlayer
     * later does not rebuild them.
     */
    public MusicMorePopup(Context context, boolean showDel, boolean fromPlayer) {
        this.fromPlayer = fromPlayer;
        init(context, showDel);
    }

    private void init(Context context, boolean showDel) {
        this.context = context;
        View v = LayoutInflater.from(context).inflate(R.layout.pop_common_action, null);
        popupWindow = new AnimatedPopup(v, R.id.pop_layout);

        RecyclerView recyclerView = (RecyclerView) v.findViewById(R.id.rvList);
        titleView = (TextView) v.findViewById(R.id.tvTitle);
        // Cancel hides the window through PopupCancelListener, while row taps go to onActionClick.
        v.findViewById(R.id.btnCancel).setOnClickListener(PopupCancelListener.create(this));

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new MorePopAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(ActionItemClickListener.create(this));

        // Each CommonMoreAct holds the action code that performAction switches on, plus a label
        // and icon; the player set has five rows, the list set eight, or nine with delete.
        if(fromPlayer) {
            moreActions.add(new CommonMoreAct(7, R.string.hy_timing, R.drawable.ic_more_timing_un));
            moreActions.add(new CommonMoreAct(3, R.string.hy_showsinger, R.drawable.ic_more_singer));
            moreActions.add(new CommonMoreAct(11, R.string.hy_more_set_rate, R.drawable.ic_more_rate));
            moreActions.add(new CommonMoreAct(9, R.string.tv_music_search_same, R.drawable.ic_more_search));
            moreActions.add(new CommonMoreAct(4, R.string.hy_complain, R.drawable.ic_more_complain));
        } else {
            moreActions.add(new CommonMoreAct(2, R.string.hy_download, R.drawable.ic_more_download_un));
            moreActions.add(new CommonMoreAct(5, R.string.hy_collect, R.drawable.ic_more_collect_un));
            moreActions.add(new CommonMoreAct(0, R.string.hy_add_playlist, R.drawable.ic_more_add_playlist));
            moreActions.add(new CommonMoreAct(1, R.string.hy_share, R.drawable.ic_more_share));
            moreActions.add(new CommonMoreAct(10, R.string.hy_pop_comment, R.drawable.ic_more_comment));
            moreActions.add(new CommonMoreAct(12, R.string.hy_add_to_next, R.drawable.ic_more_add_next));
            moreActions.add(new CommonMoreAct(3, R.string.hy_showsinger, R.drawable.ic_more_singer));
            moreActions.add(new CommonMoreAct(9, R.string.tv_music_search_same, R.drawable.ic_more_search));
            if (showDel) {
                moreActions.add(new CommonMoreAct(6, R.string.hy_delete, R.drawable.ic_more_del));
            }
        }
        adapter.replaceItems(moreActions);
    }

    final void cancel(View v) {
        if (popupWindow != null) {
            popupWindow.hide();
        }
    }

    /**
     * Only the action code is used; the view and position are ignored.
     */
    void onActionClick(View v, CommonMoreAct act, int position) {
        performAction(act.getAct());
    }

    /**
     * Sets both callbacks before binding; the two-argument form below leaves any earlier download
     * callback in place.
     */
    public void showMusic(Music music, MusicDeleteCallback musicCallback, MusicDownloadCallback downloadCallback) {
        this.downloadCallback = downloadCallback;
        this.musicCallback = musicCallback;
        bindMusic(music);
    }

    public void showMusic(Music music, MusicDeleteCallback musicCallback) {
        this.musicCallback = musicCallback;
        bindMusic(music);
    }

    /**
     * The song must not be null, since its id is read without a check; moreActions is set at
     * construction and never reassigned, so this guard always passes.
     */
    private void bindMusic(Music music) {
        if (moreActions != null) {
            this.music = music;
            // Example: if the song's id is stored in AppPrefs, the collect row shows the collected
            // label and icon, and a later tap removes it from the collection.
            collected = AppPrefs.containsMusicId(music.id);
            // Any time index above zero counts as a running timer and switches the timer row's
            // label; its icon stays the same.
            boolean timingMode = (AppPrefs.getTimeIndex() > 0);
            for (CommonMoreAct act : moreActions) {
                if (act.getAct() == 5) {
                    if(collected){
                        act.updateInfo(R.string.hy_collected, R.drawable.ic_more_collected);
                    } else {
                        act.updateInfo(R.string.hy_collect, R.drawable.ic_more_collect_un);
                    }
                }
                if (act.getAct() == 7) {
                    if(timingMode){
                        act.updateInfo(R.string.hy_timinged, R.drawable.ic_more_timing_un);
                    } else {
                        act.updateInfo(R.string.hy_timing, R.drawable.ic_more_timing_un);
                    }
                }
            }

            if(titleView != null) {
                titleView.setText(music.name);
            }
            adapter.notifyDataSetChanged();
            // Clears the download path on every bind, so a caller that wants it reported must call
            // setDownloadPath after showMusic.
            setDownloadPath((String)null);
        }
    }

    /**
     * The collect callback fires right after the request is queued, not when the server answers.
     */
    public void setCollectCallback(MusicCollectCallback collectCallback) {
        this.collectCallback = collectCallback;
    }

    /**
     * The popup is dismissed before any action runs; a code with no case, such as 8, only closes
     * it.
     */
    private void performAction(int act){
        popupWindow.dismiss();
        switch (act) {
            case 0:
                addToPlaylist();
                break;
            case 1:
                // Share, download, singer and timer dialogs are anchored on this popup's title
                // view.
                share(titleView);
                break;
            case 2:
                download(titleView);
                break;
            case 3:
                lookSinger(titleView);
                break;
            case 4:
                complain();
                break;
            case 5:
                collect();
                break;
            case 6:
                delete();
                break;
            case 7:
                timing(titleView);
                break;
            case 9:
                searchSame();
                break;
            case 10:
                onExtraClick();
                break;
            case 11:
                // Opens the playback speed screen; this case needs no bound song.
                AppUtils.startFragment(new PlayRateChangeFragment(), context);
                break;
            case 12:
                if(music != null){
                    // When the current play path equals this fixed value only a tip toast is
                    // shown; otherwise the song goes to PlayerController.addToQueue and the event
                    // is logged.
                    if("2222222222222222222".equals(PlayerController.getCurrentPath())) {
                        //是fm电台，点击没用
                        AppUtils.showToastResId(R.string.tips_fm_add_to_next);
                    } else {
                        AppUtils.showToastResId(R.string.add_to_next_play_tips);
                        PlayerController.addToQueue(music);
                        AppUtils.logEvent(context, "music_more_add_to_next");
                    }
                }
                break;
        }
    }

    /**
     * Shows only when a context exists; an exception thrown while showing is caught, so the call
     * returns without the popup.
     */
    public void show(View v) {
        try {
            if(context != null) {
                popupWindow.showAtCenter(v);
            }
        } catch (Exception e) {
        }
    }

    /**
     * One loading dialog is created lazily and reused; it is shown only while the VIP check in
     * downloadWithRate is pending.
     */
    private void showLoading(){
        try {
            if(context != null) {
                if(loadingDialog == null){
                    loadingDialog = new LoadingDialog(context);
                }
                loadingDialog.show();
            }
        } catch (Exception e) {
        }
    }

    private void hideLoading(){
        if(loadingDialog != null){
            loadingDialog.dismiss();
        }
    }

    /**
     * 分享
     */
    private void share(View v) {
        // Does nothing without a bound song.
        if (music != null) {
            AppUtils.logEvent(context, "MUSIC_MORE_SHARE");
            if (shareDialog == null) {
                shareDialog = new SharePopup(context, true);
            }
            // Paid songs are shared without the AV key; free songs pass music.getAvsKey() as an
            // extra argument.
            if(music.mIsNeedPay()) {
                //收费音乐
                shareDialog.setShareMessage(ShareTypeEnum.MUSIC,
                        music.id, music.getCoverImgurl(), music.name, music.getAllSinger());
            } else {
                shareDialog.setShareMessage(ShareTypeEnum.MUSIC,
                        music.id, music.getCoverImgurl(), music.name, music.getAllSinger(), music.getAvsKey());
            }
            // The share dialog also gets a CyMusic built from the song's id, name, price,
            // pictures, singers and avs.
            shareDialog.setMusic(new CyMusic(music.id, music.name, music.getMoney(), music.pics, music.singers, music.avs));
            shareDialog.show(v);

            // Records the song's labels with value 1 for sharing; the empty subscribe starts the
            // work and its result is not used.
            MusicDataManager.addLabelsFromList(music.labels, 1)
                    .observeOn(Schedulers.newThread())
                    .subscribe();
        }
    }

    private void download(View v) {
        // Without a logged-in user a login event is posted and nothing is downloaded.
        if(AppPrefs.getUser() == null){
            EventBusHelper.post(new LoginStateAction());
        } else if (music != null) {
            AppUtils.logEvent(context, "MUSIC_MORE_DOWNLOAD");
            // With a stored rate the download starts at once; otherwise the rate dialog is shown,
            // and its click comes back through DownloadClickListener to onDownloadClick.
            if(AppPrefs.isDownloadRateSet()) {
                downloadByRate();
            } else {
                //create
                if (downloadDialog == null) {
                    downloadDialog = new DownloadRatePopup(context, DownloadClickListener.create(this));
                }
                downloadDialog.showAt(v);
            }
        }
    }

    final void onDownloadClick(View v){
        downloadByRate();
    }

    private void downloadByRate(){
        // Maps the stored rate 0, 1 or 2 to Small, Lager or Xlager; any other value downloads
        // nothing.
        int rate = AppPrefs.getDownloadRate();
        if (rate == 0) {
            downloadWithRate(MusicRateEnum.Small);
        } else if (rate == 1) {
            downloadWithRate(MusicRateEnum.Lager);
        } else if (rate == 2) {
            downloadWithRate(MusicRateEnum.Xlager);
        }
    }

    /**
     * 根据传入的音乐品阶下载
     *
     * @param rate
     */
    private void downloadWithRate(final String rate) {
        // 判断音乐是否已下架
        if (music.mIsRemove()) {
            // Checks run in order and each failing one ends with a toast: removed song, unmounted
            // storage, permit 2, no URL for the rate, file already present.
            AppUtils.showToastResId(R.string.tips_music_remove);
        }
        else {

            // A path set after binding is reported before the storage check, so it is sent even if
            // the download stops later.
            if(downloadPath != null){
                UdpReporter.reportFlag(getDownloadPath(), true);
            }
            // 判断sdcard挂载状态
            if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                AppUtils.showToastResId(R.string.error_download);
            } else {
                // Each list holds at most the one bound song; they are final because the VIP
                // callback below reads and changes them.
                final ArrayList<Music> freeList = new ArrayList<Music>();
                final ArrayList<Music> vipList = new ArrayList<Music>();
                if (music.permit == 2) {
                    AppUtils.showToastResId(R.string.error_permit_forbid);
                } else {
                    // The URL depends on the chosen rate, and its local path is checked so an
                    // existing file is not downloaded again.
                    String uri = music.getDownloadUrlNew(rate);
                    if (uri == null) {
                        AppUtils.showToastResId(R.string.error_dowload_av);
                    } else if (FileUtils.fileExists(music.getLocalPathNew(uri))) {
                        // 本地已经存在该音乐
                        AppUtils.showToastResId(R.string.error_dowload_isexits);
                    } else {
                        // 音乐权限:
                        // 0===免费的音乐
                        // 1===VIP用户下载的音乐 收费
                        // 2===禁止下载的音乐
                        if (music.permit == 0) {
                            // A permit 0 song that is still unpaid posts a PAY action and returns,
                            // so nothing is queued.
                            if(!music.mIsUnPayMusic()) {
                                // 添加免费的音乐下载
                                freeList.add(music);
                            } else {
                                //非免费的音乐，购买下
                                EventBusHelper.post(new MusicActionInfo(MusicActEnum.PAY, music));
                                return;
                            }
                        } else if (music.permit == 1) {
                            // 添加VIP音乐
                            vipList.add(music);
                        }

                        // Example: a permit 1 song fills only vipList, so freeList is empty when
                        // the check returns; a VIP gets the added toast and the song is
                        // downloaded, a non-VIP sees the tips popup.
                        if (vipList.size() > 0) {
                            // With no user here nothing more happens and no toast is shown.
                            if (AppPrefs.getUser() != null) {
                                // validate user vip status
                                HashMap<String, Object> map = new HashMap<>();
                                map.put("uid", AppPrefs.getUser().id);
                                showLoading();
                                // The loading dialog is shown before the request and hidden at the
                                // start of both callbacks.
                                ApiService.getApi().checkPayUser(map)
                                        .enqueue(new ApiCallback<PayUser>() {
                                            @Override
                                            public void onSuccess(PayUser model) {
                                                hideLoading();
                                                //用户是会员
                                                if (model.isVip) {
                                                    if (freeList.isEmpty()) {
                                                        // 当前只有会员歌曲，已加入下载
                                                        AppUtils.showToastResId(R.string.hy_download_add);
                                                    }

                                                    // For a VIP the VIP songs join the free ones, so one
                                                    // download call covers both.
                                                    freeList.addAll(vipList);
                                                } else {
                                                    if (freeList.isEmpty()) {
                                                        // 不是会员，并且没有免费歌曲，弹出下载提示框
                                                        new ShareTipsPopup(context).showTips(titleView);
                                                        return;
                                                    }
                                                }

                                                downloadMusics(freeList, rate);
                                            }

                                            @Override
                                            public void onResult(Result result) {
                                                // This path treats the user as not VIP: with no free
                                                // song the tips popup appears, otherwise only the
                                                // free songs are queued.
                                                hideLoading();
                                                if (freeList.isEmpty()) {
                                                    // 不是会员，并且没有免费歌曲，弹出下载提示框
                                                    new ShareTipsPopup(context).showTips(titleView);
                                                } else {
                                                    // 非VIP用户，已加入下载
                                                    AppUtils.showToastResId(R.string.hy_download_add);
                                                    downloadMusics(freeList, rate);
                                                }
                                            }
                                        });
                            }
                        } else if (freeList.size() > 0) {
                            AppUtils.showToastResId(R.string.hy_download_add);
                            downloadMusics(freeList, rate);
                        } else {
                            // Reached when the permit is neither 0 nor 1, since both lists then
                            // stay empty.
                            AppUtils.showToastResId(R.string.error_permit_forbid);
                        }
                    }
                }
            }
        }
    }

    /**
     * The download callback receives only the first song of the list, and labels are recorded with
     * value 4 for the bound song.
     */
    private void downloadMusics(ArrayList<Music> downloadList, String rate){
        if(downloadCallback != null && downloadList.size() > 0) {
            downloadCallback.onMusic(downloadList.get(0));
        }

        DownloadManager.getInstance().downloadMusic(downloadList, rate);
        MusicDataManager.addLabelsFromList(music.labels, 4)
                .observeOn(Schedulers.newThread())
                .subscribe();
    }

    /**
     * 查看音乐歌手
     */
    private void lookSinger(View v){
        if (music != null) {
            AppUtils.logEvent(context, "MUSIC_MORE_LOOK_SINGER");
            // Zero singers shows a toast, several open a singer list popup, exactly one opens that
            // singer's page.
            int size = music.singers.size();
            if (size == 0) {
                AppUtils.showToastResId(R.string.hy_singer_empty);
            } else if (size > 1) {
                if (singerDialog == null) {
                    singerDialog = new SingerListPopup(context);
                }
                singerDialog.fillSingers(music.singers);
                // The list popup gets fromPlayer through setAutoPlay.
                singerDialog.setAutoPlay(fromPlayer);
                singerDialog.show(v);
            } else {
                if (fromPlayer) {
                    // When opened from the player, a ToggleState event is posted before the singer
                    // page starts.
                    EventBusHelper.post(new ToggleState());
                }
                AppUtils.startFragmentWithId(new SingerFragment(), context, music.singers.get(0).id);
            }
        }
    }

    /**
     * 删除音乐
     */
    private void delete() {
        if (music != null) {
            // The message and confirm listener are set only when the dialog is first created;
            // later calls show the same dialog again.
            if (deleteDialog == null) {
                deleteDialog = new ConfirmPopup(context);
                deleteDialog.show(context.getString(R.string.hy_delete_music_confirm), DeleteConfirmListener.create(this));
            }
            deleteDialog.showAt(titleView);
            AppUtils.logEvent(context, "MUSIC_MORE_DELETE");
        }
    }

    /**
     * Hands over the song bound at confirm time, so a reused dialog acts on the current song.
     */
    final void onDeleteConfirm(View v){
        if(musicCallback != null){
            musicCallback.onMusic(music);
        }
    }

    /**
     * 收藏此音乐
     */
    private void collect() {
        User user = AppPrefs.getUser();
        if(user == null){
            EventBusHelper.post(new LoginStateAction());
        } else {
            // The request carries the single song id in MarksCollect.mids.
            MarksCollect collectModel = new MarksCollect();
            collectModel.mids.add(music.id);
            // The branch follows the collected flag from the last bind; on success AppPrefs is
            // updated, a toast is shown and a CollectFocusInfo event is posted, while onResult
            // only logs result.des.
            if(collected){
                ApiService.getApi().deleteCollectMusics(user.id, collectModel)
                        .enqueue(new ApiCallback<Result>() {
                            @Override
                            public void onSuccess(Result model) {
                                AppPrefs.removeMusic(music);
                                AppUtils.showToastResId(R.string.hy_collect_cancel);
                                EventBusHelper.post(new CollectFocusInfo(CollectFocusEnum.CollectMusic));
                            }

                            @Override
                            public void onResult(Result result) {
                                AppLogger.logInfo(result.des);
                            }
                        });
            } else {
                ApiService.getApi().renewCollectMusics(user.id, collectModel)
                        .enqueue(new ApiCallback<Result>() {
                            @Override
                            public void onSuccess(Result model) {
                                AppPrefs.addMusic(music);
                                // Labels are recorded with value 3 when a song is collected.
                                MusicDataManager.addLabelsFromList(music.labels, 3).subscribe();
                                AppUtils.showToastResId(R.string.hy_collect_ok);
                                EventBusHelper.post(new CollectFocusInfo(CollectFocusEnum.CollectMusic));
                            }

                            @Override
                            public void onResult(Result result) {
                                AppLogger.logInfo(result.des);
                            }
                        });
                AppUtils.logEvent(context, "COLLECT_MUSIC");
            }

            // Runs right after the request is queued, before either API callback, for both adding
            // and removing.
            if(collectCallback != null){
                collectCallback.onMusic(music);
            }
        }
    }

    /**
     * 投诉
     */
    private void complain() {
        // Needs a bound song and a logged-in user; without a user a login event is posted.
        if (music != null) {
            if(AppPrefs.getUser() == null){
                EventBusHelper.post(new LoginStateAction());
            } else {
                AppUtils.logEvent(context, "MUSIC_MORE_COMPLAIN");
                AppUtils.startFragmentWithId(new ComplainFragment(), context, music.id);

            }
        }
    }

    /**
     * 定时
     */
    private void timing(View v) {

        // The timer dialog is reused across taps; the timer row's label is only refreshed in
        // bindMusic.
        if (timerDialog == null) {
            timerDialog = new TimingSetPopup(context);
        }
        timerDialog.show(v);
        AppUtils.logEvent(context, "MUSIC_MORE_TIMESET");
    }

    /**
     * 分享到社区
     */
    private void shareToCommunity() {
        // Posts the song as a CyMusic in a CyShareToCommunityAction event, only when a song is
        // bound.
        if (music != null) {
            EventBusHelper.post(new CyShareToCommunityAction(
                    new CyMusic(music.id, music.name, music.getMoney(), music.pics, music.singers, music.avs)));
        }
    }

    /**
     * bindMusic resets this to null, so call it after showMusic.
     */
    public void setDownloadPath(String downloadPath) {
        this.downloadPath = downloadPath;
    }

    /**
     * Read in downloadWithRate, which reports the path when it is set.
     */
    public String getDownloadPath(){
        return downloadPath;
    }

    /**
     * 查找相似
     */
    private void searchSame() {
        if (music != null) {
            AppUtils.logEvent(context, "MUSIC_SAME_CLICK");
            // Keyword mode posts the name as a StringWrapper event; otherwise SearchFragment opens
            // with the name, after a ToggleState post when opened from the player.
            if(searchByKeyword){
                EventBusHelper.post(new StringWrapper(music.name));
            } else {
                if(fromPlayer) {
                    EventBusHelper.post(new ToggleState());
                }
                AppUtils.startFragmentWithId(new SearchFragment(), context, music.name);
            }
        }
    }

    /**
     * Only changes how searchSame behaves.
     */
    public void setSearchByKeyword(boolean searchByKeyword) {
        this.searchByKeyword = searchByKeyword;
    }

    /**
     * 拓展
     */
    public void setExtraClickListener(View.OnClickListener extraClickListener) {
        this.extraClickListener = extraClickListener;
    }

    /**
     * Changes singer and search behaviour only; the rows built at construction stay as they are.
     */
    public void setFromPlayer(boolean fromPlayer) {
        this.fromPlayer = fromPlayer;
    }

    /**
     * Action 10 calls this listener with the title view; with no listener set, the tap only closes
     * the popup.
     */
    private void onExtraClick(){
        if(extraClickListener != null) {
            extraClickListener.onClick(titleView);
        }
    }

    private void addToPlaylist() {
        if(AppPrefs.getUser() == null){
            EventBusHelper.post(new LoginStateAction());
        } else {
            AppUtils.logEvent(context, "MUSIC_MORE_ADD_TO_PLAYLIST");
            // The playlist screen gets a HashMap keyed by song id that holds the single bound
            // song.
            HashMap musics = new HashMap<>();
            musics.put(music.id, music);
            AppUtils.startFragmentWithObject(new PlaylistSelectFragment(), context, musics);
        }
    }
}
