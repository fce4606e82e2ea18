/*
 * Subclass of SearchHistoryFragment that provides its view: the parent's view if it returns one,
 * otherwise fragment_search_result inflated here. onCreate registers the fragment with its own
 * OnViewChangedNotifier and onViewCreated fires it. onViewChanged then binds pullRecyclerView and
 * calls setupRecyclerView. runInBackground is pushed onto BackgroundExecutor, and the builder
 * yields this subclass with its arguments set.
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

public final class SearchHistoryFragment_
    extends SearchHistoryFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Fired from onViewCreated; holds the listener registered in onCreate.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    private View rootView_;

    public SearchHistoryFragment_() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration attaches to whichever notifier is installed. This one is swapped in for the
        // registration and super.onCreate, then the previous one is restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Null before onCreateView and after onDestroyView, so lookups made in those windows yield
        // null.
        if (rootView_ == null) {
            return null;
        }
        return rootView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView_ == null) {
            // attachToRoot is false because the container adds the returned view itself.
            rootView_ = inflater.inflate(R.layout.fragment_search_result, container, false);
        }
        return rootView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared before super so no lookup reaches a torn-down view tree.
        rootView_ = null;
        super.onDestroyView();
    }

    private void registerViewChangedListener(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // pullRecyclerView is assigned only through this notification, after super.onViewCreated
        // has run.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    public static SearchHistoryFragmentBuilder builder() {
        return new SearchHistoryFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        pullRecyclerView = (PullRecyclerView) hasViews.internalFindViewById(R.id.pull_recycler_view);
        // Follows the assignment so setup sees the bound list.
        setupRecyclerView();
    }

    @Override
    @SuppressWarnings("all")
    public void runInBackground() {
        // Parent work runs off the caller's thread. A Throwable is passed to the default uncaught
        // handler since no caller waits for it.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            public void execute() {
                try {
                    SearchHistoryFragment_.super.runInBackground();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class SearchHistoryFragmentBuilder
        extends FragmentBuilder {

        @Override
        public Object build() {
            return create();
        }

        public SearchHistoryFragment create() {
            // Instantiates the subclass so the view binding applies, then attaches the builder's
            // argument bundle.
            SearchHistoryFragment_ fragment_ = new SearchHistoryFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
