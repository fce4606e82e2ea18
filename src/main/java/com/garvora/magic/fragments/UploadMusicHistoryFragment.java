/*
 * Lists the songs of one uploaded-music playlist, named by the "_id" argument, 20 per request with
 * the last received id as paging cursor. It supports play, play-all, manage and hiding a song. The
 * first-page or next-page mode is passed as a parameter from loadFirstPage or onLoadMore through
 * requestPage into its callback and on to appendMusics, which filters hidden songs and rebuilds or
 * extends the playlist. The more popup remembers the tapped row, and its callback asks the server
 * to hide the song, then removes that row on success. initView registers for play events and
 * onDestroy unregisters.
 */
package com.garvora.magic.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvora.hy_comm_libs.util.EventBusHelper;
import com.garvora.magic.R;
import com.garvora.magic.adapter.base.ClickableListAdapter.ChildClickListener;
import com.garvora.magic.adapters.UploadMusicAdapter;
import com.garvora.magic.callbacks.MusicDeleteCallback;
import com.garvora.magic.constants.UiPageTitles;
import com.garvora.magic.fragments.core.rebuild.BasePullRecyclerFragment;
import com.garvora.magic.models.Music;
import com.garvora.magic.models.MusicClickPlayParam;
import com.garvora.magic.models.MusicPlayAction;
import com.garvora.magic.models.Playlist;
import com.garvora.magic.mvp.listeners.ViewListener;
import com.garvora.magic.mvp.views.widgets.CommEmptyView;
import com.garvora.magic.mvp.views.widgets.NavBarBack;
import com.garvora.magic.mvp.views.widgets.pullview.PullRecyclerView;
import com.garvora.magic.network.ApiCallback;
import com.garvora.magic.network.ApiService;
import com.garvora.magic.network.model.PageLastRequest;
import com.garvora.magic.network.model.Result;
import com.garvora.magic.utils.AppUtils;
import com.garvora.magic.views.popup.MusicMorePopup;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class UploadMusicHistoryFragment extends BasePullRecyclerFragment implements
        ChildClickListener, MusicDeleteCallback {

    @BindView(R.id.navBarBack)
    NavBarBack navBarBack;
    @BindView(R.id.viewEmpty)
    CommEmptyView viewEmpty;

    /**
     * playlistId gates every request, lastId is the paging cursor and playlist accumulates all
     * shown songs. position is the row of the last opened more menu, -1 until one is opened.
     */
    private String playlistId;
    private String lastId;
    private Playlist playlist;
    private MusicMorePopup musicMoreDialog;
    private int position = -1;

    private UploadMusicAdapter adapter;

    @Override
    public void onChildClick(View view, Object data, int position) {
        Music music = (Music) data;
        showMoreMenu(view, music, position);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_upload_music_history;
    }

    @Override
    protected void initView(PullRecyclerView view) {
        setPageName(UiPageTitles.UPLOAD_MUSIC_HISTORY);
        EventBusHelper.register(this);
        navBarBack.setTitle(R.string.upload_music_history_title);
        // Only the left menu is handled here, and it goes back.
        navBarBack.setOnMenuClickListener(new ViewListener() {
            @Override
            public void onLeftMenuClick(View v) {
                goBack();
            }
        });
        view.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new UploadMusicAdapter();
        view.setAdapter(adapter);
        view.setPullEnabled(true);
        view.setLoadMoreEnabled(true);
        adapter.setItemClickListener((itemView, music, position) -> playMusic(itemView, music, position));
        adapter.setChildClickListener(R.id.btnMore, this);
        view.setLoadMoreTextStyle(R.color.dark);

        showLogMessage("UPLOAD_MUSIC_HISTORY_OPEN");
    }

    void playMusic(View view, Music music, int position) {
        // Taps are ignored until a first page has created playlist. After that, the whole playlist
        // plays from the tapped position with the song's mIsRemove flag.
        if (playlist != null) {
            MusicClickPlayParam musicClickPlayParam =
                    new MusicClickPlayParam(position, playlist, music.mIsRemove(), "UPLOAD_MUSIC_CLICK");
            handlePlayParam(musicClickPlayParam);
        }
    }

    @Override
    protected void onArgumentsReady(@Nullable Bundle arguments) {
        if (arguments != null) {
            playlistId = arguments.getString("_id");
        }
        // Clearing playlist makes play and play-all ignore taps until the new first page arrives.
        playlist = null;
        showLoading();
        loadFirstPage();
    }


    @Override
    public void onResume() {
        super.onResume();
        setQuickPlayVisible(true);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
        musicMoreDialog = null;

        // Hides the quick-play control that onResume shows.
        setQuickPlayVisible(false);
    }

    @Override
    protected void onRefresh(RecyclerView recyclerView) {
        loadFirstPage();
    }

    @Override
    protected void onLoadMore(RecyclerView recyclerView) {
        // Passing true makes requestPage send lastId and append the response.
        requestPage(true);
    }

    public void showMoreMenu(View view, Music music, int position) {
        if (music != null) {
            // Saved because onMusic receives only the Music; removeMusic later deletes this row
            // index.
            this.position = position;
            if (musicMoreDialog == null) {
                musicMoreDialog = new MusicMorePopup(getContext(),true);
            }
            musicMoreDialog.showMusic(music, this);
            musicMoreDialog.show(navBarBack);
        }
    }

    @Override
    public void onMusic(Music music) {
        deleteMusic(music);
        showLogMessage("music_more_hidden");
    }

    /**
     * 需要重新加载第一页歌单的时候手动调用
     */
    public void loadFirstPage() {
        // Nothing is requested when the fragment is not attached or has no playlist id; only the
        // loader is hidden.
        if (!isAdded() || TextUtils.isEmpty(playlistId)) {
            hideLoading();
            return;
        }

        // With the cursor cleared, a later load-more stops at once unless this first page returns
        // songs.
        lastId = null;
        requestPage(false);
    }


    private void appendMusics(List<Music> musics, boolean loadingMore) {
        List<Music> tempMusics = new ArrayList<>();
        if (musics != null && musics.size() > 0) {
            for (Music music : musics) {
                if (music.mIsNotHidden()) {
                    tempMusics.add(music);
                }
            }
        }
        // A first page replaces playlist with a new one carrying a fixed id. A next page appends,
        // so it relies on an earlier first page.
        if (!loadingMore) {
            playlist = null;
            playlist = new Playlist();
            playlist.id = "5555555555555555555";
        }
        playlist.musics.addAll(tempMusics);
        adapter.setPlaylist(playlist);
        // The cursor for the next page is the id of the last kept, not hidden, music, or of the
        // last received one when the whole page is hidden.
        if (!tempMusics.isEmpty()) {
            lastId = tempMusics.get(tempMusics.size() - 1).id;
        } else if (musics != null && !musics.isEmpty()) {
            lastId = musics.get(musics.size() - 1).id;
        }
        updateTitle();
    }


    private void updateTitle() {
        if (playlist != null) {
            int size = playlist.musics.size();
            String extend;
            // A multiple of 20, the page size, is shown with a plus because more may remain: 20
            // songs give "(20+)", 13 give "(13)".
            if (size % 20 == 0) {
                extend = "(" + size + "+" + ")";
            } else {
                extend = "(" + size + ")";
            }
            navBarBack.setTitle(getString(R.string.upload_music_history_title) + extend);
        }
    }

    private void removeMusic() {
        if (isAdded() && position >= 0 && position < adapter.size()) {
            try {
                if (playlist != null) {
                    playlist.musics.remove(position);
                }
                adapter.remove(position);
                // Later rows shift up and are rebound. With 6 rows and position 1, the adapter
                // keeps 5 and rows 1 to 4 refresh; removing the last row skips this.
                if (position != adapter.size()) {
                    adapter.notifyItemRangeChanged(position, adapter.size() - position);
                }
                updateTitle();
            } catch (Exception e) {
            }
            hideLoading();
            showToastRes(R.string.hy_delete_ok);
        }
    }


    @OnClick(R.id.tvPlayAll)
    protected void doPlayAll() {
        if (playlist != null) {
            MusicClickPlayParam musicClickPlayParam =
                    new MusicClickPlayParam(0, playlist, false, "UPLOAD_MUSIC_CLICK");
            handlePlayParam(musicClickPlayParam);
        }
    }


    @OnClick(R.id.tvManager)
    protected void manager() {
        // Checks only that playlistId is set, then opens the selection screen with playlist as it
        // currently stands.
        if (!TextUtils.isEmpty(playlistId)) {
            AppUtils.startFragmentWithObject(new MusicSelectFragment(), getContext(), playlist);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MusicPlayAction action) {
        if (action.status == MusicPlayAction.MUSIC_PLAY_STATE_CHANGED || action.status == MusicPlayAction.TRACK_CHANGED) {
            refreshPlayState();
        }
    }


    private void requestPage(final boolean loadingMore) {
        PageLastRequest requestBody = new PageLastRequest();
        requestBody.count = 20;
        if (loadingMore) {
            // A next page needs a cursor and at least one row; otherwise only the load-more
            // indicator stops.
            if (lastId == null || adapter.size() == 0) {
                finishLoading();
                return;
            }
            requestBody.lastId = lastId;
        }
        Call<List<Music>> call = ApiService.getApi().fetchCloudMusics(playlistId, requestBody);
        addCall(call);
        call.enqueue(new ApiCallback<List<Music>>() {
            @Override
            public void onSuccess(List<Music> list) {
                finishLoading();
                hideLoading();
                // A non-empty page hides the empty view and is appended. An empty first page shows
                // the empty view with its tip, and an empty next page changes nothing.
                if (list != null && list.size() != 0) {
                    viewEmpty.show(false, 0);
                    appendMusics(list, loadingMore);
                } else {
                    if (!loadingMore) {
                        viewEmpty.show(true, R.string.upload_music_history_empty_tips);
                    }
                }
            }

            @Override
            public void onResult(Result result) {
                finishLoading();
                hideLoading();
                finishLoadingWithMessage(result.des);
            }
        });
    }

    private void deleteMusic(Music music) {
        if (music != null && !TextUtils.isEmpty(playlistId)) {
            // Only a song whose mIsCheckIng() is true may be hidden. Any other song gets the
            // upload_music_limit_del_tips toast and no request is sent.
            if (!music.mIsCheckIng()) {
                showToastRes(R.string.upload_music_limit_del_tips);
            } else {
                showLoading();
                Call<Result> call = ApiService.getApi().fetchHiddenMusic(playlistId, music.getId());
                addCall(call);
                call.enqueue(new ApiCallback<Result>() {
                    @Override
                    public void onSuccess(Result result) {
                        // The loader is hidden before the outcome is checked. An ok result removes
                        // the remembered row; any other shows the result's des text.
                        hideLoading();
                        if (result.isOk()) {
                            removeMusic();
                        } else {
                            finishLoadingWithMessage(result.des);
                        }
                    }

                    @Override
                    public void onResult(Result result) {
                        finishLoadingWithMessage(result.des);
                    }
                });
            }
        }
    }
}
