/*
 * Shows the current playlist as a list that neither pulls nor loads more: a tapped row starts
 * playback, and the more button on a row removes that song after a 200 ms delay. Removal runs on
 * the handler, which drops the row from the adapter and from the loaded playlist. When the list
 * becomes empty, it closes the page and posts ToggleState(true), which SongDetailLocalFragment
 * answers by going back and stopping the player. The close button posts a string that the same
 * host page handles, and play-state and track-change events make the list call refreshPlayState.
 */
package com.garvora.magic.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.garvora.hy_comm_libs.util.EventBusHelper;
import com.garvora.magic.R;
import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.adapters.SongDetailListAdapter;
import com.garvora.magic.constants.ToggleState;
import com.garvora.magic.constants.UiPageTitles;
import com.garvora.magic.fragments.core.rebuild.BasePullRecyclerFragment;
import com.garvora.magic.manager.PlayerController;
import com.garvora.magic.models.Music;
import com.garvora.magic.models.MusicClickPlayParam;
import com.garvora.magic.models.MusicPlayAction;
import com.garvora.magic.models.Playlist;
import com.garvora.magic.mvp.listeners.ViewListener;
import com.garvora.magic.mvp.views.widgets.NavBarBack;
import com.garvora.magic.mvp.views.widgets.pullview.PullRecyclerView;
import com.garvora.magic.utils.PreferenceUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SongDetailListFragment extends BasePullRecyclerFragment implements ClickableListAdapter.ItemClickListener,ClickableListAdapter.ChildClickListener{
    @BindView(R.id.ivCoverBg)
    ImageView ivCoverBg;
    @BindView(R.id.navBarBack)
    NavBarBack navBarBack;
    private Playlist playlist;
    private SongDetailListAdapter adapter;
    // removes the song at arg1 from the player, the list and the playlist
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            showLogMessage("啊咧,魔鬼的步伐");
           PlayerController.setSpeed(msg.arg1);
            // After the delay the fragment may be detached, so removal only happens while it is
            // still added and initView has created the adapter.
            if (SongDetailListFragment.this.isAdded() && adapter !=null){
                try {
                    adapter.remove(msg.arg1);
                    refreshPlayState();
                    if (playlist!=null){
                        playlist.musics.remove(msg.arg1);
                    }
                    // Removing the last row closes the list, and ToggleState(true) makes the host
                    // detail page go back and stop playback as well.
                    if (adapter.size()<1){
                        goBack();

                        EventBusHelper.post(new ToggleState(true));
                    }
                } catch (Exception e){
                }
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_song_detail_list;
    }

    @Override
    protected void initView(PullRecyclerView v) {
        setPageName(UiPageTitles.SONG_DETAIL_LIST_PAGE);
        EventBusHelper.register(this);

        v.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new SongDetailListAdapter();
        v.setAdapter(adapter);


        // Pull-to-refresh and load-more are both switched off, so the empty onRefresh and
        // onLoadMore below have nothing to do.
        v.setPullEnabled(false);
        v.setLoadMoreEnabled(false);

        adapter.setItemClickListener(this);

        navBarBack.setLeftMenuIcon(R.drawable.btn_nav_down);
        navBarBack.setDisplayRightMenu(false);
        navBarBack.setOnMenuClickListener(new ViewListener() {
            @Override
            public void onLeftMenuClick(View v) {
                // The list does not close itself; SongDetailLocalFragment receives this string on
                // the bus and removes this fragment from its container.
                EventBusHelper.post("SONG_DETAIL_LIST_CLOSE_ACTION");
            }
        });
        navBarBack.setTitle("播放列表");
        // The playlist is kept here and handed to the adapter; item clicks and removals both index
        // playlist.musics by row position.
        playlist = PreferenceUtils.loadPlaylist();
        adapter.setPlaylist(playlist);

        adapter.setChildClickListener(R.id.btnMore,this);
    }

    @Override
    public void onChildClick(View itemView, Object object, int position) {
        scheduleRemove(itemView, (Music) object, position);
    }

    @Override
    protected void onArgumentsReady(@Nullable Bundle bundle) {
        if (bundle != null) {

            // SongDetailLocalFragment sets this flag to true; it selects the adapter's mode and
            // the bottom padding dimension, and this code assumes initView has already created the
            // adapter.
            boolean isLocal = bundle.getBoolean("key_is_boolean");
            adapter.setCurrentPlaylist(isLocal);

            final int offset;

            if (isLocal){
                offset = getResources().getDimensionPixelOffset(R.dimen.songdetail_local_padding);
            } else {
                offset = getResources().getDimensionPixelOffset(R.dimen.songdetail_padding);
            }
            getPullRecyclerView().setPadding(0, 0, 0, offset);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onRefresh(RecyclerView v) {

    }

    @Override
    protected void onLoadMore(RecyclerView v) {

    }

    @Override
    public void onItemClick(View itemView, Object object, int position) {
        // The bounds check skips a position that lies past the loaded playlist, for example a
        // stale position after a removal.
        if (playlist!=null && playlist.musics.size() > position){
            handlePlayParam(new MusicClickPlayParam(position, playlist,playlist.musics.get(position).mIsRemove(),null,false));
        }
    }
    public void scheduleRemove(View view, final Music music,final int position) {
        // Cancels any pending removal, so if several taps land within 200 ms only the last one is
        // carried out; arg1 and arg2 both carry the position.
        handler.removeMessages(1);
        handler.sendMessageDelayed(handler.obtainMessage(1, position,position), 200);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView.
        EventBusHelper.unregister(this);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MusicPlayAction action) {
        // Play-state changes and track changes are handled the same way: each only refreshes the
        // play state of the rows.
        if (action.status == MusicPlayAction.MUSIC_PLAY_STATE_CHANGED
                || action.status == MusicPlayAction.TRACK_CHANGED){
            refreshPlayState();
        }
    }
}
