/*
 * A pull-to-refresh list of the day's musics. initView sets up the adapter, the nav bar and the
 * click listeners, then asks DailyMusicRepository for the musics. onDailyMusicsLoaded wraps them
 * in one Playlist, which both the adapter and playback use. Refresh runs the same load, load-more
 * is off, and MusicPlayAction events from the event bus redraw the rows while the fragment is
 * registered.
 */
package com.garvora.magic.fragments;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.garvora.hy_comm_libs.util.EventBusHelper;
import com.garvora.magic.R;
import com.garvora.magic.adapters.ComMusicAdapter;
import com.garvora.magic.fragments.core.rebuild.BasePullRecyclerFragment;
import com.garvora.magic.manager.DailyMusicRepository;
import com.garvora.magic.models.DailyMusics;
import com.garvora.magic.models.Music;
import com.garvora.magic.models.MusicClickPlayParam;
import com.garvora.magic.models.MusicPlayAction;
import com.garvora.magic.models.Playlist;
import com.garvora.magic.mvp.listeners.ViewListener;
import com.garvora.magic.mvp.views.widgets.NavBarBack;
import com.garvora.magic.mvp.views.widgets.pullview.PullRecyclerView;
import com.garvora.magic.views.popup.MusicMorePopup;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 每日推荐: the daily recommended musics, read from the local daily cache that the home page keeps.
 */
public class DailyMusicsFragment extends BasePullRecyclerFragment {

    @BindView(R.id.navBarBack)
    NavBarBack navBarBack;

    private ComMusicAdapter musicAdapter;
    private Playlist playlist;
    private MusicMorePopup musicPopup;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_daily_musics;
    }

    @Override
    protected void initView(PullRecyclerView pullRecyclerView) {
        // This registers onEvent for MusicPlayAction; the matching unregister is in onDestroy.
        EventBusHelper.register(this);
        pullRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        musicAdapter = new ComMusicAdapter();
        pullRecyclerView.setAdapter(musicAdapter);
        // The daily list comes in one piece, so onLoadMore is left empty.
        pullRecyclerView.setLoadMoreEnabled(false);

        navBarBack.setTitle(R.string.home_rd_item_daily);
        navBarBack.setOnMenuClickListener(new ViewListener() {
            @Override
            public void onLeftMenuClick(View view) {
                goBack();
            }
        });
        musicAdapter.setItemClickListener(DailyMusicsItemClickListener.of(this));
        // The More button goes through DailyMusicsMoreClickListener to onMusicItemClick, which
        // opens the music popup; it does not start playback.
        musicAdapter.setChildClickListener(R.id.btnMore, DailyMusicsMoreClickListener.of(this));

        // The spinner is shown before the first request. finishLoading ends it on both the success
        // path and the error path.
        showLoading();
        loadDailyMusics();
    }

    @SuppressWarnings("unchecked")
    private void loadDailyMusics() {
        // The result goes to onDailyMusicsLoaded and a failure goes to onLoadError, through the
        // two action objects.
        addSubscription(DailyMusicRepository.loadDailyMusics()
                .subscribe(DailyMusicsLoadAction.of(this), DailyMusicsErrorAction.of(this)));
    }

    void onDailyMusicsLoaded(DailyMusics dailyMusics) {
        // This runs before the isAdded check, so loading ends even when the fragment has detached
        // or the result is null.
        finishLoading();
        // A null result leaves the earlier playlist and rows as they were.
        if (!isAdded() || dailyMusics == null) {
            return;
        }
        // Every daily list plays under the daily virtual playlist id, as on the home page.
        playlist = new Playlist("9999999999999999999");
        // Each load builds a fresh playlist. If a refresh returns 10 musics while 12 are shown,
        // the list becomes 10 and does not grow to 22.
        playlist.musics.addAll(dailyMusics.getMusics());
        musicAdapter.setPlaylist(playlist);
    }

    void onLoadError(Throwable error) {
        finishLoading();
        // Only the message is shown; rows from an earlier load stay.
        showLogMessage(error.getMessage());
    }

    void playFromPlaylist(View view, Music music, int position) {
        // Taps that come before the first successful load do nothing.
        if (playlist != null) {
            // position must be the row's index in playlist.musics, since the adapter shows that
            // same playlist.
            handlePlayParam(new MusicClickPlayParam(position, playlist, music.mIsRemove(), null, 0));
        }
    }

    void onMusicItemClick(View view, Music music, int position) {
        // The popup is made once and reused for every row.
        if (musicPopup == null) {
            musicPopup = new MusicMorePopup(getContext(), false);
        }
        musicPopup.showMusic(music, null);
        musicPopup.show(navBarBack);
    }

    @Override
    protected void onRefresh(RecyclerView recyclerView) {
        loadDailyMusics();
    }

    @Override
    protected void onLoadMore(RecyclerView recyclerView) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MusicPlayAction action) {
        // A started or changed track redraws the playing mark.
        if ((action.status == MusicPlayAction.TRACK_CHANGED || action.status == MusicPlayAction.MUSIC_PLAY_STATE_CHANGED) && musicAdapter != null) {
            musicAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This matches the register call in initView, so no event reaches a destroyed fragment.
        EventBusHelper.unregister(this);
    }
}
