/*
 * Holds three child tabs of downloaded content (songs, playlists, singers) in a ViewPager and
 * reloads the downloaded-music list for them. setupViewPager runs from initViews, attaches the
 * pager adapter and schedules a load through the handler. A "download_changed" string event
 * schedules another load. Each load runs DownloadManager.getDownloadedMusic, stores the result
 * with AppPrefs.setRecentMusics and posts a MusicListResult, which child fragments such as
 * DownloadedSingerFragment subscribe to. onDestroy clears the stored list and drops pending
 * handler messages.
 */
package com.garvora.magic.fragments.download;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.garvora.hy_comm_libs.util.EventBusHelper;
import com.garvora.magic.constants.MusicListResult;
import com.garvora.magic.fragments.core.rebuild.BaseFragment;
import com.garvora.magic.manager.DownloadManager;
import com.garvora.magic.utils.AppPrefs;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;

/**
 * @description: 已下载管理二级界面
 */
public class DownloadedTabFragment extends BaseFragment{

    DownloadedPagerAdapter pagerAdapter;

    @BindView(com.garvora.magic.R.id.viewTab)
    TabLayout viewTab;

    @BindView(com.garvora.magic.R.id.viewPager)
    ViewPager viewPager;

    /**
     * Every message runs loadDownloadedMusic whatever its what value; scheduleRefresh only ever
     * sends what 1.
     */
    private Handler handler = new Handler(){
        public void handleMessage(Message msg){
            loadDownloadedMusic();
        }
    };

    @Override
    protected int getLayoutId() {
        return com.garvora.magic.R.layout.fragment_downloaded_tab;
    }

    @Override
    protected void initViews() {
        EventBusHelper.register(this);
        showLoading();
        setupViewPager();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBusHelper.unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the list that onMusicLoaded stored once this screen is destroyed.
        AppPrefs.clearRecentMusics();
        if (handler != null) {
            // A null token removes all pending messages, so no load runs after destruction.
            handler.removeCallbacksAndMessages(null);
        }
    }

    public void setupViewPager() {
        if (isAdded()) {
            pagerAdapter = new DownloadedPagerAdapter();
            viewPager.setAdapter(pagerAdapter);
            // With exactly three pages, a limit of 3 keeps every tab alive, so each child stays
            // subscribed to MusicListResult events.
            viewPager.setOffscreenPageLimit(3);

            viewTab.setupWithViewPager(viewPager);
            // The first load is requested 200 ms after setup.
            scheduleRefresh(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    protected void loadDownloadedMusic() {
        if (isAdded()) {
            // bindToLifecycle ends the subscription together with the fragment, and observeOn
            // makes both callbacks run on the main thread.
            DownloadManager.getDownloadedMusic()
                    .compose(bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onMusicLoaded, this::onLoadFailed);
        }
    }

    void onMusicLoaded(List list) {
        hideLoading();
        // A null result leaves the stored list and the child tabs unchanged; only the loading
        // indicator is hidden.
        if (list != null) {
            AppPrefs.setRecentMusics(list);
            EventBusHelper.post(new MusicListResult());
        }
    }

    void onLoadFailed(Throwable error) {
        hideLoading();
        Log.e("DownloadedTabFragment", "Failed to load downloaded music", error);
    }

    private void scheduleRefresh(boolean immediate) {
        // Removing any pending what-1 message before sending a new one merges bursts: three
        // "download_changed" events within one second lead to a single load, 1000 ms after the
        // last one.
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, immediate ? 200 : 1000);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event){
        // Any other string posted on the bus is ignored here.
        if(event.equals("download_changed")){
            scheduleRefresh(false);
        }
    }

    private class DownloadedPagerAdapter extends FragmentPagerAdapter{

        private DownloadedPagerAdapter() {
            // The child fragment manager makes the tab fragments belong to this fragment.
            super(getChildFragmentManager());
        }

        @Override
        public Fragment getItem(int position) {
            return createFragment(position);
        }

        @Override
        public int getCount() {
            // Must stay in step with the cases in getPageTitle and createFragment.
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (isAdded()) {
                switch (position) {
                    case 0:
                        return getString(com.garvora.magic.R.string.downloaded_tab_music);
                    case 1:
                        return getString(com.garvora.magic.R.string.downloaded_tab_playlist);

                    case 2:
                        return getString(com.garvora.magic.R.string.downloaded_tab_singer);
                }
            }
            // Used when the fragment is not added or the position is out of range, giving a fixed
            // literal title.
            return "单曲";
        }

        public BaseFragment createFragment(int position) {
            switch (position) {
                case 0:
                    return new DownloadedMusicFragment();
                case 1:
                    return new DownloadedPlaylistFragment();
                case 2:
                    return new DownloadedSingerFragment();
            }
            // Positions out of range fall back to the songs tab.
            return new DownloadedMusicFragment();
        }
    }
}
