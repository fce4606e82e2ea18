/*
 * Lists the playlists of the id passed as "_id", in pages keyed by the id of the last playlist
 * received. onArgumentsReady starts a refresh. Refreshes and the reload events reset loadingMore
 * and go through checkAndLoad, while onLoadMore asks for the next page. requestPlaylists shares
 * lastId, loadingMore and pageRequest with its asynchronous callback. That callback replaces or
 * extends playlists and calls updateView, which redraws the title count, the list and the empty
 * view. The header opens playlist creation, rows open a playlist, and the right menu opens the
 * manager with the loaded list.
 */
package com.garvora.magic.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.garvora.hy_comm_libs.util.EventBusHelper;
import com.garvora.magic.R;
import com.garvora.magic.adapters.UserZoneAdapter;
import com.garvora.magic.constants.CheckOrRefreshEnum;
import com.garvora.magic.constants.CheckRefreshInfo;
import com.garvora.magic.constants.UiPageTitles;
import com.garvora.magic.fragments.core.rebuild.BasePullRecyclerFragment;
import com.garvora.magic.models.Playlist;
import com.garvora.magic.mvp.listeners.ViewListener;
import com.garvora.magic.mvp.ui.adapters.viewholders.PlaylistSelectHeaderView;
import com.garvora.magic.mvp.views.widgets.CommEmptyView;
import com.garvora.magic.mvp.views.widgets.NavBarBack;
import com.garvora.magic.mvp.views.widgets.pullview.PullRecyclerView;
import com.garvora.magic.network.ApiCallback;
import com.garvora.magic.network.ApiService;
import com.garvora.magic.network.model.PlaylistPageLastRequest;
import com.garvora.magic.network.model.Result;
import com.garvora.magic.utils.AppUtils;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * 我的歌单
 */
public class MyPlaylistFragment extends BasePullRecyclerFragment {

    private UserZoneAdapter playlistAdapter;
    private List<Playlist> playlists;
    private String title;

    private String playlistId;
    /**
     * Works as the paging cursor. It holds the id of the last playlist received and is reset to
     * the request's default on every refresh.
     */
    private String lastId; // 上一总歌单信息的lastId
    /**
     * Marks whether the next request is a load-more. Each request copies it, so later changes do
     * not affect a reply already in flight.
     */
    private boolean loadingMore;
    /**
     * Created on the first refresh and reused after that; its count is set only once.
     */
    private PlaylistPageLastRequest pageRequest;


    @BindView(R.id.navBarBack) NavBarBack navBar;
    @BindView(R.id.viewEmpty) CommEmptyView viewEmpty;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_myplaylist;
    }

    @Override
    protected void initView(PullRecyclerView pullRecyclerView) {
        EventBusHelper.register(this);
        setPageName(UiPageTitles.MY_PLAYLIST);
        title = getString(R.string.myplaylist);
        navBar.setTitle(title);
        navBar.setRightMenuText(R.string.hy_manager);
        // Menu clicks come through these callbacks: onLeftMenuClick closes the page and
        // onRightMenuClick opens the manager.
        navBar.setOnMenuClickListener(new ViewListener() {
            @Override
            public void onLeftMenuClick(View view) {
                goBack();
            }

            @Override
            public void onRightMenuClick(View view) {
                openManager();
            }
        });
        pullRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        playlistAdapter = new UserZoneAdapter();
        pullRecyclerView.setAdapter(playlistAdapter);
        // Row clicks open that playlist as one of the user's own, through openPlaylist.
        playlistAdapter.setItemClickListener(this::onPlaylistClick);

        PlaylistSelectHeaderView headerView = new PlaylistSelectHeaderView(getContext());
        pullRecyclerView.setHeaderView(headerView);    // 设置头部View
        // The header row opens playlist creation instead of a playlist.
        headerView.setOnClickListener(this::onCreateClick);

        pullRecyclerView.setLoadMoreTextStyle(R.color.dark);
        showToastText("menu_playlist_open");
    }

    void onPlaylistClick(View v, Playlist model, int position){
        openPlaylist(model);
    }

    void onCreateClick(View clickView){
        AppUtils.startFragment(new PlaylistCreateFragment(), getContext());
    }


    @Override
    protected void onArgumentsReady(@Nullable Bundle bundle) {
        // 重置数据
        playlists = null;
        if (bundle != null) {
            playlistId = bundle.getString("_id");
        }
        // The refresh leads to onRefresh and checkAndLoad. If the bundle was null, playlistId is
        // unset and the page closes there.
        getPullRecyclerView().startRefresh();
    }


    @Override
    public void onResume() {
        super.onResume();
        setQuickPlayVisible(true);
    }

    @Override
    protected void onRefresh(RecyclerView recyclerView) {
        loadingMore = false;
        checkAndLoad();
    }

    @Override
    protected void onLoadMore(RecyclerView recyclerView) {
        loadingMore = true;
        requestPlaylists();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }



    void checkAndLoad() {
        // A null or empty id logs an error and leaves the page without any request.
        if (TextUtils.isEmpty(playlistId)) {
            showLogMessage(getString(R.string.hy_act_error));
            goBack();
        } else {
            requestPlaylists();
        }
    }

    private void updateView() {
        // Replies can arrive after the fragment is detached; in that case the views are left
        // untouched.
        if (getContext() == null)
            return;
        // A null list shows the plain title, an empty adapter and the empty view. A list of 5
        // shows the title followed by "(5)", with the empty view shown only for size 0.
        if (playlists == null) {
            navBar.setTitle(title);
            playlistAdapter.clear();
            viewEmpty.show(true, R.string.data_empty_myplaylist);
        } else {
            navBar.setTitle(title + "(" + playlists.size() + ")");
            playlistAdapter.replaceItems(playlists);
            viewEmpty.show(playlists.size() == 0, R.string.data_empty_myplaylist);
        }
    }


    private void openPlaylist(Playlist item) {
        Bundle args = new Bundle();
        args.putString("_id", item.id);
        args.putBoolean("ismy", true);
        AppUtils.startFragmentWithBundle(new PlaylistFragment(), getContext(), args);
    }

    private void openManager() {
        // The manager opens only once data is loaded, and gets the list cast to Serializable.
        if (playlists != null) {
            AppUtils.startFragmentWithObject(new PlaylistManagerFragment(), getContext(), (Serializable) playlists);
        }
    }

    // ------------------- server ---------------------

    private void requestPlaylists() {
        if (loadingMore) {
            // A load-more with nothing in the adapter has no cursor to continue from, so it only
            // stops the loading indicator.
            if (playlistAdapter.size() == 0) {
                finishLoading();
                return;
            }
        } else {
            // A refresh always restarts from the default cursor.
            if (pageRequest == null) {
                pageRequest = new PlaylistPageLastRequest();
                pageRequest.count = pageRequest.getCount();
            }
            lastId = pageRequest.getDefaultLastId();
        }
        pageRequest.lastId = lastId;
        Call<List<Playlist>> call = ApiService.getApi().fetchUserPlaylistsPaged(playlistId, pageRequest);
        addCall(call);
        final boolean isLoadMore = loadingMore;
        // For example, a refresh sets lastId to the default, and a 20-item reply moves it to the
        // twentieth id. A load-more then sends that id. If a refresh resets lastId before the
        // load-more reply arrives, the captured id no longer matches and the reply is ignored.
        final String requestLastId = lastId;
        call.enqueue(new ApiCallback<List<Playlist>>() {
            @Override
            public void onSuccess(List<Playlist> model) {
                finishLoading();
                // A load-more page asked for before a refresh or reload is dropped.
                if (isLoadMore && !TextUtils.equals(requestLastId, lastId)) {
                    return;
                }
                // An empty reply on refresh clears the list, resets the cursor and shows the empty
                // view. On load-more it means no further pages, and the list is left as it is.
                if (model == null || model.size() == 0) {
                    if (!isLoadMore) {
                        playlists = null;
                        lastId = pageRequest.getDefaultLastId();
                        updateView();
                    }
                } else {
                    if (isLoadMore) {
                        playlists.addAll(model);
                    } else {
                        playlists = model;
                    }
                    // The cursor moves to the last id of this page, ready for the next load-more.
                    lastId = model.get(model.size() - 1).id;
                    updateView();
                }
            }

            @Override
            public void onResult(Result model) {
                // On this path only the indicator stops; the list and the cursor are kept.
                finishLoading();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String type) {
        // Deleting a playlist or "event_finish" reloads from the first page.
        if (type.equals("delete_playlist") || type.equals("event_finish")) {
            loadingMore = false;
            checkAndLoad();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CheckRefreshInfo type) {
        // Only the Refresh action reloads from the first page; other actions are ignored.
        if (CheckOrRefreshEnum.Refresh==type.actionType){
            loadingMore = false;
            checkAndLoad();
        }
    }
}
