/*
 * Builds a home screen with four entry rows (downloads, collected, recent, local) showing counts,
 * a cloud button, and a two-page pager of own and collected playlists. The base class drives the
 * order: initViews registers on the event bus and builds the pager, onArgumentsReady reads the
 * logged-in user and starts loadCounts, and prepareBackground recolours text when the background
 * is hidden. loadCounts fills the counters from three asynchronous sources, and bus events for
 * login, string commands, refresh requests and skin changes re-run parts of that work. userId
 * decides whether downloads and collections open or a login prompt is posted, and is passed to
 * whichever playlist page is showing.
 */
package com.garvora.magic.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvora.hy_comm_libs.util.EventBusHelper;
import com.garvora.magic.R;
import com.garvora.magic.constants.CheckOrRefreshEnum;
import com.garvora.magic.constants.CheckRefreshInfo;
import com.garvora.magic.constants.ErrorCode;
import com.garvora.magic.constants.LoginStateAction;
import com.garvora.magic.constants.MusicListResult;
import com.garvora.magic.fragments.core.rebuild.BaseFragment;
import com.garvora.magic.fragments.core.rebuild.BaseHomeBgWithNavFragment;
import com.garvora.magic.fragments.core.rebuild.BasePullRecyclerFragment;
import com.garvora.magic.fragments.download.DownloadMainFragment;
import com.garvora.magic.fragments.local.HomeLocalMusicFragment;
import com.garvora.magic.manager.DownloadManager;
import com.garvora.magic.manager.MusicDataManager;
import com.garvora.magic.models.Music;
import com.garvora.magic.models.Playlist;
import com.garvora.magic.models.User;
import com.garvora.magic.utils.AppLogger;
import com.garvora.magic.utils.AppPrefs;
import com.garvora.magic.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;

public class HomeWtFragment extends BaseHomeBgWithNavFragment {

    @BindView(R.id.bgBlur)
    ImageView bgBlur;
    @BindView(R.id.tvNavTitle)
    TextView tvNavTitle;
    @BindView(R.id.tvHomeWtItemDownload)
    TextView tvHomeWtItemDownload;
    @BindView(R.id.tvHomeWtItemCollected)
    TextView tvHomeWtItemCollected;
    @BindView(R.id.tvHomeWtItemRecent)
    TextView tvHomeWtItemRecent;
    @BindView(R.id.tvHomeWtItemLocal)
    TextView tvHomeWtItemLocal;
    @BindView(R.id.tvHomeWtItemDownloadNum)
    TextView tvHomeWtItemDownloadNum;
    @BindView(R.id.tvHomeWtItemCollectedNum)
    TextView tvHomeWtItemCollectedNum;
    @BindView(R.id.tvHomeWtItemRecentNum)
    TextView tvHomeWtItemRecentNum;
    @BindView(R.id.tvHomeWtItemLocalNum)
    TextView tvHomeWtItemLocalNum;
    @BindView(R.id.viewHomeWtItemNum)
    View viewHomeWtItemNum;
    @BindView(R.id.viewTab)
    TabLayout viewTab;

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.btnOpenCloud)
    ImageView btnOpenCloud;


    /**
     * Id of the logged-in user, or null when nobody is logged in; written only by updateUserState.
     */
    private String userId;
    /**
     * Page 0 of the pager; created in initViews but replaced by the instance the pager actually
     * attaches (see instantiateItem), and nulled in onDestroy.
     */
    private HomeWtTabMyPlaylistFragment myPlaylistFragment;
    private HomeWtTabCollectPlaylistFragment collectPlaylistFragment;
    private HomePagerAdapter pagerAdapter;
    /**
     * loadCounts writes the download, recent and local counts into these views, not into the
     * tvHomeWtItem...Num views above.
     */
    @BindView(R.id.downNum)TextView downNum;
    @BindView(R.id.CollecNum)TextView CollecNum;
    @BindView(R.id.RecentNum)TextView recentNum;
    @BindView(R.id.LocaltNum)TextView LocaltNum;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_wt;
    }

    @Override
    protected void setHeaderAlpha(int alpha) {
        // 不需要，空实现
    }

    @Override
    protected void loadData() {
        // Only hands the blurred image view to the base class as its background target; the counts
        // are loaded in loadCounts.
        backgroundImage = bgBlur;
    }

    /**
     * 返回图片资源前缀
     */
    @Override
    protected String getImagePrefix() {
        return "bg_community_";
    }

    @Override
    protected void initViews() {
        // Pairs with the unregister in onDestroy; the onEvent methods below only fire between the
        // two calls.
        EventBusHelper.register(this);
        myPlaylistFragment = new HomeWtTabMyPlaylistFragment();
        collectPlaylistFragment = new HomeWtTabCollectPlaylistFragment();

        pagerAdapter = new HomePagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        // With a limit of 2 and only two pages, both playlist pages stay alive, so switching tabs
        // does not rebuild them.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        myPlaylistFragment.onUserIdChanged(userId);
                        break;
                    case 1:
                        collectPlaylistFragment.onUserIdChanged(userId);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The tab labels come from the adapter's getPageTitle.
        viewTab.setupWithViewPager(viewPager);
    }

    @Override
    protected void onArgumentsReady(@Nullable Bundle arguments) {
        super.onArgumentsReady(arguments);
        // updateUserState reads viewPager and the page fragments, so it must run after initViews
        // has set them.
        updateUserState();
        loadCounts();
    }

    @Override
    protected void prepareBackground() {
        // Skipped while detached, since getContext and the bound views are only usable while the
        // fragment is added.
        if (isAdded()) {
            //同步子页面状态
            if (myPlaylistFragment != null) {
                myPlaylistFragment.setManageMode(shouldHideBg);
            }
            if (collectPlaylistFragment != null) {
                collectPlaylistFragment.setManageMode(shouldHideBg);
            }
            //设置字体颜色
            int textColor = AppUtils.getColor(getContext(), shouldHideBg ? R.color.color3 : R.color.color8);
            tvNavTitle.setTextColor(textColor);
            tvHomeWtItemDownload.setTextColor(textColor);
            tvHomeWtItemCollected.setTextColor(textColor);
            tvHomeWtItemRecent.setTextColor(textColor);
            tvHomeWtItemLocal.setTextColor(textColor);
            // The first colour is for unselected tabs and the second for the selected tab, each
            // picked by the same shouldHideBg flag.
            viewTab.setTabTextColors(AppUtils.getColor(getContext(), shouldHideBg ? R.color.color20 : R.color.color8_50), AppUtils.getColor(getContext(), shouldHideBg ? R.color.color1 : R.color.color8));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
        // The onEvent handlers check these references for null, so clearing them keeps later calls
        // from reaching the old pages.
        myPlaylistFragment = null;
        collectPlaylistFragment = null;
        pagerAdapter = null;

    }


    public void loadCounts() {
        AppLogger.logInfo("test````````````````````");
        // Three independent loads, each feeding one counter; their callbacks can arrive in any
        // order.
        DownloadManager.getDownloadedMusic()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onDownloadsLoaded, this::onDownloadError);
        MusicDataManager.getRecentPlaylist()
                .subscribe(this::onPlaylistLoaded, HomeWtFragment::logError);
        // Only this subscription is also handed to the base class through addSubscription.
        addSubscription(MusicDataManager.getCachedLocalMusics()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(this::onLocalMusicLoaded, this::onLocalMusicError));

    }

    void onDownloadsLoaded(List items) {
        hideLoading();

        // A null list leaves the old count on screen and posts no MusicListResult; an empty list
        // shows 0 and still posts.
        if (items != null) {
            downNum.setText(String.valueOf(items.size()));

            EventBusHelper.post(new MusicListResult());
        }
    }
    void onDownloadError(Throwable e) {
        hideLoading();
    }
    void onPlaylistLoaded(Playlist playlist) {
        updateRecentCount(playlist);
    }


    static void logError(Throwable e) {
    }
    void onLocalMusicLoaded(List items) {

        // Unlike downloads, an empty list leaves the previous local count on screen; the new-local
        // flag is set whatever the list holds.
        if (items != null && items.size() >= 1) {
            LocaltNum.setText(String.valueOf(items.size()));
        }
        AppPrefs.setNewLocal(true);
        hideLoading();
    }

    void onLocalMusicError(Throwable e) {
        hideLoading();
    }


    private void updateRecentCount(Playlist playlist) {

        List<Music> musics = playlist.musics;
        List<Music> visibleMusics = new ArrayList<>();

        // Only entries whose mIsNotHidden returns true are counted: five musics with two hidden
        // show 3, and a null or empty list shows 0.
        if (musics != null && musics.size() > 0) {
            for (Music item : musics) {
                if (item.mIsNotHidden()) {
                    visibleMusics.add(item);
                }
            }
        }
        AppLogger.logInfo("test````````````````````:"+visibleMusics.size());
        recentNum.setText(String.valueOf(visibleMusics.size()));
    }


    private void updateUserState() {
        // Returns early while detached, leaving userId unchanged.
        if (!isAdded()) {
            return;
        }
        User loginUser = AppPrefs.getUser();
        if (loginUser != null) {
            userId = loginUser.id;
        } else {
            userId = null;
        }
        // Only the visible page is told now; the other page gets the new id from onPageSelected
        // when the user switches to it.
        if (viewPager.getCurrentItem() == 0) {
            myPlaylistFragment.onUserIdChanged(userId);
        } else {
            collectPlaylistFragment.onUserIdChanged(userId);
        }

        //未登录时清空同步歌单数据
        if (userId ==null) {
            AppPrefs.setSynP(false);
            MusicDataManager.saveSyncPlaylists(null);
        }
    }

    @OnClick(R.id.tvHomeWtItemDownload)
    void openDownload() {
        // Without userId a LoginStateAction is posted instead of opening the downloads screen.
        if (userId == null) {
            EventBusHelper.post(new LoginStateAction());
        } else {
            AppUtils.startFragment(new DownloadMainFragment(), getContext());
            AppUtils.logEvent(getContext(), "menu_download_open");
        }
    }

    @OnClick(R.id.btnOpenCloud)
    void openCloud() {
        // Reads the user from AppPrefs afresh instead of using userId, so this check follows the
        // stored login even if updateUserState has not run since.
        User user = AppPrefs.getUser();
        if (user == null) {
            EventBusHelper.post(new LoginStateAction());
        } else {
            AppUtils.startFragmentWithId(new UploadCloudMusicFragment(), getContext(), user.id);
            AppUtils.logEvent(getContext(), "menu_cloud_open");
        }
    }

    @OnClick(R.id.tvHomeWtItemCollected)
    void openCollect() {
        if (userId == null) {
            EventBusHelper.post(new LoginStateAction());
        } else {

            Bundle bundle = new Bundle();
            bundle.putString("_id", userId);
            // The user id and type 1 are passed on to CollectFocusFragment, which decides what the
            // type value selects.
            bundle.putInt("type", 1);
           AppUtils.startFragmentWithBundle(new CollectFocusFragment(), getContext(), bundle);
        }

    }

    @OnClick(R.id.tvHomeWtItemRecent)
    void openRecent() {
        // Unlike downloads, collections and cloud, the recent and local entries open without a
        // login check.
        AppUtils.startFragment(new RecentMusicFragment(), getContext());
        AppUtils.logEvent(getContext(), "menu_recent_open");
    }

    @OnClick(R.id.tvHomeWtItemLocal)
    void openLocal() {
        AppUtils.startFragment(new HomeLocalMusicFragment(), getContext());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginStateAction actionLogin) {
        // userId is refreshed only when isInOrOut returns true; other LoginStateAction posts are
        // ignored here.
        if (actionLogin.isInOrOut()) {
            updateUserState();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String actionEvent) {
        // String events act as commands: two names reload the own-playlist page, download_changed
        // reloads all counters, and any other string is ignored.
        if (actionEvent.equals("delete_playlist") || actionEvent.equals("event_finish")) {
            AppLogger.logInfo("刷新歌单······1");
            if (myPlaylistFragment != null) {
                myPlaylistFragment.reloadPlaylists();
                AppLogger.logInfo("刷新歌单······1");
            }
        } else if (actionEvent.equals("download_changed")) {

            loadCounts();

        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CheckRefreshInfo checkRefreshInfo) {
       // Only Refresh actions trigger a reload, and only of the own-playlist page.
       if (CheckOrRefreshEnum.Refresh == checkRefreshInfo.actionType){
           if (myPlaylistFragment != null) {
               myPlaylistFragment.reloadPlaylists();
           }


       }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ErrorCode errorCode) {
        //记录当前显示的皮肤
        setSkinId(errorCode.getCode());
        //更新背景
        updateBackground();
    }


    /**
     * Serves the two playlist pages from this fragment's child fragment manager.
     */
    private class HomePagerAdapter extends FragmentPagerAdapter {

        private HomePagerAdapter() {
            super(getChildFragmentManager());
        }

        @Override
        public Fragment getItem(int index) {
            return getFragmentAt(index);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The manager can return a fragment it already holds instead of calling getItem, so
            // the outer fields are updated to the instance really shown; onPageSelected and
            // updateUserState then reach the attached pages.
            Object item = super.instantiateItem(container, position);
            if (position == 0) {
                myPlaylistFragment = (HomeWtTabMyPlaylistFragment) item;
            } else if (position == 1) {
                collectPlaylistFragment = (HomeWtTabCollectPlaylistFragment) item;
            }
            return item;
        }

        public BaseFragment getFragmentAt(int index) {
            // Any index other than 1 falls back to the own-playlist page, though getCount limits
            // indexes to 0 and 1.
            BasePullRecyclerFragment fragment;
            switch (index) {
                case 1:
                    fragment = collectPlaylistFragment;
                    break;
                case 0:
                    fragment = myPlaylistFragment;
                    break;
                default:
                    fragment = myPlaylistFragment;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // getString needs the fragment attached, so while detached a fixed literal is returned
            // for every position.
            return isAdded() ? (position == 0 ? getString(R.string.home_wt_item_tab_create) : getString(R.string.home_wt_item_tab_collect)) : "自建歌单";
        }
    }

}
