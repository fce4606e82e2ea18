/*
 * Shows one weekly or monthly music rank as a list under a header. onArgumentsReady reads the rank
 * kind and base info, picks a cover, sets the title and starts loadRankDetail; its response builds
 * the Playlist that showMusics hands to the adapter and header. Row clicks and the header callback
 * act on that playlist and do nothing while it is null. A scroll listener sums vertical scroll
 * into scrollOffset, which updateNavAlpha turns into the nav bar's opacity. An EventBus
 * subscription, registered in initView and removed in onDestroy, refreshes play state.
 */
package com.garvora.magic.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.garvora.hy_comm_libs.util.EventBusHelper;
import com.garvora.magic.R;
import com.garvora.magic.adapters.ComMusicRankAdapter;
import com.garvora.magic.callbacks.BooleanCallback;
import com.garvora.magic.fragments.core.rebuild.BasePullRecyclerFragment;
import com.garvora.magic.models.Music;
import com.garvora.magic.models.MusicClickPlayParam;
import com.garvora.magic.models.MusicPlayAction;
import com.garvora.magic.models.Playlist;
import com.garvora.magic.models.RankWeekBaseInfo;
import com.garvora.magic.mvp.listeners.ViewListener;
import com.garvora.magic.mvp.ui.adapters.viewholders.RankMusicDetailHeaderView;
import com.garvora.magic.mvp.views.widgets.NavBarBack;
import com.garvora.magic.mvp.views.widgets.pullview.PullRecyclerView;
import com.garvora.magic.network.ApiCallback;
import com.garvora.magic.network.ApiService;
import com.garvora.magic.network.model.RankWeekDetailResult;
import com.garvora.magic.network.model.Result;
import com.garvora.magic.utils.AppUtils;
import com.garvora.magic.views.popup.MusicMorePopup;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class RankMusicDetailFragment extends BasePullRecyclerFragment implements BooleanCallback {

    @BindView(R.id.navBarBack)
    NavBarBack navBarBack;

    private ComMusicRankAdapter adapter;
    private Playlist playlist;
    private RankMusicDetailHeaderView headerView;
    /**
     * Rank kind from RankWeekBaseInfo.getType(); it selects both the cover drawable and the rank
     * id sent to the API.
     */
    private int rankType;
    private boolean isMonthRank;
    /**
     * Running sum of every dy the scroll listener sees, so it tracks in pixels how far the list is
     * from its top.
     */
    private int scrollOffset = 0;
    /**
     * Pixel distance over which the nav bar goes from its initial look to fully opaque; read from
     * a dimension resource in initView.
     */
    private int scrollThreshold;
    /**
     * Created on first use by showMusicMenu and reused afterwards.
     */
    private MusicMorePopup musicMenu;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rank_music_detail;
    }

    @Override
    protected void initView(PullRecyclerView rv) {
        setQuickPlayVisible(true);

        // Paired with the unregister in onDestroy; events arrive through onEvent.
        EventBusHelper.register(this);
        scrollThreshold = getResources().getDimensionPixelOffset(R.dimen.height340px);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ComMusicRankAdapter();
        rv.setAdapter(adapter);
        // Pulling and loading more are both off, which is why onRefresh and onLoadMore are empty.
        rv.setPullEnabled(false);
        rv.setLoadMoreEnabled(false);

        rv.getRecyclerView().addOnScrollListener(createScrollListener());
        headerView = new RankMusicDetailHeaderView(getContext());
        rv.setHeaderView(headerView);
        // Starts the bar in the state that matches scrollOffset 0; updateNavAlpha sets the same
        // values whenever the offset drops back to 0 or below.
        navBarBack.setTitleAlpha(0);
        navBarBack.setNavAlpha(-50);

        navBarBack.setOnMenuClickListener(new ViewListener() {
            @Override
            public void onLeftMenuClick(View view) {
                goBack();
            }
        });

        adapter.setItemClickListener(this::playMusicAt);
        adapter.setChildClickListener(R.id.btnMore, this::onMusicMoreClick);
    }

    /**
     * Plays from the clicked position within the loaded playlist; ignored until a response has
     * built one.
     */
    final void playMusicAt(View view, Music music, int pos) {
        if (playlist != null) {
            MusicClickPlayParam param = new MusicClickPlayParam(pos, playlist, music.mIsRemove(), null, 0);
            handlePlayParam(param);
        }
    }

    void onMusicMoreClick(View view, Music item, int pos) {
        showMusicMenu(item);
    }

    @Override
    protected void onArgumentsReady(@Nullable Bundle arguments) {
        // A month rank is flagged by "key_is_boolean"; with no such entry getBoolean returns false
        // and the page is handled as a week rank.
        if (arguments != null) {
            isMonthRank = arguments.getBoolean("key_is_boolean");
            RankWeekBaseInfo info = (RankWeekBaseInfo) arguments.getSerializable("obj_param");
            if (info != null) {
                rankType = info.getType();
                // Default cover from the info; it is kept whenever rankType matches none of the
                // cases below.
                int cover = info.getCoverIdId();
                String title = getString(info.getTitleId());
                if (isMonthRank) {
                    navBarBack.setTitle(title);
                    // Cases 0 to 5 follow the order of the six month entries RankMusicFragment
                    // builds and tags with setType(pos), hot first and acg last.
                    switch (rankType) {
                        case 0:
                            cover = R.drawable.img_rank_month_hot_d;
                            break;
                        case 1:
                            cover = R.drawable.img_rank_month_3d_d;
                            break;
                        case 2:
                            cover = R.drawable.img_rank_month_japan_d;
                            break;
                        case 3:
                            cover = R.drawable.img_rank_month_5sing_d;
                            break;
                        case 4:
                            cover = R.drawable.img_rank_month_bilibili_d;
                            break;
                        case 5:
                            cover = R.drawable.img_rank_month_acg_d;
                            break;
                    }
                } else {
                    // Week titles wrap the base title in a format string; cases 0, 1 and 2 match
                    // the types RankMusicFragment gives the hot, cover and original week results.
                    navBarBack.setTitle(getString(R.string.title_rank_week_detail, title));
                    switch (rankType) {
                        case 0:
                            cover = R.drawable.img_rank_week_hot_d;
                            break;
                        case 1:
                            cover = R.drawable.img_rank_week_cover_d;
                            break;
                        case 2:
                            cover = R.drawable.img_rank_week_original_d;
                            break;
                    }
                }
                // Gives the header its cover and this fragment as its BooleanCallback, so header
                // actions come back through onResult.
                headerView.bindCoverAndListener(cover, this);
                loadRankDetail();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    @Override
    protected void onRefresh(RecyclerView rv) {

    }

    @Override
    protected void onLoadMore(RecyclerView rv) {

    }

    /**
     * Called back by the header. true opens music selection for the loaded playlist; false plays
     * it from the first track with the removal flag false. Both need a loaded playlist.
     */
    @Override
    public void onResult(boolean isResult) {
        if (isResult) {
            goToMusicSelect();
        } else if (playlist != null) {
            MusicClickPlayParam param = new MusicClickPlayParam(0, playlist, false, null, 0);
            handlePlayParam(param);
        }
    }

    private void setHeaderLoaded(boolean isEmpty) {
        if (headerView != null) {
            headerView.setEmptyState(isEmpty);
        }
    }

    /**
     * Clears the playlist first so row clicks and header actions are ignored until this request's
     * data arrives. The month and week branches differ only in the API method; each call is
     * registered through addCall before it is enqueued.
     */
    private void loadRankDetail() {
        showLoading();
        playlist = null;
        if (isMonthRank) {
            Call<RankWeekDetailResult> call = ApiService.getApi().fetchMonthRankDetail(rankType);
            addCall(call);
            call.enqueue(new ApiCallback<RankWeekDetailResult>() {
                @Override
                public void onSuccess(RankWeekDetailResult result) {
                    showMusics(result.getMusics());
                    hideLoading();
                }

                @Override
                public void onResult(Result successResult) {
                    // On this path the Result's message is shown and the header is put in its
                    // empty state.
                    finishLoadingWithMessage(successResult.des);
                    setHeaderLoaded(true);
                }
            });
        } else {
            Call<RankWeekDetailResult> call = ApiService.getApi().fetchWeekRankDetail(rankType);
            addCall(call);
            call.enqueue(new ApiCallback<RankWeekDetailResult>() {
                @Override
                public void onSuccess(RankWeekDetailResult result) {
                    showMusics(result.getMusics());
                    hideLoading();
                }

                @Override
                public void onResult(Result successResult) {
                    finishLoadingWithMessage(successResult.des);
                    setHeaderLoaded(true);
                }
            });
        }
    }

    /**
     * Skips everything once the fragment is no longer added, since the response arrives
     * asynchronously. A null list marks the header empty; an empty but non-null list still builds
     * a playlist and shows a count of 0.
     */
    private void showMusics(List<Music> musics) {
        if (isAdded()) {
            if (musics != null) {
                playlist = new Playlist();
                // Fixed id given to every playlist this page builds from a rank response.
                playlist.id = "9999999999999999999";
                playlist.musics.addAll(musics);
                adapter.setPlaylist(playlist);
                headerView.setTvMusicCount(musics.size());
            } else {
                setHeaderLoaded(true);
            }
        }
    }

    /**
     * Runs on the main thread because refreshPlayState updates views; only play-state and track
     * changes trigger it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MusicPlayAction action) {
        if (action.status == MusicPlayAction.MUSIC_PLAY_STATE_CHANGED
                || action.status == MusicPlayAction.TRACK_CHANGED) {
            refreshPlayState();
        }
    }

    public void showMusicMenu(Music mus) {
        if (musicMenu == null) {
            musicMenu = new MusicMorePopup(getContext(), false);
        }
        musicMenu.showMusic(mus, null);
        // The popup is anchored to the nav bar.
        musicMenu.show(navBarBack);
    }

    /**
     * Does nothing without a current user or a loaded playlist; otherwise passes the playlist to
     * MusicSelectFragment with all three boolean flags false.
     */
    private void goToMusicSelect() {
        if (getCurrentUser() == null || playlist == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("obj_param", playlist);
        bundle.putBoolean("obj_type", false);
        bundle.putBoolean("ismy", false);
        bundle.putBoolean("isrecommend", false);
        AppUtils.startFragmentWithBundle(new MusicSelectFragment(), getContext(), bundle);
    }

    /**
     * Maps scrollOffset to one alpha for both bar and title. At 0 or less the initial values
     * return, and above scrollThreshold both are 255. Between those the alpha scales linearly:
     * with a threshold of 340 and an offset of 170, percent is 0.5 and alpha is (int) 127.5 = 127.
     */
    private void updateNavAlpha() {
        if (isAdded()) {
            if (scrollOffset <= 0) {
                navBarBack.setNavAlpha(-50);
                navBarBack.setTitleAlpha(0);
            } else if (scrollOffset > 0 && scrollOffset <= scrollThreshold) {
                float percent = (float) scrollOffset / scrollThreshold;
                float nav = percent * 255;
                navBarBack.setNavAlpha((int) nav);
                navBarBack.setTitleAlpha((int) nav);
            } else {
                navBarBack.setNavAlpha(255);
                navBarBack.setTitleAlpha(255);
            }
        }
    }

    protected RecyclerView.OnScrollListener createScrollListener() {
        return new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is negative when scrolling up, so the sum falls back toward 0 as the list
                // returns to its top.
                scrollOffset += dy;
                updateNavAlpha();
            }
        };
    }
}
