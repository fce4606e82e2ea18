/*
 * Shows the songs of a playlist passed in the arguments as a selectable list and acts on the
 * selection in batch: adding to another playlist, deleting through the event bus, or downloading.
 * The adapter reports the selected count back through onValue, which enables the action buttons
 * and updates the title. The download path goes onDownload, then the rate popup if no rate is
 * stored, then chooseRateAndDownload, then downloadSelected. downloadSelected sorts the selection
 * into free and VIP lists that the server VIP check later reads. The fragment registers on the
 * event bus in initView, unregisters in onDestroy, and closes on "event_finish".
 */
package com.garvora.magic.fragments;

import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvora.hy_comm_libs.util.EventBusHelper;
import com.garvora.magic.MainApplication;
import com.garvora.magic.R;
import com.garvora.magic.adapters.MusicSelectAdapter;
import com.garvora.magic.callbacks.IntCallback;
import com.garvora.magic.constants.MusicRateEnum;
import com.garvora.magic.constants.UiPageTitles;
import com.garvora.magic.fragments.core.rebuild.BasePullRecyclerFragment;
import com.garvora.magic.manager.DownloadManager;
import com.garvora.magic.models.Music;
import com.garvora.magic.models.PayUser;
import com.garvora.magic.models.Playlist;
import com.garvora.magic.mvp.views.widgets.pullview.PullRecyclerView;
import com.garvora.magic.network.ApiCallback;
import com.garvora.magic.network.ApiService;
import com.garvora.magic.network.UdpReporter;
import com.garvora.magic.network.model.Result;
import com.garvora.magic.utils.AppPrefs;
import com.garvora.magic.utils.AppUtils;
import com.garvora.magic.utils.FileUtils;
import com.garvora.magic.views.popup.ConfirmPopup;
import com.garvora.magic.views.popup.DownloadRatePopup;
import com.garvora.magic.views.popup.ShareTipsPopup;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * 音乐选择
 */
public class MusicSelectFragment extends BasePullRecyclerFragment implements IntCallback {

    /**
     * The two popups are created lazily on first use and reused on later clicks.
     */
    private MusicSelectAdapter musicAdapter;
    private ConfirmPopup deleteDialog;
    private DownloadRatePopup downloadPopup;

    private Playlist playlist;            // 选择音乐的所属歌单
    /**
     * Holds only songs not flagged as removed; select-all iterates this list.
     */
    private List<Music> musicList = new ArrayList<>();
    /**
     * Filled by downloadSelected and read again in the asynchronous VIP check callback, so the
     * sorting and the server reply share these lists.
     */
    private ArrayList<Music> downloadableMusics = new ArrayList<>();
    private ArrayList<Music> vipMusics = new ArrayList<>();

    private boolean isRecommend;            // 是否在歌单推荐页面打开的当前页面
    private boolean isMy;                   // 是否是我创建的歌单
    private boolean isDownloadMode;         // 是否是下载模式
    private boolean allChecked;             // 是否全选模式
    /**
     * Set when a selected song's file is already on disk. It picks the "already exists" toast over
     * the "forbidden" one when nothing is left to download.
     */
    private boolean hasExistingMusic;       // 是否存在已下载过的歌曲
    /**
     * Resolved by chooseRateAndDownload before each downloadSelected call. It selects both the
     * download URL and the quality handed to the download manager.
     */
    private String downloadRate;            // 音质


    @BindView(R.id.tvTitle) TextView tvTitle;
    @BindView(R.id.tvCheck) TextView tvCheck;
    @BindView(R.id.tvDelete) TextView tvDelete;
    @BindView(R.id.tvAdd) TextView tvAdd;
    @BindView(R.id.tvDownload) TextView tvDownload;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_music_select;
    }

    @Override
    protected void initView(PullRecyclerView pullRecyclerView) {
        setPageName(UiPageTitles.MUSIC_SELECT);
        EventBusHelper.register(this);
        allChecked = false;
        // The title carries the selected count, starting at 0; onValue rewrites it on every
        // selection change.
        tvTitle.setText(getString(R.string.batch, 0));
        pullRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        musicAdapter = new MusicSelectAdapter();
        pullRecyclerView.setAdapter(musicAdapter);
        // Pull-to-refresh and load-more are off because the whole list comes from the playlist
        // argument, which is why onRefresh and onLoadMore are empty.
        pullRecyclerView.setPullEnabled(false);
        pullRecyclerView.setLoadMoreEnabled(false);
        // 绑定选择监听
        musicAdapter.setSelectionListener(this);
    }

    @Override
    protected void onArgumentsReady(@Nullable Bundle bundle) {
        // Without a bundle nothing is loaded, and the buttons keep their layout visibility.
        if (bundle != null) {
            isRecommend = bundle.getBoolean("isrecommend");
            playlist = (Playlist) bundle.getSerializable("obj_param");
            isMy = bundle.getBoolean("ismy");
            // The "obj_type" flag switches between download mode, which shows download and hides
            // add, and add mode, which does the reverse. Delete appears only when "ismy" is set.
            isDownloadMode = bundle.getBoolean("obj_type");

            tvDownload.setVisibility(isDownloadMode ? View.VISIBLE : View.GONE);
            tvAdd.setVisibility(isDownloadMode ? View.GONE : View.VISIBLE);
            tvDelete.setVisibility(isMy ? View.VISIBLE : View.GONE);
            loadMusicFromPlaylist();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Quick play is hidden while this page is showing and made visible again in onDestroy.
        setQuickPlayVisible(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (musicList != null) {
            musicList.clear();
        }
        musicList = null;
        if (downloadableMusics != null) {
            downloadableMusics.clear();
        }
        downloadableMusics = null;
        if (vipMusics != null) {
            vipMusics.clear();
        }
        vipMusics = null;
        // Pairs with the register call in initView, so events stop reaching this fragment once it
        // is destroyed.
        EventBusHelper.unregister(this);
        setQuickPlayVisible(true);
    }

    @Override
    protected void onRefresh(RecyclerView recyclerView) {
    }

    @Override
    protected void onLoadMore(RecyclerView recyclerView) {
    }

    /**
     * Receives the selected count from the adapter. Only the button of the current mode is
     * toggled, plus delete for the user's own playlists. For example, 0 selected disables them and
     * 3 enables them, with the title showing 3.
     */
    @Override
    public void onValue(int count) {
        if (isDownloadMode){
            tvDownload.setEnabled(count > 0);
        }else {
            tvAdd.setEnabled(count > 0);
        }
        if (isMy){
            tvDelete.setEnabled(count > 0);
        }
        tvTitle.setText(getString(R.string.batch, count));
    }

    private void loadMusicFromPlaylist() {
        // A missing playlist shows an error toast and leaves the page instead of showing an empty
        // list.
        if (playlist == null) {
            showToastRes(R.string.hy_act_error);
            goBack();
        } else {
            for (Music music : playlist.musics) {
                // Removed songs are skipped here, so they can never be selected, either one by one
                // or through select-all.
                if (!music.mIsRemove()) {
                    musicList.add(music);
                }
            }
            musicAdapter.replaceItems(musicList);
        }
    }

    // ---------------------------- Event ----------------------------

    // ------click event---
    @OnClick(R.id.tvCancel)
    void onCancel() {
        goBack();
    }

    @OnClick(R.id.tvCheck)
    void onCheck() {
        // Acts as a toggle. Deselecting clears the whole selection at once, while selecting marks
        // each song in musicList. notifyDataSetChanged then redraws every row in both cases.
        if (allChecked) {
            // 取消全选
            allChecked = false;
            tvCheck.setText(R.string.check_all);
            musicAdapter.clearSelection();
        } else {
            allChecked = true;
            tvCheck.setText(R.string.check_all_no);
            for (Music music : musicList) {
                musicAdapter.updateSelection(music, true);
            }
        }
        musicAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.tvDownload)
    void onDownload(final View shareView) {
        // With a stored rate the popup is skipped. Otherwise the popup, anchored to the clicked
        // view, calls downloadAfterRateChosen, which reads the rate from preferences rather than
        // from the popup's view.
        if (AppPrefs.isDownloadRateSet()) {
            chooseRateAndDownload();
        } else {
            if (downloadPopup == null) {
                downloadPopup = new DownloadRatePopup(getContext(), this::downloadAfterRateChosen);
            }
            downloadPopup.showAt(shareView);
        }
    }

    // ------下载音乐相关----
    void downloadAfterRateChosen(View rateView) {
        chooseRateAndDownload();
    }

    @OnClick(R.id.tvAdd)
    void onAdd() {
        // The selection map is cast to Serializable to travel as the fragment argument, so this
        // depends on the adapter returning a serializable map.
        AppUtils.startFragmentWithObject(new PlaylistSelectFragment(), getContext(), (Serializable) musicAdapter.getSelectedMusics());
    }

    @OnClick(R.id.tvDelete)
    void onDelete(final View confirmView) {
        showDeleteDialog(confirmView);
    }

    private void showDeleteDialog(final View clickView) {
        // The confirm action is attached only when the dialog is first built; later clicks just
        // show the same dialog again.
        if (deleteDialog == null) {
            deleteDialog = new ConfirmPopup(getContext());
            deleteDialog.show(getString(R.string.hy_delete_music_confirm), this::deleteSelectedAndClose);
        }
        deleteDialog.showAt(clickView);
    }

    void deleteSelectedAndClose(final View clickView) {
        // The selection map itself is posted as the event, so deletion is done by whichever
        // subscriber handles that type. The page closes without waiting for it.
        EventBusHelper.post(musicAdapter.getSelectedMusics());
        goBack();
    }

    private void chooseRateAndDownload() {
        // Maps the stored value 0, 1 or 2 to a quality constant. Any other value sets no rate and
        // starts no download.
        int rateType = AppPrefs.getDownloadRate();
        if (rateType == 0) {
            downloadRate = MusicRateEnum.Small;
            downloadSelected();
        } else if (rateType == 1) {
            downloadRate = MusicRateEnum.Lager;
            downloadSelected();
        } else if (rateType == 2) {
            downloadRate = MusicRateEnum.Xlager;
            downloadSelected();
        }
    }

    public void downloadSelected() {
        showToastText("DOWNLOAD_MUSIC_BATCH");
        // Pages opened from recommendations report the playlist id before the storage check, so
        // the report is sent even if the download stops there.
        if (isRecommend && playlist != null)
            UdpReporter.reportFlag(playlist.id, true);

        // Without mounted external storage the method toasts and returns. Nothing is enqueued and
        // the page stays open.
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            showToastRes(R.string.error_download);
            return;
        }
        Map<String, Music> musics = musicAdapter.getSelectedMusics();
        // These lists and the flag are reused fields, so they are reset on every call.
        downloadableMusics.clear();
        vipMusics.clear();
        hasExistingMusic = false;
        for (Music music : musics.values()) {
            if (music.mIsRemove())
                continue;
            //下载歌曲
            String downloadUrl = music.getDownloadUrlNew(downloadRate);
            // Songs with permit 2, or with no URL for the chosen rate, are skipped silently. The
            // on-disk check runs before the permit checks, so a VIP song already downloaded counts
            // only as existing.
            if (music.permit != 2 && downloadUrl != null) {
                //过滤本地歌曲
                if (FileUtils.fileExists(music.getLocalPathNew(downloadUrl))) {
                    hasExistingMusic = true;
                    continue;
                }
                //0 可免费下载
                if (music.permit == 0) {
                    // Free songs flagged as unpaid are dropped. Permit values other than 0, 1 and
                    // 2 fall through and are dropped as well.
                    if (!music.mIsUnPayMusic()) {
                        downloadableMusics.add(music);
                    }
                    //1为vip可下载 其他为不可下载
                } else if (music.permit == 1) {
                    vipMusics.add(music);
                }
            }
        }

        //下载歌曲
        if (vipMusics.size() > 0) {
            //检查账户状态
            checkVipAndDownload();
        } else {
            // The toast follows a priority: songs to download first, then "already exists", then
            // "forbidden". The page closes after a delay in all three cases.
            if (downloadableMusics.size() > 0) {
                AppUtils.showToastResId(R.string.hy_download_add);
                enqueueDownload(downloadableMusics, downloadRate);
            } else if (hasExistingMusic) {
                AppUtils.showToastResId(R.string.error_dowload_isexits);
            } else {
                AppUtils.showToastResId(R.string.error_permit_forbid);
            }
            finishAfterDelay();
        }
    }

    void finishAfterDelay() {
        // This runs only while the fragment is attached. Download is disabled to block repeat
        // taps, and goBack is posted on the title view 300 ms later.
        if (isAdded()) {
            tvDownload.setEnabled(false);
            tvTitle.postDelayed(new Runnable() {
                @Override
                public void run() {
                    goBack();
                }
            }, 300L);
        }
    }

    private void enqueueDownload(ArrayList<Music> musics, String downloadRate) {
        DownloadManager.getInstance().downloadMusic(musics, downloadRate);
    }

    /**
     * 检查vip状态
     */
    private void checkVipAndDownload() {
        // With no logged-in user nothing happens: no loading, no toast, and the page stays open.
        if (AppPrefs.getUser() != null) {
            showLoading();
            HashMap<String, Object> params = new HashMap<>();
            params.put("uid", AppPrefs.getUser().id);
            Call<PayUser> call = ApiService.getApi().checkPayUser(params);
            addCall(call);
            call.enqueue(new ApiCallback<PayUser>() {
                @Override
                public void onSuccess(PayUser model) {
                    hideLoading();
                    // VIP accounts get the VIP songs appended to the free ones. A non-VIP account
                    // with no free songs either gets the exists toast and the page closes, or, if
                    // no song exists, sees the share tips popup while the page stays open.
                    if (model.isVip) {

                        downloadableMusics.addAll(vipMusics);
                    } else if (downloadableMusics.isEmpty()) {
                        if (hasExistingMusic) {
                            AppUtils.showToastResId(R.string.error_dowload_isexits);
                            finishAfterDelay();
                        } else {
                            ShareTipsPopup tipsPopup = new ShareTipsPopup(getContext());
                            tipsPopup.showTips(tvTitle);
                        }
                        return;
                    }
                    // 下载
                    AppUtils.showToastResId(R.string.hy_download_add);
                    enqueueDownload(downloadableMusics, downloadRate);
                    finishAfterDelay();
                }
                @Override
                public void onResult(Result model) {
                    // On this path only the free songs are enqueued and VIP songs are never added.
                    // With nothing free and nothing existing, the tips popup shows and the page
                    // stays open.
                    try {
                        hideLoading();
                        if (downloadableMusics.isEmpty()) {
                            if (!hasExistingMusic) {
                                ShareTipsPopup tipsPopup = new ShareTipsPopup(MainApplication.getAppContext());
                                tipsPopup.showTips(tvTitle);
                                return;
                            } else {
                                AppUtils.showToastResId(R.string.error_dowload_isexits);
                            }
                        } else {
                            // 下载
                            AppUtils.showToastResId(R.string.hy_download_add);
                            enqueueDownload(downloadableMusics, downloadRate);
                        }
                        finishAfterDelay();
                    } catch (Exception e) {
                    }
                }
            });
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String type) {
        // Delivered on the main thread; only the "event_finish" string closes the page.
        if ("event_finish".equals(type)) {
            goBack();
        }
    }
}
