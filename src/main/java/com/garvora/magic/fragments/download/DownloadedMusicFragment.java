/*
 * Shows the downloaded tracks in a list with paging and pull-to-refresh turned off. Content
 * arrives from MusicListResult events, which read the list stored in AppPrefs, and from the lists
 * returned by deletions. Tapping a row or play-all builds a playlist from the adapter's current
 * items and hands it to handlePlayParam. The row's more button opens a popup whose delete and
 * download callbacks route back here. The manage button passes a copy of the items to the manager
 * screen. The fragment registers for events in initView and unregisters in onDetach, and that
 * pairing keeps it from receiving events after it is detached.
 */
package com.garvora.magic.fragments.download;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvora.hy_comm_libs.util.EventBusHelper;
import com.garvora.magic.R;
import com.garvora.magic.adapters.download.DownloadedMusicAdapter;
import com.garvora.magic.callbacks.MusicDeleteCallback;
import com.garvora.magic.callbacks.MusicDownloadCallback;
import com.garvora.magic.constants.MusicListResult;
import com.garvora.magic.fragments.core.rebuild.BasePullRecyclerFragment;
import com.garvora.magic.manager.DownloadManager;
import com.garvora.magic.models.DownloadedMusicList;
import com.garvora.magic.models.Music;
import com.garvora.magic.models.MusicClickPlayParam;
import com.garvora.magic.models.MusicPlayAction;
import com.garvora.magic.models.Playlist;
import com.garvora.magic.mvp.views.widgets.pullview.PullRecyclerView;
import com.garvora.magic.utils.AppPrefs;
import com.garvora.magic.utils.AppUtils;
import com.garvora.magic.views.popup.MusicMorePopup;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description：下载的歌曲列表
 */

public class DownloadedMusicFragment extends BasePullRecyclerFragment {

    @BindView(R.id.tvMusicCount)
    TextView tvMusicCount;

    private DownloadedMusicAdapter musicAdapter;

    private MusicMorePopup musicMenuDialog;
    /**
     * Method references are bound once per instance and passed to the popup, so popup actions
     * always call back into this fragment.
     */
    private MusicDeleteCallback deleteCallback = this::onDeleteMusic;
    private MusicDownloadCallback downloadCallback = this::onDownloadedMusicChanged;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_downloaded_music;
    }

    @Override
    protected void initView(PullRecyclerView pullRecyclerView) {
        EventBusHelper.register(this);
        pullRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        musicAdapter = new DownloadedMusicAdapter();
        pullRecyclerView.setAdapter(musicAdapter);
        // Item clicks play from the clicked index, while the ivMore child view opens the per-song
        // menu.
        musicAdapter.setItemClickListener(this::onItemClick);
        musicAdapter.setChildClickListener(R.id.ivMore, this::onMoreClick);
        // With both disabled, the empty onRefresh and onLoadMore below are never needed to supply
        // data.
        pullRecyclerView.setLoadMoreEnabled(false);
        pullRecyclerView.setPullEnabled(false);
    }

    final void onItemClick(View view, Music music, int position) {
        playAt(position);
    }

    void onMoreClick(View view, Music music, int position) {
        showMusicMenu(music);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBusHelper.unregister(this);
    }

    @Override
    protected void onRefresh(RecyclerView recyclerView) {
    }

    @Override
    protected void onLoadMore(RecyclerView recyclerView) {
    }

    @OnClick(R.id.tvPlayAll)
    void playAll() {
        playAt(0);
    }

    @OnClick(R.id.tvManager)
    void manager() {
        List<Music> musics = musicAdapter.getItems();
        // An empty or null item list opens nothing. Otherwise the adapter's items are added to a
        // fresh DownloadedMusicList, which is handed to the manager screen as its argument object.
        if (musics != null && musics.size() > 0) {
            DownloadedMusicList musicList = new DownloadedMusicList();
            musicList.musics.addAll(musics);
            AppUtils.startFragmentWithObject(new DownloadedMusicManagerFragment(), getContext(), musicList);
        }
    }

    private void playAt(int position) {
        // Does nothing until the adapter exists and holds items. For example, with five items and
        // a tap on row 3, all five go into the playlist and play starts at index 3. Play-all uses
        // index 0.
        if (musicAdapter != null && musicAdapter.size() != 0) {
            Playlist playlist = new Playlist();
            // Every playlist built here carries this same fixed id.
            playlist.id = "1111111111111111111";
            playlist.musics = new ArrayList<>();
            playlist.musics.addAll(musicAdapter.getItems());
            handlePlayParam(new MusicClickPlayParam(position, playlist, false, "DOWNLOADED_MUSIC_CLICK"));
        }
    }

    private void showMusicMenu(Music music) {
        if (music != null) {
            // The popup is created lazily once and then reused. Each call loads it with the chosen
            // song and the two callbacks before showing it over this fragment's view.
            if (musicMenuDialog == null) {
                musicMenuDialog = new MusicMorePopup(getContext(), true);
            }
            musicMenuDialog.showMusic(music, deleteCallback, downloadCallback);
            musicMenuDialog.show(getView());
        }
    }

    void onDeleteMusic(Music music) {
        if (music != null) {
            deleteDownloadedMusic(music);
        }
    }

    private void deleteDownloadedMusic(Music music) {
        // The delete runs as an Rx stream tied to the fragment lifecycle via bindToLifecycle. On
        // success the returned list replaces the adapter contents. The toast is shown right after
        // subscribing, without waiting for the result.
        DownloadManager.deleteDownloadedFiles(getContext(), music)
                .compose(bindToLifecycle()).subscribe(this::updateMusicList, DownloadedMusicFragment::handleError);
        showToastText("download_music_more_del");
    }

    void updateMusicList(List list) {
        // The count comes from the adapter after replacement. For example, deleting one of three
        // songs leaves a list of two, so the count shows 2. Deleting the last song gives an empty
        // list, which shows the empty view.
        musicAdapter.replaceItems(list);
        tvMusicCount.setText(getString(R.string.tv_music_count, musicAdapter.size()));
        showEmptyView(list == null || list.size() == 0, R.string.data_empty_download);
    }

    /**
     * Used as the error consumer for deletion, so a failed delete leaves the list and count
     * unchanged.
     */
    static void handleError(Throwable th) {
    }

    void onDownloadedMusicChanged(Music music) {
        notifyDownloadChanged(music);
    }

    private void notifyDownloadChanged(Music music) {
        // The string event is posted before the local removal, and it is posted even when music is
        // null.
        EventBusHelper.post("downloading_changed");
        if (music != null) {
            DownloadManager.removeDownloadedMusic(music);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MusicListResult result) {
        // Runs only while attached and only for results whose isLoaded() is false. The stored list
        // is read from AppPrefs separately for the empty check and for the adapter contents.
        if (isAdded() && !result.isLoaded()) {
            showEmptyView(AppPrefs.getDownloadedMusics() == null || AppPrefs.getDownloadedMusics().size() == 0,
                    R.string.data_empty_download);
            musicAdapter.replaceItems(AppPrefs.getDownloadedMusics());
            tvMusicCount.setText(getString(R.string.tv_music_count, musicAdapter.size()));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MusicPlayAction action) {
        // Only play-state and track changes redraw the rows, so other playback actions do not
        // refresh the list.
        if (action.status == MusicPlayAction.MUSIC_PLAY_STATE_CHANGED || action.status == MusicPlayAction.TRACK_CHANGED) {
            if (musicAdapter != null) {
                musicAdapter.notifyDataSetChanged();
            }
        }
    }

}
