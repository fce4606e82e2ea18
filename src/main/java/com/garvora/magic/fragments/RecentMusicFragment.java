/*
 * Shows the recently played music list. initView sets up a recycler without pull or load-more and
 * registers with the event bus, and onArgumentsReady starts loading the recent playlist. On
 * success, hidden tracks are filtered out before the playlist reaches the adapter, and the count
 * title and empty view are updated. Tapping a row passes the position and the adapter's playlist
 * to the play handler. The clear button confirms through a popup that is created once, then wipes
 * the stored recent music, the adapter and the title, and posts a zero count. Play-state events
 * from the bus redraw the play state.
 */
package com.garvora.magic.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvora.hy_comm_libs.util.EventBusHelper;
import com.garvora.magic.R;
import com.garvora.magic.adapters.RecentMusicAdapter;
import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.constants.IntValueHolder;
import com.garvora.magic.constants.UiPageTitles;
import com.garvora.magic.fragments.core.rebuild.BasePullRecyclerFragment;
import com.garvora.magic.manager.MusicDataManager;
import com.garvora.magic.models.Music;
import com.garvora.magic.models.MusicClickPlayParam;
import com.garvora.magic.models.MusicPlayAction;
import com.garvora.magic.models.Playlist;
import com.garvora.magic.mvp.views.widgets.CommEmptyView;
import com.garvora.magic.mvp.views.widgets.pullview.PullRecyclerView;
import com.garvora.magic.views.popup.ConfirmPopup;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p>Description: 最近播放</p>
 * ================================================================<br/>
 */
public class RecentMusicFragment extends BasePullRecyclerFragment
        implements ClickableListAdapter.ItemClickListener<Music> {

    /**
     * Created in initView; onItemClick, clear and showPlaylist all read it, so they rely on
     * initView having run first.
     */
    private RecentMusicAdapter adapter;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.viewEmpty)
    CommEmptyView viewEmpty;

    private ConfirmPopup clearDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recent_music;
    }

    @Override
    protected void initView(PullRecyclerView recycler) {
        setQuickPlayVisible(true);
        setPageName(UiPageTitles.PAGE_RECENT_MUSIC);
        // Registered here and unregistered in onDestroy, so onEvent receives play actions between
        // those two points.
        EventBusHelper.register(this);

        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RecentMusicAdapter();
        recycler.setAdapter(adapter);

        // Both pull-to-refresh and load-more are off, which is why onRefresh and onLoadMore are
        // empty.
        recycler.setPullEnabled(false);
        recycler.setLoadMoreEnabled(false);
        adapter.setItemClickListener(this);
    }

    @Override
    protected void onArgumentsReady(@Nullable Bundle args) {
        loadRecentMusic();
    }

    @Override
    protected void onRefresh(RecyclerView rv) {
    }

    @Override
    protected void onLoadMore(RecyclerView rv) {

    }

    @Override
    public void onItemClick(View view, Music music, int position) {
        // The position indexes the playlist that showPlaylist gave the adapter, which is already
        // filtered, not the raw loaded list.
        handlePlayParam(new MusicClickPlayParam(position, adapter.getPlaylist(), music.mIsRemove()
                , "RECENT_MUSIC_CLICK"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBusHelper.unregister(this);
    }

    @OnClick(R.id.tvCancel)
    void onCancel() {
        goBack();
    }

    @OnClick(R.id.tvClear)
    void clear(View view) {
        // With nothing listed, a toast is shown instead of the confirm popup, so clearing an empty
        // list never reaches clearAll.
        if (adapter.getItemCount() == 0) {
            showToastRes(R.string.hy_collect_empty);
            return;
        }

        showClearDialog(view);
    }

    private void clearAll() {
        // The confirm callback can fire after the fragment is detached; this guard skips the store
        // and view updates in that case.
        if (!isAdded()) {
            return;
        }
        MusicDataManager.clearRecentMusics();
        adapter.clear();

        // The title goes back to the plain label without a count, because the list is now empty.
        tvTitle.setText(R.string.recent_play);

        // Posts a count of zero on the bus for other subscribers.
        EventBusHelper.post(new IntValueHolder(0));
        viewEmpty.show(true, R.string.data_empty_recent);
    }

    public void loadRecentMusic() {
        // Skipped when detached, so no loading indicator or request starts for a fragment that is
        // not attached.
        if (!isAdded()) return;

        showLoading();
        // Both callbacks hide the loading indicator; the error path shows the empty view and
        // leaves the adapter unchanged.
        MusicDataManager.getRecentPlaylist()
                .subscribe(this::onLoadSuccess,
                        this::onLoadError);
    }

    void onLoadSuccess(Playlist playlist) {
        hideLoading();
        showPlaylist(playlist);
    }

    void onLoadError(Throwable throwable) {
        hideLoading();
        viewEmpty.show(true, R.string.data_empty_recent);
    }

    private void showPlaylist(Playlist playlist) {
        // Keeps only tracks for which mIsNotHidden is true; a null or empty list leaves filters
        // empty, which gives a count of zero.
        List<Music> musics = playlist.musics, filters = new ArrayList<>();
        if (musics != null && musics.size() > 0) for (Music music : musics) {
            if (music.mIsNotHidden()) filters.add(music);
        }
        // The playlist is changed in place before the adapter gets it, so the title count and the
        // adapter rows both match the filtered list. Example: 5 loaded with 2 hidden gives a title
        // with 3 and hides the empty view.
        playlist.replaceAllMusics(filters);
        adapter.setPlaylist(playlist);

        tvTitle.setText(getString(R.string.recent_num, playlist.getMusicCount()));
        viewEmpty.show(playlist.getMusicCount() == 0, R.string.data_empty_recent);
    }

    void showClearDialog(View view) {
        // The popup and its confirm callback are built only on first use; later calls show the
        // same popup at the tapped view.
        if (clearDialog == null) {
            clearDialog = new ConfirmPopup(getContext());
            clearDialog.show(getString(R.string.hy_clear_confirm)
                    , this::onClearConfirm);
        }
        clearDialog.showAt(view);
    }

    private void onClearConfirm(View view) {
        clearAll();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MusicPlayAction playAction) {
        // Only play-state and track changes redraw the list's play state; other actions are
        // ignored.
        if (playAction.status == MusicPlayAction.MUSIC_PLAY_STATE_CHANGED ||
                playAction.status == MusicPlayAction.TRACK_CHANGED) {
            refreshPlayState();
        }
    }
}
