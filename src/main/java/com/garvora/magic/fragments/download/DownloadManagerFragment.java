/*
 * Download manager screen made of a nav bar whose menu action closes the screen and a ViewPager
 * with two tabs. Its child fragments show downloaded and downloading music. The tabs are set up
 * 100 ms after views are bound, through @UiThread. While attached, the fragment is registered on
 * the event bus, and each DownloadEvent updates the matching tab's title with its count: tab 0 for
 * downloaded, tab 1 for downloading.
 */
package com.garvora.magic.fragments.download;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.garvora.magic.R;
import com.garvora.magic.common.EventBusManager;
import com.garvora.magic.constants.DownloadEvent;
import com.garvora.magic.constants.DownloadMusicEnum;
import com.garvora.magic.constants.UmengPageEnum;
import com.garvora.magic.fragments.core.BaseFragment;
import com.garvora.magic.views.widgets.NavBar;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_download_manager)
public class DownloadManagerFragment extends BaseFragment {
    @ViewById(R.id.download_tabs)
    TabLayout tabLayout;

    @ViewById(R.id.viewpager)
    ViewPager viewPager;
    @ViewById(R.id.nav_bar)
    NavBar navBar;

    @AfterViews
    void initViews() {
        // The nav bar is kept fully opaque here, unlike the scroll-driven fade in the recycler
        // base classes.
        navBar.setNavAlpha(255);
        navBar.setOnMenuClickListener(new NavBar.OnMenuClickListener() {
            @Override
            public void onMenuClick(View view) {
                popSelf();
            }
        });
        setupTabs();
    }

    @UiThread(delay = 100)
    public void setupTabs() {
        viewPager.setAdapter(new TabPagerAdapter());
        tabLayout.addTab(tabLayout.newTab().setCustomView(R.layout.tab_download_music));
        tabLayout.setupWithViewPager(viewPager);
        setPage(UmengPageEnum.DOWLOAD);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registering in onAttach and unregistering in onDetach limits event delivery to the
        // attached period. Events can still arrive before views are bound, and the null checks in
        // the title setters handle that case.
        EventBusManager.register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBusManager.unregister(this);
    }

    /**
     * Events with any other status are ignored.
     */
    public void onEvent(DownloadEvent event) {
        if (event.status == DownloadMusicEnum.DOWNLOADED) {
            setDownloadedTabTitle(event.count);
        } else if (event.status == DownloadMusicEnum.DOWNLOADING) {
            setDownloadingTabTitle(event.count);
        }
    }

    private void setDownloadedTabTitle(int count) {
        // tabLayout is null before binding, and getTabAt returns null for an index out of range,
        // for example before setupTabs has run. In either case the title update is skipped.
        TabLayout.Tab tab = (tabLayout != null) ? tabLayout.getTabAt(0) : null;
        if (tab != null) {
            tab.setText(getString(R.string.downloaded_with_num, count));
        }
    }

    private void setDownloadingTabTitle(int count) {
        TabLayout.Tab tab = (tabLayout != null) ? tabLayout.getTabAt(1) : null;
        if (tab != null) {
            tab.setText(getString(R.string.downloading_with_num, count));
        }
    }

    public class TabPagerAdapter extends FragmentPagerAdapter {

        public TabPagerAdapter() {
            // Uses the child fragment manager, so the two page fragments belong to this fragment.
            super(DownloadManagerFragment.this.getChildFragmentManager());
        }

        @Override
        public Fragment getItem(int position) {
            // Any position other than 0 yields the downloading page; getCount limits positions to
            // 0 and 1.
            return (position == 0) ? new DownloadedMusicFragment() : new DownloadingMusicFragment();
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Falls back to a fixed literal when the fragment is not added, because getString
            // needs an attached context.
            return isAdded() ? ((position == 0) ? getString(R.string.downloaded) : getString(R.string.downloading)) : "已下载";
        }
    }
}
