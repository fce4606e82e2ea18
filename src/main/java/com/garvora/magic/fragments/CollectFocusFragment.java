/*
 * Hosts a tabbed page of collected or followed items whose tabs depend on an integer type read
 * from the arguments. onArgumentsReady reads the id and type, treats the page as the owner's when
 * the id equals the stored user's id, sets the nav bar title and right menu, then builds the
 * pager. setupViewPager creates the child fragments with one shared argument bundle and wires the
 * tabs to the pager. It keeps the music and playlist children so the nav bar's right menu can
 * reach their manage actions. Each page change toggles that menu and tells the shown child it is
 * visible.
 */
package com.garvora.magic.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.garvora.magic.utils.AppUtils;
import com.garvora.magic.R;
import com.garvora.magic.constants.UiPageTitles;
import com.garvora.magic.fragments.core.rebuild.BaseFragment;
import com.garvora.magic.models.User;
import com.garvora.magic.mvp.listeners.ViewListener;
import com.garvora.magic.mvp.views.widgets.NavBarBack;
import com.garvora.magic.utils.AppPrefs;

import java.util.ArrayList;
import java.util.List;

public class CollectFocusFragment extends BaseFragment {
    @BindView(R.id.navBarBack)
    NavBarBack navBarBack;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;

    private String collectId;
    private int type;
    private boolean isOwner;
    private TabPagerAdapter pagerAdapter;

    private CollectMusicsFragment musicsFragment;
    private CollectPlaylistFragment playlistFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_collect_focus;
    }

    @Override
    protected void initViews() {
        setQuickPlayVisible(true);
        setPageName(UiPageTitles.COLLECT_FOCUS);
        // The listener's two callbacks serve as click hooks: onLeftMenuClick goes back, and
        // onRightMenuClick forwards to the current tab's manage action.
        navBarBack.setOnMenuClickListener(new ViewListener() {
            @Override
            public void onLeftMenuClick(View view) {
                goBack();
            }

            @Override
            public void onRightMenuClick(View view) {
                onManageClick();
            }
        });
    }

    @Override
    protected void onArgumentsReady(@Nullable Bundle bundle) {
        if (bundle != null) {
            // Without a bundle, collectId stays null and type stays 0, which builds the full
            // five-tab layout.
            collectId = bundle.getString("_id");
            type = bundle.getInt("type");
        }
        User user = AppPrefs.getUser();
        // Ownership needs a stored user whose id matches the collection id; it later decides the
        // right menu and the children's ismy flag.
        isOwner = user != null && AppUtils.equalsSafe(collectId, user.id);
        if (isOwner) {
            navBarBack.setRightMenuText(R.string.manager);
        }
        // Type 0 and any value other than 1 or 2 keep this default title.
        int titleStringId = R.string.collect_follow;
        switch (type) {
            case 1: {
                titleStringId = R.string.collect_title;
                break;
            }
            case 2: {
                // Type 2 hides the right menu here, and onPageChanged keeps it hidden because it
                // also requires type below 2.
                navBarBack.setDisplayRightMenu(false);
                titleStringId = R.string.focus_title;
                break;
            }
        }
        navBarBack.setTitle(titleStringId);
        setupViewPager();
    }

    private void onManageClick() {
        int page = mViewpager.getCurrentItem();
        // Pages 0 and 1 are the music and playlist tabs only when type is below 2; for type 2
        // neither fragment exists, so the null checks make page 0 (singers) do nothing.
        if (page == 0) {
            if (musicsFragment != null) {
                musicsFragment.onManageClick();
            }
        } else if (page == 1) {
            if (playlistFragment != null) {
                playlistFragment.openManager();
            }
        }
    }

    private void setupViewPager() {
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        // The same Bundle object is passed to every child, including the type key put on it in the
        // second block.
        Bundle bundle = new Bundle();
        bundle.putString("_id", collectId);
        bundle.putBoolean("ismy", isOwner);
        // Tabs by type: 0 gives music, playlist, singers, users, feeds (5); 1 gives music,
        // playlist, feeds (3); 2 gives singers, users (2); any other value adds none.
        if (type < 2) {
            musicsFragment = new CollectMusicsFragment();
            musicsFragment.setArguments(bundle);
            playlistFragment = new CollectPlaylistFragment();
            playlistFragment.setArguments(bundle);
            pagerAdapter.addFragment(musicsFragment, getString(R.string.hy_tab_music));
            pagerAdapter.addFragment(playlistFragment, getString(R.string.hy_tab_playlist));
        }
        if (type == 0 || type == 2) {
            bundle.putInt("type", type);
            FocusSingersFragment singersFragment = new FocusSingersFragment();
            singersFragment.setArguments(bundle);
            pagerAdapter.addFragment(singersFragment, getString(R.string.hy_tab_singer));

            FocusUsersFragment userFragment = new FocusUsersFragment();
            userFragment.setArguments(bundle);
            pagerAdapter.addFragment(userFragment, getString(R.string.hy_tab_user));
        }
        if (type < 2) {
            CollectFeedsFragment feedsFragment = new CollectFeedsFragment();
            feedsFragment.setArguments(bundle);
            pagerAdapter.addFragment(feedsFragment, getString(R.string.hy_tab_feed));
        }
        // Type 0 has five tabs, so a limit of 4 keeps every other page alive; types 1 and 2 have
        // at most three, which a limit of 2 covers.
        if (type > 0) {
            mViewpager.setOffscreenPageLimit(2);
        } else {
            mViewpager.setOffscreenPageLimit(4);
        }
        mViewpager.setAdapter(pagerAdapter);
        // The listener is added after setAdapter, so it fires only on later page changes. The
        // first page's menu state comes from onArgumentsReady.
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                onPageChanged(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        tabs.setupWithViewPager(mViewpager);
    }

    private void onPageChanged(int position) {
        // The manage menu shows only to the owner, only on the music and playlist tabs, and only
        // for types 0 and 1.
        if (isOwner && type < 2 && (position == 0 || position == 1)) {
            navBarBack.setDisplayRightMenu(true);
        } else {
            navBarBack.setDisplayRightMenu(false);
        }
        // The position indexes the adapter's own list, so it always names a fragment this method's
        // adapter added.
        BaseFragment fragment = pagerAdapter.getFragment(position);
        fragment.onPageShown(null);
    }

    /**
     * Keeps fragments and titles in two lists filled together by addFragment, so the same position
     * gives a page and its tab title; getItem returns the prebuilt instance instead of creating
     * one.
     */
    private class TabPagerAdapter extends FragmentPagerAdapter {
        private final List<BaseFragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        private TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public BaseFragment getFragment(int position) {
            return fragments.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return getFragment(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        private void addFragment(BaseFragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
