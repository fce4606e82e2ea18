/*
 * Subclass of SingerFragment that supplies its view, binds its view fields and builds instances
 * with arguments. onCreate registers this object with its own OnViewChangedNotifier, and
 * onCreateView stores the root view. onViewCreated then fires the notifier, which calls
 * onViewChanged to find pullRecyclerView and navBar in that root and run setupRecyclerView.
 * builder() returns a builder whose create() makes this subclass and attaches the builder's
 * argument Bundle.
 */
package com.garvora.magic.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvora.magic.R;
import com.garvora.magic.views.widgets.NavBarBack;
import com.garvora.magic.views.widgets.pullview.PullRecyclerView;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SingerFragment_ extends SingerFragment implements HasViews, OnViewChangedListener {

    private View rootView;
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // The notifier is swapped in only around super.onCreate, so registerListener adds this
        // listener to viewChangedNotifier_ rather than to whichever notifier was current before.
        // That previous notifier is put back afterwards.
        final OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        registerListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView and after onDestroyView the root is null, so every lookup returns
        // null.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // If the superclass supplies no view, R.layout.fragment_singer is inflated without
        // attaching it to the container, since the fragment manager adds it.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_singer, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Cleared before the superclass tears down, so later lookups cannot reach the old view
        // tree.
        rootView = null;
        super.onDestroyView();
    }

    private void registerListener(final Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fired after super.onViewCreated, so rootView is already set when onViewChanged looks
        // fields up.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    public static SingerFragmentBuilder builder() {
        return new SingerFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        pullRecyclerView = ((PullRecyclerView) hasViews.internalFindViewById(R.id.pull_recycler_view));
        navBar = ((NavBarBack) hasViews.internalFindViewById(R.id.nav_bar));
        setupRecyclerView();
    }

    @Override
    public void cancelRequests() {
        // The superclass cancelRequests runs as a BackgroundExecutor task instead of on the
        // calling thread. Any Throwable is passed to the default uncaught exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    SingerFragment_.super.cancelRequests();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class SingerFragmentBuilder extends FragmentBuilder<SingerFragmentBuilder, SingerFragment> {

        @Override
        public SingerFragment build() {
            return create();
        }

        public SingerFragmentBuilder() {
        }

        public SingerFragment create() {
            // Creating this subclass rather than SingerFragment is what makes the view binding
            // above take effect.
            SingerFragment_ fragment_ = new SingerFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
