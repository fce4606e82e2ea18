/*
 * Shows the user's playlists that contain at least one locally downloaded song, with a
 * per-playlist total, and opens a detail screen for the tapped one. Playlists come from a sync
 * cache when AppPrefs.isSynP() is true, and otherwise from the network. The network path writes
 * the cache and sets that flag, so later loads read the cache instead. Both routes end in
 * updateAdapter, which matches each playlist's music ids against AppPrefs.getDownloadedMusics()
 * and keeps one entry per playlist id. Loading is started by pull-to-refresh or by a
 * MusicListResult event whose isLoaded() is false; the EventBus registration made in initView is
 * undone in onDetach.
 */
package com.garvora.magic.fragments.download;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garvora.hy_comm_libs.util.EventBusHelper;
import com.garvora.magic.R;
import com.garvora.magic.adapters.download.DownloadedPlaylistAdapter;
import com.garvora.magic.constants.MusicListResult;
import com.garvora.magic.fragments.core.rebuild.BasePullRecyclerFragment;
import com.garvora.magic.manager.MusicDataManager;
import com.garvora.magic.models.DownloadedSecondInfo;
import com.garvora.magic.models.Music;
import com.garvora.magic.models.PlaylistMusics;
import com.garvora.magic.mvp.views.widgets.pullview.PullRecyclerView;
import com.garvora.magic.network.ApiCallback;
import com.garvora.magic.network.ApiService;
import com.garvora.magic.network.model.Result;
import com.garvora.magic.utils.AppPrefs;
import com.garvora.magic.utils.AppUtils;
import com.garvora.magic.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class DownloadedPlaylistFragment extends BasePullRecyclerFragment {

    /**
     * Raw server or cache list before filtering; null means not loaded yet, which makes
     * refreshPlaylists go to the cache or network instead of just re-filtering.
     */
    private List<PlaylistMusics> playlists;
    private DownloadedPlaylistAdapter adapter;

    //保存排重后的playlist
    private Map<String, PlaylistMusics> playlistsById;


    @Override
    protected int getLayoutId() {
        return R.layout.layout_com_pull_recycler_view;
    }

    @Override
    protected void initView(PullRecyclerView binding) {
        EventBusHelper.register(this);
        binding.setLayoutManager(new LinearLayoutManager(getContext()));
        // Only pull-to-refresh is used because the full list arrives in one response; onLoadMore
        // does nothing.
        binding.setLoadMoreEnabled(false);

        adapter = new DownloadedPlaylistAdapter();
        binding.setAdapter(adapter);
        adapter.setItemClickListener(this::onPlaylistClick);

        // The screen starts in the empty state and stays there until updateAdapter finds at least
        // one matching playlist.
        setErrorState(true, R.string.data_empty_downloaded_tab_playlist);
    }

    void onPlaylistClick(View view, PlaylistMusics item, int position) {
        openPlaylistDetail(item);
    }

    @Override
    protected void onRefresh(RecyclerView recyclerView) {
        // With no downloaded songs nothing could match, so loading ends without a request.
        // Otherwise a pull always goes to the network and bypasses the sync cache.
        if (isLocalMusicEmpty()) {
            finishLoading();
        } else {
            fetchPlaylistsFromNetwork();
        }
    }

    @Override
    protected void onLoadMore(RecyclerView recyclerView) {

    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBusHelper.unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        playlistsById = null;
        playlists = null;
    }

    /**
     * 根据本地文件信息刷新歌单
     */
    private void refreshPlaylists() {
        // Dropping playlists here forces a fresh cache or network load once songs or a user are
        // present again.
        if (isLocalMusicEmpty() || AppPrefs.getUser() == null) {
            playlists = null;
            setErrorState(true, R.string.data_empty_downloaded_tab_playlist);
        } else {
            //如果是空的,说明数据还没获取到服务器端的内容.需要从网络或者缓存拿.
            if (playlists == null) {
                // The cache result arrives through setPlaylists, which then runs updateAdapter.
                if (AppPrefs.isSynP()) {
                    //已同步过,从缓存加载.
                    MusicDataManager.getSyncPlaylists().subscribe(this::setPlaylists);
                } else {
                    fetchPlaylistsFromNetwork();
                }
            } else {
                // Already loaded, so only the match against the current local songs is redone.
                updateAdapter();
            }
        }
    }

    //缓存加载完成后的回调
    void setPlaylists(List<PlaylistMusics> playlists) {
        this.playlists = playlists;
        updateAdapter();
    }

    private void fetchPlaylistsFromNetwork() {
        // Without network or a logged-in user the request is skipped and the existing playlists
        // stay unchanged.
        if (!NetworkUtils.isNetworkAvailable(getContext()) || AppPrefs.getUser() == null) {
            finishLoading();
        } else {
            Call<List<PlaylistMusics>> call = ApiService.getApi().fetchPlaylistUserMusics(AppPrefs.getUser().id);
            addCall(call);
            call.enqueue(new ApiCallback<List<PlaylistMusics>>() {
                @Override
                public void onSuccess(List<PlaylistMusics> result) {
                    // The response can arrive after the fragment has been detached; in that case
                    // nothing is stored, cached or drawn.
                    if (isAdded()) {
                        //结束加载结果
                        finishLoading();
                        //给user的缓存信息列表赋值
                        playlists = result;
                        //写入缓存
                        MusicDataManager.saveSyncPlaylists(playlists);
                        //设置同步缓存存在,下次不用请求网络加载
                        AppPrefs.setSynP(true);
                        //更新数据
                        updateAdapter();
                    }
                }

                @Override
                public void onResult(Result result) {
                    // Any Result delivered here only ends the loading indicator; playlists, the
                    // cache and the sync flag stay unchanged.
                    finishLoading();
                }
            });
        }
    }

    /**
     * 只保留包含本地已下载歌曲的歌单,并统计其中的歌曲数
     */
    private void updateAdapter() {
        // Runs only while attached, because it updates views and the empty state.
        if (isAdded()) {
            if (playlists == null || playlists.size() == 0 || isLocalMusicEmpty()) {
                setErrorState(true, R.string.data_empty_downloaded_tab_playlist);
            } else {
                if (adapter != null) {
                    if (playlistsById == null) {
                        playlistsById = new HashMap<>();
                    }
                    // The map is rebuilt on every call, so playlists that no longer hold a
                    // downloaded song drop out and their totals start over.
                    playlistsById.clear();
                    // For example, playlist A lists ids [m1,m2,m3] and the local songs are m1 and
                    // m3. The m1 match calls initGroupMusicTotal and stores A. The m3 match finds
                    // A by id and calls updateGroupMusicTotal. A later playlist with the same id
                    // also adds to the stored entry instead of being added twice.
                    for (PlaylistMusics list : playlists) {
                        for (Music music : getLocalMusics()) {
                            if (list.musics.contains(music.id)) {
                                if (playlistsById.containsKey(list.id)) {
                                    playlistsById.get(list.id).updateGroupMusicTotal();
                                } else {
                                    list.initGroupMusicTotal();
                                    // A playlist without pictures takes its cover from the first
                                    // downloaded song that matched it.
                                    if (list.pics.size() == 0) {
                                        list.initGroupCoverImg(music.getCoverImg());
                                    }
                                    playlistsById.put(list.id, list);
                                }
                            }
                        }
                    }
                    // The order comes from HashMap value iteration, not from the server order.
                    List<PlaylistMusics> items = new ArrayList<>();
                    items.addAll(playlistsById.values());
                    adapter.replaceItems(items);
                    setErrorState(items.size() < 1, R.string.data_empty_downloaded_tab_playlist);
                }
            }
        }
    }

    /**
     * Only the downloaded songs of the playlist are passed on. playlist.musics.size() is passed as
     * the original total, which the detail screen shows next to the downloaded count.
     */
    private void openPlaylistDetail(PlaylistMusics playlist) {
        if (playlist != null && !isLocalMusicEmpty()) {
            List<Music> musics = new ArrayList<>();
            for (Music music : getLocalMusics()) {
                if (playlist.musics.contains(music.id)) {
                    musics.add(music);
                }
            }
            DownloadedSecondInfo info = new DownloadedSecondInfo(1, playlist.id, playlist.name, playlist.getCoverImgurl(), musics, playlist.musics.size());
            AppUtils.startFragmentWithObject(new DownloadedSecondDetailFragment(), getContext(), info);
        }
    }

    //获取用户缓存的列表
    private List<Music> getLocalMusics() {
        return AppPrefs.getDownloadedMusics();
    }

    //本地列表是否为空
    private boolean isLocalMusicEmpty() {
        // Reads AppPrefs twice; null and size zero both count as empty.
        return getLocalMusics() == null || getLocalMusics().size() == 0;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MusicListResult event) {
        // Events with isLoaded() true are ignored here; the detail screen reacts to those instead.
        if (!event.isLoaded()){
            refreshPlaylists();
        }
    }
}
