/*
 * Shows the playlists of one category in a two-column grid and opens a playlist page when an item
 * is tapped. initView builds the grid and the adapter, then onArgumentsReady fills the adapter
 * from the category passed in the arguments, so the adapter must exist before the arguments
 * arrive. Each tap copies the item's title, description and pictures into one reused cache object
 * and hands it, with the playlist id, to a new PlaylistFragment.
 */
package com.garvora.magic.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.garvora.magic.R;
import com.garvora.magic.adapters.PlaylistTypeDetailAdapter;
import com.garvora.magic.fragments.core.rebuild.BasePullRecyclerFragment;
import com.garvora.magic.models.HomePlaylistCacheData;
import com.garvora.magic.models.PlaylistType;
import com.garvora.magic.models.PlaylistTypeChildInfo;
import com.garvora.magic.mvp.listeners.ViewListener;
import com.garvora.magic.mvp.views.widgets.NavBarBack;
import com.garvora.magic.mvp.views.widgets.pullview.PullRecyclerView;
import com.garvora.magic.utils.AppUtils;
import com.garvora.magic.views.widgets.pullview.SpaceItemDecoration;

public class PlaylistTypeDetailFragment extends BasePullRecyclerFragment {
    @BindView(R.id.navBarBack) NavBarBack navBarBack;

    /**
     * Created lazily on the first tap and reused by later taps; released in onDestroy.
     */
    private HomePlaylistCacheData cacheData;
    private PlaylistTypeDetailAdapter adapter;

    @Override protected int getLayoutId() {
        return R.layout.layout_com_pull_with_title;
    }

    @Override protected void initView(PullRecyclerView recyclerView) {
        navBarBack.setOnMenuClickListener(new ViewListener() {
            @Override public void onLeftMenuClick(View view) {
                goBack();
            }
        });

        // Two columns, matching the span count of 2 given to SpaceItemDecoration below.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.addItemDecoration(new SpaceItemDecoration(getContext(), R.dimen.item_home_rd_item_space, 2));
        adapter = new PlaylistTypeDetailAdapter();
        recyclerView.setAdapter(adapter);
        // Pull-to-refresh and load-more are off because the whole list comes from the arguments,
        // which is why onRefresh and onLoadMore are empty.
        recyclerView.setPullEnabled(false);
        recyclerView.setLoadMoreEnabled(false);

        adapter.setItemClickListener(this::openPlaylist);
    }

    void openPlaylist(View view, PlaylistType model, int itemPosition) {
        Bundle args = new Bundle();
        args.putString("_id", model.getId());
        if (cacheData == null) {
            cacheData = new HomePlaylistCacheData();
        }
        // Title and description are overwritten on every tap, so the cache carries the latest item
        // clicked.
        cacheData.setTitle(model.getName());
        cacheData.setDesc(model.getDesc());
        cacheData.addAllPic(model.getPics());

        args.putSerializable("cache_data", cacheData);
        AppUtils.startFragmentWithBundle(new PlaylistFragment(), getContext(), args);
    }


    @Override protected void onArgumentsReady(@Nullable Bundle arguments) {
        if (arguments == null) {
            return;
        }

        // Expects a PlaylistTypeChildInfo under obj_param; if it is absent, the title and the grid
        // stay empty.
        final PlaylistTypeChildInfo playlistTypeInfo = (PlaylistTypeChildInfo) arguments.getSerializable("obj_param");
        if (playlistTypeInfo != null) {
            navBarBack.setTitle(playlistTypeInfo.getName());

            adapter.replaceItems(playlistTypeInfo.getPlaylist());
        }

    }

    @Override public void onResume() {
        super.onResume();
        setQuickPlayVisible(true);
    }

    @Override protected void onRefresh(RecyclerView recyclerView) {

    }

    @Override protected void onLoadMore(RecyclerView recyclerView) {

    }

    @Override public void onDestroy() {
        super.onDestroy();

        cacheData = null;
    }
}
