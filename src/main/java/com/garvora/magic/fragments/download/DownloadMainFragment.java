/*
 * Hosts the download management screen: a two-page pager with linked tabs, where page 0 lists
 * finished downloads and page 1 lists downloads in progress, plus header buttons for back, search
 * over downloaded items and the user's download history. initViews shows the quick-play bar, sets
 * the page name and builds the pager. The pager uses a private adapter built on the child fragment
 * manager, so its pages live inside this fragment.
 */
package com.garvora.magic.fragments.download;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvora.magic.R;
import com.garvora.magic.constants.UiPageTitles;
import com.garvora.magic.fragments.core.rebuild.BaseFragment;
import com.garvora.magic.models.User;
import com.garvora.magic.utils.AppUtils;

/**
 * @description：下载管理
 */

public class DownloadMainFragment extends BaseFragment {

    @BindView(R.id.download_tabs)
    TabLayout tabs;
    @BindView(R.id.viewpager)
    ViewPager viewPager;

    /**
     * Reassigned on every getItem call, for either position, so it holds the most recently created
     * DownloadedTabFragment.
     */
    private DownloadedTabFragment downloadedTabFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_download_main;
    }

    @Override
    protected void initViews() {
        setQuickPlayVisible(true);
        setPageName(UiPageTitles.PAGE_DOWNLOAD);
        setupViewPager();
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    public void setupViewPager() {
        // Skipped when the fragment is not attached, because getChildFragmentManager, used by the
        // adapter constructor, throws in that state.
        if (isAdded()) {
            viewPager.setAdapter(new DownloadPagerAdapter());
            // setupWithViewPager creates one tab per adapter page and takes the tab labels from
            // getPageTitle.
            tabs.setupWithViewPager(viewPager);
        }
    }

    @OnClick(R.id.tvMenuLeft)
    void menuLeftClick() {
        goBack();
    }

    @OnClick(R.id.btnSearch)
    void openDownloadedSearch() {
        AppUtils.startFragment(new DownloadedSearchFragment(), getContext());
    }

    @OnClick(R.id.btnDownloadCloud)
    void openDownloadHistory() {
        // With no current user, the tap does nothing and gives no feedback.
        User user = getCurrentUser();
        if (user != null) {
            // The user's id goes along with the history screen, so that screen opens for this
            // account.
            AppUtils.startFragmentWithId(new DownloadHistoryFragment(), getContext(), user.id);
        }
    }

    private class DownloadPagerAdapter extends FragmentPagerAdapter {

        private DownloadPagerAdapter() {
            super(DownloadMainFragment.this.getChildFragmentManager());
        }

        @Override
        public Fragment getItem(int position) {
            downloadedTabFragment = new DownloadedTabFragment();
            // Position 0 yields the downloaded tab; every other position yields a new downloading
            // fragment.
            return position == 0 ? downloadedTabFragment : new DownloadingMusicFragment();
        }

        @Override
        public int getCount() {
            // Fixed at two pages, which matches the two branches in getItem and getPageTitle.
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // getString needs an attached fragment, so when detached both positions fall back to
            // the same fixed literal title.
            return isAdded() ? position == 0 ?
                    DownloadMainFragment.this.getString(R.string.downloaded) :
                    DownloadMainFragment.this.getString(R.string.downloading)
                    : "已下载";
        }
    }

}
