/*
 * Hosts the home screen's two pages, a feed page and a tribe page, in a ViewPager linked to a
 * TabLayout. It also has a post-feed button and a label that opens a sort popup for the feed tab.
 * initViews registers with the event bus and builds the pager, and onDestroy unregisters. Picking
 * a popup entry renames the label and the first tab and passes a count to the feed fragment
 * through setTabType. Switching to page 1 hides the label's container and shows a different toast
 * key.
 */
package com.garvora.magic.hy_cy.fragments;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvora.hy_comm_libs.constants.NoticeRefreshEnum;
import com.garvora.hy_comm_libs.constants.NoticeRefreshInfo;
import com.garvora.hy_comm_libs.util.EventBusHelper;
import com.garvora.magic.R;
import com.garvora.magic.constants.LoginStateAction;
import com.garvora.magic.constants.UiPageTitles;
import com.garvora.magic.fragments.core.rebuild.BaseFragment;
import com.garvora.magic.hy_cy.activities.CyPostFeedActivity;
import com.garvora.magic.hy_cy.listener.NameCountListener;
import com.garvora.magic.hy_cy.views.HomeFeedPopup;
import com.garvora.magic.utils.AppPrefs;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CyHomeMainFragment extends BaseFragment {
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.tvTabChange)
    TextView tvTabChange;
    @BindView(R.id.llTabChange)
    View llTabChange;
    @BindView(R.id.viewpager)
    ViewPager viewPager;

    private CyHomeRdFragment feedFragment;

    private HomeFeedPopup feedTabPopup;

    @Override
    protected int getLayoutId() {
        return R.layout.hy_cy_fragment_main;
    }

    @Override
    protected void initViews() {
        // Subscribers such as onEvent receive notices only between this registration and the
        // unregister in onDestroy.
        EventBusHelper.register(this);
        setPageName(UiPageTitles.PAGE_TITLE_AF);
        setupViewPager();
        showToastText("cy_h_rd_feed");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    public void setupViewPager() {
        // The child fragment manager and resources need an attached fragment; when detached, the
        // pager is left without an adapter.
        if(!isAdded()) return;

        feedFragment = new CyHomeRdFragment();
        // With only two pages, a limit of 2 keeps both pages alive while the other one is shown.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new FeedPagerAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The sort label applies only to the feed page at position 0, so its container is
                // hidden on page 1 and shown again on any other page.
                if (position == 1) {
                    showToastText("cy_h_my_tribe");
                    setTabChangeVisible(false);
                } else {
                    showToastText("cy_h_rd_feed");
                    setTabChangeVisible(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        tabs.setupWithViewPager(viewPager);
    }

    public void onVisibilityChanged(boolean visible) {
    }

    private void setTabChangeVisible(boolean visible) {
        llTabChange.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void updateTabTitle(String name, int count) {
        tvTabChange.setText(name);
        try {
            // getTabAt returns null for an index with no tab, and any exception here is ignored so
            // that the feed fragment below still receives the count.
            tabs.getTabAt(0).setText(name);
        } catch (Exception ignore) {
        }
        // feedFragment stays null until setupViewPager has run on an attached fragment.
        if (feedFragment != null) feedFragment.setTabType(count);
    }

    @OnClick(R.id.btnToPostFeed)
    public void gotoPostFeedActivity() {
        // Without a stored user, a LoginStateAction is posted on the bus instead of opening the
        // post screen.
        if (AppPrefs.getUser() == null) {
            EventBusHelper.post(new LoginStateAction());
        } else {
            showLoading();
            startActivity(new Intent(getActivity(), CyPostFeedActivity.class));
            // The loading indicator is hidden after a fixed 1000 ms delay posted on the label
            // view, not on any signal from the started activity.
            tvTabChange.postDelayed(new Runnable() {
                @Override
                public void run() {
                    hideLoading();
                }
            }, 1000);
        }
    }

    @OnClick(R.id.tvTabChange)
    void switchFeedTab(View view) {
        // The popup and its listener are built on the first tap and then reused on every later
        // tap.
        if(feedTabPopup == null) {
            feedTabPopup = new HomeFeedPopup(getContext());
            feedTabPopup.setSortListener(new NameCountListener() {
                @Override
                public void onNameCount(String text, int count) {
                    updateTabTitle(text, count);
                }
            });
        }
        feedTabPopup.show(view);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NoticeRefreshInfo noticeRefreshInfo) {
        // Only cy_h_tribe notices are handled; every other type is ignored.
        if(noticeRefreshInfo.type == NoticeRefreshEnum.cy_h_tribe)
            onVisibilityChanged(noticeRefreshInfo.isFlagged());
    }

    private class FeedPagerAdapter extends FragmentPagerAdapter {

        private FeedPagerAdapter() {
            super(getChildFragmentManager());
        }

        @Override
        public Fragment getItem(int position) {
            // Page 0 returns the feedFragment instance, and instantiateItem keeps feedFragment
            // pointing at the page being shown. Page 1 is built fresh, and FragmentPagerAdapter
            // only asks for it when the manager has none.
            return position == 0 ? feedFragment : new CyHomeTribeFragment();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object item = super.instantiateItem(container, position);
            // super may return a fragment the child manager already holds rather than the one
            // getItem built, so the field is reassigned to whatever was actually returned.
            if (position == 0) feedFragment = (CyHomeRdFragment) item;
            return item;
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // getString needs an attached fragment, so a fixed literal title is returned when the
            // fragment is detached.
            return isAdded() ? position == 0 ? getString(R.string.cy_home_tab_first) : getString(R.string.cy_home_tab_second) : "推荐动态";
        }
    }
}
