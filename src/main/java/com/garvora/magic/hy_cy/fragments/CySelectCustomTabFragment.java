/*
 * Three-tab picker for a custom track: recently played songs, the user's cloud uploads and the
 * user's own playlists, each a child fragment in a ViewPager. initViews creates or reuses the
 * children and registers this fragment as their listener. onArgumentsReady then passes the user id
 * down to the upload tab and starts two loads, whose results are pushed into the first and third
 * tabs. This fragment is also the listener of the search page opened from btnSearch, and its
 * onClick closes the picker.
 */
package com.garvora.magic.hy_cy.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvora.magic.R;
import com.garvora.magic.fragments.core.rebuild.BaseFragment;
import com.garvora.magic.manager.MusicDataManager;
import com.garvora.magic.models.Playlist;
import com.garvora.magic.mvp.listeners.ViewListener;
import com.garvora.magic.mvp.views.widgets.NavBarBack;

import java.util.List;

public class CySelectCustomTabFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.navBarBack)
    NavBarBack navBarBack;
    @BindView(R.id.viewTab)
    TabLayout viewTab;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private String userId;
    private CySelectCustomMusicFragment musicFragment;
    private CySelectCustomSearchTabFragment searchFragment;
    private CySelectCustomUploadMusicFragment uploadFragment;
    private CySelectCustomPlaylistFragment playlistFragment;
    private TabPagerAdapter pagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.hy_cy_fragment_select_custom_tab;
    }

    @Override
    protected void initViews() {
        navBarBack.setTitle(R.string.cy_select_custom_tab_title);
        navBarBack.setOnMenuClickListener(new ViewListener() {
            @Override
            public void onLeftMenuClick(View contentView) {
                goBack();
            }
        });

        // After recreation the child fragment manager may already hold these pages. Existing
        // instances are reused and only missing ones are created, and the listeners below are
        // attached again either way.
        musicFragment = (CySelectCustomMusicFragment) findRestoredChild(CySelectCustomMusicFragment.class);
        if (musicFragment == null) {
            musicFragment = new CySelectCustomMusicFragment();
        }
        uploadFragment = (CySelectCustomUploadMusicFragment) findRestoredChild(CySelectCustomUploadMusicFragment.class);
        if (uploadFragment == null) {
            uploadFragment = new CySelectCustomUploadMusicFragment();
        }
        playlistFragment = (CySelectCustomPlaylistFragment) findRestoredChild(CySelectCustomPlaylistFragment.class);
        if (playlistFragment == null) {
            playlistFragment = new CySelectCustomPlaylistFragment();
        }
        musicFragment.setOnSelectListener(this);
        uploadFragment.setClickListener(this);
        playlistFragment.setOnSelectListener(this);

        pagerAdapter = new TabPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        // A limit of 3 keeps all three pages alive, so data pushed into tabs 0 and 2 and the
        // upload tab's state survive switching tabs.
        viewPager.setOffscreenPageLimit(3);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The upload tab at position 1 is asked to refresh each time it is selected. Its
                // refresh only loads while no page has arrived yet.
                if (position == 1 && null != uploadFragment) {
                    uploadFragment.refresh();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewTab.setupWithViewPager(viewPager);
    }

    @Override
    protected void onArgumentsReady(@Nullable Bundle arguments) {
        // Expects uploadFragment to have been set already by initViews.
        showLoading();
        if (arguments != null) {
            userId = arguments.getString("_id");
        }
        Bundle args = new Bundle();
        args.putString("_id", userId);
        // An existing arguments bundle is updated in place rather than replaced, so a reused
        // upload fragment still receives the id. A null userId is passed on unchanged.
        if (uploadFragment.getArguments() != null) {
            uploadFragment.getArguments().putString("_id", userId);
        } else {
            uploadFragment.setArguments(args);
        }
        loadRecentMusic();
        loadPlaylists();
        hideLoading();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        musicFragment = null;
        uploadFragment = null;
        playlistFragment = null;
        pagerAdapter = null;
    }

    @Override
    public void onClick(View v) {
        // Selections from the children and from the search page all end here, so any pick closes
        // this picker.
        goBack();
    }

    /**
     * Matches by exact class, not instanceof, so a subclass of a page type is not reused. Returns
     * null if nothing matches or the manager reports no fragments.
     */
    private Fragment findRestoredChild(Class<?> type) {
        List<Fragment> children = getChildFragmentManager().getFragments();
        if (children != null) {
            for (Fragment child : children) {
                if (child != null && child.getClass() == type) {
                    return child;
                }
            }
        }
        return null;
    }

    private void loadRecentMusic() {
        if (isAdded()) {
            // The isAdded check only covers the moment of subscribing, so showPlaylistMusic checks
            // again when the result arrives.
            MusicDataManager.getRecentPlaylist().subscribe(this::showPlaylistMusic, CySelectCustomTabFragment::handleError);
        }
    }

    void showPlaylistMusic(Playlist playlist) {
        if (isAdded()) {
            ((CySelectCustomMusicFragment) pagerAdapter.getFragment(0)).showMusics(playlist.musics);
        }
    }

    /**
     * Shared error callback for both loads. Its body is empty, so a failed load leaves the tab as
     * it was.
     */
    static void handleError(Throwable error) {

    }

    private void loadPlaylists() {
        if (isAdded()) {
            MusicDataManager.getSyncPlaylists().subscribe(this::showPlaylists, CySelectCustomTabFragment::handleError);
        }
    }

    void showPlaylists(List playlists) {
        if (isAdded()) {
            ((CySelectCustomPlaylistFragment) pagerAdapter.getFragment(2)).showPlaylists(playlists);
        }
    }

    @OnClick(R.id.btnSearch)
    void openSearch() {
        // The search page is created once and reused on later opens, with this fragment as its
        // listener.
        if (searchFragment == null) {
            searchFragment = new CySelectCustomSearchTabFragment();
            searchFragment.setClickListener(this);
        }
        searchFragment.addToActivity(getContext());
    }

    private class TabPagerAdapter extends FragmentPagerAdapter {
        private TabPagerAdapter() {
            super(getChildFragmentManager());
        }

        public BaseFragment getFragment(int position) {
            switch (position) {
                case 0:
                    return musicFragment;
                case 1:
                    return uploadFragment;
                case 2:
                    return playlistFragment;
            }
            // Positions beyond 2 fall back to the recent-music page.
            return musicFragment;
        }

        @Override
        public Fragment getItem(int position) {
            return getFragment(position);
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // This literal is the title used when the fragment is detached, because getString
            // needs it to be attached.
            String title = "最近播放";
            if (isAdded()) {
                switch (position) {
                    case 0:
                        title = getString(R.string.cy_select_custom_tab_recent_music);
                        break;
                    case 1:
                        title = getString(R.string.cy_select_custom_tab_cloud_music);
                        break;
                    case 2:
                        title = getString(R.string.cy_select_custom_tab_myplaylist);
                        break;
                }
            }
            return title;
        }
    }
}
