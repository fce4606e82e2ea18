/*
 * Shows the signed-in user's own playlists, fetched in a single request with no paging, pull or
 * load-more. Each successful fetch saves the raw result through MusicDataManager, converts each
 * PlaylistMusics into a Playlist, and rebuilds the adapter and the header count. hasPlaylists
 * records whether a list is on screen and stops onUserIdChanged from fetching again once one is;
 * when the list is cleared, its false value is written to AppPrefs.setSynP. Header taps open the
 * manager or the create screen, or post a login request when no user is set.
 */
package com.garvora.magic.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.garvora.hy_comm_libs.util.EventBusHelper;
import com.garvora.magic.R;
import com.garvora.magic.adapters.CommBasePlaylistLineNoBgAdapter;
import com.garvora.magic.callbacks.BooleanCallback;
import com.garvora.magic.constants.LoginStateAction;
import com.garvora.magic.fragments.core.rebuild.BasePullRecyclerFragment;
import com.garvora.magic.manager.MusicDataManager;
import com.garvora.magic.models.Playlist;
import com.garvora.magic.models.PlaylistMusics;
import com.garvora.magic.mvp.ui.adapters.viewholders.HomeWtTabMyPlaylistHeaderView;
import com.garvora.magic.mvp.views.widgets.pullview.PullRecyclerView;
import com.garvora.magic.network.ApiCallback;
import com.garvora.magic.network.ApiService;
import com.garvora.magic.network.model.Result;
import com.garvora.magic.utils.AppLogger;
import com.garvora.magic.utils.AppPrefs;
import com.garvora.magic.utils.AppUtils;
import com.garvora.magic.utils.NetworkUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class HomeWtTabMyPlaylistFragment extends BasePullRecyclerFragment implements BooleanCallback {
    private HomeWtTabMyPlaylistHeaderView headerView;
    private boolean manageMode;
    /**
     * True once a non-null list has been shown. It is reset to false in initView and whenever the
     * list is cleared.
     */
    private boolean hasPlaylists;
    private String userId;

    private CommBasePlaylistLineNoBgAdapter adapter;
    private List<Playlist> playlists;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_wt_tab_common;
    }

    @Override
    protected void initView(PullRecyclerView recycler) {

        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CommBasePlaylistLineNoBgAdapter();
        recycler.setAdapter(adapter);
        recycler.setPullEnabled(false);
        // Pull and load-more are both off and onRefresh and onLoadMore are empty, so fetches come
        // only from onUserIdChanged or reloadPlaylists.
        recycler.setLoadMoreEnabled(false);
        adapter.setItemClickListener(this::onPlaylistClick);
        headerView = new HomeWtTabMyPlaylistHeaderView(getContext());
        headerView.setOnHomeWtHeadClickListener(this);
        headerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        recycler.setHeaderView(headerView);
        recycler.setLoadMoreTextStyle(R.color.dark);
        // Resetting here lets the next onUserIdChanged on a new view fetch again.
        hasPlaylists = false;
        refreshHeader();
    }

    void onPlaylistClick(View itemView, Playlist item, int position) {
        openPlaylist(item.id);
    }

    @Override
    protected void onArgumentsReady(@Nullable Bundle state) {
        // Replays the stored id, so an id set before the arguments were ready still triggers the
        // first fetch.
        onUserIdChanged(userId);
    }

    @Override
    protected void onRefresh(RecyclerView recyclerView) {
    }

    @Override
    protected void onLoadMore(RecyclerView recyclerView) {
    }

    @Override
    public void onResult(boolean isManage) {
        if (userId == null) {
            EventBusHelper.post(new LoginStateAction());
            return;
        }
        if (isManage) openManager();
        else openCreatePlaylist();
    }

    private void setUserId(String userId) {
        this.userId = userId;
    }

    public void onUserIdChanged(String userId) {
        setUserId(userId);

        // The id is kept even when the fragment is not attached, but the list is only touched once
        // it is.
        if (!isAdded()) return;

        if (userId == null) {
            playlists = null;
            refreshList();
        } else if (!hasPlaylists) {
            reloadPlaylists();
        }
    }

    public void setManageMode(boolean enableManageMode) {
        manageMode = enableManageMode;
        refreshHeader();
    }

    private void refreshHeader() {
        if (headerView != null) {
            headerView.setTextColorByState(manageMode);
        }
        if (adapter != null) {
            adapter.setShowCover(manageMode);
        }
    }

    /**
     * Forces a fetch for the current user whatever hasPlaylists holds.
     */
    public void reloadPlaylists() {
        fetchPlaylists(userId);
    }

    private void onPlaylistsLoaded(List<PlaylistMusics> playlists) {

        AppLogger.logInfo("测试歌单：---------》" + (playlists == null ? 0 : playlists.size()));
        // Each PlaylistMusics is reduced to id, name, cover URL and track count; a null or empty
        // result becomes null, which clears the view.
        if (playlists != null && playlists.size() > 0) {
            this.playlists = new ArrayList<>();
            for (PlaylistMusics playlistMusics : playlists) {
                this.playlists.add(new Playlist(playlistMusics.id, playlistMusics.getName(), playlistMusics.getCoverImgurl(), playlistMusics.getPlaylistMusicCount()));
            }
        } else {
            this.playlists = null;
        }
        refreshList();
    }

    private void refreshList() {
        if (!isAdded()) return;
        if (playlists == null) {
            hasPlaylists = false;
            // Only the cleared branch writes this pref. Example: the server returns an empty list;
            // fetchPlaylists first stores true, then onPlaylistsLoaded yields null, and this line
            // overwrites it with false.
            AppPrefs.setSynP(hasPlaylists);
            adapter.clear();
            headerView.setCount(0);
        } else {
            hasPlaylists = true;
            adapter.replaceItems(playlists);
            headerView.setCount(playlists.size());
        }
    }

    private void openPlaylist(String pid) {
        Bundle extras = new Bundle();
        extras.putString("_id", pid);
        // Marks the opened playlist as one of the user's own.
        extras.putBoolean("ismy", true);
        AppUtils.startFragmentWithBundle(new PlaylistFragment(), getContext(), extras);
    }

    private void openCreatePlaylist() {
        AppUtils.startFragment(new PlaylistCreateFragment(), getContext());
    }

    private void openManager() {
        // With no list loaded, the manage tap does nothing.
        if (playlists == null) return;
        AppUtils.startFragmentWithObject(new PlaylistManagerFragment(), getContext(), (Serializable) playlists);
    }

    private void fetchPlaylists(String userId) {
        // No request is made offline or without a user; the current list is kept and only a log
        // line is written.
        if (!NetworkUtils.isNetworkAvailable(getContext())
                || userId == null) {
            AppLogger.logInfo("无网络···········");
            return;
        }

        Call<List<PlaylistMusics>> call = ApiService.getApi().fetchPlaylistUserMusics(userId);
        addCall(call);
        call.enqueue(new ApiCallback<List<PlaylistMusics>>() {
            @Override
            public void onSuccess(List<PlaylistMusics> model) {
                // The raw server result is saved and the sync flag set before the list is
                // converted and shown.
                MusicDataManager.saveSyncPlaylists(model);
                AppPrefs.setSynP(true);
                onPlaylistsLoaded(model);

            }

            // Failures are ignored, leaving the current list and hasPlaylists as they were.
            @Override
            public void onResult(Result r) {

            }
        });
    }
}
