/*
 * Shows MusicUploader's upload queue in a list, lets the user start, pause or clear uploading, and
 * mirrors upload events as they arrive. initViews registers the fragment with setListener and
 * builds the adapter, and onDestroy unregisters it. onArgumentsReady loads the list, first from
 * the in-memory queue and otherwise from observeQueue. Every loading path ends in showEmptyState
 * or updateButtons, which switch the visible views to match the list and the uploader's state.
 */
package com.garvora.magic.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvora.magic.R;
import com.garvora.magic.adapters.UploadingMusicAdapter;
import com.garvora.magic.callbacks.UploadCallback;
import com.garvora.magic.fragments.core.rebuild.BaseFragment;
import com.garvora.magic.manager.MusicUploader;
import com.garvora.magic.models.LocalMusic;
import com.garvora.magic.mvp.listeners.ViewListener;
import com.garvora.magic.mvp.views.widgets.CommEmptyView;
import com.garvora.magic.mvp.views.widgets.NavBarBack;
import com.garvora.magic.utils.NetworkUtils;
import com.garvora.magic.views.popup.ConfirmPopup;

import java.util.List;

/**
 * Lists the upload queue held by MusicUploader and acts as its UploadCallback, so upload events
 * arrive through onUploadStarted, onUploadStopped, onItemChanged and onItemUploaded.
 */
public class UploadingCloudMusicFragment extends BaseFragment implements UploadCallback {

    @BindView(R.id.navBarBack)
    NavBarBack navBarBack;
    @BindView(R.id.btnStart)
    TextView btnStart;
    @BindView(R.id.btnPause)
    TextView btnPause;
    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.viewContent)
    View viewContent;
    @BindView(R.id.viewEmpty)
    CommEmptyView viewEmpty;

    /**
     * The adapter is created in initViews, and every callback below assumes it exists.
     */
    private UploadingMusicAdapter adapter;
    /**
     * Built on the first clear tap and reused afterwards.
     */
    private ConfirmPopup clearDialog;
    /**
     * Holds the queue last read from MusicUploader or observeQueue. It may be null when neither
     * supplied one.
     */
    private List<LocalMusic> musicList;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_uploading_cloud_music;
    }

    @Override
    protected void initViews() {
        // Passing null in onDestroy undoes this registration.
        MusicUploader.getInstance().setListener(this);
        navBarBack.setTitle(R.string.local_music_upload_title);

        navBarBack.setOnMenuClickListener(new ViewListener() {
            @Override
            public void onLeftMenuClick(View v) {
                goBack();
            }
        });
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new UploadingMusicAdapter();
        rvList.setAdapter(adapter);
        // 打开上传界面
        showToastText("UPLOADING_OPEN");
    }

    @Override
    protected void onArgumentsReady(@Nullable Bundle arguments) {
        showLoading();
        loadMusicList();
    }

    @Override
    public void onUploadStarted() {
        // Upload callbacks can arrive after the fragment is detached. This guard skips view
        // updates then.
        if (!isAdded()) return;
        updateButtons();
    }

    @Override
    public void onUploadStopped() {
        if (!isAdded()) return;
        updateButtons();
    }

    @Override
    public void onItemChanged(int position) {
        if (!isAdded()) return;
        // Positions outside the adapter's range are ignored. For example, position 5 with 3 items
        // does nothing.
        if (position < 0 || adapter.size() <= position) return;
        adapter.notifyItemChanged(position);
    }

    @Override
    public void onItemUploaded(int position) {
        // Removes the finished row if it is still in range. The empty state appears only once
        // musicList has no items left, so a null musicList never triggers it.
        if (!isAdded() || position < 0) return;
        if (adapter.size() > position) {
            adapter.remove(position);
        }
        if (musicList != null && musicList.size() == 0) {
            showEmptyState(true, R.string.data_empty_uploading);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MusicUploader.getInstance().setListener((UploadCallback) null);
    }

    /**
     * Reads the in-memory queue synchronously. Only when that queue is null or empty does it
     * subscribe to observeQueue, whose result or error later ends the loading indicator through
     * showEmptyState.
     */
    protected void loadMusicList() {
        if (!isAdded()) {
            hideLoading();
            return;
        }
        musicList = MusicUploader.getInstance().getQueue();
        adapter.replaceItems(musicList);
        if (musicList == null || musicList.size() == 0) {
            // Nothing queued in memory, load the queue asynchronously
            MusicUploader.getInstance().observeQueue().subscribe(this::onMusicListLoaded, this::onLoadError);
        } else {
            // On this path loading ends here. On the async path it ends in onMusicListLoaded or
            // onLoadError.
            showEmptyState(false, -1);
        }
        updateButtons();
    }

    /**
     * Only a non-empty result is written back into MusicUploader, so an empty load leaves the
     * uploader's queue as it was.
     */
    void onMusicListLoaded(List list) {
        if (list != null && list.size() > 0) {
            MusicUploader.getInstance().setQueue(list);
        }
        musicList = list;
        adapter.replaceItems(musicList);
        showEmptyState(musicList == null || musicList.isEmpty(), R.string.data_empty_uploading);
    }

    void onLoadError(Throwable err) {
        showEmptyState(true, R.string.data_empty_uploading);
    }

    /**
     * hideLoading runs before the isAdded check, so the indicator is dismissed even when the
     * fragment is detached.
     */
    private void showEmptyState(boolean empty, int resId) {
        hideLoading();
        if (!isAdded()) return;
        viewContent.setVisibility(empty ? View.GONE : View.VISIBLE);
        viewEmpty.show(empty, resId);
    }

    /**
     * When not uploading, the start button is visible and the adapter is told to show progress.
     * While uploading, pause is shown instead. doStart and doPause do not call this; it runs from
     * the upload callbacks and loadMusicList.
     */
    private void updateButtons() {
        boolean uploading = MusicUploader.getInstance().isUploading();
        adapter.setShowProgress(!uploading);
        btnStart.setVisibility(uploading ? View.GONE : View.VISIBLE);
        btnPause.setVisibility(uploading ? View.VISIBLE : View.GONE);
    }

    /**
     * Stops uploading, then clears the uploader's queue, the local list and the adapter, in that
     * order, and finally shows the empty state.
     */
    private void clearAll() {
        showLoading();
        MusicUploader.getInstance().stop();
        MusicUploader.getInstance().clearQueue();
        if (musicList != null) musicList.clear();
        adapter.clear();
        showEmptyState(true, R.string.data_empty_uploading);
        hideLoading();
    }

    @OnClick(R.id.btnClear)
    protected void clearList(View view) {
        // The popup and its confirm action are set up only once. Later taps just show it again
        // anchored at the tapped view.
        if (clearDialog == null) {
            clearDialog = new ConfirmPopup(getContext());
            clearDialog.show(getString(R.string.btn_upload_local_clear), this::handleView);
        }
        clearDialog.showAt(view);
        // 清空 点击
        showToastText("UPLOADING_CLEAR_CLICK");
    }

    /**
     * Runs when the clear popup is confirmed.
     */
    void handleView(View v) {
        clearAll();
    }

    /**
     * Checks run in order: network first, then an empty list. With no network and no items, only
     * the network message shows.
     */
    @OnClick(R.id.btnStart) void doStart() {
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            showToastRes(R.string.bad_network);
        } else if (adapter.size() == 0) {
            showToastRes(R.string.hy_collect_empty);
        } else {
            MusicUploader.getInstance().start();
        }
    }

    /**
     * Button visibility is not switched here; that waits for onUploadStopped.
     */
    @OnClick(R.id.btnPause) void doPause() {
        MusicUploader.getInstance().stop();
    }
}
