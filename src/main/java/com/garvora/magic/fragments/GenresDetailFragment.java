/*
 * Shows one genre's playlists, passed whole through the arguments, under a header with the genre
 * name and cover. Nothing is fetched, and pull and load-more are turned off. initView builds the
 * adapter, header and click handlers, and onArgumentsReady then fills them through bindData. A
 * scroll listener adds up vertical scroll into scrollOffset and fades the nav bar and title in
 * over the first maxScroll pixels. Playlist clicks open PlaylistFragment with a reused cacheData
 * object holding that playlist's known details.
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
import com.garvora.magic.models.Genres;
import com.garvora.magic.models.HomePlaylistCacheData;
import com.garvora.magic.models.HomePlaylistUser;
import com.garvora.magic.models.Playlist;
import com.garvora.magic.mvp.listeners.ViewListener;
import com.garvora.magic.mvp.ui.adapters.viewholders.GenresDetailHeaderView;
import com.garvora.magic.mvp.views.widgets.NavBarBack;
import com.garvora.magic.mvp.views.widgets.pullview.PullRecyclerView;
import com.garvora.magic.utils.AppPrefs;
import com.garvora.magic.utils.AppUtils;
import com.garvora.magic.utils.HyResFinder;

/**
 * 流派歌单分组详情
 */
public class GenresDetailFragment extends BasePullRecyclerFragment {
    @BindView(R.id.navBarBack)
    NavBarBack navBarBack;
    @BindView(R.id.bg)
    ImageView bg;
    private RecommendAdapter adapter;
    private boolean isDefault;
    private Genres genres;
    private HomePlaylistCacheData cacheData;

    /**
     * Running total of dy from the scroll listener, that is how far the list has scrolled from its
     * start.
     */
    private int scrollOffset = 0;
    /**
     * Scroll distance over which the bar fades fully in, read from a dimension resource in
     * initView.
     */
    private int maxScroll;
    private GenresDetailHeaderView headerView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_genres_detail;
    }

    @Override
    protected void initView(PullRecyclerView pullRecyclerView) {

        maxScroll = getResources().getDimensionPixelOffset(R.dimen.height340px);
        setPageName(UiPageTitles.GENRES_DETAIL);
        // Starts with the title hidden and the bar at the same values updateNavAlpha uses for an
        // unscrolled list.
        navBarBack.setTitleAlpha(0);
        navBarBack.setNavAlpha(-50);
        navBarBack.setOnMenuClickListener(new ViewListener() {
            @Override
            public void onLeftMenuClick(View view) {
                goBack();
            }
        });

        pullRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RecommendAdapter();
        pullRecyclerView.setAdapter(adapter);

        // All data comes from the arguments, so pull and paging are disabled and onRefresh and
        // onLoadMore stay empty.
        pullRecyclerView.setPullEnabled(false);
        pullRecyclerView.setLoadMoreEnabled(false);
        headerView = new GenresDetailHeaderView(getContext());
        pullRecyclerView.setHeaderView(headerView);

        pullRecyclerView.getRecyclerView().addOnScrollListener(createScrollListener());

        adapter.setItemClickListener(this::onPlaylistClick);
        adapter.setChildClickListener(R.id.llHeadUser, this::onUserClick);
        adapter.setChildClickListener(R.id.ivPlayDefault, this::onPlayClick);
        // A default background id hides the blurred backdrop; any other id selects the drawable
        // named bg_genres_blur_ followed by that id.
        int sid = AppPrefs.getBgSid();
        if (AppPrefs.isDefaultBgSid(sid)) {
            bg.setVisibility(View.GONE);
        } else {
            bg.setImageResource(HyResFinder.getResId(getContext(), HyResFinder.HyResType.DRAWABLE, "bg_genres_blur_" + sid));
            bg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The same cacheData instance is refilled on each click and passed under cache_data next to
     * the playlist id.
     */
    final void onPlaylistClick(View view, Playlist item, int position) {
        Bundle args = new Bundle();
        args.putString("_id", item.id);
        if (cacheData == null) cacheData = new HomePlaylistCacheData();
        cacheData.setTitle(item.name);
        cacheData.setDesc(item.desc);
        cacheData.setUpUser(new HomePlaylistUser(item.getUpUserName(), item.getUpUserHeadImg()));
        cacheData.setMusicTotal(item.getMusicCount());
        cacheData.addAllPic(item.getPicsArray());
        args.putSerializable("cache_data", cacheData);
        AppUtils.startFragmentWithBundle(new PlaylistFragment(), getContext(), args);
    }

    final void onUserClick(View view, Playlist item, int position) {
        if (item.user != null) {
            openUserZone(item.user.id);
        }
    }

    void onPlayClick(View view, Playlist item, int position) {//播放默认歌单
        // Acts only when the playlist has no musics; it then opens PlaylistFragment with
        // is_default_play set and logs the click.
        if (item.musics.size() == 0) {
            Bundle args = new Bundle();
            args.putBoolean("is_default_play", true);
            args.putSerializable("_id", item.id);
            AppUtils.startFragmentWithBundle(new PlaylistFragment(), getContext(), args);
            AppUtils.logEvent(getContext(), "playlist_btn_play_click");
        }
    }

    @Override
    protected void onArgumentsReady(@Nullable Bundle args) {
        if (args != null) {
            // When args exist, bindData reads genres' fields directly, so obj_param must hold a
            // Genres; with null args nothing is bound.
            genres = (Genres) args.getSerializable("obj_param");
            isDefault = args.getBoolean("key_is_boolean");
            bindData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setQuickPlayVisible(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the shared cache object so a new one is created if clicks happen again.
        cacheData = null;
    }

    @Override
    protected void onRefresh(RecyclerView recyclerView) {
    }

    @Override
    protected void onLoadMore(RecyclerView recyclerView) {
    }

    private void openUserZone(String userId) {
        AppUtils.startFragmentWithId(new UserZoneTabFragment(), getContext(), userId);
    }

    /**
     * Needs adapter, headerView and navBarBack from initView, so it can run only after initView;
     * isDefault is passed on to setShowNumber.
     */
    private void bindData() {
        navBarBack.setTitle(genres.name);
        adapter.setShowNumber(isDefault);
        adapter.replaceItems(genres.playlists);
        headerView.setData(genres.name, genres.getCoverImgurl());
        showToastText(genres.id);
    }

    private void updateNavAlpha() {
        // Three bands: at or before the start the bar keeps its initial values, within maxScroll
        // both alphas grow linearly, beyond it both are 255. For example, with maxScroll 400 and
        // scrollOffset 100, percent is 0.25 and both alphas become 63.
        if (scrollOffset <= 0) {
            navBarBack.setNavAlpha(-50);
            navBarBack.setTitleAlpha(0);
        } else if (scrollOffset > 0 && scrollOffset <= maxScroll) {
            float percent = (float) scrollOffset / (float) maxScroll;
            navBarBack.setNavAlpha((int) (255 * percent));
            navBarBack.setTitleAlpha((int) (255 * percent));
        } else {
            navBarBack.setNavAlpha(255);
            navBarBack.setTitleAlpha(255);
        }
    }

    protected RecyclerView.OnScrollListener createScrollListener() {
        return new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The offset is built from deltas rather than read from the list, so it is only
                // correct if every scroll event since the top has been seen.
                scrollOffset += dy;
                updateNavAlpha();
            }
        };
    }
}
