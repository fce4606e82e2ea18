/*
 * Lets the user pick one of their playlists to add a passed-in set of songs to. When a user is
 * logged in, initView loads the playlists either from the locally synced copy or, if not yet
 * synced, from the server. A server response is saved and marked synced. Tapping a row sends the
 * song ids to that playlist; on success, after 200 ms, the screen goes back and posts
 * "event_finish", which onEvent also answers by going back. The header row opens
 * PlaylistCreateFragment with the same songs.
 */
package com.garvora.magic.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvora.hy_comm_libs.util.EventBusHelper;
import com.garvora.magic.R;
import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.adapters.PlaylistSelectAdapter;
import com.garvora.magic.fragments.core.rebuild.BasePullRecyclerFragment;
import com.garvora.magic.manager.MusicDataManager;
import com.garvora.magic.models.Music;
import com.garvora.magic.models.Playlist;
import com.garvora.magic.models.PlaylistMusics;
import com.garvora.magic.models.User;
import com.garvora.magic.mvp.ui.adapters.viewholders.PlaylistSelectHeaderView;
import com.garvora.magic.mvp.views.widgets.pullview.PullRecyclerView;
import com.garvora.magic.network.ApiCallback;
import com.garvora.magic.network.ApiService;
import com.garvora.magic.network.model.PlayListRequest;
import com.garvora.magic.network.model.PlaylistPageLastRequest;
import com.garvora.magic.network.model.Result;
import com.garvora.magic.utils.AppPrefs;
import com.garvora.magic.utils.AppUtils;
import com.garvora.magic.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class PlaylistSelectFragment extends BasePullRecyclerFragment implements ClickableListAdapter.ItemClickListener<Playlist> {

    @BindView(R.id.tvCancel)
    View tvCancel;

    private PlaylistSelectAdapter adapter;

    /**
     * Keyed by song id and taken from "obj_param"; only its keys are sent when adding.
     */
    private HashMap<String, Music> selectedMusics;
    /**
     * Set from the tapped row just before the request: the id picks the target playlist and the
     * name fills the success message.
     */
    private String selectedId, selectedName;

    private List<Playlist> playlists;
    private PlaylistPageLastRequest pageRequest;
    private String userId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_playlist_select;
    }

    @Override
    protected void initView(PullRecyclerView listView) {
        // Paired with the unregister in onDestroy, so onEvent receives posts from view setup until
        // the fragment is destroyed.
        EventBusHelper.register(this);

        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new PlaylistSelectAdapter();
        listView.setAdapter(adapter);

        PlaylistSelectHeaderView headerView = new PlaylistSelectHeaderView(getContext());
        headerView.setOnClickListener(view -> openCreatePlaylist(view));
        listView.setHeaderView(headerView);

        listView.setPullEnabled(false);
        listView.setLoadMoreEnabled(false);
        adapter.setItemClickListener(this);

        // Without a stored user, no playlists are loaded and the list shows only the header row.
        User user = AppPrefs.getUser();
        if (user != null) {
            userId = user.id;
            listView.setLoadMoreTextStyle(R.color.dark);
            loadPlaylists();
        }
    }

    @Override
    protected void onArgumentsReady(@Nullable Bundle arguments) {
        if (arguments != null) {
            selectedMusics = (HashMap<String, Music>) arguments.getSerializable("obj_param");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The quick-play control is hidden while this screen is in front and shown again on pause.
        setQuickPlayVisible(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        setQuickPlayVisible(true);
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
    public void onItemClick(View view, Playlist playlist, int position) {
        selectedName = playlist.name;
        selectedId = playlist.id;
        // A row tap starts the add request immediately, with no confirmation step.
        addMusicsToPlaylist();
    }

    @OnClick(R.id.tvCancel)
    void onCancel() {
        goBack();
    }

    void openCreatePlaylist(View view) {
        AppUtils.startFragmentWithObject(new PlaylistCreateFragment(), getContext(), selectedMusics);
    }

    private void loadPlaylists() {
        // The flag is set after the first successful server fetch has been saved, so later visits
        // read the local copy instead.
        if (AppPrefs.isSynP()) {
            MusicDataManager.getSyncPlaylists().subscribe(list -> onPlaylistsReady(list));
        } else {
            fetchPlaylists();
        }
    }

    void onPlaylistsReady(List<PlaylistMusics> objects) {
        showPlaylists(objects);
    }

    private void showPlaylists(List<PlaylistMusics> objects) {
        // A detached fragment, a null list or an empty list leaves the adapter as it was.
        if (isAdded() && objects != null && objects.size() > 0) {
            // transform
            this.playlists = new ArrayList<>();
            for (PlaylistMusics list : objects) {
                // Each synced entry is reduced to a Playlist holding its id, name, cover URL and
                // music count for the select adapter.
                playlists.add(new Playlist(list.id, list.getName(),
                        list.getCoverImgurl(), list.getPlaylistMusicCount()));
            }

            adapter.replaceItems(playlists);
        }
    }

    private void fetchPlaylists() {
        // No network means nothing is fetched and no message is shown.
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            // The sync flag is checked again, so only an unsynced state reaches the server.
            if (userId != null && !AppPrefs.isSynP()) {
                final Call<List<PlaylistMusics>> call = ApiService.getApi().fetchPlaylistUserMusics(userId);
                addCall(call);
                call.enqueue(new ApiCallback<List<PlaylistMusics>>() {
                    @Override
                    public void onSuccess(List<PlaylistMusics> result) {
                        // The list is saved and the flag set before it is shown, so the next load
                        // takes the local path.
                        MusicDataManager.saveSyncPlaylists(result);
                        AppPrefs.setSynP(true);
                        showPlaylists(result);
                    }

                    @Override
                    public void onResult(Result result) {

                    }
                });
            }
        }
    }

    private void addMusicsToPlaylist() {
        showLoading();
        final PlayListRequest request = new PlayListRequest();
        for (String id : selectedMusics.keySet()) {
            request.mids.add(id);
        }

        final Call<Result> call = ApiService.getApi().addPlaylistMusic(selectedId, request);
        addCall(call);
        call.enqueue(new ApiCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                // The local record gets the same song ids for this playlist before the delayed
                // exit.
                AppPrefs.syncAddList(selectedId, request.mids);
                finishAfterDelay();
            }

            @Override
            public void onResult(Result result) {
                hideLoading();
                showLogMessage(result.des);
            }
        });
    }

    private void finishAfterDelay() {
        // The delay is posted through tvCancel, so once unbind has cleared that field nothing is
        // scheduled.
        if (tvCancel != null) {
            tvCancel.postDelayed(new Runnable() {
                @Override
                public void run() {
                    hideLoading();
                    if (isAdded()) {
                        // The toast needs a context, so it is shown only while attached, with the
                        // playlist name filled into the message.
                        showLogMessage(getString(R.string.hy_addmusic_ok, selectedName));
                    }
                    goBack();
                    // Any registered subscriber for this string goes back as well, including
                    // onEvent below.
                    EventBusHelper.post("event_finish");
                }
            }, 200);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        // Delivered on the main thread, so goBack runs there; any other string is ignored.
        if ("event_finish".equals(event)) {
            goBack();
        }
    }
}
