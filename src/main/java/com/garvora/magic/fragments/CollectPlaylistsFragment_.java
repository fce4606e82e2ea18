/*
 * Subclass of CollectPlaylistsFragment that supplies its view and binds it. It inflates
 * fragment_collect_playlists when the parent returns no view, looks up the pull recycler view once
 * the view exists, and then calls setupRecyclerView. onCreate registers the fragment on its own
 * notifier, and onViewCreated fires that notifier, so binding reruns on every view creation.
 * cancelRequests moves the parent's cancellation onto a background executor. The nested builder
 * creates instances carrying the builder's arguments.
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

public final class CollectPlaylistsFragment_
    extends CollectPlaylistsFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Set in onCreateView and cleared in onDestroyView. View lookups return null while it is null.
     */
    private View rootView;
    /**
     * Private to this instance, so only this fragment's onViewChanged runs when it fires.
     */
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The own notifier is swapped in only around super.onCreate, so the registration lands on
        // it. The previous notifier is then restored, leaving other fragments untouched.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        registerListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static CollectPlaylistsFragmentBuilder newBuilder() {
        return new CollectPlaylistsFragmentBuilder();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView or after onDestroyView, every lookup yields null.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the parent takes precedence. The layout is inflated only when the parent
        // returns null, with attachToRoot false so the container does the attaching.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_collect_playlists, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Cleared before the parent's teardown, so lookups made during it return null.
        rootView = null;
        super.onDestroyView();
    }

    private void registerListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding runs after the parent's onViewCreated has finished.
        notifier.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Assigned before setupRecyclerView is called, so that method sees the current view.
        pullRecyclerView = ((PullRecyclerView) hasViews.internalFindViewById(R.id.pull_recycler_view));
        setupRecyclerView();
    }

    @Override
    public void cancelRequests() {
        // Runs the parent's cancelRequests off the calling thread. Anything it throws goes to the
        // default uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    CollectPlaylistsFragment_.super.cancelRequests();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class CollectPlaylistsFragmentBuilder
        extends FragmentBuilder
    {

        @Override
        public Object build() {
            return create();
        }

        /**
         * Each call makes a new instance with the builder's args Bundle; build returns the same
         * result.
         */
        public CollectPlaylistsFragment create() {
            CollectPlaylistsFragment_ fragment_ = new CollectPlaylistsFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
