/*
 * Lists the playlists that include the current song in a pull recycler view with refresh and
 * load-more turned off. When onDataReceived gets a Music, loadPlaylists requests its playlists
 * through ApiClient, hands the call to addCall, and on success fills the adapter. An empty result
 * shows a tips header instead. Tapping a playlist opens PlaylistFragment_ with the playlist id
 * under "_id". Results that arrive before onRecyclerViewReady has created the adapter are dropped.
 */
package com.garvora.magic.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garvora.magic.R;
import com.garvora.magic.adapters.PlaylistAdapter;
import com.garvora.magic.adapter.base.ClickableListAdapter.ItemClickListener;
import com.garvora.magic.adapters.viewholder.TipsViewHolder;
import com.garvora.magic.adapters.viewholder.TipsViewHolderFactory;
import com.garvora.magic.utils.Logger;
import com.garvora.magic.fragments.core.BasePullRecyclerFragment;
import com.garvora.magic.models.Music;
import com.garvora.magic.models.Playlist;
import com.garvora.magic.network.ApiClient;
import com.garvora.magic.network.ResultCallback;
import com.garvora.magic.network.model.Result;
import com.garvora.magic.views.widgets.pullview.PullRecyclerView;

import java.util.List;

import org.androidannotations.annotations.EFragment;

import retrofit2.Call;

/**
 * 【歌曲详情】中的相关歌单页
 */
@EFragment(R.layout.fragment_song_detail_relation)
public class SongDetailRelationFragment extends BasePullRecyclerFragment
        implements ItemClickListener {

    PlaylistAdapter playlistAdapter;
    TipsViewHolder tipsView;

    @Override
    protected void onRecyclerViewReady(PullRecyclerView recyclerView) {

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        playlistAdapter = new PlaylistAdapter();
        recyclerView.setAdapter(playlistAdapter);
        // With both turned off, the empty onRefresh and onLoadMore below are never needed; the
        // list changes only when onDataReceived starts a load.
        recyclerView.setRefreshEnabled(false);
        recyclerView.setLoadMoreEnabled(false);
        playlistAdapter.setOnItemClickListener(this);

        // Built once here and reused as the empty-state header on every load.
        tipsView = TipsViewHolderFactory.create(getContext());
        tipsView.setTips(R.string.data_empty_relation_playlist);

        // Kept for updateHeader, which does nothing until both this field and tipsView are set.
        this.recyclerView = recyclerView;
    }

    private PullRecyclerView recyclerView;
    /**
     * 显示或移除空数据提示头布局
     */
    private void updateHeader(boolean show) {
        // Silently skips when called before onRecyclerViewReady.
        if (recyclerView != null && tipsView != null) {
            if (show) {
                recyclerView.setHeaderView(tipsView);
            } else {
                recyclerView.removeHeaderView();
            }
        }
    }

    /**
     * 加载歌曲相关歌单
     */
    private void loadPlaylists(String musicId) {
        Call<List<Playlist>> call = ApiClient.getInstance().fetchIncludePlaylists(musicId);
        // Handed to the base class through addCall before enqueue starts it asynchronously.
        addCall(call);
        call.enqueue(new ResultCallback<List<Playlist>>() {

            @Override
            public void onSuccess(List<Playlist> result) {
                if (playlistAdapter != null) {
                    playlistAdapter.setData(result);
                    // A null or zero-size result shows the data_empty_relation_playlist header: 0
                    // playlists show it, while 3 playlists remove it.
                    boolean showHeader = result == null || result.size() == 0;
                    updateHeader(showHeader);
                }
            }

            @Override
            public void onResult(Result result) {
                // Only shows result.des through showToastAfterStop; the adapter data and header
                // are left as they were.
                showToastAfterStop(result.des);
            }
        });
    }

    @Override
    protected void onRefresh(RecyclerView view) {
    }

    @Override
    protected void onLoadMore(RecyclerView view) {
    }

    @Override
    public void onItemClick(View itemView, Object item, int position) {
        Bundle bundle = new Bundle();
        // Casts the item to Playlist and passes its id under the "_id" key in the new fragment's
        // arguments.
        bundle.putString("_id", ((Playlist) item).id);
        ((PlaylistFragment_.FragmentBuilder_) PlaylistFragment_.builder().arg(bundle)).create().showFragment(getActivity());
    }

    @Override
    public void onDataReceived(Object data) {
        // A null payload loads nothing; a non-null one must be a Music, or the cast throws.
        if (data != null) {
            loadPlaylists(((Music) data).id);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.debug("****回来***");
        // Passes false to notifyMainTabChange on every resume, including on return from a playlist
        // opened by onItemClick.
        notifyMainTabChange(false);
    }
}
