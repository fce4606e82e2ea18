/*
 * Shows a user's download history as a selectable list, and lets the user download the selection
 * or push locally recorded downloads to the server. onArgumentsReady reads the user id and starts
 * loadHistory, which fetches pages through ApiService. appendMusic then filters each page,
 * advances the page counter and gives the accumulated musicList to the adapter. The adapter
 * reports the selection count through onValue, and a download click maps the stored rate
 * preference and calls downloadAll. downloadAll sorts the selected songs by permit, may ask the
 * server whether the user is VIP, and passes the result to DownloadManager.
 */
package com.garvora.magic.fragments.download;

import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.garvora.magic.mvp.views.widgets.pullview.PullRecyclerView;
import com.garvora.magic.network.ApiCallback;
import com.garvora.magic.network.ApiService;
import com.garvora.magic.network.model.DownloadHistoryPushRequest;
import com.garvora.magic.network.model.PageRequest;
import com.garvora.magic.network.model.Result;
import com.garvora.magic.utils.AppPrefs;
import com.garvora.magic.utils.AppUtils;
import com.garvora.magic.utils.FileUtils;
import com.garvora.magic.views.popup.ShareTipsPopup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * Display download history
 *
 */

public class DownloadHistoryFragment extends BasePullRecyclerFragment implements IntCallback {

    @BindView(R.id.tvCheck)
    TextView tvCheck;
    @BindView(R.id.tvSelectNum)
    TextView tvSelectNum;
    @BindView(R.id.btnDownload)
    TextView btnDownload;
    @BindView(R.id.btnSyn)
    View btnSyn;
    @BindView(R.id.layoutEmpty)
    View layoutEmpty;

    private MusicSelectAdapter adapter;
    /**
     * Tracks whether the last tap on tvCheck selected every song; it decides what the next tap
     * does.
     */
    private boolean allChecked;
    /**
     * Read from the "_id" argument; it stays null without arguments, and sysLocal then does
     * nothing.
     */
    private String userId;
    /**
     * Selects first-page or next-page handling in loadHistory, its callbacks and appendMusic; it
     * is set before each load.
     */
    private boolean isLoadMore;
    /**
     * Every kept song of all loaded pages in load order; onCheck selects from it and onDestroy
     * clears it.
     */
    private List<Music> musicList;
    /**
     * Created on the first load as PageRequest(0, 20); its page field is the next page to fetch.
     */
    private PageRequest pageRequest;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_download_history;
    }

    @Override
    protected void initView(PullRecyclerView pullRecyclerView) {
        setPageName(UiPageTitles.DOWNLOAD_HISTORY);
        pullRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MusicSelectAdapter();
        adapter.enableDownloadMode();
        pullRecyclerView.setAdapter(adapter);
        // Pull-to-refresh is turned off, matching the empty onRefresh.
        pullRecyclerView.setPullEnabled(false);
        // The adapter reports the number of selected songs to onValue.
        adapter.setSelectionListener(this);
    }

    @Override
    protected void onArgumentsReady(@Nullable Bundle args) {
        if (args != null)
            userId = args.getString("_id");
        // Each new set of arguments resets the list and selection state before the first page is
        // requested.
        allChecked = false;
        musicList = new ArrayList<>();
        showLoading();
        isLoadMore = false;
        loadHistory();
    }

    @Override
    protected void onRefresh(RecyclerView rv) {

    }

    @Override
    protected void onLoadMore(RecyclerView rv) {
        isLoadMore = true;
        loadHistory();
    }

    @Override
    public void onValue(int v) {
        // v is the selected count: 0 disables the download button, while 3 enables it and formats
        // 3 into the count label.
        btnDownload.setEnabled(v > 0);
        tvSelectNum.setText(getString(R.string.download_history_select_num, v));
    }

    @Override
    public void onDestroy() {
        if (musicList != null) {
            musicList.clear();
        }
        musicList = null;
        // Restores the quick-play control that onResume hides while this page is shown.
        setQuickPlayVisible(true);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        setQuickPlayVisible(false);
    }

    /**
     * load download list
     *
     */
    private void loadHistory() {
        if (pageRequest == null) {
            pageRequest = new PageRequest(0, 20);
        }
        // A load-more with an empty adapter only ends the loading indicator, so no next page is
        // requested before a first page has produced items.
        if (isLoadMore) {
            if (adapter.size() == 0) {
                finishLoading();
                return;
            }
        } else {
            // A first load restarts at page 0; appendMusic advances the counter after each
            // non-empty response.
            pageRequest.page = 0;
        }
        Call<List<Music>> call = ApiService.getApi().fetchDownloadMusics(userId, pageRequest);
        addCall(call);
        call.enqueue(new ApiCallback<List<Music>>() {
            @Override
            public void onSuccess(List<Music> result) {
                // A response that arrives after the fragment is detached is dropped, because
                // appendMusic updates views.
                if (isAdded()) {
                    if (isLoadMore)
                        finishLoading();
                    else
                        hideLoading();
                    appendMusic(result);
                }
            }

            @Override
            public void onResult(Result result) {
                // A failed request ends whichever indicator its load started and shows the
                // server's description text.
                if (isLoadMore)
                    finishLoading();
                else
                    hideLoading();
                showLogMessage(result.des);
            }
        });
    }

    /**
     * Removed and hidden songs are dropped. The page counter moves on whenever the server returns
     * a non-empty page, and the adapter always gets the whole accumulated list.
     */
    private void appendMusic(List<Music> result) {
        List<Music> list = new ArrayList<>();
        if (result != null && result.size() > 0) {
            // For example, a page of 20 songs that are all hidden still moves page from 1 to 2, so
            // the next load-more asks past them.
            pageRequest.page++;
            for (Music it : result) {
                if (!it.mIsRemove() && it.mIsNotHidden()) {
                    list.add(it);
                }
            }
        }

        // An empty first page shows the empty layout and hides the check button. The sync button
        // appears only when downloaded songs are stored locally. An empty later page changes
        // nothing.
        if (list.size() == 0) {
            if (!isLoadMore) {
                layoutEmpty.setVisibility(View.VISIBLE);
                tvCheck.setVisibility(View.GONE);
                btnSyn.setVisibility(hasPendingSync() ? View.VISIBLE : View.GONE);
            }
        } else {
            musicList.addAll(list);
            adapter.replaceItems(musicList);
        }
    }

    private void applyRate(View view) {
        // The stored rate 0, 1 or 2 maps to Small, Lager or Xlager; any other value starts no
        // download.
        int rate = AppPrefs.getDownloadRate();
        if (rate == 0) {
            downloadAll(MusicRateEnum.Small);
        } else if (rate == 1) {
            downloadAll(MusicRateEnum.Lager);
        } else if (rate == 2) {
            downloadAll(MusicRateEnum.Xlager);
        }
    }


    /**
     * start download
     *
     * @param itrate download rate
     */
    public void downloadAll(final String itrate) {
        AppUtils.logEvent(getContext(), "DOWNLOAD_MUSIC_BATCH");
        // Downloads need external storage in the "mounted" state; otherwise only an error toast is
        // shown.
        if (!"mounted".equals(Environment.getExternalStorageState())) {
            showToastRes(R.string.error_download);
        } else {
            Map<String, Music> mmap = adapter.getSelectedMusics();
            Collection<Music> mValues = mmap.values();
            final ArrayList<Music> downList = new ArrayList<>();
            final ArrayList<Music> tempList = new ArrayList<>();
            boolean exits = false;
            // Each selected song is sorted. Removed songs, permit 2 songs and songs with no url
            // for this rate are skipped, and an existing local file sets exits. Permit 0 songs go
            // to downList unless mIsUnPayMusic is true, and permit 1 songs wait in tempList for
            // the VIP check.
            for (Music music : mValues) {
                if (!music.mIsRemove()) {
                    String url = music.getDownloadUrlNew(itrate);
                    if (music.permit == 2 || url == null)
                        continue;
                    if (FileUtils.fileExists(music.getLocalPathNew(url))) {
                        exits = true;
                        continue;
                    }
                    if (music.permit == 0) {
                        if (!music.mIsUnPayMusic()) {
                            downList.add(music);
                        }
                    } else if (music.permit == 1) {
                        tempList.add(music);
                    }
                }
            }
            if (tempList.size() > 0) {
                // exits is reassigned in the loop, so the callback needs this final copy.
                final boolean finalExits = exits;
                HashMap<String, Object> map = new HashMap<>();
                if (AppPrefs.getUser() == null) return;
                map.put("uid", AppPrefs.getUser().id);
                showLoading();
                Call<PayUser> call = ApiService.getApi().checkPayUser(map);
                addCall(call);
                call.enqueue(new ApiCallback<PayUser>() {
                    @Override
                    public void onSuccess(PayUser result) {
                        hideLoading();
                        // With 2 permit 0 and 3 permit 1 songs, a VIP downloads all 5 and a
                        // non-VIP downloads 2. A non-VIP with no permit 0 songs gets the
                        // already-exists toast or the share tips popup instead.
                        if (result.isVip) {
                            downList.addAll(tempList);
                        } else if (downList.isEmpty()) {
                            if (finalExits) {
                                AppUtils.showToastResId(R.string.error_dowload_isexits);
                            } else {
                                new ShareTipsPopup(getContext()).showTips(tvSelectNum);
                            }
                            return;
                        }
                        AppUtils.showToastResId(R.string.hy_download_add);
                        submitDownload(downList, itrate);
                    }

                    @Override
                    public void onResult(Result result) {
                        // When the VIP check fails, the permit 1 songs are left out and only
                        // downList is submitted, or a message is shown if it is empty.
                        try {
                            hideLoading();
                            if (downList.isEmpty()) {
                                if (finalExits) {
                                    AppUtils.showToastResId(R.string.error_dowload_isexits);
                                } else {
                                    new ShareTipsPopup(MainApplication.getAppContext()).showTips(tvSelectNum);
                                }
                            } else {
                                AppUtils.showToastResId(R.string.hy_download_add);
                                submitDownload(downList, itrate);
                            }
                        } catch (Exception e) {

                        }
                    }
                });
            } else if (downList.size() > 0) {
                AppUtils.showToastResId(R.string.hy_download_add);
                submitDownload(downList, itrate);
            } else if (exits) {
                AppUtils.showToastResId(R.string.error_dowload_isexits);
            } else {
                AppUtils.showToastResId(R.string.error_permit_forbid);
            }
        }
    }

    private void submitDownload(ArrayList<Music> downList, String itrate) {
        DownloadManager.getInstance().downloadMusic(downList, itrate);
    }


    private boolean hasPendingSync() {
        // True when downloaded songs are stored locally; these are the songs pushHistory sends.
        return AppPrefs.getDownloadedMusics() != null && AppPrefs.getDownloadedMusics().size() > 0;
    }


    private void setSyncEnabled(boolean enabled) {
        // This runs from network callbacks, so it stops once the fragment is detached.
        if (!isAdded())
            return;
        if (btnSyn != null) {
            btnSyn.setEnabled(enabled);
            // Re-enabling the button also ends the loading indicator that pushHistory started.
            if (enabled)
                hideLoading();
        }
    }

    private void onSyncSuccess() {
        if (!isAdded())
            return;

        showToastRes(R.string.download_history_syn_ok);
        // Reloads from page 0 so the pushed history appears, and reveals the controls that an
        // empty first load hid.
        showLoading();
        isLoadMore = false;
        loadHistory();

        layoutEmpty.setVisibility(View.GONE);
        tvCheck.setVisibility(View.VISIBLE);


    }

    private void pushHistory() {
        showLoading();
        List<Music> list = AppPrefs.getDownloadedMusics();
        // With nothing stored locally there is nothing to push, so the button is re-enabled and
        // the loading indicator hidden.
        if (list == null || list.size() == 0) {
            setSyncEnabled(true);
            return;
        }
        DownloadHistoryPushRequest request = new DownloadHistoryPushRequest();
        // Only the ids of the stored songs are sent.
        for (Music it : list) {
            request.addMusicId(it.getId());
        }
        ApiService.getApi()
                .pushDownloadHistory(userId, request)
                .enqueue(new ApiCallback<Result>() {
                    @Override
                    public void onSuccess(Result result) {
                        hideLoading();
                        onSyncSuccess();
                    }

                    @Override
                    public void onResult(Result result) {
                        setSyncEnabled(true);
                        showToastRes(R.string.download_history_syn_error);
                    }
                });

    }

    @OnClick(R.id.btnNavBack)
    void onCancel() {
        goBack();
    }


    @OnClick(R.id.tvCheck)
    void onCheck() {
        // Toggles between selecting every loaded song and clearing the selection, and switches the
        // button label to match the new state.
        if (allChecked) {
            allChecked = false;
            tvCheck.setText(R.string.check_all);
            adapter.clearSelection();
        } else {
            allChecked = true;
            tvCheck.setText(R.string.check_all_no);
            for (Music music : musicList) {
                adapter.updateSelection(music, true);
            }
        }
        // A full refresh redraws every row's check state after the bulk change.
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.btnDownload)
    void onDownload(View v) {
        applyRate(v);
    }


    @OnClick(R.id.btnSyn)
    void sysLocal() {
        // Syncing needs the user id from the arguments.
        if (userId == null)
            return;
        // The button stays disabled while the push runs; setSyncEnabled(true) re-enables it on
        // failure or when nothing is stored.
        setSyncEnabled(false);
        pushHistory();
        showToastText("download_history_syn");
    }
}
