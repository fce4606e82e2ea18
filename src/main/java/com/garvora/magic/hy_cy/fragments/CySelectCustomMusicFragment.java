/*
 * Shows a music list that the caller supplies through `showMusics` or `showSearchResults`. Tapping
 * a row toggles a delayed preview played by `AlarmClockRingService`. Tapping the row's `btnAct`
 * child selects the track: it builds a `CyMusic`, posts it as a `CyEvent`, and calls the listener
 * set by `setOnSelectListener`. Load-more is off at first. `showSearchResults` turns it on only
 * for a full 20-item page with a keyword, and `loadMoreMusics` then fetches later pages by
 * `keyword` and `page`.
 */
package com.garvora.magic.hy_cy.fragments;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.garvora.hy_comm_libs.util.EventBusHelper;
import com.garvora.magic.AlarmClockRingService;
import com.garvora.magic.R;
import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.fragments.core.rebuild.BasePullRecyclerFragment;
import com.garvora.magic.hy_cy.adapters.SelectCustomMusicAdapter;
import com.garvora.magic.hy_cy.constants.CyEvent;
import com.garvora.magic.hy_cy.models.CyMusic;
import com.garvora.magic.models.Music;
import com.garvora.magic.mvp.views.widgets.pullview.PullRecyclerView;
import com.garvora.magic.network.ApiCallback;
import com.garvora.magic.network.ApiService;
import com.garvora.magic.network.model.Result;
import com.garvora.magic.network.model.SearchMusicMoreNewRequest;
import com.garvora.magic.utils.FileUtils;

import java.util.List;

import retrofit2.Call;

public class CySelectCustomMusicFragment extends BasePullRecyclerFragment implements ClickableListAdapter.ItemClickListener<Music> {

    private final int initialPage = 1;
    private int page;

    // 选择音乐后的回调
    private View.OnClickListener clickListener;
    // 当前正在播放哪首音乐
    private int playingIndex = -1;

    private String keyword;

    private SelectCustomMusicAdapter musicAdapter;

    // 选择的音乐
    private CyMusic selectedMusic;

    // 延时播放
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The message may fire after the fragment has lost its context, so the context and the
            // path are checked before starting the service.
            if (msg.what == 1 && getContext() != null && msg.obj != null) {
                Intent musicService = new Intent(getContext(), AlarmClockRingService.class);
                musicService.putExtra(AlarmClockRingService.EXTRA_PATH, msg.obj.toString());
                getContext().startService(musicService);
            }
        }
    };

    public CySelectCustomMusicFragment() { }

    @Override
    protected int getLayoutId() {
        return R.layout.hy_cy_fragment_select_custom_comm;
    }

    @Override
    protected void initView(PullRecyclerView list) {
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        musicAdapter = new SelectCustomMusicAdapter();
        list.setAdapter(musicAdapter);
        list.setPullEnabled(false);
        list.setLoadMoreEnabled(false);
        musicAdapter.setItemClickListener(this);
        // Row clicks go to `onItemClick` for previewing; only the `btnAct` child selects a track.
        musicAdapter.setChildClickListener(R.id.btnAct, this::onMusicSelected);
    }

    /**
     * 音乐选择
     */
    final void onMusicSelected(View view, Music music, int position) {
        selectedMusic = new CyMusic(music.id, music.name, music.getMoney(), music.pics, music.singers, music.avs);
        // 发送事件
        EventBusHelper.post(new CyEvent(selectedMusic));

        if (clickListener != null) {
            clickListener.onClick(view);
        }
    }

    @Override
    protected void onRefresh(RecyclerView list) {

    }

    @Override
    protected void onLoadMore(RecyclerView list) {
        loadMoreMusics();
    }

    @Override
    public void onItemClick(View view, Music music, int position) {
        // Tapping the row that is playing stops it. Any other row becomes current, and its start
        // is delayed 300 ms with the earlier pending start removed. For example, tap row 2 and it
        // plays after 300 ms; tap row 2 again and `playingIndex` goes back to -1 and the service
        // stops.
        if (playingIndex == position) {
            playingIndex = -1;
            handler.removeMessages(1);
            stopPlayback();
        } else {
            playingIndex = position;
            handler.removeMessages(1);
            handler.sendMessageDelayed(handler.obtainMessage(1, getPlayPath(music)), 300);
        }
        musicAdapter.setSelectedPosition(playingIndex);
    }

    @Override
    public void onDestroy() {
        // The preview service is stopped before the fragment is destroyed.
        stopPlayback();
        super.onDestroy();
        selectedMusic = null;
        musicAdapter = null;
    }

    public void showMusics(List<Music> musics) {
        if (isAdded()) {
            musicAdapter.replaceItems(musics);
            showEmptyView(musics == null || musics.size() == 0, R.string.cy_data_empty_select_custom);
        }
    }

    public void showSearchResults(List<Music> musics, String keyword) {
        this.keyword = keyword;
        // `page` is reset to 1 for each new result set, and `loadMoreMusics` adds one after every
        // successful fetch.
        page = initialPage;
        showMusics(musics);
        // Load-more turns on only when the size is a multiple of 20 and there is a keyword. For
        // example, 20 results turn it on and 15 do not; an empty result also passes the size test.
        if (isAdded() && musics != null && musics.size() % 20 == 0 && !TextUtils.isEmpty(keyword)) {
            getPullRecyclerView().setLoadMoreEnabled(true);
        }
    }

    public void setOnSelectListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    // 播放路径
    private String getPlayPath(Music music) {
        // The downloaded file is used if it exists, then the cached path, then the online path as
        // the last resort.
        String path = music.getDownloadedPath();
        if (!FileUtils.fileExists(path)) {
            path = music.getCachedPath();
            if (path == null) {
                path = music.getOnlinePath();
            }
        }
        return path;
    }

    private void stopPlayback() {
        getContext().stopService(new Intent(getContext(), AlarmClockRingService.class));
    }

    private void loadMoreMusics() {
        // 列表不足整页或没有关键字时不再加载
        try {
            // Paging stops when the list is not a whole number of 20-item pages or there is no
            // keyword. For example, 40 items keep going and 47 stop.
            if (musicAdapter.size() % 20 != 0 || TextUtils.isEmpty(keyword)) {
                finishLoading();
                return;
            }
        } catch (Exception e) { }

        SearchMusicMoreNewRequest request = new SearchMusicMoreNewRequest();
        request.page = page;
        Call<List<Music>> call = ApiService.getApi().searchMusicsMore(keyword, request);
        addCall(call);
        call.enqueue(new ApiCallback<List<Music>>() {
            @Override
            public void onSuccess(List<Music> result) {
                finishLoading();
                // Each success advances `page` and appends the results, even when the returned
                // list is empty.
                page++;
                musicAdapter.addAll(result);
            }

            @Override
            public void onResult(Result result) {
                finishLoading();
            }
        });
    }

}
