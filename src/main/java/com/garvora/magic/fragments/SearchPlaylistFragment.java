/*
 * Shows the playlist part of a search result that arrives over the event bus, and opens a playlist
 * page when a row is tapped. The fragment registers on the bus in initView and unregisters in
 * onDetach. Each SearchResultWithKeyword event, handled on the main thread, either replaces the
 * adapter's items or clears them and shows the empty-search state. Pulling and load-more are both
 * turned off, so the refresh and load-more callbacks stay empty.
 */
package com.garvora.magic.fragments;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garvora.hy_comm_libs.util.EventBusHelper;
import com.garvora.magic.R;
import com.garvora.magic.adapters.CollectPlaylistAdapter;
import com.garvora.magic.adapter.base.ClickableListAdapter.ItemClickListener;
import com.garvora.magic.constants.SearchResultWithKeyword;
import com.garvora.magic.fragments.core.rebuild.BasePullRecyclerFragment;
import com.garvora.magic.models.Playlist;
import com.garvora.magic.mvp.views.widgets.pullview.PullRecyclerView;
import com.garvora.magic.utils.AppUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 搜索结果-歌单
 */
public class SearchPlaylistFragment extends BasePullRecyclerFragment implements ItemClickListener<Playlist> {

    private CollectPlaylistAdapter playlistAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_result;
    }

    @Override
    protected void initView(PullRecyclerView recyclerView) {
        // This registration is paired with the unregister in onDetach. Every search result posted
        // in between rewrites this list.
        EventBusHelper.register(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        playlistAdapter = new CollectPlaylistAdapter();
        recyclerView.setAdapter(playlistAdapter);
        recyclerView.setPullEnabled(false);
        recyclerView.setLoadMoreEnabled(false);
        playlistAdapter.setItemClickListener(this);
    }

    @Override
    protected void onRefresh(RecyclerView recyclerView) {

    }

    @Override
    protected void onLoadMore(RecyclerView recyclerView) {

    }

    @Override
    public void onItemClick(View view, Playlist data, int position) {
        PlaylistFragment nextFragment = new PlaylistFragment();
        // The tapped playlist's id is handed to the new PlaylistFragment as it is started.
        AppUtils.startFragmentWithId(nextFragment, getContext(), data.id);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBusHelper.unregister(this);
    }

    private void showPlaylists(List<Playlist> playlists) {
        if (playlists != null && playlists.size() > 0) {
            playlistAdapter.replaceItems(playlists);
            // Turning the error state off here clears an empty-search state left by an earlier
            // search.
            setErrorState(false, -1);
        } else {
            playlistAdapter.clear();
            setErrorState(true, R.string.data_empty_search);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SearchResultWithKeyword data){
        // Only the playlists of the shared search result are used here, while SearchSingerFragment
        // takes the singers from the same event.
        showPlaylists(data.searchResult.playlists);
    }
}
