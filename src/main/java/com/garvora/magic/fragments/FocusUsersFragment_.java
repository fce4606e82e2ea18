/*
 * Connects the focused-users screen to its FocusUsersFragment superclass through
 * AndroidAnnotations' view-change notifier. Registration with this fragment's own notifier happens
 * in onCreate. onViewCreated then fires onViewChanged, which binds the pull-to-refresh list from
 * the kept root view and calls initViews. refreshInBackground hands the superclass refresh to
 * BackgroundExecutor, and the builder creates instances with an argument bundle.
 */
package com.garvora.magic.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvora.magic.R;
import com.garvora.magic.views.widgets.pullview.PullRecyclerView;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FocusUsersFragment_
        extends FocusUsersFragment
        implements HasViews, OnViewChangedListener {

    /**
     * Installed as the current notifier only around super.onCreate, so the static registration
     * reaches this instance's notifier.
     */
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keep the old notifier so it can be reinstated once the superclass onCreate has finished.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        registerNotifier(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // A null root makes every lookup yield null.
        return (rootView == null) ? null : rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // Inflated only when the superclass returns no view, without attaching to container
            // because the fragment's container does that.
            rootView = inflater.inflate(R.layout.fragment_focus_users, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Cleared before the superclass teardown so later lookups return null.
        rootView = null;
        super.onDestroyView();
    }

    private void registerNotifier(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged after the superclass has handled the new view.
        viewChangedNotifier.notifyViewChanged(this);
    }

    public static FocusUsersFragmentBuilder newBuilder() {
        return new FocusUsersFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Field binding comes before initViews, which expects pullRecyclerView to be set or null.
        pullRecyclerView = (PullRecyclerView) hasViews.internalFindViewById(R.id.pull_recycler_view);
        initViews();
    }

    @Override
    public void refreshInBackground() {
        // The caller returns immediately; any Throwable from the superclass refresh reaches the
        // thread's default uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    FocusUsersFragment_.super.refreshInBackground();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class FocusUsersFragmentBuilder
            extends FragmentBuilder {

        @Override
        public Object build() {
            return buildFragment();
        }

        public FocusUsersFragment buildFragment() {
            FocusUsersFragment_ fragment = new FocusUsersFragment_();
            // The arguments bundle collected by FragmentBuilder is set on the new instance.
            fragment.setArguments(args);
            return fragment;
        }

    }

}
