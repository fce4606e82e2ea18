/*
 * Shows trending playlists in a two-column pull list and extends it in two directions. The first
 * load comes from TrendingManager.loadTrending and always continues into loadData. loadData
 * fetches a renew version; when one exists, a merged trending list goes to the top of the grid.
 * Pulling calls loadNextPage, which resolves trendingKey, fetches the newer versions and appends
 * the items found for them. The noMoreData flag gates the pull path, and each item batch schedules
 * one debounced popularity request through the handler.
 */
package com.garvora.magic.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.garvora.magic.R;
import com.garvora.magic.adapters.HomePlaylistRdMoreAdapter;
import com.garvora.magic.constants.UiPageTitles;
import com.garvora.magic.fragments.core.rebuild.BasePullRecyclerFragment;
import com.garvora.magic.manager.TrendingManager;
import com.garvora.magic.models.MoreTrendingVersion;
import com.garvora.magic.models.Playlist;
import com.garvora.magic.models.PlaylistPopularity;
import com.garvora.magic.models.RenewVersionArray;
import com.garvora.magic.mvp.listeners.ViewListener;
import com.garvora.magic.mvp.views.widgets.NavBarBack;
import com.garvora.magic.mvp.views.widgets.pullview.PullRecyclerView;
import com.garvora.magic.network.ApiCallback;
import com.garvora.magic.network.ApiService;
import com.garvora.magic.network.UdpReporter;
import com.garvora.magic.network.model.PlaylistPopularRequest;
import com.garvora.magic.network.model.Result;
import com.garvora.magic.utils.AppPrefs;
import com.garvora.magic.utils.AppUtils;
import com.garvora.magic.views.widgets.pullview.SpaceItemDecoration;

import java.util.List;

import retrofit2.Call;

/**
 * 更多歌单
 */
public class HomePlaylistRdMoreFragment extends BasePullRecyclerFragment {

    /**
     * The view binder assigns and clears this field, which is why it is not private.
     */
    @BindView(R.id.navBarBack)
    NavBarBack navBarBack;

    /**
     * Holds the version key for the next trending page. Null means it must first be read from
     * prefs or TrendingManager, and loadTrending moves it to the last version returned.
     */
    private String trendingKey;
    /**
     * Keeps the last non-null local version name. While it is null, loadRenewList requests the
     * current renew version instead of one by version.
     */
    private String renewKey;
    private HomePlaylistRdMoreAdapter adapter;
    /**
     * Acts as a gate for loadNextPage. loadData clears it while a renew cycle runs, and the
     * first-page, list-loaded, error and empty-renew paths set it again.
     */
    private boolean noMoreData;


    @Override
    protected int getLayoutId() {
        return R.layout.layout_com_pull_with_title;
    }


    @Override
    protected void initView(PullRecyclerView refreshView) {
        setQuickPlayVisible(true);
        navBarBack.setTitle(R.string.title_playlist_rd_more);
        navBarBack.setOnMenuClickListener(new ViewListener() {
            @Override
            public void onLeftMenuClick(View v) {
                goBack();
            }
        });
        setPageName(UiPageTitles.PLAYLIST_RD_MORE);
        setupRecycler(refreshView);
        // The spinner stays up until showPlaylists, appendPlaylists or an error path hides or
        // finishes loading.
        showLoading();
        loadFirstPage();
    }

    @Override
    protected void onLoadMore(RecyclerView v) {
        // Reaching the list end rechecks for renewed versions rather than appending trending
        // pages.
        loadData();
    }

    @Override
    protected void onRefresh(RecyclerView v) {
        // Pulling appends older trending pages through loadNextPage.
        loadNextPage();
    }


    private void setupRecycler(PullRecyclerView refreshView) {
        refreshView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // The decoration is given the same span count of 2 as the grid.
        refreshView.addItemDecoration(new SpaceItemDecoration(
                getContext(), R.dimen.item_home_rd_item_space, 2));

        adapter = new HomePlaylistRdMoreAdapter();
        refreshView.setAdapter(adapter);
        adapter.setItemClickListener(this::openPlaylist);
    }


    /**
     * A null playlist is ignored. Otherwise the playlist is passed serialized to PlaylistFragment,
     * its id is reported, and the position is logged as text, so position 3 logs "3".
     */
    void openPlaylist(View view, Playlist playlist, int position) {
        if (playlist != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("obj_param", playlist);
            bundle.putBoolean("key_is_boolean", true);
            AppUtils.startFragmentWithBundle(new PlaylistFragment(), getContext(), bundle);
            UdpReporter.reportFlag(playlist.id, false);
            AppUtils.logEvent(getContext(), String.valueOf(position));
        }
    }


    /**
     * Loading is always hidden, and the pull is ended only when isEnd is true.
     */
    private void setLoading(boolean isEnd) {
        hideLoading();
        if (isEnd) {
            finishLoading();
        }
    }

    /**
     * A null or empty list, or a missing adapter, only updates the loading state. A first page
     * replaces the contents in the default load state and is otherwise prepended. For example, 10
     * items plus a first page of 4 in a non-default state gives 14, with the new 4 on top.
     */
    private void showPlaylists(List<Playlist> newItems, boolean isFirstPage) {
        setLoading(isFirstPage);
        if (newItems != null && newItems.size() != 0
                && adapter != null) {
            if (isFirstPage) {
                if (TrendingManager.isDefaultLoadState()) {
                    adapter.replaceItems(newItems);
                } else {
                    adapter.addAll(0, newItems);
                }
                getPullRecyclerView().scrollToTop();
            } else {
                adapter.addAll(0, newItems);
            }
            requestPopularity(newItems);
        }
    }


    /**
     * New items go to the end, and the pull is finished even when the adapter is null.
     */
    private void appendPlaylists(List<Playlist> newItems) {
        if (adapter != null) {
            adapter.addAll(newItems);
        }
        finishLoading();
        requestPopularity(newItems);
    }

    private void reloadPlaylists() {
        if (adapter != null) {
            // The spinner appears only on an empty grid, so existing items stay visible during the
            // refresh.
            if (adapter.size() == 0) {
                showLoading();
            }
            refreshPlaylists();
        }
    }


    /**
     * This message code ties requestPopularity to the handler's dispatch.
     */
    private final int popularityWhat = 5;
    /**
     * A Handler built with no arguments uses the Looper of the thread that creates the fragment.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case popularityWhat:
                    fetchPopularity((PlaylistPopularRequest) msg.obj);
                    break;
            }
        }
    };

    // Only the latest request is sent, 300 ms after the last call
    private void requestPopularity(List<Playlist> playlists) {
        if (playlists != null) {
            PlaylistPopularRequest req = new PlaylistPopularRequest();
            for (Playlist p : playlists) {
                // Every id is added in list order, and duplicates are not removed.
                req.pids.add(p.id);
            }
            // Dropping the pending message discards the earlier list, so three calls within 300 ms
            // send only the third list's ids.
            handler.removeMessages(popularityWhat);
            handler.sendMessageDelayed(
                    handler.obtainMessage(popularityWhat, req), 300);
        }
    }

    private void showPopularity(List<PlaylistPopularity> popularities) {
        // The callback may arrive after the fragment is detached, and then the result is dropped.
        if (isAdded()) {
            adapter.setPopularityList(popularities);
        }
    }

    private void fetchPopularity(PlaylistPopularRequest request) {
        // An empty id list sends no request.
        if (request != null && request.pids.size() != 0) {
            Call<List<PlaylistPopularity>> call =
                    ApiService.getApi().fetchPopularPlaylists(request);
            addCall(call);
            call.enqueue(new ApiCallback<List<PlaylistPopularity>>() {

                @Override
                public void onSuccess(List<PlaylistPopularity> data) {
                    showPopularity(data);
                }

                @Override
                public void onResult(Result result) {
                }
            });
        }
    }

    private void loadTrending() {
        if (trendingKey == null) {
            // Without a key there is nothing to page from, so the pull simply ends.
            finishLoading();
        } else {
            Call<MoreTrendingVersion> call = ApiService.getApi()
                    .fetchLastVersionInfo(trendingKey);
            addCall(call);
            call.enqueue(new ApiCallback<MoreTrendingVersion>() {
                @Override
                public void onSuccess(MoreTrendingVersion data) {
                    StringBuilder sb = new StringBuilder();
                    int trendingSize = data.trending.size();
                    if (trendingSize == 0) {
                        finishLoading();
                    } else {
                        // Joins all versions with commas and keeps the last one as the next key.
                        // For example, versions a, b and c give "a,b,c" and set trendingKey to
                        // "c".
                        for (int i = 0; i < trendingSize; i++) {
                            sb.append(data.trending.get(i)).append(",");
                            if (i == trendingSize - 1) {
                                trendingKey = data.trending.get(i);
                            }
                        }

                        // This removes the trailing comma; the builder is non-empty here because
                        // trendingSize is above zero.
                        if (sb.length() > 0) {
                            sb.deleteCharAt(sb.length() - 1);
                        }
                        loadTrendingByKey(sb.toString());
                    }
                }

                @Override
                public void onResult(Result result) {
                    // The server's description is shown, and the pull is ended.
                    showLogMessage(result.des);
                    finishLoading();
                }
            });
        }
    }


    private void loadRenewList() {
        Call<RenewVersionArray> call;
        // With no stored name, the current renew version is requested instead of one after
        // renewKey.
        if (renewKey == null) {
            call = ApiService.getApi().fetchRenewVersion();
        } else {
            call = ApiService.getApi().fetchRenewVersionByVersion(renewKey);
        }
        addCall(call);
        call.enqueue(new ApiCallback<RenewVersionArray>() {

            @Override
            public void onSuccess(RenewVersionArray data) {
                // The response is saved to prefs before it is checked, including when it is empty.
                AppPrefs.saveRenewVersions(data);
                if (data.trending == null || data.trending.size() == 0) {
                    noMoreData = true;
                    finishLoading();
                } else {
                    // Non-empty renew versions trigger a merged reload placed at the top of the
                    // grid.
                    reloadPlaylists();
                }
            }

            @Override
            public void onResult(Result result) {
                showLogMessage(result.des);
                finishLoading();
            }
        });
    }

    private void loadFirstPage() {
        // Resets paging so the next pull starts from the local versions again.
        trendingKey = null;
        addSubscription(TrendingManager.loadTrending()
                .subscribe(this::onListLoaded,
                        this::onLoadMoreError));
    }

    /**
     * Passing false prepends the items without replacing or scrolling. The flag set here is
     * cleared again at once by loadData.
     */
    void onListLoaded(List<Playlist> items) {
        showPlaylists(items, false);
        this.noMoreData = true;
        loadData();
    }

    void onLoadMoreError(Throwable throwable) {
        // On failure, loading still ends and the renew check still runs.
        setLoading(false);
        this.noMoreData = true;
        loadData();
    }

    private void refreshPlaylists() {
        trendingKey = null;
        // The completed flag is set on TrendingManager before the merged load starts.
        TrendingManager.setRefreshLoadingCompleted(true);
        addSubscription(TrendingManager.loadMergedTrending()
                .subscribe(this::onFirstPageLoaded,
                        this::onFirstPageError));
    }

    void onFirstPageLoaded(List<Playlist> items) {
        showPlaylists(items, true);
        // Ending the renew cycle re-enables paging on the next pull.
        noMoreData = true;
    }

    void onFirstPageError(Throwable throwable) {
        // An error still finishes the pull and reopens paging.
        setLoading(true);
        noMoreData = true;
    }

    private void loadTrendingByKey(String key) {
        addSubscription(TrendingManager.loadMoreTrending(key)
                .subscribe(this::onAppendLoaded,
                        this::onRequestError));
    }

    void onAppendLoaded(List<Playlist> items) {
        appendPlaylists(items);
    }

    void onRequestError(Throwable throwable) {
        // Errors only end the pull, and the grid is left unchanged.
        finishLoading();
    }

    private void loadNextPage() {
        // While a renew cycle is pending, the pull is closed without paging.
        if (!noMoreData) {
            finishLoading();
        } else {
            if (trendingKey == null) {
                // The key comes from stored local versions; setTrendingKey continues the chain.
                addSubscription(AppPrefs.getTrendingLocalVersions(false)
                        .subscribe(this::setTrendingKey));
            } else {
                loadTrending();
            }
        }
    }

    void setTrendingKey(String trendingKey) {
        // A null stored value falls back to TrendingManager's key. If that is also null,
        // loadTrending ends the pull.
        if (trendingKey == null) {
            this.trendingKey = TrendingManager.getTrendingKey();
        } else {
            this.trendingKey = trendingKey;
        }
        loadTrending();
    }

    private void loadData() {
        // Paging stays blocked until a callback that ends this cycle sets the flag again.
        noMoreData = false;
        addSubscription(AppPrefs.getTrendingLocalVersionNames()
                .subscribe(this::setRenewKey));
    }

    void setRenewKey(String renewKey) {
        // A null name keeps the previous renewKey, and the renew request is sent either way.
        if (renewKey != null) {
            this.renewKey = renewKey;
        }
        loadRenewList();
    }
}
