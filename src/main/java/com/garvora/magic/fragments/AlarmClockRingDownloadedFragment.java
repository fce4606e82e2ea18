/*
 * Screen that lists rings already downloaded to the device and lets the user preview one and
 * confirm it as the alarm ring. onArgumentsReady preselects the saved ring and starts an Rx load,
 * and the result decides whether the empty tip or the OK button shows. Tapping a row marks it
 * selected and, after a short delay, asks AlarmClockRingService to play its file. The preview
 * service is stopped when the fragment is destroyed.
 */
package com.garvora.magic.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvora.hy_comm_libs.util.EventBusHelper;
import com.garvora.magic.AlarmClockRingService;
import com.garvora.magic.R;
import com.garvora.magic.adapters.AlarmClockRingDownloadAdapter;
import com.garvora.magic.constants.AppConstants;
import com.garvora.magic.constants.StatusWithMessage;
import com.garvora.magic.fragments.core.rebuild.BasePullRecyclerFragment;
import com.garvora.magic.manager.DownloadManager;
import com.garvora.magic.models.Music;
import com.garvora.magic.mvp.listeners.ViewListener;
import com.garvora.magic.mvp.views.widgets.NavBarBack;
import com.garvora.magic.mvp.views.widgets.pullview.PullRecyclerView;
import com.garvora.magic.utils.AppPrefs;
import com.garvora.magic.utils.FileUtils;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

public class AlarmClockRingDownloadedFragment extends BasePullRecyclerFragment {


    @BindView(R.id.navBarBack)
    NavBarBack navBarBack;
    @BindView(R.id.btnOk)
    View btnOk;
    @BindView(R.id.tvEmptyTips)
    View tvEmptyTips;
    private AlarmClockRingDownloadAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_alarm_clock_ring_downloaded;
    }

    @Override
    protected void initView(PullRecyclerView v) {
        navBarBack.setTitle(getString(R.string.alarm_clock_ring_download));
        navBarBack.setOnMenuClickListener(new ViewListener() {
            @Override
            public void onLeftMenuClick(View view) {
                goBack();
            }
        });

        v.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new AlarmClockRingDownloadAdapter();
        v.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onRingSelected);

        // The whole list comes from one load, so pulling and paging are both switched off.
        v.setLoadMoreEnabled(false);
        v.setPullEnabled(false);

        showToastText("CLOCK_RING_DOWNLOAD_OPEN");
    }

    /**
     * Cancels any pending preview and schedules a new one 300 ms later, so rapid taps play only
     * the last choice: tapping A at 0 ms and B at 100 ms removes A's message and plays B at about
     * 400 ms.
     */
    void onRingSelected(View view, Music music, int position) {
        adapter.setSelectedId(music.getId());
        playHandler.removeMessages(playMessage);
        playHandler.sendMessageDelayed(playHandler.obtainMessage(playMessage, music.getDownloadedPath()), 300);
    }

    @Override
    protected void onArgumentsReady(@Nullable Bundle args) {
        String ringPath = AppPrefs.getAlarmRing();
        if (ringPath != null) {
            try {
                // Field 2 of the saved value is the id, so "Song,/x/a.mp3,42" selects id 42; a
                // value with fewer than three fields throws, is ignored, and leaves nothing
                // selected.
                adapter.setSelectedId(ringPath.split(",")[2]);
            } catch (Exception e) {
            }

        }

        showLoading();
        loadMusic();
    }

    @Override
    protected void onRefresh(RecyclerView rv) {

    }

    @Override
    protected void onLoadMore(RecyclerView rv) {

    }

    @Override
    public void onDestroy() {
        // Stops any preview that is still playing when the screen goes away.
        getContext().stopService(new Intent(getContext(), AlarmClockRingService.class));
        super.onDestroy();
    }

    private void loadMusic() {
        // Skips the load when the fragment is not attached; bindToLifecycle ties the subscription
        // to the fragment, and results come on the main thread because both callbacks touch views.
        if (isAdded()) {
            DownloadManager.getDownloadedMusic()
                    .compose(bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::showMusic, this::onLoadError);
        }
    }

    void showMusic(List<Music> list) {
        adapter.setItems(list);
        // A null or empty list shows the empty tip and hides OK, leaving nothing to confirm.
        showEmptyState(list == null || list.size() == 0);

        hideLoading();
    }

    void onLoadError(Throwable err) {
        hideLoading();
    }

    private void showEmptyState(boolean isEmpty) {
        tvEmptyTips.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        btnOk.setVisibility(!isEmpty ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.btnOk)
    void doFinish() {
        // With no adapter, no selection or the id "0", there is nothing from this list to save, so
        // the screen just closes.
        if (adapter == null || adapter.getSelectedId() == null || adapter.getSelectedId().equals("0")) {
            goBack();
            return;
        }

        Music music = null;
        // Finds the row whose id matches the selection; a saved id that is not in this list finds
        // nothing and closes the screen.
        for (Music item : adapter.getItems()) {
            if (item.getId().equals(adapter.getSelectedId())) {
                music = item;
                break;
            }
        }

        if (music == null) {
            goBack();
            return;
        }

        // Posts "name,path,id", the same format onArgumentsReady splits. If the file is gone, a
        // toast is shown instead. Either way the screen closes.
        String ring = music.getDownloadedPath();
        if (FileUtils.fileExists(ring)) {
            EventBusHelper.post(new StatusWithMessage(AppConstants.STATUS_RING_SET, AppPrefs.joinWithComma(music.name, ring, music.getId())));
        }
        else {
            showToastRes(R.string.alarm_clock_ring_download_lose);
        }

        goBack();
    }

    // Plays the selected ring a short moment after the last selection
    private Handler playHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Drops the message once the fragment has no context, and hands the file path carried
            // in obj to the service.
            if (msg.what == playMessage && getContext() != null && msg.obj != null) {
                Intent intent = new Intent(getContext(), AlarmClockRingService.class);
                intent.putExtra(AlarmClockRingService.EXTRA_PATH, msg.obj.toString());
                getContext().startService(intent);
            }
        }
    };

    /**
     * The what code used both to schedule and to cancel preview messages.
     */
    private final int playMessage = 1;
}
