/*
 * Shows search results for a keyword in a pull-to-refresh list and pages further results in. A
 * SearchResultWithKeyword event sets the keyword and fills the first page through updateMusicList;
 * onLoadMore requests the next page with the same keyword and appends it. The row menu (onMusic)
 * remembers the music, and its comment action fetches danmaku for it and opens the comment page. A
 * tap plays through handlePlayParam with the current playlist, and play-state events refresh the
 * rows.
 */
package com.garvora.magic.fragments;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.garvora.hy_comm_libs.util.EventBusHelper;
import com.garvora.magic.R;
import com.garvora.magic.adapters.SearchMusicAdapter;
import com.garvora.magic.callbacks.MusicControlCallback;
import com.garvora.magic.constants.SearchResultWithKeyword;
import com.garvora.magic.constants.StringWrapper;
import com.garvora.magic.fragments.core.rebuild.BasePullRecyclerFragment;
import com.garvora.magic.models.CommentList;
import com.garvora.magic.models.DanmakuInfo;
import com.garvora.magic.models.Music;
import com.garvora.magic.models.MusicClickPlayParam;
import com.garvora.magic.models.MusicPlayAction;
import com.garvora.magic.models.Playlist;
import com.garvora.magic.mvp.views.widgets.pullview.PullRecyclerView;
import com.garvora.magic.network.ApiCallback;
import com.garvora.magic.network.ApiService;
import com.garvora.magic.network.model.DanmakuMusicResult;
import com.garvora.magic.network.model.Result;
import com.garvora.magic.network.model.SearchMusicMoreNewRequest;
import com.garvora.magic.utils.AppUtils;
import com.garvora.magic.views.popup.MusicMorePopup;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class SearchMusicFragment extends BasePullRecyclerFragment implements
        MusicControlCallback {
    private SearchMusicAdapter musicAdapter;
    private String keyword;
    /**
     * Page sent with the next load-more request: 1 after a fresh result, then raised by one after
     * each non-empty extra page, so successive requests send 1, 2, 3.
     */
    private int page;
    /**
     * Null until the first result arrives; while it is null a tap on a row is ignored.
     */
    private Playlist playlist;
    private Music currentMusic;
    private List<DanmakuInfo> danmakuList = new ArrayList<>();
    private MusicMorePopup musicPopup;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_result;
    }

    @Override
    protected void initView(PullRecyclerView recyclerView) {
        EventBusHelper.register(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        musicAdapter = new SearchMusicAdapter();
        recyclerView.setAdapter(musicAdapter);
        musicAdapter.setCallback(this);
        musicAdapter.setFooterClickListener(this::openSearchMore);
        musicAdapter.setItemClickListener(this::onMusicClick);
        recyclerView.setLoadMoreTextStyle(R.color.dark);
        playlist = null;
    }

    void openSearchMore(View view) {
        AppUtils.startFragmentWithId(new SearchMoreFragment(), getContext(), keyword);
    }

    void onMusicClick(View view, Music music, int position) {
        // Only positions the adapter reports as item rows start playback.
        if (playlist != null && musicAdapter.isItemType(position)) {
            handlePlayParam(new MusicClickPlayParam(position, playlist, music.mIsRemove(), "SEARCH_MUSIC_CLICK"));
        }
    }

    private void requestDanmaku(String musicId) {
        Call<List<DanmakuMusicResult>> call = ApiService.getApi()
                .fetchDanmakuMusics(musicId);
        addCall(call);
        call.enqueue(new ApiCallback<List<DanmakuMusicResult>>() {
            @Override
            public void onSuccess(List<DanmakuMusicResult> result) {
                showDanmaku(result);
            }

            @Override
            public void onResult(Result result) {
                // On failure an empty list is passed, so the comment page still opens, with no
                // danmaku.
                if (isAdded())
                    showDanmaku(new ArrayList<DanmakuMusicResult>());
            }
        });
    }

    private void showDanmaku(List<DanmakuMusicResult> result) {
        if (isAdded()) {
            danmakuList.clear();
            // The contents of every result are flattened into one list; currentMusic was set by
            // onMusic before the comment click led here.
            if (result != null) {
                for (DanmakuMusicResult data : result) {
                    danmakuList.addAll(data.contents);
                }
                CommentList comments = new CommentList(currentMusic.id, danmakuList);
                AppUtils.startFragmentWithObject(new SongDetailCommentFragment(),
                        getContext(), comments);
                showToastText("SONG_DETAIL_DANMAKU");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onRefresh(RecyclerView recyclerView) {
        // Refresh does not query the server itself: it re-posts the keyword as a StringWrapper,
        // the same event SearchHotFragment posts on selection, and ends the refresh indicator at
        // once.
        postKeywordEvent();
        finishLoading();
    }

    @Override
    protected void onLoadMore(RecyclerView recyclerView) {
        loadMore();
    }

    public void onControlStart() {

    }

    public void onControlStop() {

    }

    @Override
    public void onPageShown(Object data) {

    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBusHelper.unregister(this);
    }

    @Override
    public void onMusic(Music music) {
        this.currentMusic = music;
        if (musicPopup == null) {
            musicPopup = new MusicMorePopup(getContext(), false);
        }
        musicPopup.showMusic(music, null);
        musicPopup.setSearchByKeyword(true);
        musicPopup.setExtraClickListener(this::onCommentClick);
        musicPopup.show(getActivity().getCurrentFocus());
    }

    void onCommentClick(View view) {
        loadDanmaku();
    }

    public void postKeywordEvent() {
        EventBusHelper.post(new StringWrapper(keyword));
    }

    /**
     * Handles both a fresh result (more false) and an extra page (more true); only songs with
     * mIsNotHidden true are kept, so a page whose songs are all hidden counts as empty.
     */
    private void updateMusicList(List<Music> musics, boolean more) {
        finishLoading();
        List<Music> filterMusics = new ArrayList<>();
        if (musics != null && musics.size() > 0) {
            for (Music music : musics) {
                if (music.mIsNotHidden()) {
                    filterMusics.add(music);
                }
            }
        }
        if (filterMusics.size() > 0) { //do load more or search data
            // A fresh result replaces the playlist and resets page to 1; an extra page appends to
            // the existing playlist.
            if (!more) {
                page = 1;
                playlist = null;
                playlist = new Playlist();
                playlist.id = "4444444444444444444";
            } else {
                page++;
            }
            playlist.getMusicList().addAll(filterMusics);
            // The adapter receives the whole playlist each time, together with the search-keyword
            // setting.
            musicAdapter.replaceWithPlaylist(playlist, isSearchKwEnabled());
            setErrorState(false, -1);
        } else {  //do more or show no data
            boolean hasKw = isSearchKwEnabled();
            // An empty extra page shows the footer; an empty fresh result shows an empty playlist
            // when the keyword setting is on, otherwise the empty-search error.
            if (more) { //no more data
                musicAdapter.showFooter(hasKw);
            } else { //no data
                if (hasKw) {
                    playlist = new Playlist();
                    playlist.id = "4444444444444444444";
                    musicAdapter.replaceWithPlaylist(playlist, true);
                } else {
                    setErrorState(true, R.string.data_empty_search);
                }
            }
        }
    }

    void loadDanmaku() {
        if (currentMusic != null) {
            requestDanmaku(currentMusic.id);
        }
    }

    private boolean isSearchKwEnabled() {
        return AppUtils.isSearchKwEnabled(getContext());
    }

    private void loadMore() {
        try {
            // With no loaded rows or no keyword there is nothing to continue, so the footer is
            // shown and no request is made.
            if (musicAdapter.size() == 0 || TextUtils.isEmpty(keyword)) {
                musicAdapter.showFooter(isSearchKwEnabled());
                finishLoading();
                return;
            }
        } catch (Exception ignored) {
        }
        SearchMusicMoreNewRequest request = new SearchMusicMoreNewRequest();
        request.page = page;
        Call<List<Music>> call = ApiService.getApi()
                .searchMusicsMore(keyword.replaceAll("/", " "), request);
        addCall(call);
        call.enqueue(new ApiCallback<List<Music>>() {
            @Override
            public void onSuccess(List<Music> result) {
                updateMusicList(result, true);
            }

            // On failure page is not changed, so the next load-more asks for the same page again.
            @Override
            public void onResult(Result result) {
                finishLoading();
                finishLoadingWithMessage(result.des);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MusicPlayAction action) {
        // Only track changes and play-state changes refresh the rows; other actions are ignored.
        if (action.status == MusicPlayAction.TRACK_CHANGED || action.status == MusicPlayAction.MUSIC_PLAY_STATE_CHANGED) {
            refreshPlayState();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SearchResultWithKeyword result) {
        keyword = result.keyword;
        updateMusicList(result.searchResult.musics, false);
    }
}
