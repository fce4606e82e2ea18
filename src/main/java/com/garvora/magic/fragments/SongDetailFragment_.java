/*
 * Subclass of SongDetailFragment that binds its nine view fields and creates instances carrying
 * arguments. onCreate registers this object with a private notifier, and onCreateView keeps the
 * view returned by SongDetailFragment.onCreateView. onViewCreated then fires the notifier, and
 * onViewChanged looks up each field in that root and calls setupViews, so setupViews always sees
 * the fields already assigned. builder().create() returns this subclass with the builder's
 * argument Bundle, from which setupViews reads the Music under obj_param.
 */
package com.garvora.magic.fragments;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvora.magic.R;
import com.garvora.magic.adapters.viewholder.SongDetailHeaderView;
import com.garvora.magic.views.widgets.DetailPlayView;
import com.garvora.magic.views.widgets.DetailSendView;
import com.garvora.magic.views.widgets.NavBar;
import com.viewpagerindicator.TabPageIndicator;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SongDetailFragment_ extends SongDetailFragment implements HasViews, OnViewChangedListener {

    private View rootView;
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // Only while viewChangedNotifier_ is current does registerListener attach this object to
        // it. The earlier notifier is restored after super.onCreate.
        final OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        registerListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null when no root view is held, which is the case before onCreateView and after
        // onDestroyView.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // There is no fallback layout here: the root is whatever the superclass inflated with its
        // themed inflater.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Cleared first, so lookups made during or after teardown return null instead of views
        // from the old tree.
        rootView = null;
        super.onDestroyView();
    }

    private void registerListener(final Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(final android.view.View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fired only after super.onViewCreated, so rootView is set when onViewChanged looks up
        // fields.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    public static SongDetailFragmentBuilder builder() {
        return new SongDetailFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // setupViews dereferences these fields, so each id must exist in the layout the superclass
        // inflates.
        appBar = (((AppBarLayout) hasViews.internalFindViewById(R.id.appbar)));
        headerView = (((SongDetailHeaderView) hasViews.internalFindViewById(R.id.header)));
        viewPlay = (((DetailPlayView) hasViews.internalFindViewById(R.id.viewPlay)));
        collapsingToolbar = (((CollapsingToolbarLayout) hasViews.internalFindViewById(R.id.collapse_toolbar)));
        tabIndicator = (((TabPageIndicator) hasViews.internalFindViewById(R.id.tabs)));
        navBar = (((NavBar) hasViews.internalFindViewById(R.id.nav_bar)));
        toolbar = (((Toolbar) hasViews.internalFindViewById(R.id.toolbar)));
        viewSend = (((DetailSendView) hasViews.internalFindViewById(R.id.viewSend)));
        viewPager = (((ViewPager) hasViews.internalFindViewById(R.id.viewpager)));
        // setupViews is called last, so it runs with every field bound.
        setupViews();
    }

    @Override
    public void cancelRequests() {
        // The superclass cancelRequests runs on a BackgroundExecutor task, and any Throwable is
        // forwarded to the default uncaught exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    SongDetailFragment_.super.cancelRequests();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class SongDetailFragmentBuilder extends FragmentBuilder<SongDetailFragmentBuilder, SongDetailFragment> {

        @Override
        public SongDetailFragment build() {
            return create();
        }

        public SongDetailFragmentBuilder() {
        }

        public SongDetailFragment create() {
            // Creating this subclass rather than SongDetailFragment is what makes view binding and
            // setupViews happen.
            SongDetailFragment_ fragment_ = new SongDetailFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
