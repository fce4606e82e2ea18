/*
 * Shows one playlist as a header, a tool bar and a list of its songs that loads more pages as the
 * user scrolls. The playlist comes either from an object passed in the arguments or from a fetch
 * by id. onArgumentsReady reads the arguments, shows any cached home-page data, and calls
 * loadPlaylist. bindPlaylist then drops hidden songs and pushes the playlist into the adapter,
 * header and tool view, while onLoadMore appends later pages and advances page. Play, collect,
 * share, delete and select actions go through API calls and EventBus posts. EventBus subscriptions
 * are registered in initView and removed in onDetach; they rebind or reload on deletion,
 * play-state and refresh events.
 */
package com.garvora.magic.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.garvora.hy_comm_libs.util.EventBusHelper;
import com.garvora.magic.R;
import com.garvora.magic.adapters.ComMusicAdapter;
import com.garvora.magic.callbacks.MusicDeleteCallback;
import com.garvora.magic.callbacks.ToggleCallback;
import com.garvora.magic.constants.CheckOrRefreshEnum;
import com.garvora.magic.constants.CheckRefreshInfo;
import com.garvora.magic.constants.CollectFocusEnum;
import com.garvora.magic.constants.CollectFocusInfo;
import com.garvora.magic.constants.MusicActEnum;
import com.garvora.magic.constants.MusicActionInfo;
import com.garvora.magic.constants.ShareTypeEnum;
import com.garvora.magic.constants.UiPageTitles;
import com.garvora.magic.fragments.core.rebuild.BasePullRecyclerFragment;
import com.garvora.magic.hy_cy.constants.CyShareToCommunityAction;
import com.garvora.magic.hy_cy.models.CyPlaylist;
import com.garvora.magic.manager.PlayerController;
import com.garvora.magic.models.HomePlaylistCacheData;
import com.garvora.magic.models.MarksCollect;
import com.garvora.magic.models.Music;
import com.garvora.magic.models.MusicClickPlayParam;
import com.garvora.magic.models.MusicPlayAction;
import com.garvora.magic.models.MusicUpUser;
import com.garvora.magic.models.Playlist;
import com.garvora.magic.models.PlaylistChangeInfo;
import com.garvora.magic.models.User;
import com.garvora.magic.mvp.listeners.ViewCallback;
import com.garvora.magic.mvp.listeners.ViewListener;
import com.garvora.magic.mvp.ui.adapters.viewholders.PlaylistHeaderView;
import com.garvora.magic.mvp.ui.adapters.viewholders.PlaylistToolView;
import com.garvora.magic.mvp.views.widgets.NavBarBack;
import com.garvora.magic.mvp.views.widgets.pullview.PullRecyclerView;
import com.garvora.magic.network.ApiCallback;
import com.garvora.magic.network.ApiService;
import com.garvora.magic.network.UdpReporter;
import com.garvora.magic.network.model.PageRequest;
import com.garvora.magic.network.model.PlayListRequest;
import com.garvora.magic.network.model.Result;
import com.garvora.magic.utils.AppLogger;
import com.garvora.magic.utils.AppPrefs;
import com.garvora.magic.utils.AppUtils;
import com.garvora.magic.views.popup.CommTipsPopup;
import com.garvora.magic.views.popup.MusicMorePopup;
import com.garvora.magic.views.popup.SharePopup;
import com.garvora.magic.views.rebuild.scrollablelayout.ScrollableLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * 歌单
 */
public class PlaylistFragment extends BasePullRecyclerFragment implements ToggleCallback,
        MusicDeleteCallback, ViewCallback {

    /**
     * Created in initView and given the whole playlist each time it changes; its size() is
     * compared with the song total to decide whether more pages exist.
     */
    private ComMusicAdapter mAdapter;

    @BindView(R.id.header)
    PlaylistHeaderView mHeader;
    @BindView(R.id.toolView)
    PlaylistToolView mToolView;
    @BindView(R.id.navBarBack)
    NavBarBack navBarBack;
    @BindView(R.id.slContent)
    ScrollableLayout slContent;


    /**
     * Current playlist, taken from the arguments, replaced by a fetch or a refresh event; its
     * musics list is rewritten by filtering and grows by appending.
     */
    private Playlist playlist;
    /**
     * Home-page data shown in the title and header before the full playlist is bound.
     */
    private HomePlaylistCacheData cacheData;
    private SharePopup shareDialog;
    private CommTipsPopup descDialog;
    /**
     * The three popups are created lazily on first use and reused afterwards.
     */
    private MusicMorePopup musicMenuDialog;

    /**
     * When set, the playlist is fetched by this id; when null, the playlist object passed in the
     * arguments is bound directly.
     */
    private String playlistId;
    /**
     * Sent to UdpReporter with a count of 1 on each click-to-play.
     */
    private String favoriteFid;
    /**
     * Marks the playlist as the user's own: it adds the edit menu and is passed to the selection
     * screen and the song menu.
     */
    private boolean isMine;
    private boolean isRecommend;
    /**
     * When true, the first song is played right after a fetch by id completes.
     */
    private boolean isDefaultPlay;
    /**
     * Next page number for loadMusicPage. loadPlaylist resets it to 1, and appendMusics advances
     * it after every fetched page.
     */
    private int page;

    /**
     * Given to the tool view as its edit listener; it calls onShareClick, which opens the share
     * popup.
     */
    private View.OnClickListener editClickListener = this::onShareClick;
    /**
     * Posts a community share action built from the playlist id, name, pictures and uploader; does
     * nothing while no playlist is loaded.
     */
    private View.OnClickListener shareClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (playlist != null) {
                EventBusHelper.post(new CyShareToCommunityAction(new CyPlaylist(playlist.id, playlist.getPlaylistName(),
                        playlist.pics, new MusicUpUser(playlist.getUpUserId(), playlist.getUpUserName()))));
            }
        }
    };

    /**
     * 播放歌曲
     */
    final void playMusic(View view, Music object, int position) {
        // The clicked position is passed as the start index, together with the song's removed flag
        // and isRecommend as 1 or 0.
        if (playlist != null) {
            // 开始播放
            final MusicClickPlayParam playParam = new MusicClickPlayParam(position, playlist,
                    object.mIsRemove(), null, isRecommend ? 1 : 0);
            handlePlayParam(playParam);

            // 仅点击播放的时候才记录fid
            if (favoriteFid != null) {
                UdpReporter.reportCount(favoriteFid, 1);
            }
        }
    }

    /**
     * Bound to each row's btnMore button; it opens the per-song menu instead of playing the song.
     */
    void onMusicItemClick(View view, Music object, int position) {
        showMusicMenu(object);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_playlist;
    }

    @Override
    protected void initView(PullRecyclerView pullView) {
        // The scrollable layout's helper is pointed at the inner RecyclerView so the header area
        // and the list scroll together.
        setQuickPlayVisible(true);
        slContent.getHelper().setScrollableView(pullView.getRecyclerView());

        setPageName(UiPageTitles.PLAYLIST);
        // Registration here is paired with unregister in onDetach, so the subscriptions only live
        // between these two callbacks.
        EventBusHelper.register(this);

        final RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        pullView.setLayoutManager(layoutManager);

        // The header is added as the list's header view and reports its clicks back to this
        // fragment through ViewCallback.
        pullView.setHeaderView(mHeader);
        mHeader.setOnPlaylistHeaderViewClickListener(this);

        mAdapter = new ComMusicAdapter();
        pullView.setAdapter(mAdapter);
        // Pull-to-refresh is turned off, which is why onRefresh is empty; paging still runs
        // through onLoadMore.
        pullView.setPullEnabled(false);

        // This listener handles only the back button; bindPlaylist replaces it with one that also
        // opens editing when the playlist is the user's own.
        navBarBack.setOnMenuClickListener(new ViewListener() {
            @Override
            public void onLeftMenuClick(View v) {
                goBack();
            }
        });
        mAdapter.setItemClickListener(this::playMusic);
        mAdapter.setChildClickListener(R.id.btnMore, this::onMusicItemClick);

        pullView.setLoadMoreTextStyle(R.color.dark);
    }

    /**
     * With a null bundle nothing is read or loaded and the screen stays empty.
     */
    @Override
    protected void onArgumentsReady(@Nullable Bundle bundle) {
        if (bundle != null) {
            /// 由id加载歌单
            playlistId = bundle.getString("_id");
            favoriteFid = bundle.getString("key_fid");
            isMine = bundle.getBoolean("ismy");
            isDefaultPlay = bundle.getBoolean("is_default_play", false);
            isRecommend = bundle.getBoolean("key_is_boolean", false);
            /// 主页传递的数据
            cacheData = (HomePlaylistCacheData) bundle.getSerializable("cache_data");
            /// 由对象加载歌单
            playlist = (Playlist) bundle.getSerializable("obj_param");

            // The cached title and header are shown first, so something appears while a fetch by
            // id is still running.
            bindCacheData();
            loadPlaylist();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBusHelper.unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // release nulls the playlist, adapter, header, tool view, share dialog and cache data once
        // the fragment is destroyed.
        this.release();
    }

    /**
     * Left empty because pulling is disabled in initView.
     */
    @Override
    protected void onRefresh(RecyclerView recyclerView) {
    }

    @Override
    protected void onLoadMore(RecyclerView recyclerView) {
        this.loadMusicPage();
    }

    @Override
    public void onToggle(boolean isEdit) {
        this.openMusicSelect(isEdit);
    }

    /**
     * Deletes a single song by wrapping it in a one-entry map keyed by its id, the same shape the
     * EventBus deletion event uses.
     */
    @Override
    public void onMusic(Music object) {
        final HashMap<String, Music> list = new HashMap<>();
        list.put(object.id, object);
        deleteMusics(list, true);
    }

    /**
     * Opens the uploader's zone with the user object as cached data and the user id; does nothing
     * without a playlist or user.
     */
    @Override
    public void onUserClick() {
        if (playlist == null || playlist.user == null) {
            return;
        }
        final Bundle args = new Bundle();
        args.putSerializable("cache_data", playlist.user);
        args.putString("_id", playlist.user.id);
        AppUtils.startFragmentWithBundle(new UserZoneTabFragment(), getContext(), args);
    }

    /**
     * The first song decides the action: if it is unpaid, a PAY action for it is posted and
     * nothing plays; otherwise the whole playlist starts and the quick-play bar is asked to show.
     * An empty song list returns early.
     */
    @Override
    public void onPlayClick() {
        if (playlist == null || playlist.musics.size() == 0) {
            return;
        }
        Music info = playlist.musics.get(0);
        if (info.mIsUnPayMusic()) {
            EventBusHelper.post(new MusicActionInfo(MusicActEnum.PAY, playlist.musics.get(0)));
        } else {
            /// 直接播放歌单
            PlayerController.playPlaylist(playlist);
            EventBusHelper.post("show_quickplay");
        }
    }

    @Override
    public void onDescClick(View view) {
        if (playlist != null) {
            showDescDialog(view, playlist.desc);
        }
    }

    @Override
    public void onCollectClick() {
        toggleCollect();
    }

    /// <editor-fold defaultstate="collapsed" desc="--- private method ---">
    private void bindCacheData() {
        if (this.cacheData != null) {
            navBarBack.setTitle(cacheData.title);
            mHeader.bindCacheData(cacheData);
        }
    }

    /**
     * page is reset to 1 before either path, so later loads start from the first page. Without an
     * id, bindPlaylist does nothing if no object was passed either.
     */
    private void loadPlaylist() {
        page = 1;
        if (playlistId == null) {
            bindPlaylist();
        } else {
            this.loadPlaylistById(playlistId);
        }
    }

    private void release() {
        this.playlist = null;
        this.shareDialog = null;
        this.mAdapter = null;
        this.mToolView = null;
        this.mHeader = null;
        this.cacheData = null;
    }

    /**
     * Binding is skipped entirely while no playlist is loaded.
     */
    private void bindPlaylist() {
        if (playlist != null) {
            navBarBack.setTitle(playlist.getPlaylistName());
            // For the user's own playlist the nav bar gains an edit icon, and the listener is
            // replaced with one that keeps back working and adds edit.
            if (isMine) {
                navBarBack.setRightMenuIcon(R.drawable.ic_edit);
                navBarBack.setOnMenuClickListener(new ViewListener() {
                    @Override
                    public void onLeftMenuClick(View v) {
                        goBack();
                    }

                    @Override
                    public void onRightMenuClick(View view) {
                        editPlaylist();
                    }
                });
            }
            filterAndBindMusics();
            // The toast uses the playlist's reported count, which is checked after hidden songs
            // were filtered out.
            if (playlist.getMusicCount() == 0) {
                // 歌单没有歌曲
                showToastRes(R.string.data_empty_playlist_musics);
            }

            // The collect count is fetched again only for a recommended playlist that was passed
            // as an object, never for one fetched by id.
            if (isRecommend && playlistId == null) {
                refreshCollectCount();
            }
        }
    }

    /**
     * 过滤掉不显示的歌
     */
    private void filterAndBindMusics() {
        // Keeps only songs whose mIsNotHidden() is true. For example, 5 songs with 2 hidden leave
        // 3, and those 3 replace the playlist's list before the adapter and header are updated.
        final List<Music> newMusics = new ArrayList<>();
        if (playlist.musics.size() > 0) {
            for (Music o : playlist.musics) {
                if (o.mIsNotHidden()) {
                    newMusics.add(o);
                }
            }
        }
        playlist.replaceAllMusics(newMusics);
        mAdapter.setPlaylist(playlist);
        mHeader.bindPlaylist(playlist);

        // 是否收藏
        final boolean isCollected = AppPrefs.containsPlaylistId(playlist.id);
        mHeader.setCollected(isCollected, playlist.collect);
        // The tool view is told whether the playlist is empty and gets the edit, toggle and share
        // listeners.
        mToolView.setListeners(playlist.getMusicCount() == 0, editClickListener, this, shareClickListener);
    }

    /**
     * The popup is created once, but its message is rebuilt on every call so it always reflects
     * the current playlist.
     */
    private void share() {
        if (this.playlist == null) {
            return;
        }
        if (shareDialog == null) {
            shareDialog = new SharePopup(this.getContext());
        }
        shareDialog.setShareMessage(ShareTypeEnum.PLAYLIST, playlist.id,
                playlist.getCoverImgurl(), playlist.name, getString(R.string.hy_share_playlist, playlist.getUpUserName()),
                playlist.getFirstMusicKey());
        shareDialog.show(navBarBack);
        showToastText("PLAYLIST_SHARE_CLCIK");
    }

    private void showMusicMenu(Music object) {
        // The popup is built once, so the isMine value at that first call is the one it keeps.
        if (musicMenuDialog == null) {
            musicMenuDialog = new MusicMorePopup(getContext(), isMine);
        }
        musicMenuDialog.showMusic(object, this);
        // A download path is set only for recommended playlists, keyed by the playlist id.
        if (isRecommend && playlist != null) {
            musicMenuDialog.setDownloadPath(playlist.id);
        }
        musicMenuDialog.show(navBarBack);
    }

    private void onShareClick(View view) {
        share();
    }

    private void editPlaylist() {
        if (playlist != null) {
            AppUtils.startFragmentWithObject(new PlaylistEditFragment(), getContext(), this.playlist);
        }
    }

    private void autoPlay() {
        // 自动播放第一首
        if (isDefaultPlay && playlist != null && playlist.getMusicCount() > 0) {
            try {
                MusicClickPlayParam playParam = new MusicClickPlayParam(0, playlist,
                        playlist.musics.get(0).mIsRemove(), null, 0);
                handlePlayParam(playParam);
            } catch (Exception ex) {
                // 忽略异常
            }
        }
    }

    /**
     * 选择歌曲
     */
    private void openMusicSelect(boolean isSingle) {
        if (getCurrentUser() == null || playlist == null) {
            return;
        }
        final Bundle args = new Bundle();
        args.putSerializable("obj_param", playlist);
        args.putBoolean("obj_type", isSingle);
        args.putBoolean("ismy", isMine);
        args.putBoolean("isrecommend", isRecommend);
        AppUtils.startFragmentWithBundle(new MusicSelectFragment(), getContext(), args);
        showToastText(isSingle ? "PLAYLIST_DOWNLOAD_CLCIK" : "PLAYLIST_ADD_CLCIK");
    }

    /**
     * 从歌单删除多个歌曲
     */
    private void deleteMusics(HashMap<String, Music> list, boolean isPlaylist) {
        /// 歌单可以为空
        if (playlist == null || list == null) {
            return;
        }
        showLoading();
        final ArrayList<Music> newMusics = new ArrayList<>();
        newMusics.addAll(list.values());
        deleteMusicsFromPlaylist(newMusics, isPlaylist);
    }

    /**
     * 添加歌曲到底部，分页
     */
    private void appendMusics(List<Music> list) {
        final List<Music> newMusics = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (Music item : list) {
                if (item.mIsNotHidden()) {
                    newMusics.add(item);
                }
            }
        }

        // The page is advanced for every fetched page; the adapter is updated only when something
        // visible was appended.
        if (newMusics.size() > 0) {
            playlist.musics.addAll(newMusics);
            mAdapter.setPlaylist(playlist);
        }
        page++;
    }

    // 显示歌单描述
    private void showDescDialog(View view, String desc) {
        if (!TextUtils.isEmpty(desc)) {
            if (descDialog == null) {
                descDialog = new CommTipsPopup(getContext());
            }
            descDialog.setTitleAndContent(R.string.playlist_des_title, desc);
            descDialog.showAt(view);

        }
    }
    /// </editor-fold>

    /// <editor-fold defaultstate="collapsed" desc="--- API ---">
    private void loadPlaylistById(String id) {
        /// 调用API接口
        showLoading();

        final Call<Playlist> call = ApiService.getApi().fetchPlaylistV2(id);
        addCall(call);
        call.enqueue(new ApiCallback<Playlist>() {
            @Override
            public void onSuccess(Playlist object) {
                hideLoading();
                playlist = object;
                bindPlaylist();
                autoPlay();
            }

            @Override
            public void onResult(Result result) {
                // The result's description is shown while the loading state is ended.
                finishLoadingWithMessage(result.des);
            }
        });
    }

    /**
     * 删除歌曲
     */
    private void deleteMusicsFromPlaylist(final ArrayList<Music> newMusics, final boolean showShare) {
        /// 歌单可以为空
        if (playlist == null || playlist.id == null) {
            return;
        }

        final PlayListRequest postData = new PlayListRequest();
        for (Music item : newMusics) {
            postData.mids.add(item.id);
        }

        final Call<Result> call = ApiService.getApi().deletePlaylistMusic(playlist.id, postData);
        addCall(call);
        call.enqueue(new ApiCallback<Result>() {
            @Override
            public void onSuccess(Result object) {
                hideLoading();
                showLogMessage(getString(R.string.hy_delete_ok));
                // After a successful delete, paging restarts and the whole playlist is fetched
                // again by id rather than edited locally.
                page = 1;
                loadPlaylistById(playlist.id);

                // Local preferences get the same removed ids, so cached data matches the server.
                AppPrefs.syncRemoveList(playlist.id, postData.mids);
            }

            @Override
            public void onResult(Result result) {
                finishLoadingWithMessage(result.des);
            }
        });
    }

    /**
     * Whether to collect or uncollect is decided from local preferences, not from the server.
     */
    private void toggleCollect() {
        final User user = getCurrentUser();
        if (user == null || this.playlist == null) {
            return;
        }

        // 是否收藏
        final MarksCollect postData = new MarksCollect();
        postData.pids.add(playlist.id);
        final boolean isCollected = AppPrefs.containsPlaylistId(this.playlist.id);
        final Call<Result> call;
        if (isCollected) {
            // 取消收藏
            call = ApiService.getApi().deleteCollectPlaylist(user.id, postData);
            addCall(call);
            call.enqueue(new ApiCallback<Result>() {
                @Override
                public void onSuccess(Result object) {
                    EventBusHelper.post(new CollectFocusInfo(CollectFocusEnum.CollectPlaylist));
                }

                @Override
                public void onResult(Result result) {
                    AppLogger.logInfo(result.des);
                }
            });
            // The message and the local preference change happen right after the request is
            // queued, without waiting for the result; the request's callbacks only post a
            // CollectFocusInfo event or log the result.
            showLogMessage(getString(R.string.hy_collect_cancel));
            AppPrefs.removePlaylist(this.playlist);
        } else {
            // 收藏
            call = ApiService.getApi().renewCollectPlaylists(user.id, postData);
            addCall(call);
            call.enqueue(new ApiCallback<Result>() {
                @Override
                public void onSuccess(Result object) {
                    EventBusHelper.post(new CollectFocusInfo(CollectFocusEnum.CollectPlaylist));
                }

                @Override
                public void onResult(Result result) {
                    AppLogger.logInfo(result.des);
                }
            });
            showLogMessage(getString(R.string.hy_collect_ok));
            AppPrefs.addPlaylist(this.playlist);
            AppUtils.logEvent(getContext(), "COLLECT_PLAYLIST");
        }

        // The count moves with the new state and never goes below zero: for example, 10 becomes 11
        // when collecting, 10 becomes 9 when uncollecting, and 0 stays 0.
        final boolean isNewCollected = !isCollected;
        if (isNewCollected) {
            this.playlist.collect++;
        } else if (this.playlist.collect > 0) {
            this.playlist.collect--;
        }
        mHeader.setCollected(isNewCollected, this.playlist.collect);
    }

    /**
     * 刷新收藏数
     */
    private void refreshCollectCount() {
        if (this.playlist == null) {
            return;
        }
        final Call<PlaylistChangeInfo> call = ApiService.getApi().fetchPlaylistCollect(this.playlist.id);
        addCall(call);
        call.enqueue(new ApiCallback<PlaylistChangeInfo>() {
            @Override
            public void onSuccess(PlaylistChangeInfo object) {
                // Skipped once release has nulled the header; failures are ignored because
                // onResult is empty.
                if (mHeader != null) {
                    mHeader.setCollectCount(object.collect);
                    if (playlist != null) {
                        playlist.collect = object.collect;
                    }
                }
            }

            @Override
            public void onResult(Result result) {
            }
        });
    }

    /**
     * 分页加载歌曲
     */
    private void loadMusicPage() {
        if (this.playlist == null) {
            finishLoading();
            return;
        }
        int total = playlist.getMusicCount();
        int current = mAdapter.size();
        if (total == current) {
            finishLoading();
            return;
        }
        final PageRequest postData = new PageRequest();
        // The page field is sent as the requested page number; appendMusics advances it after a
        // successful response.
        postData.page = page;
        final Call<List<Music>> call = ApiService.getApi().fetchPlaylistMusics(playlist.id, postData);
        addCall(call);
        call.enqueue(new ApiCallback<List<Music>>() {
            @Override
            public void onSuccess(List<Music> object) {
                finishLoading();
                if (playlist != null && object != null) {
                    appendMusics(object);
                }
            }

            @Override
            public void onResult(Result result) {
                finishLoading();
                showLogMessage(result.des);
            }
        });
    }
    /// </editor-fold>

    /// <editor-fold defaultstate="collapsed" desc="--- event bus ---">
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HashMap<String, Music> playlist) {
        deleteMusics(playlist, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MusicPlayAction playCallback) {
        // Only a track change or a play-state change redraws the play indicators; other statuses
        // are ignored.
        if (playCallback.status == MusicPlayAction.TRACK_CHANGED
                || playCallback.status == MusicPlayAction.MUSIC_PLAY_STATE_CHANGED) {
            refreshPlayState();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CheckRefreshInfo actionEvent) {
        // Only a Refresh event that carries a Playlist replaces the current playlist and rebinds
        // it; page is not reset here.
        if (CheckOrRefreshEnum.Refresh == actionEvent.actionType
                && actionEvent.data instanceof Playlist) {
            /// 更新歌单
            playlist = (Playlist) actionEvent.data;
            bindPlaylist();
        }
    }
    /// </editor-fold>
}
