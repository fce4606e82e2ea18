/*
 * Shows a user's collected playlists in a pull-to-refresh list, fetches them from the server one
 * page at a time, and opens a playlist when a row is tapped. Refresh and load-more both go through
 * loadPlaylists. They share the page counter, the accumulated playlists list and the loadingMore
 * flag, and each reply is checked against the page it was requested for. The fragment also listens
 * on the event bus for CollectFocusInfo of type CollectPlaylist. A null payload reloads from page
 * zero, and a map payload holds the playlist ids picked in the manager screen, which are deleted
 * on the server. openManager hands the current list to that manager screen, and only for the
 * owner.
 */
package com.garvora.magic.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garvora.hy_comm_libs.util.EventBusHelper;
import com.garvora.magic.R;
import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.adapters.CollectPlaylistAdapter;
import com.garvora.magic.constants.CollectFocusEnum;
import com.garvora.magic.constants.CollectFocusInfo;
import com.garvora.magic.fragments.core.rebuild.BasePullRecyclerFragment;
import com.garvora.magic.models.MarksCollect;
import com.garvora.magic.models.Playlist;
import com.garvora.magic.mvp.views.widgets.pullview.PullRecyclerView;
import com.garvora.magic.network.ApiCallback;
import com.garvora.magic.network.ApiService;
import com.garvora.magic.network.model.PageRequest;
import com.garvora.magic.network.model.Result;
import com.garvora.magic.utils.AppPrefs;
import com.garvora.magic.utils.AppUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class CollectPlaylistFragment extends BasePullRecyclerFragment implements
        ClickableListAdapter.ItemClickListener<Playlist> {
    private CollectPlaylistAdapter playlistAdapter;
    /**
     * Rows shown by the adapter. A refresh replaces the whole list and a load-more appends to it.
     * openManager passes this same list to the manager screen.
     */
    private List<Playlist> playlists;
    private PageRequest pageRequest;
    /**
     * Set by the caller just before each loadPlaylists call, so the same method serves both
     * refresh and load-more.
     */
    private boolean loadingMore;
    /**
     * Number of the next page to request. It stays 0 until the first successful refresh, which
     * onPageShown relies on to trigger the first load only once.
     */
    private int page;
    private String userId;
    /**
     * Comes from the "ismy" argument. It selects the owner or visitor empty-state text and is the
     * only gate on openManager.
     */
    private boolean isOwner;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_com_pull_recycler_view;
    }

    @Override
    protected void initView(PullRecyclerView recyclerView) {
        // Registration must happen before any delete or reload event is posted. onDetach undoes
        // it.
        EventBusHelper.register(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        playlistAdapter = new CollectPlaylistAdapter();
        recyclerView.setAdapter(playlistAdapter);

        playlistAdapter.setItemClickListener(this);
        recyclerView.setLoadMoreTextStyle(R.color.dark);
    }

    @Override
    protected void onArgumentsReady(@Nullable Bundle arguments) {
        if (arguments != null) {
            // If the bundle lacks these keys, isOwner stays false and userId is null.
            isOwner = arguments.getBoolean("ismy");
            userId = arguments.getString("_id");
        }
    }

    @Override
    protected void onRefresh(RecyclerView recyclerView) {
        loadingMore = false;
        loadPlaylists();
    }

    @Override
    protected void onLoadMore(RecyclerView recyclerView) {
        loadingMore = true;
        loadPlaylists();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBusHelper.unregister(this);
    }

    @Override
    public void onItemClick(View itemView, Playlist data, int position) {
        AppUtils.startFragmentWithId(new PlaylistFragment(), getContext(), data.id);
    }

    @Override
    public void onPageShown(Object object) {
        // Only while no page has been loaded yet
        if (isAdded() && page <= 0) {
            getPullRecyclerView().refresh();
        }
    }

    private void loadPlaylists() {
        if (pageRequest == null) {
            pageRequest = new PageRequest();
        }

        // A load-more with no rows yet has no first page to continue from, so it only stops the
        // spinner and sends no request.
        if (loadingMore) {
            if (playlistAdapter.size() == 0) {
                finishLoading();
                return;
            }
        } else {
            // A refresh restarts at page 0 and resets the page size before building the request.
            page = 0;
            pageRequest.count = pageRequest.getCountV1();
        }

        pageRequest.page = page;
        // These values are captured per request so the callback judges the reply by the state at
        // send time. Example: page is 2 and a load-more goes out with requestPage 2. The user then
        // refreshes, which sets page to 0. When the old reply arrives, 2 != 0, so it is ignored.
        final boolean requestLoadingMore = loadingMore;
        final int requestPage = page;
        final Call<List<Playlist>> call = ApiService.getApi().fetchUserPlaylists(userId, pageRequest);
        addCall(call);
        call.enqueue(new ApiCallback<List<Playlist>>() {
            @Override
            public void onSuccess(List<Playlist> data) {
                CollectPlaylistFragment.this.finishLoading();

                if (requestLoadingMore) {
                    // An empty page leaves page and the list unchanged, so the next load-more asks
                    // for the same page again. A page asked for before a refresh is dropped.
                    if (data == null || data.size() == 0 || requestPage != page) {
                        return;
                    }

                    // The page counter advances only when a load-more actually returned rows.
                    page++;

                    if (playlists == null) {
                        playlists = new ArrayList<>();
                    }

                    playlists.addAll(data);
                } else {
                    // A null body becomes an empty list, so the size check below still works and
                    // the empty state is shown.
                    playlists = data != null ? data : new ArrayList<Playlist>();
                    // After a refresh page is 1, so the next load-more asks for page 1.
                    page++;
                }

                playlistAdapter.replaceItems(playlists);
                // The empty state follows the list size after every successful load, with a
                // different text for the owner and for other users.
                setErrorState(playlists.size() == 0, isOwner ? R.string.data_empty_collect : R.string.data_empty_other_collect);
            }

            @Override
            public void onResult(Result result) {
                CollectPlaylistFragment.this.finishLoading();
                // A failed load-more keeps the rows already shown. Only a failed refresh switches
                // to the empty state.
                if (!requestLoadingMore) {
                    setErrorState(true, isOwner ? R.string.data_empty_collect : R.string.data_empty_other_collect);
                }
            }
        });
    }

    /**
     * Does nothing when nothing has been loaded yet or the map is empty. Only the map's keys are
     * used, as playlist ids.
     */
    private void onDeleteRequest(HashMap<String, Object> values) {
        if (playlists != null) {
            if (values.size() < 1) {
                return;
            }

            deletePlaylists(values);
        }
    }

    public void openManager() {
        if (isOwner) {
            // With nothing collected, a message is shown instead of opening an empty manager.
            if (playlists == null || playlists.size() == 0) {
                showLogMessage(getString(R.string.hy_collect_empty));
                return;
            }

            AppUtils.startFragmentWithObject(new CollectPlaylistManagerFragment(), getContext(), (Serializable) playlists);
        }
    }

    private void deletePlaylists(final HashMap<String, Object> values) {
        showLoading();
        final MarksCollect marks = new MarksCollect();
        // The ids to delete are the keys of the map posted by the manager screen. The map's values
        // are ignored.
        marks.pids.addAll(values.keySet());
        Call<Result> call = ApiService.getApi().deleteCollectPlaylist(userId, marks);
        addCall(call);
        call.enqueue(new ApiCallback<Result>() {
            @Override
            public void onSuccess(Result data) {
                hideLoading();
                // After the server confirms, the deleted ids are dropped from local prefs, and a
                // CollectFocusInfo of the same type, built without a payload argument, is posted
                // to subscribers, this fragment included.
                AppPrefs.removePlaylistIds(marks.pids);
                EventBusHelper.post(new CollectFocusInfo(CollectFocusEnum.CollectPlaylist));

                showLogMessage(getString(R.string.hy_delete_ok));
            }

            @Override
            public void onResult(Result result) {
                // On failure the loading state ends with the server's description text.
                finishLoadingWithMessage(result.des);
            }
        });
    }

    /**
     * Runs on the main thread, so it can touch the adapter and views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CollectFocusInfo focusInfo) {
        if (focusInfo.focusType == CollectFocusEnum.CollectPlaylist) {
            if (focusInfo.payload == null) {
                loadingMore = false;
                loadPlaylists();
            } else {
                // Expects the map of selected ids that the manager screen posts with its confirmed
                // deletion.
                onDeleteRequest((HashMap<String, Object>) focusInfo.payload);
            }
        }
    }
}
