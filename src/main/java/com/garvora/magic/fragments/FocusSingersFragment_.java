/*
 * Connects the focused-singers screen to its FocusSingersFragment superclass using
 * AndroidAnnotations' notifier. During onCreate this fragment registers with its own notifier.
 * onViewCreated then triggers onViewChanged, which finds the pull-to-refresh list in the stored
 * root view and calls initViews. refreshInBackground runs the superclass refresh on
 * BackgroundExecutor, and the nested builder creates instances carrying an argument bundle.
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

public final class FocusSingersFragment_
        extends FocusSingersFragment
        implements HasViews, OnViewChangedListener {

    /**
     * Owned by this instance; it is the current notifier only while onCreate runs, so registration
     * attaches this fragment to it alone.
     */
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
    /**
     * Set in onCreateView and cleared in onDestroyView; internalFindViewById depends on it.
     */
    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is restored after super.onCreate so other fragments register
        // against their own.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        registerNotifier(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null when called outside the view's lifetime, leaving pullRecyclerView null.
        return (rootView == null) ? null : rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // Fallback inflation is used only if the superclass supplies no view; attachToRoot is
            // false since the container adds the view later.
            rootView = inflater.inflate(R.layout.fragment_focus_singers, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        rootView = null;
        super.onDestroyView();
    }

    private void registerNotifier(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the superclass hook, so the list field is bound and initViews invoked once
        // per view creation.
        viewChangedNotifier.notifyViewChanged(this);
    }

    public static FocusSingersFragmentBuilder newBuilder() {
        return new FocusSingersFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // pullRecyclerView must be assigned before initViews, which follows directly.
        pullRecyclerView = (PullRecyclerView) hasViews.internalFindViewById(R.id.pull_recycler_view);
        initViews();
    }

    @Override
    public void refreshInBackground() {
        // Moves the superclass refresh off the calling thread; failures go to the default
        // uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    FocusSingersFragment_.super.refreshInBackground();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class FocusSingersFragmentBuilder
            extends FragmentBuilder {

        @Override
        public Object build() {
            return buildFragment();
        }

        public FocusSingersFragment buildFragment() {
            FocusSingersFragment_ fragment = new FocusSingersFragment_();
            // Attaches the builder's argument bundle before the fragment is returned.
            fragment.setArguments(args);
            return fragment;
        }

    }

}
