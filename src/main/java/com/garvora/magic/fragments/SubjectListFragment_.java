/*
 * Extends SubjectListFragment with view binding through the AndroidAnnotations notifier. onCreate
 * registers this instance on its own notifier, and onCreateView keeps or inflates the
 * fragment_recyclerview root. onViewCreated then fires the notifier, so onViewChanged finds the
 * pull recycler view and nav bar and calls setupRecyclerView. loadPageDelayed defers the parent's
 * page load by 200 ms on the main thread. cancelRequests is deferred to the background executor,
 * and builder() returns a Builder that creates instances.
 */
package com.garvora.magic.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvora.magic.R;
import com.garvora.magic.network.model.PageLastRequest;
import com.garvora.magic.views.widgets.NavBarBack;
import com.garvora.magic.views.widgets.pullview.PullRecyclerView;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SubjectListFragment_ extends SubjectListFragment implements HasViews, OnViewChangedListener {

    private View rootView;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so the delayed page load runs on the UI thread whichever thread
     * calls loadPageDelayed.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier is current only while registerListener and super.onCreate run, which ties
        // the listener to this fragment; the previous notifier is restored after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null outside the span from onCreateView to onDestroyView.
        return (this.rootView == null) ? null : this.rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // Used only when the parent returns no view; false leaves attaching it to the fragment
            // manager.
            rootView = inflater.inflate(R.layout.fragment_recyclerview, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Cleared first so later lookups return null.
        rootView = null;
        super.onDestroyView();
    }

    private void registerListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        pullRecyclerView = (PullRecyclerView) hasViews.internalFindViewById(R.id.pull_recycler_view);
        // The nav bar is looked up by nav_bar here; both fields are set before setupRecyclerView
        // runs, and a missing id leaves its field null.
        navBarBack = (NavBarBack) hasViews.internalFindViewById(R.id.nav_bar);

        setupRecyclerView();
    }

    @Override
    public void loadPageDelayed(final PageLastRequest request) {
        // Waits 200 ms, then hands the same request to the parent's loadPageDelayed. Each call
        // posts its own runnable, so two calls in quick succession lead to two parent calls.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                SubjectListFragment_.super.loadPageDelayed(request);
            }
        }, 200);
    }

    @Override
    public void cancelRequests() {
        // Returns at once; the parent's cancelRequests runs on the background executor, and a
        // Throwable from it goes to the default uncaught exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    SubjectListFragment_.super.cancelRequests();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class Builder extends FragmentBuilder {

        @Override
        public Object build() {
            return create();
        }

        public SubjectListFragment create() {
            // Builds this subclass so the binding and the delayed loading above apply, then
            // attaches the builder's arguments.
            SubjectListFragment_ fragment_ = new SubjectListFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
