/*
 * Shows a paged, pull-to-refresh list of the songs in a collection named by the _id argument, and
 * lets the owner manage or delete them. Refresh and load-more both run loadMusics, which requests
 * one page and passes the reply to handleMusics. page advances only when a reply is accepted, and
 * a load-more reply that no longer matches the current page is dropped. The loaded songs live in
 * one Playlist that feeds the adapter, the play action and the manager screen. Event bus messages
 * from the manager screen trigger deleteMusics and a reload, and playback changes refresh the play
 * state.
 */
package com.garvora.magic.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garvora.hy_comm_libs.util.EventBusHelper;
import com.garvora.magic.R;
import com.garvora.magic.adapters.ComMusicAdapter;
import com.garvora.magic.constants.CollectFocusEnum;
import com.garvora.magic.constants.CollectFocusInfo;
import com.garvora.magic.fragments.core.rebuild.BasePullRecyclerFragment;
import com.garvora.magic.models.MarksCollect;
import com.garvora.magic.models.Music;
import com.garvora.magic.models.MusicClickPlayParam;
import com.garvora.magic.models.MusicPlayAction;
import com.garvora.magic.models.Playlist;
import com.garvora.magic.mvp.views.widgets.pullview.PullRecyclerView;
import com.garvora.magic.network.ApiCallback;
import com.garvora.magic.network.ApiService;
import com.garvora.magic.network.model.PageRequest;
import com.garvora.magic.network.model.Result;
import com.garvora.magic.utils.AppPrefs;
import com.garvora.magic.utils.AppUtils;
import com.garvora.magic.views.popup.MusicMorePopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class CollectMusicsFragment extends BasePullRecyclerFragment {
    private MusicMorePopup menuDialog;

    private ComMusicAdapter musicAdapter;

    /**
     * Reused for every request; a refresh resets its count.
     */
    private PageRequest pageRequest;
    private Playlist playlist;
    /**
     * Mode of the latest request; callbacks copy it first because another request can change it
     * before the reply arrives.
     */
    private boolean isLoadingMore;
    private String collectId;
    /**
     * Index of the next page to ask for: 0 on refresh, then incremented after each accepted reply.
     */
    private int page;
    private boolean isMine;


    @Override
    protected int getLayoutId() {
        return R.layout.layout_com_pull_recycler_view;
    }

    @Override
    protected void initView(PullRecyclerView pullRecyclerView) {
        // Paired with the unregister in onDetach; the @Subscribe methods receive events only
        // between the two calls.
        EventBusHelper.register(this);
        pullRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        musicAdapter = new ComMusicAdapter();
        pullRecyclerView.setAdapter(musicAdapter);
        musicAdapter.setItemClickListener(this::playMusic);
        musicAdapter.setChildClickListener(R.id.btnMore, this::onMusicMoreClick);
        pullRecyclerView.setLoadMoreTextStyle(R.color.dark);
    }

    final void playMusic(View view, Music music, int position) {
        // Clicks before any list has loaded, while playlist is null, do nothing.
        if (playlist != null) {
            handlePlayParam(new MusicClickPlayParam(position, playlist, music.mIsRemove(), null, 0));
        }
    }

    private void onMusicMoreClick(View view, Music music, int position) {
        showMusicMenu(music);
    }

    @Override
    protected void onArgumentsReady(@Nullable Bundle args) {
        if (args != null) {
            isMine = args.getBoolean("ismy");
            collectId = args.getString("_id");
        }
        // Until the first refresh reply, playlist stays null, so play, manage, deletion and
        // load-more appends are skipped.
        playlist = null;
        showLoading();
        getPullRecyclerView().autoRefresh();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBusHelper.unregister(this);
    }

    @Override
    protected void onRefresh(RecyclerView recyclerView) {
        refreshList();
    }

    @Override
    protected void onLoadMore(RecyclerView recyclerView) {
        isLoadingMore = true;
        loadMusics();
    }

    private void refreshList() {
        isLoadingMore = false;
        loadMusics();
    }

    /**
     * Hidden musics are dropped first. Load-more appends to the existing playlist. A refresh
     * replaces the playlist, or, when nothing valid came back, shows the empty state with an empty
     * playlist.
     */
    private void handleMusics(List<Music> musics, boolean isLoadingMore) {
        List<Music> validList = new ArrayList<>();
        if (musics != null && musics.size() > 0) {
            for (Music mu : musics) {
                if (mu.mIsNotHidden()) {
                    validList.add(mu);
                }
            }
        }
        boolean hasData = validList.size() > 0;
        if (isLoadingMore) {
            if (playlist != null && hasData) {
                playlist.musics.addAll(validList);
                musicAdapter.setPlaylist(playlist);
            }
        } else {
            if (hasData) {
                playlist = null;
                // A refresh starts a new Playlist, so songs from earlier pages are dropped.
                playlist = new Playlist();
                playlist.id = collectId;
                playlist.musics.addAll(validList);
                showPlaylistMusics();
            } else {
                // An empty Playlist is still set so old rows disappear and onManageClick reports
                // the list as empty.
                playlist = new Playlist();
                playlist.id = collectId;
                musicAdapter.setPlaylist(playlist);
                setErrorState(true, isMine ? R.string.data_empty_collect : R.string.data_empty_other_collect);
            }
        }
    }

    private void showPlaylistMusics() {
        musicAdapter.setPlaylist(playlist);
        // When reached from handleMusics the list has songs, so the error flag passed here is
        // false.
        setErrorState(playlist.musics.size() == 0, isMine ? R.string.data_empty_collect : R.string.data_empty_other_collect);
    }

    private void showMusicMenu(Music music) {
        if (menuDialog == null) {
            // Created on first use and reused for every later menu.
            menuDialog = new MusicMorePopup(getContext(), false);
        }
        menuDialog.showMusic(music, null);
        menuDialog.show(getActivity().getCurrentFocus());
    }

    private void onMusicsSelected(HashMap<String, Music> result) {
        // Nothing is deleted when the selection is empty or no list has loaded.
        if (playlist != null && result.size() >= 1) {
            showLoading();
            final ArrayList<Music> musics = new ArrayList<>();
            musics.addAll(result.values());
            deleteMusics(musics);
        }
    }

    public void onManageClick() {
        //打开子界面
        if (isMine) {
            // Only the owner can open the manager, and only when at least one song is loaded; the
            // current playlist is handed to it.
            if (playlist != null && playlist.musics.size() != 0) {
                AppUtils.startFragmentWithObject(new CollectMusicsManagerFragment(), getContext(), playlist);
            } else {
                showLogMessage(getString(R.string.hy_collect_empty));
            }
        }
    }

    private void deleteMusics(final ArrayList<Music> musics) {
        MarksCollect marksCollect = new MarksCollect();
        for (Music mu : musics) {
            marksCollect.mids.add(mu.id);
        }
        // Deletes by the song ids under the playlist's id, which handleMusics set to collectId.
        Call<Result> result = ApiService.getApi().deleteCollectMusics(playlist.id, marksCollect);
        addCall(result);
        result.enqueue(new ApiCallback<Result>() {
            @Override
            public void onSuccess(Result root) {
                hideLoading();
                // On success the removed songs are also dropped from AppPrefs, and the list
                // reloads from page 0.
                if (playlist != null) {
                    AppPrefs.removeMusics(musics);
                    refreshList();
                }
                showLogMessage(getString(R.string.hy_delete_ok));
            }

            @Override
            public void onResult(Result root) {
                // Ends the loading state and shows the reply's des text.
                finishLoadingWithMessage(root.des);
            }
        });
    }

    private void loadMusics() {
        if (pageRequest == null) {
            pageRequest = new PageRequest();
        }
        if (isLoadingMore) {
            // Load-more on an empty list stops at once without a request.
            if (musicAdapter.size() == 0) {
                finishLoading();
                return;
            }
        } else {
            // A refresh restarts at page 0 and resets the page size.
            page = 0;
            pageRequest.count = pageRequest.getCountV1();
        }
        pageRequest.page = page;
        Call<List<Music>> musicsCall = ApiService.getApi().fetchCollectMusics(collectId, pageRequest);
        addCall(musicsCall);
        // The callback judges its reply by the request it answers, not by state that later
        // requests may have changed.
        final boolean requestLoadingMore = isLoadingMore;
        final int requestPage = page;
        musicsCall.enqueue(new ApiCallback<List<Music>>() {
            @Override
            public void onSuccess(List<Music> root) {
                finishLoading();
                if (requestLoadingMore) {
                    // Example: a load-more asks for page 2, then a refresh sets page to 0 and its
                    // reply makes it 1; the old reply then has requestPage 2, not 1, and is
                    // dropped. An empty page also leaves page as it is.
                    if (root.size() == 0 || requestPage != page) {
                        return;
                    } else {
                        page++;
                    }
                    handleMusics(root, true);
                } else {
                    handleMusics(root, false);
                    hideLoading();
                    // After any refresh reply, even an empty one, the next load-more asks for page
                    // 1.
                    page++;
                }
            }

            @Override
            public void onResult(Result root) {
                finishLoading();
                // A failed load-more keeps the current rows; a failed refresh shows the empty
                // state.
                if (!requestLoadingMore) {
                    setErrorState(true, isMine ? R.string.data_empty_collect : R.string.data_empty_other_collect);
                    hideLoading();
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CollectFocusInfo event) {
        // A null payload asks for a reload; any other payload is the song selection posted by the
        // manager screen.
        if (event.focusType == CollectFocusEnum.CollectMusic) {
            if (event.payload == null) {
                refreshList();
            } else {
                onMusicsSelected((HashMap<String, Music>) event.payload);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MusicPlayAction action) {
        // Only track and play-state changes trigger refreshPlayState; other statuses are ignored.
        if (action.status == MusicPlayAction.TRACK_CHANGED || action.status == MusicPlayAction.MUSIC_PLAY_STATE_CHANGED) {
            refreshPlayState();
        }
    }
}
