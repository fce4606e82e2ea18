/*
 * Shows the songs of one playlist scene under a cover header, with a navigation bar that fades in
 * as the list scrolls. The scene comes from the argument bundle. onArgumentsReady fills in the
 * title and cover, then setMusics wraps the songs in a new Playlist that backs the adapter and
 * every play request. Row taps and onResult send play parameters to handlePlayParam, and the more
 * button opens a reused MusicMorePopup. Scroll callbacks add to scrollOffset, which drives
 * updateNavBarAlpha. The fragment registers with the event bus in initView, unregisters in
 * onDestroy, and refreshes play state for playback events on the main thread.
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
import com.garvora.magic.adapters.ComMusicAdapter;
import com.garvora.magic.callbacks.BooleanCallback;
import com.garvora.magic.fragments.core.rebuild.BasePullRecyclerFragment;
import com.garvora.magic.models.Music;
import com.garvora.magic.models.MusicClickPlayParam;
import com.garvora.magic.models.MusicPlayAction;
import com.garvora.magic.models.Playlist;
import com.garvora.magic.models.PlaylistScene;
import com.garvora.magic.mvp.listeners.ViewListener;
import com.garvora.magic.mvp.ui.adapters.viewholders.RankMusicCoverHeaderView;
import com.garvora.magic.mvp.views.widgets.NavBarBack;
import com.garvora.magic.mvp.views.widgets.pullview.PullRecyclerView;
import com.garvora.magic.utils.AppUtils;
import com.garvora.magic.views.popup.MusicMorePopup;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SceneDetailFragment extends BasePullRecyclerFragment implements BooleanCallback {
    @BindView(R.id.navBarBack)
    NavBarBack navBarBack;

    private RankMusicCoverHeaderView headerView;

    /**
     * Built only by setMusics from the scene's songs and null until then; playing a row, onResult
     * and openSelectFragment do nothing while it is null.
     */
    private Playlist playlist;
    private MusicMorePopup musicPopup;
    /**
     * Running sum of the vertical scroll deltas since the listener was attached, used as the
     * list's scroll position.
     */
    private int scrollOffset = 0;

    /**
     * Pixel scroll distance over which the bar goes from its starting alphas to fully opaque.
     */
    private int headerHeight;
    private ComMusicAdapter musicAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rank_music_detail;
    }

    @Override
    protected void initView(PullRecyclerView pullRecyclerView) {
        setImmersive(true);
        EventBusHelper.register(this);
        headerHeight = getResources().getDimensionPixelOffset(R.dimen.height340px);

        pullRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        musicAdapter = new ComMusicAdapter();
        pullRecyclerView.setAdapter(musicAdapter);

        // Pull-to-refresh and load-more are both off, which is why onRefresh and onLoadMore are
        // empty.
        pullRecyclerView.setPullEnabled(false);
        pullRecyclerView.setLoadMoreEnabled(false);
        pullRecyclerView.getRecyclerView().addOnScrollListener(createScrollListener());

        headerView = new RankMusicCoverHeaderView(getContext());
        pullRecyclerView.setHeaderView(headerView);

        // These starting values match the ones updateNavBarAlpha restores whenever scrollOffset
        // drops to zero or below.
        navBarBack.setTitleAlpha(0);
        navBarBack.setNavAlpha(-50);
        navBarBack.setOnMenuClickListener(new ViewListener() {
            @Override
            public void onLeftMenuClick(View view) {
                goBack();
            }
        });

        // Tapping a row plays the scene from that row's position; the btnMore child opens the
        // per-song menu instead.
        musicAdapter.setItemClickListener((v, music, position) -> playMusicFromList(v, music, position));
        musicAdapter.setChildClickListener(R.id.btnMore, (v, music, position) -> onMusicItemClick(v, music, position));
    }

    final void playMusicFromList(View v, Music music, int position) {
        if (playlist != null) {
            handlePlayParam(new MusicClickPlayParam(position, playlist, music.mIsRemove(), null, 0));
        }
    }

    void onMusicItemClick(View v, Music music, int position) {
        showMusicMenu(music);
    }

    @Override
    protected void onArgumentsReady(@Nullable Bundle args) {
        // The scene is read only from args under "obj_param". With a null bundle
        // nothing is loaded and the header stays untouched.
        if (args != null) {
            PlaylistScene scene = (PlaylistScene) args.getSerializable("obj_param");
            // A bundle without a scene shows the header's empty state and loads no songs.
            if (scene == null) {
                showHeaderState(true);
            } else {
                navBarBack.setTitle(scene.getTitle());
                headerView.bindCover(scene.getCoverImgUrl(), this);

                // Cleared first, so if setMusics returns early no playlist from an earlier scene
                // stays playable.
                playlist = null;
                setMusics(scene.getMusics());
            }
        }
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
    }

    @Override
    public void onResult(boolean isManage) {
        // true opens the select screen for the playlist; false plays the playlist from position 0.
        if (isManage) {
            openSelectFragment();
        } else {
            if (playlist != null) {
                handlePlayParam(new MusicClickPlayParam(0, playlist, false, null, 0));
            }
        }
    }

    private void showHeaderState(boolean show) {
        if (headerView != null) {
            headerView.setEmptyState(show);
        }
    }

    private void setMusics(List<Music> musics) {
        // Once the fragment is detached, neither the adapter nor the header is touched and the
        // playlist stays null.
        if (!isAdded()) {
            return;
        }
        if (musics != null) {
            playlist = new Playlist();
            // Every scene playlist gets this same fixed id string.
            playlist.id = "9999999999999999999";
            playlist.musics.addAll(musics);
            musicAdapter.setPlaylist(playlist);
            headerView.setTvMusicCount(musics.size());
        } else {
            // A null song list shows the header's empty state; an empty list still builds a
            // playlist and shows a count of 0.
            showHeaderState(true);
        }
    }

    public void showMusicMenu(Music music) {
        // Created once on first use and reused for later songs, anchored to the nav bar.
        if (musicPopup == null) {
            musicPopup = new MusicMorePopup(getContext(), false);
        }
        musicPopup.showMusic(music, null);
        musicPopup.show(navBarBack);
    }

    private void openSelectFragment() {
        if (getActivity() == null || playlist == null) {
            return;
        }

        Bundle bundle = new Bundle();
        // The playlist goes under the same "obj_param" key this fragment reads its scene from,
        // with all three flags false.
        bundle.putSerializable("obj_param", playlist);
        bundle.putBoolean("obj_type", false);
        bundle.putBoolean("ismy", false);
        bundle.putBoolean("isrecommend", false);
        AppUtils.startFragmentWithBundle(new MusicSelectFragment(), getContext(), bundle);
    }

    private void updateNavBarAlpha() {
        if (!isAdded()) {
            return;
        }
        // Example: with headerHeight 340 and scrollOffset 170, 170 / 340 * 255 = 127.5, truncated
        // to 127 for both alphas. Past 340 both stay at 255, and at 0 or below the starting values
        // return.
        if (scrollOffset <= 0) {
            navBarBack.setNavAlpha(-50);
            navBarBack.setTitleAlpha(0);
        } else if (scrollOffset > 0 && scrollOffset <= headerHeight) {
            float f = scrollOffset / (float) headerHeight * 255;
            navBarBack.setNavAlpha((int) f);
            navBarBack.setTitleAlpha((int) f);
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
                // dy is positive when scrolling toward later rows, so the sum grows going down the
                // list and shrinks back going up.
                scrollOffset += dy;
                updateNavBarAlpha();
            }
        };
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MusicPlayAction action){
        // Only play-state and track changes refresh the rows; other statuses are ignored.
        if (action.status == MusicPlayAction.MUSIC_PLAY_STATE_CHANGED || action.status == MusicPlayAction.TRACK_CHANGED) {
            refreshPlayState();
        }
    }
}
