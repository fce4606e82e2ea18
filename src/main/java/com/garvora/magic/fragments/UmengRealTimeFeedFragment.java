/*
 * Hosts a single real-time feed inside R.id.id_content and overlays other community screens in
 * response to PageSwitchEvent. initViews registers for events, shows a new real-time feed through
 * showFragment and sets the page. showFragment keeps at most one added fragment per class and
 * tracks the visible one in currentFragment. Screens added by onEvent return to the feed through
 * showDefaultFragment, and a FeedRefreshEvent reloads the feed at once when it is the visible
 * fragment.
 */
package com.garvora.magic.fragments;

import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.garvora.magic.R;
import com.garvora.hy_comm_libs.util.EventBusHelper;
import com.garvora.magic.constants.FeedRefreshEvent;
import com.garvora.magic.constants.PageSwitchEvent;
import com.garvora.magic.constants.UmengEventEnum;
import com.garvora.magic.constants.UmengPageEnum;
import com.garvora.magic.fragments.core.BaseFragment;
import com.umeng.comm.core.listeners.Listeners;
import com.umeng.comm.ui.fragments.AllFeedsFragment;
import com.umeng.comm.ui.fragments.HotFeedFragment;
import com.umeng.comm.ui.fragments.NearbyFeedFragment;
import com.umeng.comm.ui.fragments.RealTimeFeedFragment;
import com.umeng.comm.ui.fragments.RecommendFeedFragment;
import com.umeng.comm.ui.fragments.RecommendTopicFragment;
import com.umeng.comm.ui.fragments.RecommendUserFragment;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;

@EFragment(R.layout.fragment_home_feeds)
public class UmengRealTimeFeedFragment extends BaseFragment {

    /**
     * The last fragment shown by showFragment; null until initViews runs.
     */
    public Fragment currentFragment;

    @AfterViews
    public void initViews(){
        // Matched by the unregister in onDestroy; without it neither onEvent method is called.
        EventBusHelper.register(this);
        // A fresh instance is passed every time. If one with the same class tag is already added,
        // showFragment shows that one instead.
        showFragment(RealTimeFeedFragment.newRealTimeFeedRecommend());
        setPage(UmengPageEnum.HOME_COMMUNITY);
    }

    @Override
    public void onResume() {
        super.onResume();
        notifyMainVisibility(true);
        notifyMainTabChange(true);
    }

    /**
     * Each handled pageType builds a new screen, wires its result or dismiss callback to
     * showDefaultFragment, adds it with addFragmentDirect and logs an analytics event. Null
     * events, a null pageType and unlisted types are ignored.
     */
    public void onEvent(PageSwitchEvent event){
        if(event != null && event.pageType != null){
            switch(event.pageType){
                case NEARBY_PAGE:
                    NearbyFeedFragment nearbyFragment = NearbyFeedFragment.newNearbyFeedRecommend();
                    // errorCode is not checked, so success and failure both return to the feed.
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
                case RECOMMEND_PAGE:
                    RecommendFeedFragment recommendFeedFragment = new RecommendFeedFragment();
                    recommendFeedFragment.setOnResultListener(new Listeners.OnResultListener() {
                        @Override
                        public void onResult(int errorCode) {
                            showDefaultFragment();
                        }
                    });
                    addFragmentDirect(recommendFeedFragment);
                    trackEvent(UmengEventEnum.COMMUNITY_FIND_RECOMMEND_CLICK);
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
                    // This screen signals closing through a dismiss listener rather than a result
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
     * Does nothing when given the instance that is already current. It uses getFragmentManager,
     * not the child manager. Example: if A is current and B's class is already added but hidden,
     * passing a new B-class instance hides A, shows the added B and makes B current.
     */
    public void showFragment(Fragment fragment)
    {
        if(currentFragment != fragment) {
            FragmentManager manager = getFragmentManager();
            FragmentTransaction trasaction = manager.beginTransaction();
            //隐藏
            if (currentFragment != null) {
                trasaction.hide(currentFragment);
            }
            // The tag is the class name, so at most one fragment per class is added. A new
            // instance of a class that is already added is swapped for the added one, which is shown.
            Fragment existing = manager.findFragmentByTag(fragment.getClass().getName());
            if (existing == null) {
                //添加
                trasaction.add(R.id.id_content, fragment,fragment.getClass().getName());
            } else {
                //显示
                fragment = existing;
                trasaction.show(fragment);
            }
            // Commits even if the host state was already saved, accepting that this change may be
            // lost on restore rather than throwing.
            trasaction.commitAllowingStateLoss();
            // Points at the fragment actually added or shown, which may be the existing instance
            // rather than the argument.
            currentFragment = fragment;
        }
    }

    /**
     * Pops the back stack to stackName, removing the screen that onEvent added.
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
        // Reloads at once, and only when the visible fragment is a RealTimeFeedFragment; while a
        // fragment of another class is current, the event is dropped.
        if(currentFragment != null && currentFragment instanceof RealTimeFeedFragment){
            ((RealTimeFeedFragment) currentFragment).doReloadData();
        }
    }
}
