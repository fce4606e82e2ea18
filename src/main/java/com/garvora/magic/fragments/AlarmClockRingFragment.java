/*
 * Screen for choosing the alarm ring from an online playlist, with a default entry at the top and
 * a footer that opens the downloaded-rings screen. onArgumentsReady preselects the saved or
 * default ring and fetches the playlist; the result, or an empty list on failure, goes through
 * showMusic. Tapping a row previews it through AlarmClockRingService, using a local file when one
 * exists. OK posts the chosen ring on the event bus and first queues a download if the file is not
 * local yet; the screen closes when an event with the third status arrives.
 */
package com.garvora.magic.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvora.hy_comm_libs.util.EventBusHelper;
import com.garvora.magic.AlarmClockRingService;
import com.garvora.magic.R;
import com.garvora.magic.adapters.AlarmClockRingAdapter;
import com.garvora.magic.constants.AppConstants;
import com.garvora.magic.constants.MusicRateEnum;
import com.garvora.magic.constants.StatusWithMessage;
import com.garvora.magic.fragments.core.rebuild.BaseFragment;
import com.garvora.magic.manager.DownloadManager;
import com.garvora.magic.models.Music;
import com.garvora.magic.models.Playlist;
import com.garvora.magic.mvp.ui.adapters.viewholders.AlarmClockRingFooterView;
import com.garvora.magic.mvp.listeners.ViewListener;
import com.garvora.magic.mvp.views.widgets.NavBarBack;
import com.garvora.magic.network.ApiCallback;
import com.garvora.magic.network.ApiService;
import com.garvora.magic.network.model.Result;
import com.garvora.magic.utils.AppPrefs;
import com.garvora.magic.utils.AppUtils;
import com.garvora.magic.utils.FileUtils;
import com.garvora.magic.views.widgets.pullview.core.PullRecyclerUtils;
import com.garvora.magic.views.widgets.pullview.core.WrapperAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class AlarmClockRingFragment extends BaseFragment {
    private AlarmClockRingAdapter ringAdapter;
    private AlarmClockRingFooterView footerView;
    @BindView(R.id.navBarBack)
    NavBarBack navBarBack;
    @BindView(R.id.tvTips)
    TextView tvTips;
    @BindView(R.id.rvList)
    RecyclerView rvList;
    /**
     * Reused single-item list handed to the download manager; doFinish clears and refills it
     * before each download.
     */
    private List<Music> musicList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_alarm_clock_ring;
    }

    @Override
    protected void initViews() {
        // Paired with the unregister in onDestroy, so that onEvent receives status events while
        // the screen lives.
        EventBusHelper.register(this);

        navBarBack.setTitle(getString(R.string.alarm_clock_ring));
        navBarBack.setOnMenuClickListener(new ViewListener() {
            @Override
            public void onLeftMenuClick(View view) {
                goBack();
            }
        });

        tvTips.setText(Html.fromHtml(getString(R.string.alarm_clock_ring_tips)));

        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        ringAdapter = new AlarmClockRingAdapter();
        // Wrapped so a footer can be attached later; showMusic adds it once the items are set.
        rvList.setAdapter(new WrapperAdapter(ringAdapter));

        // Built in code rather than bound from the layout; clicking it opens the downloaded-rings
        // screen.
        footerView = new AlarmClockRingFooterView(getContext());
        footerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        footerView.setOnClickListener(this::openDownloadedRings);

        ringAdapter.setOnItemClickListener(this::onRingSelected);

        showToastText("CLOCK_RING_OPEN");
    }

    void openDownloadedRings(View view) {
        AppUtils.startFragment(new AlarmClockRingDownloadedFragment(), getContext());
    }

    void onRingSelected(View view, Music music, int position) {
        ringAdapter.setSelectedId(music.getId());
        playHandler.removeMessages(playMessage);
        // Each tap cancels the pending preview and schedules a new one, so only the last tap
        // within 300 ms is played.
        playHandler.sendMessageDelayed(playHandler.obtainMessage(playMessage, getRingPath(music)), 300);
    }

    @Override
    protected void onArgumentsReady(@Nullable Bundle args) {
        String ringPath = AppPrefs.getAlarmRing();
        // With nothing saved, the default ringtone string is used instead, so the default row is
        // preselected.
        if (ringPath == null) {
            ringPath = AppPrefs.defaultRingtone();
        }

        try {
            // Field 2 of the "name,path,id" string is the id; a shorter value throws, is ignored,
            // and leaves nothing selected.
            ringAdapter.setSelectedId(ringPath.split(",")[2]);
        } catch (Exception e) {
        }

        loadPlaylist();
    }

    @Override
    public void onDestroy() {
        // Stops any preview that is still playing.
        getContext().stopService(new Intent(getContext(), AlarmClockRingService.class));
        EventBusHelper.unregister(this);
        super.onDestroy();
    }

    /**
     * The id "0" yields the string "0" for the default entry. Otherwise it uses the downloaded
     * file if it exists, then the cached path, then the online path, so a ring can be previewed
     * before it is downloaded.
     */
    private String getRingPath(Music music) {
        String playPath = null;
        if (music.getId().equals("0")) {
            playPath = "0";
        }
        else {
            playPath = music.getDownloadedPath();

            if (!FileUtils.fileExists(playPath)) {
                playPath = music.getCachedPath();

                if (playPath == null) {
                    playPath = music.getOnlinePath();
                }
            }
        }

        return playPath;
    }

    /**
     * Inserts the default entry at position 0, built from fields 2 and 0 of the default ringtone
     * string. A null list is treated as empty, and if the default entry cannot be built it is
     * skipped, while the items and the footer are still shown.
     */
    private void showMusic(List<Music> list) {
        if (list == null) {
            list = new ArrayList<>();
        }
        try {
            String[] strings = AppPrefs.defaultRingtone().split(",");
            list.add(0, new Music(strings[2], strings[0], "默认"));
        } catch (Exception e) {
        }
        ringAdapter.setItems(list);
        PullRecyclerUtils.addFooterView(rvList, footerView);
    }

    private void loadPlaylist() {
        showLoading();
        Call<Playlist> call = ApiService.getApi().fetchRingPlaylist();
        addCall(call);
        call.enqueue(new ApiCallback<Playlist>() {
            @Override
            public void onSuccess(Playlist result) {
                hideLoading();
                showMusic(result.musics);
            }

            @Override
            public void onResult(Result result) {
                // Only touches views while attached; an empty list still gets the default entry
                // and the footer.
                if (isAdded()) {
                    finishLoadingWithMessage(result.des);

                    List<Music> list = new ArrayList<>();
                    showMusic(list);
                }
            }
        });
    }

    private void downloadRing() {
        try {
            // Queues the one selected item at the Small rate, then posts the path computed from
            // that rate's URL rather than one read from disk. Any exception, including get(0) on
            // an empty list, is swallowed and nothing is posted.
            DownloadManager.getInstance().downloadMusic(musicList, MusicRateEnum.Small);
            Music music = musicList.get(0);
            String ring = music.getLocalPathNew(music.getDownloadUrlNew(MusicRateEnum.Small));
            EventBusHelper.post(new StatusWithMessage(AppConstants.STATUS_RING_SET, AppPrefs.joinWithComma(music.name, ring, music.getId())));
        } catch (Exception e) {
        }
    }

    @OnClick(R.id.btnOk)
    void doFinish() {
        // A null adapter, or no row matching the selected id, closes the screen without posting
        // anything.
        if (ringAdapter == null) {
            goBack();
            return;
        }

        Music music = null;
        for (Music m : ringAdapter.getItems()) {
            if (m.getId().equals(ringAdapter.getSelectedId())) {
                music = m;
                break;
            }
        }

        if (music == null) {
            goBack();
            return;
        }

        // 设置默认铃声
        if (music.getId().equals("0")) {
            // Posts the default ringtone string as it is; like the other posting branches, this
            // one does not call goBack itself.
            EventBusHelper.post(new StatusWithMessage(AppConstants.STATUS_RING_SET, AppPrefs.defaultRingtone()));
            return;
        }

        String ring = music.getDownloadedPath();
        if (FileUtils.fileExists(ring)) {
            EventBusHelper.post(new StatusWithMessage(AppConstants.STATUS_RING_SET, AppPrefs.joinWithComma(music.name, ring, music.getId())));
        }
        else {
            // The file is not local, so the ring is set to the path it will be downloaded to, and
            // a toast is shown.
            musicList.clear();
            musicList.add(music);
            downloadRing();
            showToastRes(R.string.alarm_clock_ring_download_tips);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StatusWithMessage event) {
        // Closes the screen only for events whose isThirdStatus is true; other status events are
        // ignored here.
        if (event.isThirdStatus()) {
            goBack();
        }
    }

    private Handler playHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Runs after the delay. It drops the message once the fragment has no context and
            // sends the chosen path, which can be "0", to the service.
            if (msg.what == playMessage && getContext() != null && msg.obj != null) {
                Intent intent = new Intent(getContext(), AlarmClockRingService.class);
                intent.putExtra(AlarmClockRingService.EXTRA_PATH, msg.obj.toString());
                getContext().startService(intent);
            }
        }
    };

    /**
     * The what code shared by scheduling and cancelling preview messages.
     */
    private final int playMessage = 1;
}
