/*
 * Shows song search results in a pull list with paging. A SearchResultEvent from the event bus
 * sets the keyword and fills a fresh Playlist with the first page. Load-more requests the next
 * page through ApiClient and appends it to that same playlist, and pull-to-refresh posts a
 * SearchKeywordEvent for the current keyword after 300 ms. Tapping a song row queues playback of
 * the playlist from that position, and the song menu opens a reused MusicMenuDialog. A separate
 * click opens SearchOtherPlatMusicsFragment for the keyword. The event-bus registration made when
 * the list is ready is dropped in onDetach.
 */
package com.garvora.magic.fragments;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.garvora.magic.R;
import com.garvora.magic.adapters.SearchMusicsAdapter;
import com.garvora.magic.adapter.base.ClickableListAdapter.ItemClickListener;
import com.garvora.magic.constants.SearchKeywordEvent;
import com.garvora.magic.constants.SearchResultEvent;
import com.garvora.magic.constants.UmengEventEnum;
import com.garvora.magic.fragments.core.BasePullRecyclerFragment;
import com.garvora.magic.listeners.MusicActionListener;
import com.garvora.magic.models.Music;
import com.garvora.magic.models.MusicClickPlayParam;
import com.garvora.magic.models.MusicPlayAction;
import com.garvora.magic.models.Playlist;
import com.garvora.magic.network.ApiClient;
import com.garvora.magic.network.ResultCallback;
import com.garvora.magic.network.model.Result;
import com.garvora.magic.network.model.SearchMusicMoreNewRequest;
import com.garvora.magic.utils.EventBusHelper;
import com.garvora.magic.utils.NetworkUtils;
import com.garvora.magic.views.dialogs.MusicMenuDialog;
import com.garvora.magic.views.widgets.pullview.PullRecyclerView;

import java.util.List;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;

import retrofit2.Call;

/**
 * 歌曲查询
 */
@EFragment(R.layout.fragment_search_result)
public class SearchMusicsFragment extends BasePullRecyclerFragment implements MusicActionListener {
    /**
     * Created on each first-page result and null until then, which keeps item clicks from starting
     * playback.
     */
    Playlist playlist;
    Music currentMusic;
    SearchMusicsAdapter adapter;
    private String keyword;
    /**
     * Page value sent with the next load-more request. It is set to 1 on a first page and raised
     * by one for each non-empty extra page.
     */
    private int page2;
    /**
     * Created on first use and reused for later menus.
     */
    private MusicMenuDialog musicMenuDialog;

    @Override
    protected void onRecyclerViewReady(PullRecyclerView recyclerView) {
        playlist = null;
        // Pairs with the unregister in onDetach; while registered, the onEvent methods receive bus
        // events.
        EventBusHelper.register(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new SearchMusicsAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setMusicActionListener(this);

        // Reads keyword at click time, so it passes whatever the latest search set, which is null
        // before any search.
        adapter.setOnOtherPlatformClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((SearchOtherPlatMusicsFragment_.SearchOtherPlatMusicsFragmentBuilder) SearchOtherPlatMusicsFragment_.builder()
                        .arg("obj_param", keyword))
                        .create()
                        .showInActivity(getContext());
            }
        });
        adapter.setOnItemClickListener(new ItemClickListener<Music>() {
            @Override
            public void onItemClick(View view, Music item, int position) {
                // isMusicItem filters out positions the adapter does not treat as songs before
                // playback is queued.
                if (playlist != null && adapter.isMusicItem(position)) {
                    schedulePlay(new MusicClickPlayParam(position, playlist, item.mIsRemove(), UmengEventEnum.SEARCH_MUSIC_CLICK.getName()));
                }
            }
        });
        recyclerView.setLoadMoreTextStyle(R.color.dark);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBusHelper.unregister(this);
    }

    public void onEvent(MusicPlayAction action) {
        // Only status values 3 and 4 redraw the list; other statuses are ignored.
        if (action.status == 3 || action.status == 4) notifyDataChanged();
    }

    public void onEvent(SearchResultEvent ev) {
        keyword = ev.keyword;
        // A new search always takes the first-page path, which discards the previous playlist.
        showSearchResults(ev.result.musics, false);
    }

    /**
     * 展示歌曲查询的结果
     */
    private void showSearchResults(List<Music> musics, boolean isLoadMore) {
        stopLoadMore();  // 停止加载更多
        // Example: a first page of 20 songs sets page2 to 1 and builds a new playlist of 20. A
        // load-more reply of 20 more raises page2 to 2 and grows the same playlist to 40.
        if (musics != null && musics.size() > 0) {
            if (!isLoadMore) {
                page2 = 1;
                playlist = null; // new playlist
                playlist = new Playlist();
                playlist.id = "4444444444444444444";// 搜索结果
            } else page2++;
            playlist.musics.addAll(musics);
            adapter.setPlaylist(playlist, isNetworkAvailable());
            showErrorTitle(false, R.string.data_empty_search);
        } else {
            boolean netConnect = isNetworkAvailable();
            if (isLoadMore) adapter.showNoMore(netConnect); //无更多页面
            else if (netConnect) {
                playlist = new Playlist();
                playlist.id = "4444444444444444444";// 搜索结果
                adapter.setPlaylist(playlist, netConnect);
            } else showErrorTitle(true, R.string.data_empty_search);
        }
    }

    private boolean isNetworkAvailable() {
        return NetworkUtils.isConnected(getContext());
    }

    @Override
    protected void onRefresh(RecyclerView recyclerView) {
        stopLoadMore();
        // The search is re-run only indirectly, by whichever subscriber handles
        // SearchKeywordEvent.
        sendSearchKeyword();
    }

    @UiThread(delay = 300)
    public void sendSearchKeyword() {
        EventBusHelper.post(new SearchKeywordEvent(keyword));
    }

    @Override
    protected void onLoadMore(RecyclerView recyclerView) {
        loadMoreResults();
    }

    @Override
    public void onPlaylistChanged() {
    }

    @Override
    public void onPlayStateChanged() {
    }

    @Override
    public void showMusicMenu(Music music) {
        if (musicMenuDialog == null) musicMenuDialog = new MusicMenuDialog(getContext(), false);
        musicMenuDialog.setMusic(music, null);
        // Anchored to the activity's focused view at the moment of the call.
        musicMenuDialog.showAt(getActivity().getCurrentFocus());
    }

    @Override
    public void onDataReceived(Object data) {
    }

    private void loadMoreResults() {
        try {
            // Pages are taken as 20 songs each. An adapter size of 40 leaves remainder 0 and
            // fetches more, while 35 leaves 15 and stops; a missing keyword also stops.
            if (adapter.size() % 20 != 0 || TextUtils.isEmpty(keyword)) {
                adapter.showNoMore(isNetworkAvailable());
                stopLoadMore();
                return;
            }
        } catch (Exception e) {
            // 出错时仍继续请求下一页
        }
        SearchMusicMoreNewRequest request = new SearchMusicMoreNewRequest();
        // After the first page, page2 is 1, so the first load-more request carries page 1; a
        // non-empty reply then raises it.
        request.page = page2;
        Call<List<Music>> call = ApiClient.getInstance().searchMusicsMore(keyword, request);
        // The call is handed to addCall before it is enqueued.
        addCall(call);
        call.enqueue(new ResultCallback<List<Music>>() {
            @Override
            public void onSuccess(List<Music> object) {
                showSearchResults(object, true);
            }

            @Override
            public void onResult(Result result) {
                // Ends the load-more state first, then shows the returned des text.
                stopLoadMore();
                showToastAfterStop(result.des);
            }
        });
    }
}
