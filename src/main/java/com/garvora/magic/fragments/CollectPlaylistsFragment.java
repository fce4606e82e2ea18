/*
 * Shows the playlists collected under the id passed as "_id", loaded in one request on each
 * pull-to-refresh, with load-more turned off. When the "ismy" argument is true, a header is added;
 * tapping it opens a manager screen and hands it the current list. FocusEvent posts on the event
 * bus drive the rest. An event of type CollectPlaylist with null data reloads the list. One
 * carrying a HashMap deletes the map's keys on the server, and on success posts a type-only event
 * that leads back to a reload. Tapping a row opens that playlist's screen by its id.
 */
package com.garvora.magic.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garvora.magic.R;
import com.garvora.magic.adapters.PlaylistAdapter;
import com.garvora.magic.adapters.base.listeners.OnItemClickListener;
import com.garvora.magic.adapters.viewholder.CollectHeaderView;
import com.garvora.magic.adapters.viewholder.CollectHeaderViewFactory;
import com.garvora.magic.utils.EventBusHelper;
import com.garvora.magic.utils.UserManager;
import com.garvora.magic.constants.CollectFocusEnum;
import com.garvora.magic.constants.FocusEvent;
import com.garvora.magic.fragments.core.BasePullRecyclerFragment;
import com.garvora.magic.models.MarksCollect;
import com.garvora.magic.models.Playlist;
import com.garvora.magic.network.ApiClient;
import com.garvora.magic.network.ResultCallback;
import com.garvora.magic.network.model.PageRequest;
import com.garvora.magic.network.model.Result;
import com.garvora.magic.views.widgets.pullview.PullRecyclerView;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.androidannotations.annotations.EFragment;

import retrofit2.Call;

/**
 * 收藏的歌单
 */
@EFragment(R.layout.fragment_collect_playlists)
public class CollectPlaylistsFragment extends BasePullRecyclerFragment implements OnItemClickListener {
    /**
     * Read from the "_id" argument and sent with both the fetch and the delete request.
     */
    String collectId;
    /**
     * Read from "ismy". It decides whether the header exists and which empty-state string is
     * shown.
     */
    boolean isMine;

    PlaylistAdapter adapter;
    /**
     * Last list returned by the server, null until the first successful load. The header click and
     * deleteSelected both test it for null before use.
     */
    List<Playlist> playlists;
    /**
     * Only built when isMine is true; otherwise it stays null.
     */
    CollectHeaderView headerView;

    /**
     * Arguments are read before autoRefresh, so any refresh it starts already has collectId and
     * isMine set.
     */
    @Override
    protected void onRecyclerViewReady(PullRecyclerView pullRecyclerView) {
        // Needed for onEvent(FocusEvent) to be called; the matching unregister is in onDetach.
        EventBusHelper.register(this);
        pullRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new PlaylistAdapter();
        pullRecyclerView.setAdapter(adapter);
        // loadPlaylists always sends a fresh PageRequest and replaces the adapter data, so paging
        // stays off and onLoadMore is left empty.
        pullRecyclerView.setLoadMoreEnabled(false);
        adapter.setOnItemClickListener(this);

        collectId = getArguments().getString("_id");
        isMine = getArguments().getBoolean("ismy");

        if (isMine) {
            headerView = CollectHeaderViewFactory.build(getContext());
            pullRecyclerView.setHeaderView(headerView);

            headerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A list that is empty or not yet loaded only gets a toast instead of opening
                    // the manager.
                    if (playlists == null || playlists.size() == 0) {
                        showToast(getString(R.string.hy_collect_empty));
                    } else {
                        final Bundle bundle = new Bundle();
                        // The manager receives the current list under "obj_param"; the cast
                        // requires the List instance to implement Serializable.
                        bundle.putSerializable("obj_param", (Serializable) playlists);
                        ((CollectPlaylistManagerFragment_.CollectPlaylistManagerFragmentBuilder) CollectPlaylistManagerFragment_.
                                builder().
                                arg(bundle)).
                                create().
                                showFragment(getActivity());
                    }
                }
            });
        }

        pullRecyclerView.autoRefresh();
    }

    @Override
    public void onDataReceived(Object obj) {

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Unregistered after the base detach, so events stop once the fragment leaves its
        // activity.
        EventBusHelper.unregister(this);
    }

    /**
     * Fetches the whole list for collectId and replaces the adapter contents. The call is
     * registered through addCall before being enqueued.
     */
    private void loadPlaylists() {
        PageRequest pageRequest = new PageRequest();
        Call<List<Playlist>> playlistsCall = ApiClient.getInstance().fetchUserPlaylists(collectId, pageRequest);
        addCall(playlistsCall);
        playlistsCall.enqueue(new ResultCallback<List<Playlist>>() {
            @Override
            public void onSuccess(List<Playlist> response) {
                // Ends the pull indicator; the failure path does the same.
                stopLoadMore();
                playlists = response;
                adapter.setData(playlists);
                // The empty-state title shows only when the list has 0 items. For example, your
                // own collection with 0 playlists shows data_empty_collect, and someone else's
                // shows data_empty_other_collect.
                showErrorTitle(playlists.size() == 0, isMine ? R.string.data_empty_collect : R.string.data_empty_other_collect);
            }

            @Override
            public void onResult(Result result) {
                stopLoadMore();
                showErrorTitle(true, isMine ? R.string.data_empty_collect : R.string.data_empty_other_collect);
            }
        });
    }

    @Override
    protected void onRefresh(RecyclerView recyclerView) {
        loadPlaylists();
    }

    @Override
    protected void onLoadMore(RecyclerView recyclerView) {

    }

    /**
     * Events of other types are ignored. Null data means reload; any other data is cast to
     * HashMap<String, Object>, and data of another type throws ClassCastException.
     */
    public void onEvent(FocusEvent event) {
        if (event.type == CollectFocusEnum.CollectPlaylist) {
            if (event.data == null) {
                loadPlaylists();
            } else {
                deleteSelected((HashMap<String, Object>) event.data);
            }
        }
    }

    /**
     * Does nothing when no list has loaded yet or the map is empty. Only the map's keys are used,
     * as playlist ids.
     */
    private void deleteSelected(HashMap<String, Object> ids) {
        if (playlists == null || ids.size() < 1) {
            return;
        }
        sendDeleteRequest(ids);
    }

    /**
     * Copies the map keys into marksCollect.pids and sends them with collectId. For {"a": x, "b":
     * y}, the pids sent are a and b. The server confirms before any local state changes.
     */
    private void sendDeleteRequest(final HashMap<String, Object> ids) {
        startLoading();
        final MarksCollect marksCollect = new MarksCollect();
        final Set<String> keys = ids.keySet();
        for (String key : keys) {
            marksCollect.pids.add(key);
        }
        Call<Result> resultCall = ApiClient.getInstance().deleteCollectPlaylist(collectId, marksCollect);
        addCall(resultCall);
        resultCall.enqueue(new ResultCallback<Result>() {
            @Override
            public void onSuccess(Result response) {
                stopLoading();
                // The local collected record is changed only after the server reports success.
                UserManager.removeCollected(marksCollect.pids);
                // The event is built with only its type. When its data is null, onEvent here
                // reloads the list from the server instead of removing rows locally.
                EventBusHelper.post(new FocusEvent(CollectFocusEnum.CollectPlaylist));
                showToast(getString(R.string.hy_delete_ok));
            }

            @Override
            public void onResult(Result result) {
                // On failure, shows the server's des text after loading stops.
                showToastAfterStop(result.des);
            }
        });
    }

    @Override
    public void onItemClick(View view, Object obj, int position) {
        // obj is the row's Playlist; its id is passed under "_id" to the playlist screen.
        Playlist playlist = (Playlist) obj;
        final Bundle bundle = new Bundle();
        bundle.putString("_id", playlist.id);
        ((PlaylistFragment_.PlaylistFragmentBuilder) PlaylistFragment_.
                builder().
                arg(bundle)).
                create().
                showFragment(getActivity());
    }
}
