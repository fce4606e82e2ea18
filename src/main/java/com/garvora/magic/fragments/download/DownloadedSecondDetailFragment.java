/*
 * Shows one group of downloaded songs, either a playlist or a singer, from a DownloadedSecondInfo
 * read from the arguments under "obj_param". onArgumentsReady fills the header and the list. Rows
 * play the whole list, and the row popup can remove a download. The header opens the online
 * playlist or singer page, and "manage" passes the current rows to DownloadedMusicManagerFragment.
 * A MusicListResult event with isLoaded() true removes the reported songs and updates the count
 * line.
 */
package com.garvora.magic.fragments.download;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvora.hy_comm_libs.util.EventBusHelper;
import com.garvora.magic.R;
import com.garvora.magic.adapters.download.DownloadedMusicAdapter;
import com.garvora.magic.constants.MusicListResult;
import com.garvora.magic.fragments.PlaylistFragment;
import com.garvora.magic.fragments.SingerFragment;
import com.garvora.magic.fragments.core.rebuild.BasePullRecyclerFragment;
import com.garvora.magic.manager.DownloadManager;
import com.garvora.magic.models.DownloadedMusicList;
import com.garvora.magic.models.DownloadedSecondInfo;
import com.garvora.magic.models.Music;
import com.garvora.magic.models.MusicClickPlayParam;
import com.garvora.magic.models.MusicPlayAction;
import com.garvora.magic.models.Playlist;
import com.garvora.magic.mvp.listeners.ViewListener;
import com.garvora.magic.mvp.views.widgets.NavBarBack;
import com.garvora.magic.mvp.views.widgets.pullview.PullRecyclerView;
import com.garvora.magic.utils.AppUtils;
import com.garvora.magic.utils.ImageLoadHelper;
import com.garvora.magic.views.popup.MusicMorePopup;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DownloadedSecondDetailFragment extends BasePullRecyclerFragment {

    @BindView(R.id.navBarBack)
    NavBarBack navBarBack;

    @BindView(R.id.ivCover)
    ImageView ivCover;

    @BindView(R.id.tvItemTitle)
    TextView tvItemTitle;

    @BindView(R.id.tvItemDesc)
    TextView tvItemDesc;

    private DownloadedMusicAdapter adapter;
    /**
     * Set in onArgumentsReady and cleared in onDestroy; the header, openMoreDetail and the
     * list-result handler all read it.
     */
    private DownloadedSecondInfo info;
    private MusicMorePopup musicPopup;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_downloaded_second_detail;
    }

    @Override
    protected void initView(PullRecyclerView binding) {
        EventBusHelper.register(this);
        navBarBack.setOnMenuClickListener(new ViewListener() {
            @Override
            public void onLeftMenuClick(View view) {
                goBack();
            }
        });

        binding.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.setLoadMoreEnabled(false);
        // Pull and load-more are off; the rows come only from the arguments and shrink only
        // through MusicListResult events.
        binding.setPullEnabled(false);
        adapter = new DownloadedMusicAdapter();
        binding.setAdapter(adapter);
        adapter.setItemClickListener(this::onItemPlay);
        adapter.setChildClickListener(R.id.ivMore, this::onItemMore);
    }

    final void onItemPlay(View view, Music item, int position) {
        playMusic(position);
    }

    void onItemMore(View view, Music item, int position) {
        showMusicMenu(item);
    }

    @Override
    protected void onArgumentsReady(@Nullable Bundle args) {
        if (args != null) {
            // If the arguments or this object are missing, the header and list stay empty.
            info = (DownloadedSecondInfo) args.getSerializable("obj_param");

            if (info != null) {
                navBarBack.setTitle(info.getName());
                // For a playlist the description uses the original total and the downloaded count,
                // for example 20 and 3. A singer shows only the count, and each kind loads its
                // cover with its own loader.
                if (info.isPlayistShow()) {
                    ImageLoadHelper.loadPlaylistCover(info.getCoverImgUrl(), ivCover);
                    tvItemDesc.setText(getString(R.string.music_count_of_total_downloaded, info.getOrgTotalCount(), info.musics.size()));
                } else {
                    tvItemDesc.setText(getString(R.string.music_count_of_singer, info.musics.size()));
                    ImageLoadHelper.loadSingerCover(info.getCoverImgUrl(), ivCover);
                }
                tvItemTitle.setText(info.getName());
                adapter.replaceItems(info.musics);
            }
        }
    }

    @Override
    protected void onRefresh(RecyclerView recyclerView) {

    }

    @Override
    protected void onLoadMore(RecyclerView recyclerView) {

    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBusHelper.unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        info = null;
    }

    /**
     * A temporary Playlist holds every current row in adapter order, so the clicked position is
     * also the start index in the play queue; playAll uses 0.
     */
    private void playMusic(int position) {
        if (adapter != null && adapter.size() != 0) {
            Playlist p = new Playlist();
            p.id = "1111111111111111111";
            p.musics = new ArrayList<>();
            p.musics.addAll(adapter.getItems());
            handlePlayParam(new MusicClickPlayParam(position, p, false, "DOWNLOADED_MUSIC_CLICK"));
        }
    }

    private void showMusicMenu(Music music) {
        if (music != null) {
            if (musicPopup == null) {
                musicPopup = new MusicMorePopup(getContext(), false);
            }
            // The third argument lets the popup report a cancelled download back to
            // onDownloadCancelled.
            musicPopup.showMusic(music, null, this::onDownloadCancelled);
            // The popup is anchored to the view that currently has focus in the activity.
            musicPopup.show(getActivity().getCurrentFocus());
        }
    }

    void onDownloadCancelled(Music item) {
        cancelDownload(item);
    }

    private void cancelDownload(Music item) {
        // The "downloading_changed" event is posted before the null check, so it goes out even
        // when no song is given.
        EventBusHelper.post("downloading_changed");
        if (item != null) {
            //本地文件和数据信息删除
            DownloadManager.removeDownloadedMusic(item);
            goBack();
        }
    }

    @OnClick(R.id.viewMore)
    void openMoreDetail() {
        if (info !=null){
            // An empty id or "-1" shows a toast and does not navigate.
            if (TextUtils.isEmpty(info.getId()) || "-1".equals(info.getId())){
                showToastRes(R.string.hy_singer_empty);
                return;
            }

            // If the info is neither a playlist nor a singer, nothing happens.
            if (info.isPlayistShow()) {
                AppUtils.startFragmentWithId(new PlaylistFragment(), getContext(), info.getId());
            } else if (info.isSingerShow()) {
                AppUtils.startFragmentWithId(new SingerFragment(), getContext(), info.getId());
            }
        }
    }

    @OnClick(R.id.tvPlayAll)
    protected void playAll() {
        playMusic(0);
    }

    @OnClick(R.id.tvManager)
    protected void manager() {
        List<Music> musics = adapter.getItems();
        // With no rows there is nothing to manage, so no screen opens.
        if (musics == null || musics.size() <= 0) return;
        Bundle bundle = new Bundle();
        DownloadedMusicList list = new DownloadedMusicList();
        // The rows are copied into a new DownloadedMusicList, so later changes to the adapter do
        // not alter what the manager screen receives.
        list.musics.addAll(musics);
        bundle.putBoolean("key_is_boolean", true);
        bundle.putSerializable("obj_param", list);
        AppUtils.startFragmentWithBundle(new DownloadedMusicManagerFragment(), getContext(), bundle);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MusicPlayAction event) {
        if (event.status == MusicPlayAction.MUSIC_PLAY_STATE_CHANGED || event.status == MusicPlayAction.TRACK_CHANGED) {
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MusicListResult event) {
        // Removes the songs reported by the event, then redraws the count from the adapter. For
        // example, a playlist of 20 with 5 downloaded rows and 2 removed shows 20 and 3.
        if (event.isLoaded() && adapter != null) {
            adapter.removeAll(event.getMusics());
            if (info.isPlayistShow()) {
                tvItemDesc.setText(getString(R.string.music_count_of_total_downloaded, info.getOrgTotalCount(), adapter.size()));
            } else {
                tvItemDesc.setText(getString(R.string.music_count_of_singer, adapter.size()));
            }
        }
    }
}
