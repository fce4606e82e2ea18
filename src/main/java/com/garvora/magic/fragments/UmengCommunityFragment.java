/*
 * Shows the community home as a two-tab pager, with a recommended feed and a real-time feed, plus
 * buttons that open a find dialog and a new-post screen. After the views are bound, initViews
 * registers for events, wires both buttons and calls setupViewPager, whose delayed run attaches
 * the adapter and links the tabs. PageSwitchEvent handlers push a chosen feed or recommendation
 * screen on top, and each screen's result or dismiss callback pops back through
 * showDefaultFragment. A FeedRefreshEvent reaches the cached real-time page through a Handler
 * message half a second later.
 */
package com.garvora.magic.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.garvora.magic.R;
import com.garvora.hy_comm_libs.util.AnalyticsHelper;
import com.garvora.hy_comm_libs.util.EventBusHelper;
import com.garvora.magic.constants.FeedRefreshEvent;
import com.garvora.magic.constants.PageSwitchEvent;
import com.garvora.magic.constants.UmengEventEnum;
import com.garvora.magic.constants.UmengPageEnum;
import com.garvora.magic.fragments.core.BaseFragment;
import com.umeng.comm.core.listeners.Listeners;
import com.umeng.comm.ui.activities.PostFeedActivity;
import com.umeng.comm.ui.fragments.AllFeedsFragment;
import com.umeng.comm.ui.fragments.HotFeedFragment;
import com.umeng.comm.ui.fragments.NearbyFeedFragment;
import com.umeng.comm.ui.fragments.RealTimeFeedFragment;
import com.umeng.comm.ui.fragments.RecommendFeedFragment;
import com.umeng.comm.ui.fragments.RecommendTopicFragment;
import com.umeng.comm.ui.fragments.RecommendUserFragment;
import com.umeng.comm.ui.imagepicker.dialogs.FindActionDialog;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_home_community)
public class UmengCommunityFragment extends BaseFragment{

    @ViewById(R.id.tabs) TabLayout tabLayout;

    @ViewById(R.id.viewpager) ViewPager viewPager;

    @ViewById(R.id.umeng_comm_new_post_btn) View newPostButton;

    @ViewById(R.id.umeng_comm_find_btn) View findButton;

    /**
     * Declared as Fragment, but the adapter only ever assigns it a RealTimeFeedFragment. It stays
     * null until the pager first asks for page 1, so a refresh before then does nothing.
     */
    private Fragment realTimeFragment;

    private RecommendFeedFragment recommendFragment;

    private FindActionDialog findActionDialog;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the fragment, so
     * handleMessage runs there. The message's contents are never read: each delivered message
     * triggers one reload.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(realTimeFragment != null){
                ((RealTimeFeedFragment) realTimeFragment).doReloadData();
            }
        }
    };

    @AfterViews
    public void initViews() {
        // Paired with the unregister in onDestroy; both onEvent methods receive events only while
        // this registration holds.
        EventBusHelper.register(this);
        // The work goes in doAfterLogin of the community library's listener, not in onClick.
        findButton.setOnClickListener(new Listeners.LoginOnViewClickListener() {
            @Override
            protected void doAfterLogin(View view) {
                showFindDialog();
                AnalyticsHelper.trackEvent(getContext(), UmengEventEnum.COMMUNITY_FIND_CLICK);
            }
        });

        newPostButton.setOnClickListener(new Listeners.LoginOnViewClickListener() {
            @Override
            protected void doAfterLogin(View view) {
                openPostFeed();
            }
        });
        // Runs after both buttons are wired; the subclass delays the actual pager setup by 200 ms.
        setupViewPager();
    }

    @UiThread(delay = 200)
    public void setupViewPager(){
        // With only two pages, a limit of 2 means neither page fragment is detached when the other
        // tab is selected.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new CommunityPagerAdapter());
        // Must follow setAdapter, because setupWithViewPager builds the tabs from the adapter's
        // count and page titles.
        tabLayout.setupWithViewPager(viewPager);
        setPage(UmengPageEnum.HOME_COMMUNITY);
    }

    @Override
    public void onResume() {
        super.onResume();
        notifyMainVisibility(true);
        notifyMainTabChange(true);
    }

    /**
     * Reached through the event bus registration. A null event, a null pageType or any type
     * without a case here does nothing. Each case builds a fresh screen, hooks its close callback
     * to showDefaultFragment, adds it with addFragmentDirect and logs an analytics event.
     */
    public void onEvent(PageSwitchEvent event){
        if(event != null && event.pageType != null){
            switch(event.pageType){
                case NEARBY_PAGE:
                    NearbyFeedFragment nearbyFragment = NearbyFeedFragment.newNearbyFeedRecommend();
                    // errorCode is not checked, so any result returns to the default view.
                    nearbyFragment.setOnResultListener(new Listeners.OnResultListener() {

                        @Override
                        public void onResult(int errorCode) {
                            showDefaultFragment();
                        }
                    });
                    addFragmentDirect(nearbyFragment);
                    trackEvent(UmengEventEnum.COMMUNITY_FIND_NEARBY_CLICK);
                    break;
                case HOT_PAGE:
                    HotFeedFragment hotFeedFragment = new HotFeedFragment();
                    hotFeedFragment.setOnResultListener(new Listeners.OnResultListener() {
                        @Override
                        public void onResult(int errorCode) {
                            showDefaultFragment();
                        }
                    });
                    addFragmentDirect(hotFeedFragment);
                    trackEvent(UmengEventEnum.COMMUNITY_FIND_HOT_CLICK);
                    break;
                case FOCUS_PAGE:
                    AllFeedsFragment allFeedsFragment = new AllFeedsFragment();
                    allFeedsFragment.setOnResultListener(new Listeners.OnResultListener() {
                        @Override
                        public void onResult(int errorCode) {
                            showDefaultFragment();
                        }
                    });
                    addFragmentDirect(allFeedsFragment);
                    trackEvent(UmengEventEnum.COMMUNITY_FIND_FOCUS_CLICK);
                    break;
                case USER_RECOMMEND_PAGE:
                    RecommendUserFragment recommendUserFragment = new RecommendUserFragment();
                    recommendUserFragment.setSaveButtonInvisiable();
                    recommendUserFragment.setOnResultListener(new Listeners.OnResultListener(){
                        @Override
                        public void onResult(int errorCode) {
                            showDefaultFragment();
                        }
                    });
                    addFragmentDirect(recommendUserFragment);
                    trackEvent(UmengEventEnum.COMMUNITY_FIND_USER_CLICK);
                    break;
                case TOPIC_RECOMMEND_PAGE:
                    RecommendTopicFragment recommendTopicFragment = RecommendTopicFragment.newRecommendTopicFragment();
                    recommendTopicFragment.setSaveButtonInVisiable();
                    // This screen reports closing through a dismiss listener instead of a result
                    // listener.
                    recommendTopicFragment.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            showDefaultFragment();
                        }
                    });
                    addFragmentDirect(recommendTopicFragment);
                    trackEvent(UmengEventEnum.COMMUNITY_FIND_TOPIC_CLICK);
                    break;
            }

        }

    }

    /**
     * Pops the back stack to the entry named by stackName, removing whatever screen onEvent added.
     */
    protected void showDefaultFragment() {
        popBackStackTo(stackName);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    public void onEvent(FeedRefreshEvent event){
        // Delays the reload by 500 ms. Several events inside that window queue several messages,
        // and each one reloads once.
        handler.sendEmptyMessageDelayed(1, 500);
    }

    private void showFindDialog() {
        // Built on the first click and reused for every later one.
        if (findActionDialog == null) findActionDialog = new FindActionDialog(getContext());
        findActionDialog.show();
    }

    protected void openPostFeed() {
        Intent intent = new Intent(getActivity(), PostFeedActivity.class);
        startActivity(intent);
        AnalyticsHelper.trackEvent(getContext(), UmengEventEnum.COMMUNITY_NEW_POSTFEED_CLICK);
    }

    /**
     * Uses the child fragment manager, so the pages are nested in this fragment rather than in the
     * activity's manager.
     */
    public class CommunityPagerAdapter extends FragmentPagerAdapter {

        public CommunityPagerAdapter() {
            super(getChildFragmentManager());
        }

        /**
         * FragmentPagerAdapter calls this only when it has no fragment yet for the position.
         * Position 0 gives the recommended feed and any other position gives the real-time feed.
         * The instances are kept in the outer fields so the refresh handler can reach page 1.
         */
        @Override
        public Fragment getItem(int position) {
            Fragment fragment;
            if(position == 0 ){
                if(recommendFragment == null){
                    recommendFragment = new RecommendFeedFragment();
                }
                fragment = recommendFragment;
            }else{
                if(realTimeFragment == null){
                    realTimeFragment = RealTimeFeedFragment.newRealTimeFeedRecommend();
                }
                fragment =  realTimeFragment;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // getString needs the fragment to be attached, so before that the same fixed literal
            // is returned for every position.
            if(!isAdded()){
                return "推荐动态";
            }
            return position == 0 ? getString(R.string.find_more_recommend) : getString(R.string.find_more_realtime);
        }
    }
}
