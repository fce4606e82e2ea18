/*
 * Groups the downloaded songs by singer into a list and opens a detail screen with the songs of a
 * tapped singer. Pull-to-refresh and load-more are turned off in initView, so the list changes
 * only when a MusicListResult event arrives on the main thread and calls refreshSingers.
 * refreshSingers rebuilds singerMap from the downloaded-music list and replaces the adapter's
 * items. A tap goes through onSingerClick to openSingerDetail, which scans the same list again.
 * The fragment registers with the event bus in initView and unregisters in onDetach.
 */
package com.garvora.magic.fragments.download;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garvora.hy_comm_libs.util.EventBusHelper;
import com.garvora.magic.adapters.download.DownloadedSingerAdapter;
import com.garvora.magic.constants.MusicListResult;
import com.garvora.magic.fragments.core.rebuild.BasePullRecyclerFragment;
import com.garvora.magic.models.DownloadedSecondInfo;
import com.garvora.magic.models.Music;
import com.garvora.magic.models.Singer;
import com.garvora.magic.mvp.views.widgets.pullview.PullRecyclerView;
import com.garvora.magic.utils.AppPrefs;
import com.garvora.magic.utils.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DownloadedSingerFragment extends BasePullRecyclerFragment {

    /**
     * Keyed by singer id, with "-1" collecting songs that name no singer; kept between refreshes
     * and set to null on destroy or when nothing is downloaded.
     */
    private Map<String, Singer> singerMap;

    private DownloadedSingerAdapter adapter;

    @Override
    protected int getLayoutId() {
        return com.garvora.magic.R.layout.layout_com_pull_recycler_view;
    }

    @Override
    protected void initView(PullRecyclerView recyclerView) {
        EventBusHelper.register(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setLoadMoreEnabled(false);
        recyclerView.setPullEnabled(false);

        adapter = new DownloadedSingerAdapter();
        recyclerView.setAdapter(adapter);

        adapter.setItemClickListener(this::onSingerClick);

        // The tab starts in the empty state and stays there until the first event fills the list.
        setErrorState(true, com.garvora.magic.R.string.data_empty_downloaded_tab_singer);
    }

    void onSingerClick(View v, Singer singer, int pos){
        openSingerDetail(singer);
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        singerMap = null;
    }

    private void refreshSingers() {
        // A null or empty downloaded list shows the empty state and throws away the map.
        if (hasNoDownloads()) {
            singerMap = null;
            setErrorState(true, com.garvora.magic.R.string.data_empty_downloaded_tab_singer);
        } else if (adapter != null) {
            setErrorState(false, -1);

            if (singerMap == null) {
                singerMap = new HashMap<>();
            }
            // Cleared on every refresh so counts start again from the current list instead of
            // adding up across events.
            singerMap.clear();
            for (Music music : getDownloadedMusics()) {
                if (music.singers == null || music.singers.size() == 0) {
                    // songs without singers are grouped under the "-1" key
                    if (singerMap.containsKey("-1")) {
                        singerMap.get("-1").updateGroupMusicTotal();
                    } else {
                        singerMap.put("-1", new Singer("-1", "未知歌手"));
                    }
                } else {
                    // A song with several singers counts once toward each of them.
                    for (Singer singer : music.singers) {
                        if (singerMap.containsKey(singer.id)) {
                            singerMap.get(singer.id).updateGroupMusicTotal();
                        } else {
                            // The first Singer object seen for an id becomes the map entry and is
                            // initialised; later songs with that id only update the count on that
                            // same entry.
                            singer.initGroupMusicTotal();
                            singerMap.put(singer.id, singer);
                        }
                    }
                }
            }
            List<Singer> allSingers = new ArrayList<>();
            // The order follows HashMap iteration, so the list is not sorted by name or count.
            allSingers.addAll(singerMap.values());
            adapter.replaceItems(allSingers);
        }
    }

    private void openSingerDetail(Singer singer) {
        if (singer == null || hasNoDownloads()) {
            return;
        }

        List<Music> songs = new ArrayList<>();
        for (Music song : getDownloadedMusics()) {
            // The "-1" entry collects songs whose singer list is null or empty, matching how
            // refreshSingers grouped them.
            if (singer.id.equals("-1")) {
                if (song.singers == null || song.singers.size() == 0) {
                    songs.add(song);
                }
            } else if (song.singers != null && song.singers.contains(singer)) {
                songs.add(song);
            }
        }

        DownloadedSecondInfo info = new DownloadedSecondInfo(2,
                singer.id, singer.name, singer.getCoverImgurl(), songs);
        AppUtils.startFragmentWithObject(new DownloadedSecondDetailFragment(),
                this.getContext(), info);
    }

    private List<Music> getDownloadedMusics(){
        return AppPrefs.getDownloadedMusics();
    }

    private boolean hasNoDownloads() {
        return getDownloadedMusics() == null || getDownloadedMusics().size() == 0;
    }

    /**
     * Delivered on the main thread, so the adapter is only changed from the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MusicListResult result){
        if (!result.isLoaded()) {
            refreshSingers();
        }
    }
}
