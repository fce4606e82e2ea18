/*
 * Cloud-uploads tab of the track picker. It loads the user's uploaded songs from fetchCloudMusics,
 * twenty per request, into a list with pull-to-refresh turned off. Tapping a row toggles a preview
 * that AlarmClockRingService plays after a short delay. Tapping the row's btnAct picks the song,
 * posts it as a CyEvent and notifies the host listener. The user id comes from the host's
 * arguments, and lastMusicId serves both as the paging cursor and as the sign that the first page
 * has loaded.
 */
package com.garvora.magic.hy_cy.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garvora.hy_comm_libs.util.EventBusHelper;
import com.garvora.magic.AlarmClockRingService;
import com.garvora.magic.R;
import com.garvora.magic.adapter.base.ClickableListAdapter.ItemClickListener;
import com.garvora.magic.fragments.core.rebuild.BasePullRecyclerFragment;
import com.garvora.magic.hy_cy.adapters.SelectCustomMusicAdapter;
import com.garvora.magic.hy_cy.constants.CyEvent;
import com.garvora.magic.hy_cy.models.CyMusic;
import com.garvora.magic.models.Music;
import com.garvora.magic.mvp.views.widgets.pullview.PullRecyclerView;
import com.garvora.magic.network.ApiCallback;
import com.garvora.magic.network.ApiService;
import com.garvora.magic.network.model.PageLastRequest;
import com.garvora.magic.network.model.Result;
import com.garvora.magic.utils.FileUtils;

import java.util.List;

import retrofit2.Call;

public class CySelectCustomUploadMusicFragment extends BasePullRecyclerFragment
        implements ItemClickListener<Music> {
    private String userId;
    /**
     * Id of the last song shown. It stays null until a non-empty page arrives, and while it is
     * null refresh will load again.
     */
    private String lastMusicId;
    private SelectCustomMusicAdapter musicAdapter;
    private CyMusic selectedMusic;
    /**
     * -1 means no row is previewing.
     */
    private int selectedPosition = -1;
    private PageLastRequest pageRequest;
    /**
     * Set before each request and read when its response arrives. It decides between appending and
     * replacing rows and between finishLoading and hideLoading.
     */
    private boolean loadingMore;
    private View.OnClickListener clickListener;

    @Override
    protected int getLayoutId() {
        return R.layout.hy_cy_fragment_select_custom_comm;
    }

    @Override
    protected void initView(PullRecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        musicAdapter = new SelectCustomMusicAdapter();
        recyclerView.setAdapter(musicAdapter);
        recyclerView.setPullEnabled(false);
        musicAdapter.setItemClickListener(this);
        musicAdapter.setChildClickListener(R.id.btnAct, this::selectMusic);
    }

    final void selectMusic(View view, Music music, int position) {
        // Copies the needed fields into a CyMusic, which is what the event carries to its
        // subscribers.
        selectedMusic = new CyMusic(music.id, music.name, music.getMoney(), music.pics, music.singers, music.avs);
        EventBusHelper.post(new CyEvent(selectedMusic));
        // The host listener runs after the event is posted.
        if (clickListener != null) clickListener.onClick(view);
    }

    @Override
    protected void onArgumentsReady(@Nullable Bundle bundle) {
        if (bundle != null) {
            userId = bundle.getString("_id");
        }
    }

    @Override
    protected void onRefresh(RecyclerView recyclerView) {
    }

    @Override
    protected void onLoadMore(RecyclerView recyclerView) {
        loadingMore = true;
        loadMusics();
    }

    @Override
    public void onItemClick(View view, Music data, int position) {
        // Tapping the previewing row again cancels any pending start and stops the service.
        // Tapping another row cancels the pending start and schedules a new one in 300 ms, so
        // quick taps on rows 2 and then 5 play only row 5.
        if (selectedPosition == position) {
            selectedPosition = -1;
            handler.removeMessages(playMessageId);
            stopRingService();
        } else {
            selectedPosition = position;
            handler.removeMessages(playMessageId);
            handler.sendMessageDelayed(handler.obtainMessage(playMessageId, resolvePlayPath(data)), 300);
        }
        musicAdapter.setSelectedPosition(selectedPosition);
    }

    @Override
    public void onDestroy() {
        // Preview playback is stopped when the fragment is destroyed.
        stopRingService();
        super.onDestroy();
        selectedMusic = null;
        musicAdapter = null;
    }

    private final int playMessageId = 1;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == playMessageId) {
                // The delayed message can arrive after the fragment detaches, so a missing context
                // or a null path skips starting the service.
                if (getContext() != null && msg.obj != null) {
                    Intent intent = new Intent(getContext(), AlarmClockRingService.class);
                    intent.putExtra(AlarmClockRingService.EXTRA_PATH, msg.obj.toString());
                    getContext().startService(intent);
                }
            }
        }
    };

    public void refresh() {
        // Only loads while no page has arrived, so later tab switches keep the list as it is.
        if (lastMusicId == null) {
            showLoading();
            loadingMore = false;
            loadMusics();
        }
    }

    private void appendMusics(List<Music> musics) {
        if (isAdded()) {
            // A follow-up page is appended. A first page replaces whatever the adapter held and
            // sets the empty view.
            if(loadingMore) {
                musicAdapter.addAll(musics);
            } else {
                musicAdapter.replaceItems(musics);
                showEmptyView(musics == null || musics.size() == 0, R.string.cy_data_empty_select_custom);
            }
            // The last item's id becomes the cursor for the next page.
            lastMusicId = musics.get(musics.size() - 1).id;
        }
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Prefers a downloaded file that exists on disk, then a non-null cached path, then the online
     * path.
     */
    private String resolvePlayPath(Music music) {
        String path = music.getDownloadedPath();
        if (FileUtils.fileExists(path)) {
            return path;
        }
        path = music.getCachedPath();
        if (path != null) {
            return path;
        }
        return music.getOnlinePath();
    }

    private void stopRingService() {
        getContext().stopService(new Intent(getContext(), AlarmClockRingService.class));
    }

    private void loadMusics() {
        if (pageRequest == null) {
            pageRequest = new PageLastRequest();
            // The request object is created once and reused; only lastId changes between calls.
            pageRequest.count = 20;
        }
        if (loadingMore) {
            // Loading more needs a user, a cursor and at least one loaded row. Without them the
            // load-more indicator simply stops.
            if (userId == null || lastMusicId == null || musicAdapter.size() == 0) {
                finishLoading();
                return;
            }
            pageRequest.lastId = lastMusicId;
        } else {
            if (userId == null) {
                hideLoading();
                return;
            }
            // A null lastId asks for the first page.
            pageRequest.lastId = null;
        }
        Call<List<Music>> call = ApiService.getApi().fetchCloudMusics(userId, pageRequest);
        addCall(call);
        call.enqueue(new ApiCallback<List<Music>>() {
            @Override
            public void onSuccess(List<Music> musics) {
                // An empty reply quietly ends loading more, but on a first load it shows the empty
                // view.
                if (musics == null || musics.size() == 0) {
                    if (loadingMore) {
                        finishLoading();
                    } else {
                        hideLoading();
                        showEmptyView(true, R.string.cy_data_empty_select_custom);
                    }
                } else {
                    appendMusics(musics);
                    if (loadingMore) {
                        finishLoading();
                    } else {
                        hideLoading();
                    }
                }
            }

            @Override
            public void onResult(Result result) {
                if (loadingMore) {
                    finishLoading();
                } else {
                    hideLoading();
                }
                // A failure ends whichever indicator is active and shows the server's description.
                showLogMessage(result.des);
            }
        });

    }
}
