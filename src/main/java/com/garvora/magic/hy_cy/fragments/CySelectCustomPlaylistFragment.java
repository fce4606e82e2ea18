/*
 * Shows a playlist list that the caller fills through `showPlaylists`, with pull and load-more
 * both off. Tapping a row's `btnAct` child passes that playlist to `onPlaylistSelected`. It strips
 * the playlist's music list, fills in the current user as owner when the playlist has none, posts
 * the playlist as a `CyEvent`, and then calls the listener set by `setOnSelectListener`.
 */
package com.garvora.magic.hy_cy.fragments;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garvora.hy_comm_libs.util.EventBusHelper;
import com.garvora.magic.R;
import com.garvora.magic.fragments.core.rebuild.BasePullRecyclerFragment;
import com.garvora.magic.hy_cy.adapters.SelectCustomPlaylistAdapter;
import com.garvora.magic.hy_cy.constants.CyEvent;
import com.garvora.magic.hy_cy.models.CyPlaylist;
import com.garvora.magic.models.MusicUpUser;
import com.garvora.magic.models.PlaylistMusics;
import com.garvora.magic.mvp.views.widgets.pullview.PullRecyclerView;
import com.garvora.magic.utils.AppPrefs;

import java.util.List;

public class CySelectCustomPlaylistFragment extends BasePullRecyclerFragment {

    // 选择歌单点击事件
    private View.OnClickListener clickListener;

    private SelectCustomPlaylistAdapter playlistAdapter;

    // 选择的歌单
    private CyPlaylist selectedPlaylist;

    public CySelectCustomPlaylistFragment() { }

    @Override
    protected int getLayoutId() {
        return R.layout.hy_cy_fragment_select_custom_comm;
    }

    @Override
    protected void initView(PullRecyclerView list) {
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        playlistAdapter = new SelectCustomPlaylistAdapter();
        list.setAdapter(playlistAdapter);
        list.setPullEnabled(false);
        list.setLoadMoreEnabled(false);
        // Only the `btnAct` child is wired; tapping the row itself is not handled here.
        playlistAdapter.setChildClickListener(R.id.btnAct, this::onPlaylistSelected);
    }

    void onPlaylistSelected(View view, PlaylistMusics playlist, int position) {
        // When the playlist has no owner and a user is signed in, the owner is set from that
        // user's id and name; otherwise the owner is left as it is. Both branches set `musics` to
        // null, so the event carries the playlist without its tracks. The passed object itself is
        // changed, not a copy.
        if (playlist.getUser() == null && AppPrefs.getUser() != null) {
            playlist.musics = null;
            selectedPlaylist = playlist;
            selectedPlaylist.setUser(new MusicUpUser(AppPrefs.getUser().id, AppPrefs.getUser().name));
        } else {
            playlist.musics = null;
            selectedPlaylist = playlist;
        }

        // 发送事件
        EventBusHelper.post(new CyEvent(selectedPlaylist));

        // The listener runs after the event is posted, with the clicked child view.
        if (clickListener != null) {
            clickListener.onClick(view);
        }
    }

    @Override
    protected void onRefresh(RecyclerView list) {

    }

    /**
     * Load-more is disabled in initView, so nothing pages here.
     */
    @Override
    protected void onLoadMore(RecyclerView list) {

    }

    public void showPlaylists(List<PlaylistMusics> playlists) {
        if (isAdded()) {
            playlistAdapter.replaceItems(playlists);
            // A null or empty list shows the empty view with the same message the music fragment
            // uses.
            showEmptyView(playlists == null || playlists.size() == 0, R.string.cy_data_empty_select_custom);
        }
    }

    public void setOnSelectListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

}
