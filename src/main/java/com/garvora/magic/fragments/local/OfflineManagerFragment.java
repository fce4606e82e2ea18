/*
 * Hosts a two-page pager of DownloadedTabFragment and LocalMusicFragment under a tab strip, with a
 * left menu for going back and a right menu that opens LocalScanFragment. When the arguments set
 * key_is_boolean, back shows an OfflineExitPopup anchored to the tabs instead of leaving at once;
 * the popup's exit listener sends a message to backHandler, which calls showToastText, posts an
 * EmptyTag event and goes back.
 */
package com.garvora.magic.fragments.local;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvora.hy_comm_libs.util.EventBusHelper;
import com.garvora.magic.R;
import com.garvora.magic.constants.EmptyTag;
import com.garvora.magic.constants.UiPageTitles;
import com.garvora.magic.fragments.core.rebuild.BaseFragment;
import com.garvora.magic.fragments.download.DownloadedTabFragment;
import com.garvora.magic.utils.AppUtils;
import com.garvora.magic.views.popup.OfflineExitPopup;

/**
 * 离线音乐，含有两个子页
 */
public class OfflineManagerFragment extends BaseFragment {
    @BindView(R.id.offline_tabs)
    TabLayout tabs;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    /**
     * Read from the arguments; decides whether back shows the exit popup or leaves directly.
     */
    private boolean autoOpen;
    private OfflineExitPopup popupMenu;
    /**
     * handleMessage ignores the message's what and data, so any message sent here runs the exit
     * sequence.
     */
    private Handler backHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            showToastText("OFFLINE_MUSIC_BACK_HOME");
            EventBusHelper.post(new EmptyTag());
            goBack();
        }
    };


    public OfflineManagerFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_offline_music;
    }

    @Override
    protected void initViews() {
        setupUi();
    }

    @Override
    protected void onArgumentsReady(@Nullable Bundle args) {
        if (args != null) {
            autoOpen = args.getBoolean("key_is_boolean");
            initPopup();
            showToastText(autoOpen ? "OFFLINE_MUSIC_AUTO_OPEN" : "OFFLINE_MUSIC_OPEN");
        }
    }


    private void setupUi() {
        setPageName(UiPageTitles.PAGE_TITLE_AD);
        setupTabs();
    }

    private void setupTabs() {
        if (isAdded()) {
            viewPager.setAdapter(new OfflinePagerAdapter());
            tabs.setupWithViewPager(viewPager);
        }
    }

    private class OfflinePagerAdapter extends FragmentPagerAdapter {

        private OfflinePagerAdapter() {
            super(OfflineManagerFragment.this.getChildFragmentManager());
        }

        @Override
        public Fragment getItem(int position) {
            // getCount is 2, so positions are 0 and 1: 0 gives the downloaded tab and any other
            // value the local music list.
            return position == 0 ? new DownloadedTabFragment() : new LocalMusicFragment();
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // getString needs an attached fragment, so when detached every position gets the same
            // fixed literal title.
            if (OfflineManagerFragment.this.isAdded()) {
                return position == 0 ? OfflineManagerFragment.this.getString(R.string.downloaded) : OfflineManagerFragment.this.getString(R.string.local_music);
            } else {
                return "已下载";
            }
        }
    }

    private void initPopup() {
        if (autoOpen) {
            // An existing popup is reused; only its exit listener is set again.
            if (popupMenu == null) {
                popupMenu = new OfflineExitPopup(getContext());
            }
            popupMenu.setExitListener((v) -> handleView(v));
        }
    }


    private void handleView(View v) {
        backHandler.sendEmptyMessage(1);
    }

    public void handleBack() {
        if (autoOpen) {
            // Builds the popup if it is missing; with autoOpen true initPopup always creates it,
            // so show is never called on null.
            if (popupMenu == null) {
                initPopup();
            }
            popupMenu.show(tabs);
        } else {
            goBack();
        }
    }

    @OnClick(R.id.tvMenuLeft)
    void menuLeftClick() {
        handleBack();
    }

    @OnClick(R.id.tvMenuRight)
    void menuRightClick() {
        AppUtils.startFragment(new LocalScanFragment(), getContext());
    }
}
