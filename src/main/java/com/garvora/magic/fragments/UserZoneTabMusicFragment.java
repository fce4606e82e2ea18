/*
 * Music tab of the user zone. It shows the user's playlists in a list that cannot be pulled to
 * refresh, with a header showing the playlist count. The parent calls setUserInfo once the zone
 * data has loaded; that binds the header and loads the first page, which replaces the list.
 * Reaching the end of the list loads the next page with the last received playlist id as a cursor,
 * and that page is appended. It is also a scrollable child for the parent's ScrollableLayout.
 */
package com.garvora.magic.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.garvora.magic.R;
import com.garvora.magic.adapters.UserZoneAdapter;
import com.garvora.magic.fragments.core.rebuild.BasePullRecyclerFragment;
import com.garvora.magic.models.Playlist;
import com.garvora.magic.mvp.ui.adapters.viewholders.UserZoneTabMusicHeaderView;
import com.garvora.magic.mvp.views.widgets.pullview.PullRecyclerView;
import com.garvora.magic.network.ApiCallback;
import com.garvora.magic.network.ApiService;
import com.garvora.magic.network.model.PlaylistPageLastRequest;
import com.garvora.magic.network.model.Result;
import com.garvora.magic.network.model.UserZoneResult;
import com.garvora.magic.utils.AppUtils;
import com.garvora.magic.views.rebuild.scrollablelayout.ScrollableHelper;

import java.util.List;

import retrofit2.Call;

/**
 * 个人空间：音乐
 */
public class UserZoneTabMusicFragment extends BasePullRecyclerFragment implements ScrollableHelper.ScrollableChild {

    @BindView(R.id.tvEmpty)
    TextView tvEmpty;

    private UserZoneAdapter            adapter;
    private UserZoneTabMusicHeaderView headerView;

    private boolean                  isMyProfile;
    private PlaylistPageLastRequest  request;
    /**
     * Paging cursor: the id of the last playlist received, sent as lastId for the next page.
     */
    private String                   lastPlaylistId;
    /**
     * True means append the next page (load more). False means load the first page and replace the
     * list.
     */
    private boolean                  isRefresh;
    private String                   userId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_zone_comm_tab;
    }

    @Override
    public View getContentView() {
        // Gives the recycler view to ScrollableHelper so the parent layout can check this list's
        // scroll position.
        return getRecyclerView();
    }

    @Override
    protected void initView(PullRecyclerView pullView) {
        isMyProfile = false;
        pullView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new UserZoneAdapter();
        pullView.setAdapter(adapter);
        // 禁用刷新
        pullView.setPullEnabled(false);
        adapter.setItemClickListener((view, data, position) -> onPlaylistClick(view, data, position));

        headerView = new UserZoneTabMusicHeaderView(getContext());
        headerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        pullView.setHeaderView(headerView);
        pullView.setLoadMoreTextStyle(R.color.dark);
    }

    void onPlaylistClick(View view, Playlist data, int adapterPosition) {
        openPlaylist(data.id);
    }

    /**
     * Pulling to refresh is turned off in initView, so there is nothing to do here.
     */
    @Override
    protected void onRefresh(RecyclerView recyclerView) {

    }

    @Override
    protected void onLoadMore(RecyclerView recyclerView) {
        isRefresh = true;
        loadPlaylists();
    }

    private void openPlaylist(String id) {
        Bundle bundle = new Bundle();
        bundle.putString("_id", id);
        // "ismy" tells the playlist page whether the playlist belongs to the logged-in user.
        bundle.putBoolean("ismy", isMyProfile);
        AppUtils.startFragmentWithBundle(new PlaylistFragment(), getContext(), bundle);
    }

    private void updateHeaderCount(int size) {
        if (headerView != null) {
            headerView.setPlaylistCount(size);
        }
    }

    public void setUserInfo(String userId, UserZoneResult user, boolean isMy) {
        // Calls made before this fragment is attached or before initView created the header are
        // ignored, and then no playlists load.
        if (!isAdded() || headerView == null) {
            return;
        }
        this.userId = userId;
        this.isMyProfile = isMy;
        headerView.bindData(user, isMy);
        isRefresh = false;
        loadPlaylists();
    }

    protected void showEmptyView(boolean show, int textId) {
        if (show) {
            tvEmpty.setVisibility(View.VISIBLE);
            tvEmpty.setText(textId);
        } else {
            tvEmpty.setVisibility(View.GONE);
        }
    }

    private void loadPlaylists() {
        if (request == null) {
            request = new PlaylistPageLastRequest();
        }
        if (isRefresh) {
            // a partly filled page means there is nothing more to load
            if (adapter.size() == 0 || adapter.size() % request.getCount() != 0) {
                finishLoading();
                return;
            }
        } else {
            // A first-page load resets the cursor to the request's default id and restores the
            // page size.
            lastPlaylistId = request.getDefaultLastId();
            request.count = request.getCount();
        }
        request.lastId = lastPlaylistId;
        Call<List<Playlist>> call = ApiService.getApi().fetchUserPlaylistsPaged(userId, request);
        addCall(call);
        call.enqueue(new ApiCallback<List<Playlist>>() {

            @Override
            public void onSuccess(List<Playlist> playlists) {
                if (isAdded()) {
                    finishLoading();
                    if (isRefresh) {
                        if (playlists == null || playlists.size() == 0) {
                            return;
                        }
                        adapter.addAll(playlists);
                        // The header count reflects how many playlists have been loaded, not a
                        // server total.
                        updateHeaderCount(adapter.size());
                    } else {
                        adapter.replaceItems(playlists);
                        updateHeaderCount(adapter.size());
                        // The empty message is shown only after a first-page load. An empty
                        // appended page returns earlier and leaves the cursor as it is.
                        showEmptyView(adapter.size() == 0, R.string.cy_uzt_tv_feeds_empty);
                    }
                    if (playlists != null && playlists.size() > 0) {
                        // The cursor moves only when a page has items.
                        lastPlaylistId = playlists.get(playlists.size() - 1).id;
                    }
                }
            }

            @Override
            public void onResult(Result model) {
                // Ending the loading state on failure lets later scroll-to-end events try again.
                finishLoading();
            }
        });
    }
}
