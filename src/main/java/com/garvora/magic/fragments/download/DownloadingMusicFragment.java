/*
 * Lists songs that are still downloading, shows progress for each row, and offers start/pause
 * controls and a manage screen. onArgumentsReady loads the list from DownloadManager, shows free
 * space and registers the fragment as a DownloadListener. The download callbacks find the row view
 * for a task and update it. onCompleted posts a delayed message so removalHandler can drop the
 * finished row. The downloading flag drives updateButtons, which shows either the start view or
 * the pause view. A "downloading_changed" string event reloads the list, and onDetach removes both
 * the listener and the event subscription.
 */
package com.garvora.magic.fragments.download;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvora.hy_comm_libs.util.EventBusHelper;
import com.garvora.magic.adapters.download.DownloadingMusicAdapter;
import com.garvora.magic.fragments.core.rebuild.BasePullRecyclerFragment;
import com.garvora.magic.manager.DownloadManager;
import com.garvora.magic.models.DownloadingMusic;
import com.garvora.magic.models.DownloadingMusicList;
import com.garvora.magic.mvp.ui.adapters.viewholders.DownloadingMusicItemView;
import com.garvora.magic.mvp.views.widgets.pullview.PullRecyclerView;
import com.garvora.magic.utils.AppPrefs;
import com.garvora.magic.utils.AppUtils;
import com.garvora.magic.utils.FileUtils;
import com.garvora.magic.utils.NetworkUtils;
import com.garvora.magic.utils.StorageUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;

public class DownloadingMusicFragment extends BasePullRecyclerFragment implements
        DownloadManager.DownloadListener {

    @BindView(com.garvora.magic.R.id.tvLimitSize)
    TextView tvLimitSize;

    @BindView(com.garvora.magic.R.id.tvDownloadStart)
    View tvDownloadStart;

    @BindView(com.garvora.magic.R.id.tvDownloadPause)
    View tvDownloadPause;

    private DownloadingMusicAdapter adapter;

    /**
     * Whether downloads count as running. Progress callbacks, start/pause clicks and removal set
     * it; updateButtons and toggleDownloading read it.
     */
    private boolean downloading;

    // 处理移除下载项
    private Handler removalHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // msg.arg1 carries the download id from scheduleRemoval. One pass over the items finds
            // the finished row and also checks whether any listed task is still active.
            try{
                boolean hasDownloading = false;
                if (adapter != null) {
                    DownloadingMusic removedMusic = null;
                    for(DownloadingMusic downloadingMusic : adapter.getItems()){
                        if(downloadingMusic.id == msg.arg1){
                            removedMusic = downloadingMusic;
                        }
                        // The check also runs for the row being removed; once one active task is
                        // found, isActive is no longer called.
                        if(!hasDownloading && isDownloadingTask(downloadingMusic.id)){
                            hasDownloading = true;
                        }
                    }
                    if (removedMusic != null) {
                        adapter.remove(removedMusic);
                        adapter.notifyDataSetChanged();
                        int nextCount = adapter.size();
                        // When no listed task is active, the controls switch back to the start
                        // view.
                        if (!hasDownloading) {
                            setDownloading(false);
                        }
                        // Removing the last row shows the empty-downloading state.
                        if (nextCount == 0) {
                            setErrorState(true, com.garvora.magic.R.string.data_empty_downloading);
                        }
                    }
                }
            }catch (Exception e){

            }

        }
    };

    @Override
    protected int getLayoutId() {
        return com.garvora.magic.R.layout.fragment_downloading;
    }

    @Override
    protected void initView(PullRecyclerView recyclerView) {
        // Shows the start view until a progress callback reports activity.
        setDownloading(false);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        adapter = new DownloadingMusicAdapter();
        recyclerView.setAdapter(adapter);

        recyclerView.setLoadMoreEnabled(false);
        recyclerView.setPullEnabled(false);
        EventBusHelper.register(this);
    }

    @Override
    protected void onArgumentsReady(@Nullable Bundle args) {
        showLoading();
        loadDownloadingList();
        showAvailableSize();
        // Callbacks that arrive before the list loads find no row view and are skipped by the null
        // checks.
        DownloadManager.getInstance().addListener(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        DownloadManager.getInstance().removeListener(this);
        EventBusHelper.unregister(this);
    }

    @Override
    protected void onRefresh(RecyclerView recyclerView) {

    }

    @Override
    protected void onLoadMore(RecyclerView recyclerView) {

    }

    @Override
    public void onConnected(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        DownloadingMusicItemView itemView = findItemView(task);
        if (itemView != null) {
            itemView.setWaiting();
        }
    }

    @Override
    public void onError(BaseDownloadTask task, Throwable e) {
        DownloadingMusicItemView itemView = findItemView(task);
        if (itemView != null) {
            itemView.setWarning();
        }
    }

    @Override
    public void onStarted(BaseDownloadTask task) {
        showToastRes(com.garvora.magic.R.string.download_already_exist);
    }

    @Override
    public void onProgress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        // Any progress callback marks downloads as running and switches to the pause view.
        setDownloading(true);
        DownloadingMusicItemView itemView = findItemView(task);
        if (itemView != null) {
            itemView.setProgress(soFarBytes, totalBytes);
        }
    }

    @Override
    public void onCompleted(BaseDownloadTask task) {
        // Removal goes through removalHandler with a 200 ms delay rather than happening inside the
        // callback.
        scheduleRemoval(task.getId());
    }

    private void showAvailableSize() {
        try {
            String path = StorageUtils.getMusicDirectory(this.getContext(), AppPrefs.isSavePath());
            if (FileUtils.fileExists(path)) {
                long totalSize = StorageUtils.getTotalSize(path);
                // A total size below 1 byte skips the label altogether.
                if (totalSize < 1) {
                    return;
                }

                long availableSize = StorageUtils.getAvailableSize(path);
                // Integer division truncates: 150,000,000 bytes gives 146,484 KB and then 143 MB,
                // which is not below 101, so the label stays hidden.
                long available = availableSize / 1024 / 1024;//MB
                if (tvLimitSize != null && available < 101) {
                    tvLimitSize.setText(Html.fromHtml(getString(com.garvora.magic.R.string.download_available_size,
                            StorageUtils.formatSize(availableSize), StorageUtils.formatSize(totalSize))));
                    tvLimitSize.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
        }
    }

    protected void loadDownloadingList() {
        if (isAdded()) {
            DownloadManager.getInstance().getDownloadingMusic()
                    .compose(bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onListLoaded, this::onLoadFailed);
        }
    }

    void onListLoaded(List list) {
        // The list must be non-null here, because isEmpty is called on it directly.
        setErrorState(list.isEmpty(), com.garvora.magic.R.string.data_empty_downloading);
        adapter.replaceItems(list);
        hideLoading();
    }

    void onLoadFailed(Throwable error) {
        hideLoading();
        error.printStackTrace();
    }

    @OnClick(com.garvora.magic.R.id.tvManager)
    protected void manager() {
        List<DownloadingMusic> infos = adapter.getItems();
        if (infos != null && infos.size() > 0) {
            DownloadingMusicList info = new DownloadingMusicList();
            // The current items are copied into the payload handed to the manage screen.
            info.musics.addAll(infos);
            AppUtils.startFragmentWithObject(new DownloadingMusicManagerFragment(),
                    this.getContext(), info);
        } else {
            showToastRes(com.garvora.magic.R.string.hy_collect_empty);
        }
    }

    private void updateButtons() {
        // Each branch changes visibility only when the wanted view is not already showing.
        if (downloading) {
            if (tvDownloadPause.getVisibility() != View.VISIBLE) {
                tvDownloadStart.setVisibility(View.GONE);
                tvDownloadPause.setVisibility(View.VISIBLE);
            }
        } else if (tvDownloadStart.getVisibility() != View.VISIBLE) {
            tvDownloadStart.setVisibility(View.VISIBLE);
            tvDownloadPause.setVisibility(View.GONE);
        }
    }

    void toggleDownloading() {
        // doStart and doPause have already set the flag; with no network it is flipped back and
        // the buttons are left unchanged.
        if (!NetworkUtils.isNetworkAvailable(this.getContext())) {
            downloading = !downloading;
            showToastRes(com.garvora.magic.R.string.bad_network);
            return;
        }

        if (adapter.size() == 0) {
            showToastRes(com.garvora.magic.R.string.hy_collect_empty);
            return;
        }

        // true means start was pressed, so every listed item goes to startDownloads; false pauses
        // all tasks.
        if (downloading) {
            DownloadManager.getInstance().startDownloads(adapter.getItems());
        } else {
            DownloadManager.getInstance().pauseAll();
        }

        updateButtons();
    }

    private boolean isDownloadingTask(int taskId) {
        return DownloadManager.getInstance().isActive(taskId);
    }

    @Nullable
    private DownloadingMusicItemView findItemView(BaseDownloadTask task) {
        // The task's tag is used only while its download id still matches the task, since a
        // recycled row may now show another item; otherwise the visible rows are searched.
        DownloadingMusicItemView holder = (DownloadingMusicItemView) task.getTag();
        if (holder == null || holder.getDownloadId() != task.getId()) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) getRecyclerView().getLayoutManager();
            int first = layoutManager.findFirstVisibleItemPosition();
            int last = layoutManager.findLastVisibleItemPosition();

            // Only visible positions are searched. With no rows shown, both positions are -1, and
            // the single lookup for -1 finds no view.
            for (int i = first; i <= last; i++) {
                DownloadingMusicItemView itemView = (DownloadingMusicItemView) layoutManager.findViewByPosition(i);
                if (itemView != null && itemView.getDownloadId() == task.getId()) {
                    return itemView;
                }
            }
            return null;
        }
        return holder;
    }

    private void scheduleRemoval(int downloadId) {
        // what is 1, arg1 holds the download id, and arg2 is not used.
        removalHandler.sendMessageDelayed(removalHandler.obtainMessage(1, downloadId, 0), 200);
    }

    private void setDownloading(boolean downloading) {
        this.downloading = downloading;
        updateButtons();
    }

    @OnClick(com.garvora.magic.R.id.tvDownloadStart)
    void doStart() {
        // Sets the intended state before toggleDownloading acts on it.
        downloading = true;
        toggleDownloading();
    }

    @OnClick(com.garvora.magic.R.id.tvDownloadPause)
    void doPause() {
        downloading = false;//pause
        toggleDownloading();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event){
        // Reloads the whole list from DownloadManager rather than patching rows.
        if(event.equals("downloading_changed")){
            loadDownloadingList();
        }
    }
}
