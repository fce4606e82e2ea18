/*
 * Subclass that binds the community fragment to its layout and drives its lifecycle hooks.
 * onCreate registers it for view-change notice, and onCreateView inflates the layout when the
 * parent returns no view. onViewCreated then triggers onViewChanged, which looks up the four views
 * by id and calls initViews. setupViewPager and cancelRequests are overridden to run the parent's
 * versions later on the main thread and on a background executor.
 */
package com.garvora.magic.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvora.magic.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@SuppressWarnings("ConstantConditions")
public final class UmengCommunityFragment_ extends UmengCommunityFragment implements HasViews, OnViewChangedListener {

    private View rootView;

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();
    private Handler uiHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration goes to whichever notifier is current. So this instance's notifier is
        // swapped in first, and the previous one is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        registerListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null once onDestroyView has cleared rootView, so lookups after the view is gone
        // yield null rather than stale views.
        return (rootView == null? null:rootView.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's view is used if it supplies one. Otherwise the layout is inflated without
        // attaching, since the fragment manager adds the returned view to the container.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_home_community, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        rootView = null;
        super.onDestroyView();
    }

    private void registerListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        notifier.notifyViewChanged(this);
    }

    public static CommunityFragmentBuilder builder() {
        return new CommunityFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        newPostButton = hasViews.internalFindViewById(R.id.umeng_comm_new_post_btn);
        findButton = hasViews.internalFindViewById(R.id.umeng_comm_find_btn);
        tabLayout = ((TabLayout) hasViews.internalFindViewById(R.id.tabs));
        viewPager = ((ViewPager) hasViews.internalFindViewById(R.id.viewpager));
        // Called only after all four fields are set, because initViews puts listeners on the
        // buttons and sets up the pager.
        initViews();
    }

    @Override
    public void setupViewPager() {
        // Posts to the main looper, so the parent's setup runs 200 ms later on the main thread,
        // whichever thread calls this.
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                UmengCommunityFragment_.super.setupViewPager();
            }
        }, 200);
    }

    @Override
    public void cancelRequests() {

        // The parent's cancelRequests runs on a background executor. Any Throwable is handed to
        // the default uncaught-exception handler instead of being lost in the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("",0,""){
            @Override
            public void execute() {
                try {
                    UmengCommunityFragment_.super.cancelRequests();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class CommunityFragmentBuilder extends FragmentBuilder {

        @Override
        public Object build() {
            return create();
        }

        public UmengCommunityFragment create() {
            UmengCommunityFragment_ fragment_ = new UmengCommunityFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
