/*
 * Shows the signed-in user's collected playlists in a paged list, under a header that shows the
 * count and offers manage and more actions. Pages are fetched on load-more, or from the first page
 * when the user id changes or a CollectFocusInfo reload arrives. Each successful response moves
 * the shared page counter forward and rebuilds the adapter from the playlists field. Deletions
 * arrive as CollectFocusInfo events carrying the selected ids; they are sent to the server and
 * then followed by a reload. The fragment subscribes to the event bus in initView and unsubscribes
 * in onDestroy.
 */
package com.garvora.magic.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.garvora.hy_comm_libs.util.EventBusHelper;
import com.garvora.magic.R;
import com.garvora.magic.adapters.CommBasePlaylistLineNoBgAdapter;
import com.garvora.magic.callbacks.BooleanCallback;
import com.garvora.magic.constants.CollectFocusEnum;
import com.garvora.magic.constants.CollectFocusInfo;
import com.garvora.magic.constants.LoginStateAction;
import com.garvora.magic.fragments.core.rebuild.BasePullRecyclerFragment;
import com.garvora.magic.models.MarksCollect;
import com.garvora.magic.models.Playlist;
import com.garvora.magic.mvp.ui.adapters.viewholders.HomeWtTabCollectPlaylistHeaderView;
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

/**
 * Acts as the header's BooleanCallback, so header taps land in onResult.
 */
public class HomeWtTabCollectPlaylistFragment extends BasePullRecyclerFragment implements BooleanCallback {
    private HomeWtTabCollectPlaylistHeaderView headerView;
    private boolean manageMode;
    private String userId;

    private CommBasePlaylistLineNoBgAdapter adapter;
    private List<Playlist> playlists;
    /**
     * Index of the next page to request. It is 0 until a first page loads; every successful fresh
     * load, and each non-empty appended page, adds one.
     */
    private int page;
    private PageRequest pageRequest;
    /**
     * True while the next fetch should append. It is cleared when the user changes or a reload
     * event arrives, so loadPlaylists starts over from page 0.
     */
    private boolean loadingMore;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_wt_tab_common;
    }

    @Override
    protected void initView(PullRecyclerView recycler) {
        // Subscribes onEvent for reload and delete requests; the matching unregister is in
        // onDestroy.
        EventBusHelper.register(this);

        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CommBasePlaylistLineNoBgAdapter();
        adapter.markDirty();
        recycler.setAdapter(adapter);
        // Pull-to-refresh stays off and onRefresh does nothing. Reloads come only from a
        // CollectFocusInfo event with a null payload.
        recycler.setPullEnabled(false);
        adapter.setItemClickListener(this::onPlaylistClick);


        headerView = new HomeWtTabCollectPlaylistHeaderView(getContext());
        headerView.setOnHomeWtHeadClickListener(this);
        headerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        recycler.setHeaderView(headerView);
        recycler.setLoadMoreTextStyle(R.color.dark);
        // Applies any manage mode that was set before the view existed.
        refreshHeader();
    }

    void onPlaylistClick(View itemView, Playlist item, int position) {
        openPlaylist(item.id);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    @Override
    protected void onRefresh(RecyclerView recyclerView) {
    }

    @Override
    protected void onLoadMore(RecyclerView recyclerView) {
        loadingMore = true;
        loadPlaylists();
    }


    @Override
    public void onResult(boolean isManage) {
        // Header actions need a signed-in user; without one, a login request is posted instead.
        if (userId == null) {
            EventBusHelper.post(new LoginStateAction());
            return;
        }

        if (isManage) {
            openManager();
        } else {
            AppUtils.startFragment(new HomePlaylistRdMoreFragment(), getContext());
        }
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void onUserIdChanged(String userId) {
        setUserId(userId);
        loadingMore = false;

        // The id is stored even when the fragment is not attached, but the list is only touched
        // once it is.
        if (!isAdded()) return;

        if (userId == null) {
            playlists = null;
            page = 0;
            refreshList();
        } else if (page <= 0) {
            showLoading();
            loadPlaylists();
        }
    }

    public void setManageMode(boolean enableManageMode) {
        manageMode = enableManageMode;
        refreshHeader();
    }

    /**
     * The null checks let setManageMode run before initView has built the header and adapter.
     */
    private void refreshHeader() {
        if (headerView != null) {
            headerView.setTextColorByState(manageMode);
        }
        if (adapter != null) {
            adapter.setShowCover(manageMode);
        }
    }

    private void openPlaylist(String pid) {
        Bundle extras = new Bundle();
        extras.putString("_id", pid);
        AppUtils.startFragmentWithBundle(new PlaylistFragment(), getContext(), extras);
    }

    private void refreshList() {
        if (!isAdded()) return;
        if (playlists == null) {
            adapter.clear();
            headerView.setCount(0);
        } else {
            adapter.replaceItems(playlists);
            headerView.setCount(playlists.size());
        }
    }

    private void loadPlaylists() {
        if (userId == null) {
            // Without a user nothing is fetched, and any pending load-more indicator and the
            // loading view are closed.
            if (loadingMore) finishLoading();/*加载完成*/
            hideLoading();
            return;
        }
        if (pageRequest == null) {
            pageRequest = new PageRequest(0, 10);
        }
        if (loadingMore) {
            // Load-more is refused until a first page has filled the adapter.
            if (adapter.size() == 0) {
                finishLoading();/*加载完成*/
                return;
            }
        } else {
            // A fresh load always restarts at the first page.
            page = 0;
        }
        pageRequest.page = page;
        // append and requestPage capture the state at send time, because page and loadingMore can
        // change before the callback runs.
        final boolean append = loadingMore;
        final int requestPage = page;
        Call<List<Playlist>> call = ApiService.getApi().fetchUserPlaylists(userId, pageRequest);
        addCall(call);
        call.enqueue(new ApiCallback<List<Playlist>>() {
            @Override
            public void onSuccess(List<Playlist> model) {
                finishLoading();/*加载完成*/
                if (append) {
                    // An empty page ends paging without moving page forward, and a reply whose
                    // page no longer matches is dropped. Example: load-more sends page 2, then a
                    // reload resets page to 0 and succeeds, making page 1; the late page-2 reply
                    // sees 2 != 1 and is ignored.
                    if (model == null || model.size() == 0 || requestPage != page) return;
                    page++;
                    if (playlists == null) playlists = new ArrayList<>();
                    playlists.addAll(model);
                } else {
                    hideLoading();
                    // A fresh result replaces the list outright, and page becomes 1 even when the
                    // model is null or empty.
                    playlists = model;
                    page++;
                }
                refreshList();
            }

            @Override
            public void onResult(Result r) {
                finishLoading();/*加载完成*/
                // On a failed fresh load, the list is redrawn from whatever playlists already
                // holds; failed appends change nothing.
                if (!append) {
                    hideLoading();
                    refreshList();
                }
            }
        });
    }

    /*删除收藏*/
    private void requestDelete(HashMap<String, Object> selected) {
        // Only the map's keys are used, as playlist ids. Nothing is sent when no list is loaded or
        // nothing is selected.
        if (playlists == null || selected.size() < 1) {
            return;
        }
        deleteCollected(selected);
    }

    private void openManager() {
        // A missing or empty list shows a message instead of opening the manager, which receives
        // the list itself.
        if (playlists == null || playlists.size() == 0) {
            showLogMessage(getString(R.string.hy_collect_empty));
            return;
        }
        AppUtils.startFragmentWithObject(new CollectPlaylistManagerFragment(), getContext(), (Serializable) playlists);
    }

    private void deleteCollected(HashMap<String, Object> models) {
        showLoading();
        final MarksCollect marks = new MarksCollect();
        marks.pids.addAll(models.keySet());

        Call<Result> call = ApiService.getApi().deleteCollectPlaylist(userId, marks);
        addCall(call);
        call.enqueue(new ApiCallback<Result>() {
            @Override
            public void onSuccess(Result model) {
                hideLoading();
                // Removed ids are also dropped from the locally stored playlist ids before the
                // list is reloaded.
                AppPrefs.removePlaylistIds(marks.pids);
                // Hands the event straight to this fragment's own handler rather than posting it
                // on the bus.
                onEvent(new CollectFocusInfo(CollectFocusEnum.CollectPlaylist));
                showLogMessage(getString(R.string.hy_delete_ok));
            }

            @Override
            public void onResult(Result r) {
                hideLoading();
                showLogMessage(r.des);
            }
        });
    }

    /**
     * Runs on the main thread because it touches views and the adapter. A null payload means
     * reload from the first page; any other payload is taken to be the HashMap of selected ids to
     * delete.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CollectFocusInfo action) {
        if (action.focusType == CollectFocusEnum.CollectPlaylist) {
            if (action.payload == null) {
                loadingMore = false;
                loadPlaylists();
            } else {
                requestDelete((HashMap<String, Object>) action.payload);
            }
        }
    }
}
