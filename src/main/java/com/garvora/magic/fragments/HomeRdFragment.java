/*
 * Drives the home recommendation page: a slide banner, four shortcut texts, and sections for
 * recommended playlists, guessed playlists, daily songs, pick feeds, one AnLi feed, weekly
 * playlists and singers, each filled through its own adapter or view. initViews creates the
 * adapters, then onArgumentsReady fills every section from stored data. The singers read then
 * calls loadEntry, whose success posts PLAYLIST_MSG_WHAT to uiHandler, and that message runs the
 * remote loader of every section. Several remote loaders skip the network when the stored local
 * version matches the remote one, and save both data and version only after a successful response.
 * Pull-to-refresh reruns loadEntry, and the base class's shouldHideBg flag recolours titles and
 * switches the adapters' detail mode.
 */
package com.garvora.magic.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.garvora.hy_comm_libs.util.EventBusHelper;
import com.garvora.magic.R;
import com.garvora.magic.activities.MainActivity;
import com.garvora.magic.adapters.HomeFooterSingerAdapter;
import com.garvora.magic.adapters.HomeHeaderDailyAdapter;
import com.garvora.magic.adapters.HomeRdAdapter;
import com.garvora.magic.adapters.HomeRdPersonAdapter;
import com.garvora.magic.adapters.PlaylistAdapter;
import com.garvora.magic.constants.SignInClickEvent;
import com.garvora.magic.constants.OpenMsgCenterEvent;
import com.garvora.magic.constants.ErrorCode;
import com.garvora.magic.constants.LoginStateAction;
import com.garvora.magic.constants.ServiceResponse;
import com.garvora.magic.constants.UiPageTitles;
import com.garvora.magic.fragments.core.rebuild.BaseHomeBgWithNavFragment;
import com.garvora.magic.hy_cy.adapters.FeedPickAdapter;
import com.garvora.magic.hy_cy.adapters.viewholder.rebuild.CyFeedCommAnLiItemView;
import com.garvora.magic.hy_cy.fragments.CyFeedAnLiFragment;
import com.garvora.magic.hy_cy.fragments.CyFeedDetailFragment;
import com.garvora.magic.hy_cy.fragments.CyFeedPickFragment;
import com.garvora.magic.hy_cy.models.CyFeedDetailInfo;
import com.garvora.magic.hy_cy.models.CyHomeRdArticle;
import com.garvora.magic.hy_cy.models.CyHomeRdFeed;
import com.garvora.magic.manager.DailyMusicRepository;
import com.garvora.magic.manager.HomeRepository;
import com.garvora.magic.manager.MusicDataManager;
import com.garvora.magic.manager.PlayerController;
import com.garvora.magic.models.DailyMusics;
import com.garvora.magic.models.HomePerson;
import com.garvora.magic.models.HomePlaylist;
import com.garvora.magic.models.HomePlaylistCacheData;
import com.garvora.magic.models.HomePlaylistUser;
import com.garvora.magic.models.HomeSinger;
import com.garvora.magic.models.HomeSingers;
import com.garvora.magic.models.HomeSlideInfo;
import com.garvora.magic.models.Music;
import com.garvora.magic.models.MusicClickPlayParam;
import com.garvora.magic.models.MusicPlayAction;
import com.garvora.magic.models.Playlist;
import com.garvora.magic.models.PlaylistPopularity;
import com.garvora.magic.mvp.views.widgets.NavBarRd;
import com.garvora.magic.mvp.views.widgets.pullview.RefreshHeaderView;
import com.garvora.magic.network.ApiCallback;
import com.garvora.magic.network.ApiService;
import com.garvora.magic.network.LegacyApiClient;
import com.garvora.magic.network.UdpReporter;
import com.garvora.magic.network.model.EntryResult;
import com.garvora.magic.network.model.PlaylistPopularRequest;
import com.garvora.magic.network.model.PlaylistRankResult;
import com.garvora.magic.network.model.Result;
import com.garvora.magic.utils.AppPrefs;
import com.garvora.magic.utils.AppUtils;
import com.garvora.magic.views.popup.MusicMorePopup;
import com.garvora.magic.views.rebuild.ConflictsScrollView;
import com.garvora.magic.views.rebuild.CusPtrFrameLayout;
import com.garvora.magic.views.rebuild.banner.CusConvenientBanner;
import com.garvora.magic.views.rebuild.banner.HomeSlideBannerHolder;
import com.garvora.magic.views.widgets.pullview.GridSpacingDecoration;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * 主页-首页-推荐
 */
public class HomeRdFragment extends BaseHomeBgWithNavFragment {

    /**
     * Message code for the batch of remote loads; scheduleUiRefresh removes any pending copy
     * before posting, so bursts collapse into one batch.
     */
    private static final int PLAYLIST_MSG_WHAT = 20;
    @BindView(R.id.navBar)
    NavBarRd navBar;
    @BindView(R.id.viewHomeSlide)
    CusConvenientBanner viewHomeSlide;
    @BindView(R.id.tvHomeRdItemRank)
    TextView tvHomeRdItemRank;
    @BindView(R.id.tvHomeRdItemFm)
    TextView tvHomeRdItemFm;
    @BindView(R.id.tvHomeRdItemGenres)
    TextView tvHomeRdItemGenres;
    @BindView(R.id.tvHomeRdItemScene)
    TextView tvHomeRdItemScene;
    @BindView(R.id.ptrHome)
    CusPtrFrameLayout ptrHome;
    @BindView(R.id.svHomeRd)
    ConflictsScrollView svHomeRd;
    @BindView(R.id.viewInit)
    View viewInit;
    @BindView(R.id.llHomeItem)
    LinearLayout llHomeItem;
    @BindView(R.id.tvHomeRdItemPlaylistRd)
    TextView tvHomeRdItemPlaylistRd;
    @BindView(R.id.rvHomeRdItemPlaylist)
    RecyclerView rvHomeRdItemPlaylist;
    @BindView(R.id.rvHomeRdItemGuessPlaylist)
    RecyclerView rvHomeRdItemGuessPlaylist;
    @BindView(R.id.tvHomeRdItemDaily)
    TextView tvHomeRdItemDaily;
    @BindView(R.id.rvHomeRdItemDaily)
    RecyclerView rvHomeRdItemDaily;
    @BindView(R.id.tvHomeRdItemPick)
    TextView tvHomeRdItemPick;
    @BindView(R.id.rvHomeRdItemPick)
    RecyclerView rvHomeRdItemPick;
    @BindView(R.id.tvHomeRdItemAnLi)
    TextView tvHomeRdItemAnLi;
    @BindView(R.id.viewHomeRdItemAnLi)
    CyFeedCommAnLiItemView viewHomeRdItemAnLi;
    @BindView(R.id.tvHomeRdItemPlaylistWeek)
    TextView tvHomeRdItemPlaylistWeek;
    @BindView(R.id.rvHomeRdItemPlaylistWeek)
    RecyclerView rvHomeRdItemPlaylistWeek;
    @BindView(R.id.tvHomeRdItemSinger)
    TextView tvHomeRdItemSinger;
    @BindView(R.id.rvHomeRdItemSinger)
    RecyclerView rvHomeRdItemSinger;
    @BindView(R.id.bgBlur)
    ImageView bgBlur;

    /**
     * Message code for the popularity request; handleMessage passes it on as msgWhat so
     * applyPopularity routes the answer to the guess adapter.
     */
    private final int POPULAR_MSG_WHAT = 3;

    //首页推荐列表、排行
    private HomeRdPersonAdapter playlistAdapter;
    //猜你喜欢歌单列表
    private HomeRdAdapter guessPlaylistAdapter;
    /**
     * The four adapters below, like the two above, are created in the setup methods called from
     * initViews and stay null before that.
     */
    private HomeHeaderDailyAdapter dailyAdapter;
    private FeedPickAdapter pickAdapter;
    private PlaylistAdapter playlistWeekAdapter;
    private HomeFooterSingerAdapter singerAdapter;

    /**
     * Holds the daily songs for playback by position; created on the first non-empty daily load
     * and refilled in place, so a tap before any load is ignored.
     */
    private Playlist dailyPlaylist;
    /**
     * One object reused by guess and weekly playlist clicks; each click overwrites title, desc,
     * uploader and count before the object goes into the bundle.
     */
    private HomePlaylistCacheData playlistCacheData;

    //更多操作
    private MusicMorePopup musicPlayPopup;

    /**
     * A no-argument Handler binds to the looper of the creating thread; both cases are delayed
     * messages so repeated triggers can be dropped before they run.
     */
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // One message refreshes every remote section in turn; each loader decides for
                // itself whether a request is needed.
                case PLAYLIST_MSG_WHAT:
                    loadRemoteSlides();
                    loadRemoteRecommendPlaylists();
                    loadPlaylistRank();
                    loadRemoteDailyMusics();
                    loadArticles();
                    loadAnLiFeed();
                    loadWeekPlaylistsRank();
                    loadSingerRank();
                    break;
                // msg.obj is the PlaylistPopularRequest built in requestPopularity.
                case POPULAR_MSG_WHAT: {
                    fetchPopularity((PlaylistPopularRequest) msg.obj, msg.what);
                }
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_recommend;
    }

    @Override
    protected void setHeaderAlpha(int alpha) {
        // Guarded so a call while navBar is unbound does nothing.
        if (navBar != null)
            navBar.setNavAlpha(alpha);
    }

    @Override
    protected void initViews() {
        // The loading state ends when a playlist loader calls hideLoading, whether it succeeds,
        // fails or finds no time slots.
        showLoading();
        setPageName(UiPageTitles.PAGE_TITLE_AL);
        // Enables the three @Subscribe handlers at the end of the class; onDestroy unregisters.
        EventBusHelper.register(this);
        navBar.setOnMenuClickListener(new NavBarRd.MenuClickListener() {
            @Override
            public void onLeftClick(View mView) {
                //打开侧拉菜单事件
                EventBusHelper.post(new SignInClickEvent());
            }

            @Override
            public void onRightClick(View mView) {
                //更多事件
                EventBusHelper.post(new OpenMsgCenterEvent());
                showToastText("menu_msg_open");
            }

            @Override
            public void onSearchClick(View mView) {
                //打开搜索页面
                AppUtils.startFragment(new SearchFragment(), getContext());
                showToastText("main_search_open");
            }
        });

        // Adapters must exist before onArgumentsReady starts the loads whose callbacks fill them.
        setupPullRefresh();
        setupPlaylistList();
        setupGuessPlaylist();
        setupDaily();
        setupPick();
        setupPlaylistWeek();
        setupSinger();
    }

    @Override
    public void onArgumentsReady(@Nullable Bundle args) {
        super.onArgumentsReady(args);
        // Each section first gets stored data; the remote refresh follows only after loadSingers
        // finishes and the entry call succeeds.
        loadSlides();
        loadCachedRecommendPlaylists();//每日推荐
        loadPlaylistsRd();
        loadDailyMusics();
        loadCachedPickFeeds();
        loadCachedAnLiFeed();
        loadWeekPlaylists();
        loadSingers();

        // Banner pages turn every 10000 ms, that is 10 seconds each.
        viewHomeSlide.startTurning(10000L);

        //首次延迟，隐藏初始空白导航图
        navBar.postDelayed(new Runnable() {
            @Override
            public void run() {
                viewInit.setVisibility(View.GONE);
            }
        }, 100);
    }

    /*
     *更新未精选模式
     */
    @Override
    protected void prepareBackground() {
        // shouldHideBg chooses both the nav state and the title colour: color3 when true, color8
        // when false, applied to all ten titles below.
        navBar.setActive(shouldHideBg);
        int color = AppUtils.getColor(getContext(), shouldHideBg ? R.color.color3 : R.color.color8);
        tvHomeRdItemRank.setTextColor(color);
        tvHomeRdItemFm.setTextColor(color);
        tvHomeRdItemGenres.setTextColor(color);
        tvHomeRdItemScene.setTextColor(color);
        tvHomeRdItemPlaylistRd.setTextColor(color);
        tvHomeRdItemDaily.setTextColor(color);
        tvHomeRdItemPick.setTextColor(color);
        tvHomeRdItemAnLi.setTextColor(color);
        tvHomeRdItemPlaylistWeek.setTextColor(color);
        tvHomeRdItemSinger.setTextColor(color);
        // The null checks let this run before the setup methods have created the adapters.
        if (playlistAdapter != null)
            playlistAdapter.setShowDetails(shouldHideBg);
        if (guessPlaylistAdapter != null)
            guessPlaylistAdapter.setShowDetails(shouldHideBg);
        //每日推荐
        if (dailyAdapter != null)
            dailyAdapter.setShowDetails(shouldHideBg);
        //精彩推荐
        if (pickAdapter != null)
            pickAdapter.setShowDetails(shouldHideBg);
        //精选歌单
        if (playlistWeekAdapter != null)
            playlistWeekAdapter.setShowDetails(shouldHideBg);
        //热品歌手
        if (singerAdapter != null) {
            singerAdapter.setShowDetails(shouldHideBg);
        }
        // The bottom tab background follows the same flag, but only when the host is MainActivity.
        setMainTabsVisible(shouldHideBg);
    }

    @Override
    protected String getImagePrefix() {
        return "bg_recommend_";
    }

    @Override
    protected void loadData() {
        // No data is loaded here; it only points the base class field backgroundImage at bgBlur.
        backgroundImage = bgBlur;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
        // Drops pending batch and popularity messages so neither runs after the fragment is
        // destroyed.
        uiHandler.removeCallbacksAndMessages(null);
        playlistCacheData = null;
        dailyPlaylist = null;
    }

    private void setMainTabsVisible(boolean isVisible) {
        FragmentActivity activity = getActivity();
        // instanceof is false for a null activity, so a detached fragment skips the call.
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).setBottomNavBackground(isVisible);
        }
    }

    public void setUnreadCount(int unreadCount) {
        if (navBar != null)
            navBar.setUnreadCount(unreadCount);
    }

    //个人推荐列表
    void openPersonMusics() {
        AppUtils.startFragment(new PersonMusicsFragment(), getContext());
    }

    /**
     * Both the pick list and the AnLi view open details through here, passing the share cover as
     * c_sf_cover and the detail object as obj_param.
     */
    private void openFeedDetail(CyFeedDetailInfo feedDetailInfo, String shareImgUrl) {
        Bundle bundle = new Bundle();
        bundle.putString("c_sf_cover", shareImgUrl);
        bundle.putSerializable("obj_param", feedDetailInfo);
        AppUtils.startFragmentWithBundle(new CyFeedDetailFragment(), getContext(), bundle);
    }

    private void setupPullRefresh() {
        if (ptrHome != null) {
            final RefreshHeaderView header = new RefreshHeaderView(getContext());
            ptrHome.setHeaderView(header);
            ptrHome.addPtrUIHandler(header);
            // The refresh header stays for at least 1000 ms even when the entry response comes
            // back sooner.
            ptrHome.setLoadingMinTime(1000);
            ptrHome.setPtrHandler(new PtrHandler() {
                @Override
                public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                    // A pull is allowed only when svHomeRd can't scroll further up, checked on
                    // svHomeRd rather than the content view passed in.
                    return PtrDefaultHandler.checkContentCanBePulledDown(frame, svHomeRd, header);
                }

                @Override
                public void onRefreshBegin(PtrFrameLayout frame) {
                    // Only the entry call runs on pull; its success schedules the full remote
                    // batch, and both of its callbacks end the refresh.
                    reloadEntry();
                }
            });
            // Horizontal drags, such as swiping the banner, do not start a pull.
            ptrHome.disableWhenHorizontalMove(true);
        }

        svHomeRd.setOnScrollListener(this::onSlideScrolled);
        viewHomeSlide.setOnItemClickListener(this::openSlideItem);
    }

    /**
     * Each vertical scroll of svHomeRd stores the offset, then updates nav alpha and background
     * through the base class.
     */
    void onSlideScrolled(int scrollX, int scrollY) {
        setScrollOffset(scrollY);
        updateScrollAlpha();
        onBackgroundChanged();
    }

    void openSlideItem(int position) {
        // Logs the tap as "st" plus the position, e.g. st2, then posts the slide's type and param
        // as a ServiceResponse; any exception, including a failed cast, is swallowed.
        try {
            AppUtils.logEvent(getContext(), "st" + position);
            HomeSlideInfo slideInfo = (HomeSlideInfo) viewHomeSlide.getItem(position);
            EventBusHelper.post(new ServiceResponse(slideInfo.getType(), slideInfo.getParam()));
        } catch (Exception ignored) {
        }
    }

    /**
     * Playlist recommend
     **/
    private void setupPlaylistList() {
        // Three columns, with the decoration given the same span count so spacing lines up with
        // the columns.
        rvHomeRdItemPlaylist.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rvHomeRdItemPlaylist.addItemDecoration(new GridSpacingDecoration(getContext(), R.dimen.spacing_24px, 3));
        playlistAdapter = new HomeRdPersonAdapter();
        rvHomeRdItemPlaylist.setAdapter(playlistAdapter);
        playlistAdapter.setItemClickListener(this::onPlaylistClick);
    }

    void onPlaylistClick(View view, Playlist playlist, int position) {

        // Position 0 is the blank Playlist that bindRecommendPlaylists inserts first, so it opens
        // the personal songs page instead of a playlist.
        if (position == 0) {
            openPersonMusics();
        } else if (playlist != null) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("key_is_boolean", true);
            bundle.putSerializable("obj_param", playlist);
            AppUtils.startFragmentWithBundle(new PlaylistFragment(), getContext(), bundle);
            // Reports the playlist id, then sends "h" plus the position, e.g. h3, through
            // showToastText.
            UdpReporter.reportFlag(playlist.id, false);
            showToastText("h" + position);
        }
    }

    /**
     * Guess recommend
     **/
    private void setupGuessPlaylist() {
        rvHomeRdItemGuessPlaylist.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rvHomeRdItemGuessPlaylist.addItemDecoration(new GridSpacingDecoration(getContext(), R.dimen.spacing_24px, 3));
        guessPlaylistAdapter = new HomeRdAdapter();
        rvHomeRdItemGuessPlaylist.setAdapter(guessPlaylistAdapter);
        guessPlaylistAdapter.setItemClickListener(this::onHomePlaylistClick);
    }

    void onHomePlaylistClick(View view, HomePlaylist playlist, int position) {
        if (playlist != null) {
            Bundle bundle = new Bundle();
            bundle.putString("_id", playlist.id);
            bundle.putBoolean("key_is_boolean", true);
            // Created lazily and then reused, so the fields set below replace those from any
            // earlier click before the object is serialized.
            if (playlistCacheData == null)
                playlistCacheData = new HomePlaylistCacheData();
            playlistCacheData.setTitle(playlist.getRecommendName());
            playlistCacheData.setDesc(playlist.getRecommendDesc());
            playlistCacheData.setUpUser(playlist.upUser);
            playlistCacheData.setMusicTotal(playlist.getMusicsTotal());
            playlistCacheData.addOnePic(playlist.getCoverImgUrl());
            bundle.putSerializable("cache_data", playlistCacheData);
            AppUtils.startFragmentWithBundle(new PlaylistFragment(), getContext(), bundle);

            UdpReporter.reportFlag(playlist.id, false);
            showToastText("ht" + position);
        }
    }

    /**
     * 每日更新
     */
    private void setupDaily() {
        // Vertical list; showDailyMusics limits it to four rows.
        rvHomeRdItemDaily.setLayoutManager(new LinearLayoutManager(getContext()));
        dailyAdapter = new HomeHeaderDailyAdapter();
        rvHomeRdItemDaily.setAdapter(dailyAdapter);
        dailyAdapter.setItemClickListener(this::onDailyMusicClick);
        // A tap on btnMore inside a row opens the more popup instead of playing.
        dailyAdapter.setChildClickListener(R.id.btnMore, this::onMusicItemClick);
    }

    /**
     * 每日推荐播放
     */
    void onDailyMusicClick(View view, Music music, int position) {
        // dailyPlaylist stays null until a non-empty daily load arrives, so early taps do nothing;
        // position indexes the full song list held there.
        if (dailyPlaylist != null) {
            handlePlayParam(new MusicClickPlayParam(position, dailyPlaylist, false, null));
            showToastText("hd" + position);
        }
    }

    /**
     * 打开更多面板
     */
    void onMusicItemClick(View view, Music model, int position) {
        showMusicPopup(model);
    }


    /**
     * 案例分析
     */
    private void setupPick() {
        rvHomeRdItemPick.setLayoutManager(new LinearLayoutManager(getContext()));
        pickAdapter = new FeedPickAdapter();
        rvHomeRdItemPick.setAdapter(pickAdapter);
        pickAdapter.setItemClickListener(this::onPickClick);
    }

    /**
     * 案例分析点击
     */
    void onPickClick(View view, CyHomeRdFeed feedItem, int position) {
        // Builds the detail object from eight feed fields in the same order openAnLiFeed uses.
        openFeedDetail(new CyFeedDetailInfo(feedItem.getId(), feedItem.getTitle(), feedItem.getCommentCount(),
                feedItem.getOpenCount(), feedItem.getUser(), feedItem.getTribe(), feedItem.getCreateAt(),
                feedItem.getIsadmin()), feedItem.getShareCoverImgUrl());
        showToastText("h_pick");
    }

    /**
     * Hot playlists
     **/
    private void setupPlaylistWeek() {
        rvHomeRdItemPlaylistWeek.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rvHomeRdItemPlaylistWeek.addItemDecoration(new GridSpacingDecoration(getContext(), R.dimen.item_home_rd_item_space, 3));
        playlistWeekAdapter = new PlaylistAdapter();
        rvHomeRdItemPlaylistWeek.setAdapter(playlistWeekAdapter);
        playlistWeekAdapter.setItemClickListener(this::onWeekPlaylistClick);
    }

    /**
     * Builds the same cache_data bundle as onHomePlaylistClick but from a Playlist: the uploader's
     * name and head image become a new HomePlaylistUser, pictures come from getPicsArray, and no
     * key_is_boolean is set.
     */
    void onWeekPlaylistClick(View view, Playlist playlist, int position) {
        Bundle bundle = new Bundle();
        bundle.putString("_id", playlist.id);
        if (playlistCacheData == null)
            playlistCacheData = new HomePlaylistCacheData();
        playlistCacheData.setTitle(playlist.name);
        playlistCacheData.setDesc(playlist.desc);
        playlistCacheData.setUpUser(new HomePlaylistUser(playlist.getUpUserName(), playlist.getUpUserHeadImg()));
        playlistCacheData.setMusicTotal(playlist.getMusicCount());
        playlistCacheData.addAllPic(playlist.getPicsArray());
        bundle.putSerializable("cache_data", playlistCacheData);
        AppUtils.startFragmentWithBundle(new PlaylistFragment(), getContext(), bundle);
        showToastText("h_week_item");
    }

    /**
     * Popularity singer
     **/
    private void setupSinger() {
        // No click listener here; bindSingers attaches it once singer data arrives.
        rvHomeRdItemSinger.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rvHomeRdItemSinger.addItemDecoration(new GridSpacingDecoration(getContext(), R.dimen.spacing_24px, 3));
        singerAdapter = new HomeFooterSingerAdapter();
        rvHomeRdItemSinger.setAdapter(singerAdapter);
    }

    private void loadSlides() {
        // Errors go to an empty handler, so a failed read leaves the banner as it was.
        MusicDataManager.getSlideCache().subscribe(this::onSlidesLoaded, HomeRdFragment::logSlideCacheError);
    }

    void onSlidesLoaded(List<HomeSlideInfo> slides) {
        showSlides(slides);
    }

    /**
     * Does nothing, so a failed stored read is ignored.
     */
    static void logSlideCacheError(Throwable throwable) {
    }

    /**
     * 轮播数据
     */
    private void loadRemoteSlides() {
        // Remote slides go through the same showSlides path as the stored ones and replace them.
        MusicDataManager.getSlideList().subscribe(this::onBannerLoaded, HomeRdFragment::logSlideError);
    }

    void onBannerLoaded(List<HomeSlideInfo> slides) {
        showSlides(slides);
    }

    static void logSlideError(Throwable throwable) {
    }


    /**
     * 个性化推荐数据
     */
    private void loadCachedRecommendPlaylists() {
        // The true passed later tells bindRecommendPlaylists to build the date header.
        HomeRepository.getHeaderPlaylists().subscribe(this::onRecommendLoaded, HomeRdFragment::logRecommendError);
    }

    void onRecommendLoaded(List<Playlist> list) {
        bindRecommendPlaylists(list, true);
    }

    /**
     * Empty, so a failed stored read leaves the grid empty until the remote load.
     */
    static void logRecommendError(Throwable throwable) {
    }

    private void loadRemoteRecommendPlaylists() {
        // Remote results pass false, so an empty list does not clear what the stored load showed.
        HomeRepository.loadHeaderPlaylists().subscribe(this::onRemoteRecommendLoaded, HomeRdFragment::logRemoteRecommendError);
    }

    void onRemoteRecommendLoaded(List<Playlist> list) {
        bindRecommendPlaylists(list, false);
    }

    static void logRemoteRecommendError(Throwable throwable) {
    }

    /**
     * 推荐歌单
     */
    private void loadPlaylistsRd() {
        // Registered with addSubscription, like the other stored section reads.
        addSubscription(HomeRepository.getCachedHomePlaylists().subscribe(this::onTopicPlaylistsLoaded, this::onPlaylistLoadError));
    }

    /**
     * Success and failure both hide loading, so whichever of the stored or remote loads answers
     * first ends the loading state.
     */
    void onTopicPlaylistsLoaded(List<HomePlaylist> playlists) {
        hideLoading();
        showHomePlaylists(playlists, true);
    }

    final void onPlaylistLoadError(Throwable throwable) {
        hideLoading();
    }

    /**
     * 排行数据
     */
    private void loadPlaylistRank() {
        // Without time slots no request is made, but loading is still hidden so it does not stay
        // on screen.
        String slots = HomeRepository.getRdTimeSlots();
        if (slots == null) {
            hideLoading();
            return;
        }

        addSubscription(HomeRepository.loadHomeFeed(slots).subscribe(this::onFeedPlaylistsLoaded, this::onPlaylistRankError));
    }

    void onFeedPlaylistsLoaded(List<HomePlaylist> playlists) {
        hideLoading();
        showHomePlaylists(playlists, false);
    }

    final void onPlaylistRankError(Throwable throwable) {
        hideLoading();
    }


    /**
     * 每日推荐本地数据
     */
    private void loadDailyMusics() {
        // Stored daily songs fill both the visible list and dailyPlaylist through playMusicList.
        DailyMusicRepository.loadDailyMusics().subscribe(this::onDailyMusicsLoaded, HomeRdFragment::logMusicError);
    }

    void onDailyMusicsLoaded(DailyMusics dailyMusics) {
        // A DailyMusics with no songs leaves the list unchanged because playMusicList ignores
        // empty input.
        playMusicList(dailyMusics.getMusics());
    }


    static void logMusicError(Throwable throwable) {
    }

    /**
     * 每日推荐远程数据
     */
    private void loadRemoteDailyMusics() {
        // The remote daily songs take the same path and replace the stored ones only when
        // non-empty.
        DailyMusicRepository.loadDailyMusicsWithRemote().subscribe(this::onDailyMusicsReceived, HomeRdFragment::logRemoteDailyMusicsError);
    }

    void onDailyMusicsReceived(DailyMusics dailyMusics) {
        playMusicList(dailyMusics.getMusics());
    }

    static void logRemoteDailyMusicsError(Throwable throwable) {
    }

    private void loadCachedPickFeeds() {
        // Feeds saved by loadArticles are what this read brings back on the next start.
        addSubscription(HomeRepository.getHomePickFeeds().subscribe(this::onPickFeedsLoaded, HomeRdFragment::logPickFeedsError));
    }

    void onPickFeedsLoaded(List<CyHomeRdFeed> pickFeeds) {
        setPickFeeds(pickFeeds);
    }

    static void logPickFeedsError(Throwable throwable) {
    }

    /**
     * 精彩推荐、做法榜单
     */
    private void loadArticles() {
        // Fetches when nothing is stored (local 0) or the versions differ: local 5 with remote 6
        // fetches, local 6 with remote 6 skips; a failed call leaves local unchanged, so the next
        // batch asks again.
        long localVersion = AppPrefs.getPickLocal();
        final long remoteVersion = AppPrefs.getPickRemote();
        if (localVersion == 0 || localVersion != remoteVersion) {
            Call<CyHomeRdArticle> call = LegacyApiClient.getInstance().getPickHome(remoteVersion);
            addCall(call);
            call.enqueue(new ApiCallback<CyHomeRdArticle>() {
                @Override
                public void onSuccess(CyHomeRdArticle result) {
                    setPickFeeds(result.getItems());
                    HomeRepository.saveHomePickFeeds(result.getItems());
                    // The local version moves only after the feeds are shown and saved, so a crash
                    // before this point means another fetch.
                    AppPrefs.setPickLocal(remoteVersion);
                }

                @Override
                public void onResult(Result result) {
                }
            });
        }
    }

    private void loadCachedAnLiFeed() {
        addSubscription(HomeRepository.getAnliFeed().subscribe(this::onAnLiFeedLoaded, HomeRdFragment::logAnLiError));
    }

    void onAnLiFeedLoaded(CyHomeRdFeed anliFeed) {
        bindAnLiFeed(anliFeed);
    }

    static void logAnLiError(Throwable throwable) {
    }

    private void loadAnLiFeed() {
        // Same version gate as loadArticles, using the AnLi version pair.
        long localVersion = AppPrefs.getAnliLocal();
        final long remoteVersion = AppPrefs.getAnliRemote();
        if (localVersion == 0 || localVersion != remoteVersion) {
            Call<CyHomeRdArticle> call = LegacyApiClient.getInstance().getRdHome(remoteVersion);
            addCall(call);
            call.enqueue(new ApiCallback<CyHomeRdArticle>() {
                @Override
                public void onSuccess(CyHomeRdArticle result) {
                    // Only the first item is used; an empty result keeps the local version
                    // unchanged so the next batch asks again.
                    if (!result.isEmptyItems()) {
                        bindAnLiFeed(result.getItems().get(0));
                        HomeRepository.saveAnliFeed(result.getItems().get(0));
                        AppPrefs.setAnliLocal(remoteVersion);
                    }

                }

                @Override
                public void onResult(Result result) {
                }
            });
        }
    }

    /**
     * 精选歌单
     */
    private void loadWeekPlaylists() {
        addSubscription(HomeRepository.getPwPlaylists().subscribe(this::onWeekPlaylistsLoaded, HomeRdFragment::logPickError));
    }

    void onWeekPlaylistsLoaded(List<Playlist> playlists) {
        setWeekPlaylists(playlists);
    }

    static void logPickError(Throwable throwable) {
    }

    private void loadWeekPlaylistsRank() {
        long localVersion = AppPrefs.getPwLocal();
        final long remoteVersion = AppPrefs.getPwRemote();
        // Same version gate, but the request itself sends no version.
        if (localVersion == 0 || localVersion != remoteVersion) {
            Call<PlaylistRankResult> call = ApiService.getApi().fetchWeekRankPlaylist();
            addCall(call);
            call.enqueue(new ApiCallback<PlaylistRankResult>() {
                @Override
                public void onSuccess(PlaylistRankResult result) {
                    // A null body leaves the local version unchanged, so the next batch retries.
                    if (result != null) {
                        setWeekPlaylists(result.getPlaylists());
                        HomeRepository.savePwPlaylists(result.getPlaylists());
                        AppPrefs.setPwLocal(remoteVersion);
                    }
                }

                @Override
                public void onResult(Result result) {
                }
            });
        }
    }

    /**
     * 热品歌手
     */
    private void loadSingers() {
        // Whether this read succeeds or fails, it triggers the first entry call and, through it,
        // every remote refresh.
        HomeRepository.getSingers().subscribe(this::onSingersLoaded, this::onSingerLoadError);
    }

    void onSingersLoaded(HomeSingers singers) {
        bindSingers(singers);
        reloadEntry();
    }

    void onSingerLoadError(Throwable throwable) {
        reloadEntry();
    }

    private void loadSingerRank() {
        long localVersion = AppPrefs.getHSingerLVersion();
        final long remoteVersion = AppPrefs.getHSingerRVersion();
        if (localVersion == 0 || localVersion != remoteVersion) {
            // The request URL is built from the remote version by AppUtils.getAgreementUrl.
            Call<HomeSingers> call = ApiService.getApi().fetchHomeSingersByUrl(AppUtils.getAgreementUrl(remoteVersion));
            addCall(call);
            call.enqueue(new ApiCallback<HomeSingers>() {
                @Override
                public void onSuccess(HomeSingers result) {
                    // Shown, saved, then versioned, in the same order as the other remote loaders.
                    if (result != null) {
                        bindSingers(result);
                        HomeRepository.saveSingers(result);
                        AppPrefs.setHSingerLVersion(Long.valueOf(remoteVersion));
                    }
                }

                @Override
                public void onResult(Result result) {
                }
            });
        }
    }

    /**
     * Either callback ends the pull refresh; only onSuccess saves the result and schedules the
     * remote batch.
     */
    private void loadEntry() {
        Call<EntryResult> entryCall = ApiService.getApi().fetchEntry();
        addCall(entryCall);
        entryCall.enqueue(new ApiCallback<EntryResult>() {
            @Override
            public void onSuccess(EntryResult result) {
                stopRefresh();
                AppPrefs.saveEntryResult(result);
                // The batch runs 100 ms later through uiHandler rather than inside this callback.
                scheduleUiRefresh();
            }

            @Override
            public void onResult(Result result) {
                // A failed entry shows the result's description and schedules nothing, so sections
                // keep their stored data.
                showLogMessage(result.des);
                stopRefresh();
            }
        });

    }

    private void fetchPopularity(PlaylistPopularRequest query, final int msgWhat) {
        // A missing or empty id list sends no request.
        if (query == null || query.pids.size() == 0) return;
        Call<List<PlaylistPopularity>> popularityCall = ApiService.getApi().fetchPopularPlaylists(query);
        addCall(popularityCall);
        popularityCall.enqueue(new ApiCallback<List<PlaylistPopularity>>() {
            @Override
            public void onSuccess(List<PlaylistPopularity> result) {
                // msgWhat is carried through so applyPopularity knows which adapter the answer
                // belongs to.
                applyPopularity(result, msgWhat);
            }

            @Override
            public void onResult(Result result) {
            }
        });
    }

    private void reloadEntry() {
        // Both pull-to-refresh and the singers load reach loadEntry through here.
        loadEntry();
    }

    private void stopRefresh() {
        // Harmless when no refresh is running, so entries started by loadSingers can call it too.
        if (ptrHome != null) ptrHome.refreshComplete();
    }

    private void scheduleUiRefresh() {
        // Removing first collapses repeated schedules: two entry successes within 100 ms run the
        // batch once.
        uiHandler.removeMessages(PLAYLIST_MSG_WHAT);
        uiHandler.sendEmptyMessageDelayed(PLAYLIST_MSG_WHAT, 100);
    }

    private void requestPopularity(List<HomePlaylist> list) {
        if (list != null) {
            PlaylistPopularRequest query = new PlaylistPopularRequest();
            for (HomePlaylist item : list) {
                // The query lists ids in the order shown, at most three since showHomePlaylists
                // trims first.
                query.pids.add(item.id);
            }

            // Only the latest query is sent: a second call within 300 ms replaces the pending
            // message, so stored and remote playlists arriving close together cause one request.
            uiHandler.removeMessages(POPULAR_MSG_WHAT);
            uiHandler.sendMessageDelayed(uiHandler.obtainMessage(POPULAR_MSG_WHAT, query), 300);
        }
    }

    private void applyPopularity(List<PlaylistPopularity> list, int msgWhat) {
        try {
            // Stops when the fragment is detached or the list is empty; a null list throws inside
            // the try and is swallowed.
            if (!isAdded() || list.size() == 0)
                return;

            switch (msgWhat) {
                case POPULAR_MSG_WHAT: {
                    guessPlaylistAdapter.setPopularityList(list);
                    break;
                }
            }

        } catch (Exception ignored) {
        }
    }

    private void showHomePlaylists(List<HomePlaylist> list, boolean topic) {
        // A null or empty list, or a missing adapter, leaves the section as it was.
        if (list != null && list.size() != 0 && guessPlaylistAdapter != null) {
            // At most three are shown, e.g. eight playlists become the first three; subList is a
            // view of the caller's list.
            list = list.size() > 3 ? list.subList(0, 3) : list;
            guessPlaylistAdapter.replaceItems(list);
            requestPopularity(list);
        }
    }

    private void playMusicList(List<Music> musics) {
        // A null or empty list leaves both the shown songs and dailyPlaylist untouched.
        if (musics != null && musics.size() != 0) {
            showDailyMusics(musics);
            if (dailyPlaylist == null)
                dailyPlaylist = new Playlist("9999999999999999999");
            dailyPlaylist.musics.clear();
            dailyPlaylist.musics.addAll(musics);
        }
    }

    /*
     *展示轮播图
     */
    private void showSlides(List<HomeSlideInfo> slides) {
        // A null or empty list keeps the previous pages; this is the only place llHomeItem is made
        // visible.
        if (viewHomeSlide != null && slides != null && slides.size() >= 1) {
            viewHomeSlide.setPages(new CBViewHolderCreator<HomeSlideBannerHolder>() {
                @Override
                public HomeSlideBannerHolder createHolder() {
                    return new HomeSlideBannerHolder();
                }
            }, slides).setPageIndicator(new int[]{R.drawable.ic_home_slide_indicator_un, R.drawable.ic_home_slide_indicator_selected});
            viewHomeSlide.setVisibility(View.VISIBLE);
            setHomeItemsVisible(true);
        }
    }

    private void setHomeItemsVisible(boolean visible) {
        if (llHomeItem != null)
            llHomeItem.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void bindRecommendPlaylists(List<Playlist> list, boolean header) {
        // This brace-less if governs the whole if/else below, so nothing happens without an
        // adapter.
        if (playlistAdapter != null)

            if (header) {
                // Builds the header date: weekday label plus day of month padded to two digits,
                // e.g. the 7th becomes "07" while the 21st stays "21".
                Calendar calendar = Calendar.getInstance();
                String todayLabel = getWeekdayName(calendar.get(Calendar.DAY_OF_WEEK));
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                String dateLabel = day < 10 ? "0" + day : String.valueOf(day);
                playlistAdapter.setPerson(new HomePerson(dateLabel, todayLabel));
                // Inserts a blank Playlist at index 0 of the caller's list as the personal-songs
                // cell that onPlaylistClick maps from position 0.
                list.add(0, new Playlist());
                playlistAdapter.replaceItems(list);
            } else {
                // An empty remote list keeps the stored one on screen.
                if (list != null && list.size() > 0) {
                    list.add(0, new Playlist());
                    playlistAdapter.replaceItems(list);
                }
            }
    }


    private void showDailyMusics(List<Music> musics) {
        // Also fills dailyAdapter, which setupDaily creates before any load can call this.
        if (rvHomeRdItemDaily != null) {

            List<Music> lists = new ArrayList<>();

            // Shows at most four songs: ten become the first four, while three are copied as they
            // are.
            if (musics.size() > 4)
                lists = musics.subList(0, 4);
            else
                lists.addAll(musics);

            // Detail mode is set before the items are replaced, so the new rows use the current
            // mode.
            dailyAdapter.setShowDetails(shouldHideBg);
            dailyAdapter.replaceItems(lists);
        }
    }

    private void bindAnLiFeed(CyHomeRdFeed feedItem) {
        // Feeds without an id are skipped, so the view keeps its previous content.
        if (feedItem != null && feedItem.getId() != null && viewHomeRdItemAnLi != null) {
            viewHomeRdItemAnLi.bindFeed(feedItem);
            // The listener is replaced on each bind, so a tap opens the feed bound most recently.
            viewHomeRdItemAnLi.setOnClickListener(view -> openAnLiFeed(feedItem, view));
        }
    }

    void openAnLiFeed(CyHomeRdFeed feedItem, View mView) {
        openFeedDetail(new CyFeedDetailInfo(feedItem.getId(), feedItem.getTitle(), feedItem.getCommentCount(),
                feedItem.getOpenCount(), feedItem.getUser(), feedItem.getTribe(), feedItem.getCreateAt(),
                feedItem.getIsadmin()), feedItem.getShareCoverImgUrl());
        showToastText("h_anli");
    }

    private void setPickFeeds(List<CyHomeRdFeed> feeds) {
        // Empty or null feed lists keep the current items.
        if (pickAdapter != null && feeds != null && feeds.size() != 0) {
            pickAdapter.replaceItems(feeds);
        }
    }

    private void setWeekPlaylists(List<Playlist> list) {
        if (playlistWeekAdapter != null && list != null && list.size() != 0) {
            // At most six are shown, e.g. ten playlists become the first six.
            if (list.size() > 6)
                playlistWeekAdapter.replaceItems(list.subList(0, 6));
            else
                playlistWeekAdapter.replaceItems(list);
        }
    }

    private void bindSingers(HomeSingers singers) {
        // Nothing is bound without an adapter or when isEmpty() reports true.
        if (singerAdapter != null && !singers.isEmpty()) {
            if (singers.isNotEmptyReason()) {
                try {
                    // Copies reason i into singer i's desc; if there are fewer reasons than
                    // singers, the index error is swallowed and earlier singers keep their new
                    // desc.
                    for (int i = 0; i < singers.getSingers().size(); i++) {
                        singers.getSingers().get(i).desc = singers.getReason().get(i);
                    }
                } catch (Exception ignored) {
                }
            }

            singerAdapter.setShowDetails(shouldHideBg);
            // At most six singers, as with the weekly playlists; the click listener is set again
            // on each bind.
            singerAdapter.replaceItems(singers.getSingers().size() > 6 ? singers.getSingers().subList(0, 6) : singers.getSingers());
            singerAdapter.setItemClickListener(this::onSingerItemClick);
        }
    }

    void onSingerItemClick(View view, HomeSinger singer, int position) {
        // Singers without an id open no page.
        if (!TextUtils.isEmpty(singer.id)) {
            Bundle bundle = new Bundle();
            bundle.putString("_id", singer.id);
            bundle.putSerializable("cache_data", singer);
            AppUtils.startFragmentWithBundle(new SingerFragment(), getContext(), bundle);
            showToastText("s" + position);
        }
    }

    private void notifyDailyChanged() {
        // Redraws every daily row, used when playback changes.
        if (dailyAdapter != null)
            dailyAdapter.notifyDataSetChanged();
    }

    private void reloadPlaylistsOnLogin() {
        // Rereads only the stored guess playlists; the other sections are left as they are.
        loadPlaylistsRd();
    }

    private String getWeekdayName(int dayOfWeek) {
        String label;
        // Maps Calendar's SUNDAY through SATURDAY to weekday labels; any other value falls to the
        // default label.
        switch (dayOfWeek) {
            case Calendar.SUNDAY:
                label = "星期日";
                break;
            case Calendar.MONDAY:
                label = "星期一";
                break;
            case Calendar.TUESDAY:
                label = "星期二";
                break;
            case Calendar.WEDNESDAY:
                label = "星期三";
                break;
            case Calendar.THURSDAY:
                label = "星期四";
                break;
            case Calendar.FRIDAY:
                label = "星期五";
                break;
            case Calendar.SATURDAY:
                label = "星期六";
                break;
            default:
                label = "星期八";
                break;
        }

        return label;
    }

    @OnClick(R.id.tvHomeRdItemRank)
    void openHomeRdItemRank() {
        // Reached through the binder's listener on tvHomeRdItemRank; the annotation and the binder
        // must name the same method.
        AppUtils.startFragment(new RankMusicFragment(), getContext());
        showToastText("h_rank");
    }

    @OnClick(R.id.tvHomeRdItemFm)
    void openRandomMusics() {
        // Unlike the other shortcuts, this sends no tag to showToastText.
        AppUtils.startFragment(new FmFragment(), getContext());
    }

    @OnClick(R.id.tvHomeRdItemGenres)
    void openHomeRdItemGenres() {
        AppUtils.startFragment(new PlaylistTypeFragment(), getContext());
        showToastText("h_type");
    }

    @OnClick(R.id.tvHomeRdItemScene)
    void openHomeRdItemScene() {
        AppUtils.startFragment(new SceneFragment(), getContext());
        showToastText("h_scene");
    }

    // 点击更多的响应操作
    //打开更多推荐歌单
    @OnClick(R.id.rlHomeRdItemMorePlaylist)
    void openHomeRdItemMorePlaylist() {
        // Reached only through the binder's listener on rlHomeRdItemMorePlaylist, since that row
        // has no field.
        AppUtils.startFragment(new HomePlaylistRdMoreFragment(), getContext());
        showToastText("h_playlist_more");
    }

    //打开更多每日推荐
    @OnClick(R.id.rlHomeRdItemMoreDaily)
    void openHomeRdItemMoreDaily() {

        // Sends no tag, unlike the other more rows.
        AppUtils.startFragment(new DailyMusicsFragment(), getContext());
    }

    //打开更多案例分析
    @OnClick(R.id.rlHomeRdItemMorePick)
    void openHomeRdItemMorePick() {

        // Opens the full pick list and sends the h_pick_more tag.
        AppUtils.startFragment(new CyFeedPickFragment(), getContext());
        showToastText("h_pick_more");
    }

    //打开更多做法
    @OnClick(R.id.rlHomeRdItemMoreAnLi)
    void openHomeRdItemMoreAnLi() {

        // Opens the full AnLi list and sends the h_anli_more tag.
        AppUtils.startFragment(new CyFeedAnLiFragment(), getContext());
        showToastText("h_anli_more");
    }

    //打开更多选的歌手
    @OnClick(R.id.rlHomeRdItemMoreSinger)
    void openHomeRdItemMoreSinger() {
        // Opens the singer popularity list and sends the h_singer_more tag.
        AppUtils.startFragment(new SingerPopularityListFragment(), getContext());
        showToastText("h_singer_more");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginStateAction action) {
        // Only when isInOrOut() is true are the guess playlists reread.
        if (action.isInOrOut()) {
            reloadPlaylistsOnLogin();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ErrorCode skinItem) {

        // The event's code becomes the skin id before the background is redrawn.
        setSkinId(skinItem.getCode());
        updateBackground();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MusicPlayAction action) {
        // On a track change or play-state change the daily rows are redrawn, and when a song is
        // current its cover URL becomes the skin id.
        if (action.status == MusicPlayAction.TRACK_CHANGED || action.status == MusicPlayAction.MUSIC_PLAY_STATE_CHANGED) {
            notifyDailyChanged();
            Music music = PlayerController.getCurrentMusic();
            if (music != null)
                setSkinId(music.getCoverImgurl());
        }
    }


    //更多操作
    public void showMusicPopup(Music music) {
        // Created once and then reused; each call loads the given song and shows the popup
        // anchored to navBar.
        if (null == musicPlayPopup) {
            musicPlayPopup = new MusicMorePopup(getContext(), false);
        }

        musicPlayPopup.showMusic(music, null);
        musicPlayPopup.show(navBar);
    }
}
