/*
 * Shows the weekly playlist ranking. initView sets up a hidden nav bar, a numbered list adapter
 * with descriptions, and a header view. onArgumentsReady then picks the background and calls
 * loadRank, whose success fills both the adapter and the header from the same result. A scroll
 * listener adds up the vertical offset, and updateNavAlpha fades the nav bar and title in over the
 * header's height. Tapping a row copies that playlist into a cache object and opens
 * PlaylistFragment with it.
 */
package com.garvora.magic.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.garvora.magic.R;
import com.garvora.magic.adapters.RecommendAdapter;
import com.garvora.magic.constants.UiPageTitles;
import com.garvora.magic.fragments.core.rebuild.BasePullRecyclerFragment;
import com.garvora.magic.models.HomePlaylistCacheData;
import com.garvora.magic.models.HomePlaylistUser;
import com.garvora.magic.models.Playlist;
import com.garvora.magic.mvp.listeners.ViewListener;
import com.garvora.magic.mvp.ui.adapters.viewholders.PlaylistRankHeaderView;
import com.garvora.magic.mvp.views.widgets.NavBarBack;
import com.garvora.magic.mvp.views.widgets.pullview.PullRecyclerView;
import com.garvora.magic.network.ApiCallback;
import com.garvora.magic.network.ApiService;
import com.garvora.magic.network.model.PlaylistRankResult;
import com.garvora.magic.network.model.Result;
import com.garvora.magic.utils.AppPrefs;
import com.garvora.magic.utils.AppUtils;
import com.garvora.magic.utils.HyResFinder;

import retrofit2.Call;

public class PlaylistRankFragment extends BasePullRecyclerFragment {

    @BindView(R.id.navBarBack)
    NavBarBack navBarBack;
    @BindView(R.id.bg)
    ImageView bg;
    /**
     * A running sum of dy from onScrolled, starting at 0 for the top of the list; it is never read
     * back from the list itself.
     */
    private int scrollOffset = 0;

    private PlaylistRankHeaderView headerView;
    private RecommendAdapter adapter;
    private HomePlaylistCacheData cacheData;

    /**
     * Pixel distance over which the nav bar fades in, set in onArgumentsReady. While it is 0, any
     * positive offset skips the division branch and goes straight to full opacity.
     */
    private int headerHeight;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_genres_detail;
    }

    @Override
    protected void initView(PullRecyclerView listView) {
        setPageName(UiPageTitles.PLAYLIST_RANK);
        navBarBack.setTitle(R.string.home_item_week_rank);
        navBarBack.setTitleAlpha(0);
        // Starts hidden, with the same values updateNavAlpha uses when the offset is at or below
        // zero.
        navBarBack.setNavAlpha(-50);
        navBarBack.setOnMenuClickListener(new ViewListener() {
            @Override
            public void onLeftMenuClick(View view) {
                goBack();
            }
        });

        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RecommendAdapter();
        adapter.setShowDesc(true);
        adapter.setShowNumber(true);
        listView.setAdapter(adapter);

        listView.setPullEnabled(false);
        listView.setLoadMoreEnabled(false);
        headerView = new PlaylistRankHeaderView(getContext());
        listView.setHeaderView(headerView);

        listView.getRecyclerView().addOnScrollListener(createScrollListener());
        adapter.setItemClickListener((view, playlist, position) -> openPlaylist(view, playlist, position));
        showToastText("h_playlist_rank_o");
    }

    void openPlaylist(View view, Playlist playlist, int position) {
        Bundle bundle = new Bundle();
        bundle.putString("_id", playlist.id);

        // One instance is reused: each tap overwrites title, description, uploader and music count
        // on the same object before it is put in the bundle.
        if (cacheData == null) {
            cacheData = new HomePlaylistCacheData();
        }
        cacheData.setTitle(playlist.name);
        cacheData.setDesc(playlist.desc);
        cacheData.setUpUser(new HomePlaylistUser(playlist.getUpUserName(), playlist.getUpUserHeadImg()));
        cacheData.setMusicTotal(playlist.getMusicCount());
        cacheData.addAllPic(playlist.getPicsArray());
        bundle.putSerializable("cache_data", cacheData);

        AppUtils.startFragmentWithBundle(new PlaylistFragment(), getContext(), bundle);
    }

    @Override
    protected void onArgumentsReady(@Nullable Bundle arguments) {
        // Read before loadRank so the fade distance is known before the list can be scrolled.
        headerHeight = getResources().getDimensionPixelOffset(R.dimen.height340px);

        int sid = AppPrefs.getBgSid();
        // A default sid hides the background; otherwise the drawable is found by name at runtime,
        // for example sid 3 resolves "bg_genres_blur_3".
        if (AppPrefs.isDefaultBgSid(sid)) {
            bg.setVisibility(View.GONE);
        } else {
            bg.setImageResource(
                    HyResFinder.getResId(getContext(), HyResFinder.HyResType.DRAWABLE, "bg_genres_blur_" + sid));
            bg.setVisibility(View.VISIBLE);
        }

        loadRank();
    }

    @Override
    public void onResume() {
        super.onResume();
        setQuickPlayVisible(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropped on destroy so a recreated fragment builds a fresh cache object on its first tap.
        this.cacheData = null;
    }

    @Override
    protected void onRefresh(RecyclerView recyclerView) {

    }

    @Override
    protected void onLoadMore(RecyclerView recyclerView) {

    }

    void loadRank() {
        showLoading();
        final Call<PlaylistRankResult> call = ApiService.getApi().fetchWeekRankPlaylist();
        addCall(call);
        call.enqueue(new ApiCallback<PlaylistRankResult>() {
            @Override
            public void onSuccess(PlaylistRankResult result) {
                // The response can arrive after the fragment is detached; then the adapter and
                // header are left untouched.
                if (isAdded()) {
                    hideLoading();
                    adapter.replaceItems(result.getPlaylists());
                    headerView.bindResult(result);
                }
            }

            @Override
            public void onResult(Result result) {
                // Loading is hidden only while attached, but the des message is shown either way.
                if (isAdded()) {
                    hideLoading();
                }
                showLogMessage(result.des);
            }
        });
    }

    // Fades the nav bar in while the header scrolls out of view
    private void updateNavAlpha() {
        if (scrollOffset <= 0) {
            navBarBack.setNavAlpha(-50);
            navBarBack.setTitleAlpha(0);
        } else if (scrollOffset > 0 && scrollOffset <= headerHeight) {
            // For example, with headerHeight 340 and offset 170, percent is 0.5 and alpha 127.5,
            // cast to 127. Past 340 the else branch gives full 255.
            float percent = scrollOffset / (float) headerHeight;
            float alpha = percent * 255f;
            navBarBack.setNavAlpha((int) alpha);
            navBarBack.setTitleAlpha((int) alpha);
        } else {
            navBarBack.setNavAlpha(0xFF);
            navBarBack.setTitleAlpha(0xFF);
        }
    }

    protected RecyclerView.OnScrollListener createScrollListener() {
        return new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is positive when scrolling toward the end of the list, so the sum grows as
                // the header moves out of view.
                scrollOffset += dy;
                updateNavAlpha();
            }
        };
    }
}
