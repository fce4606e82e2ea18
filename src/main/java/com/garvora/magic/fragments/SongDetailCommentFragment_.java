/*
 * Subclass of SongDetailCommentFragment that provides its view, binds pullRecyclerView and creates
 * instances carrying arguments. onCreate first registers this object with its own notifier, and
 * onCreateView then keeps the root view. onViewCreated fires the notifier, so onViewChanged finds
 * the recycler view in that root and calls setupRecyclerView. SongDetailFragment creates one
 * instance through builder() as page 0 of its pager.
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

public final class SongDetailCommentFragment_ extends SongDetailCommentFragment implements HasViews, OnViewChangedListener {

    private View rootView;
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current, so it can be restored once
        // super.onCreate has run. The registration in between lands on viewChangedNotifier_.
        final OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        registerListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // A null root means no view exists yet or it was destroyed, and lookups then yield null.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The fallback layout R.layout.fragment_song_detail_relation is inflated only when the
        // superclass returns no view. attachToRoot is false because the fragment manager adds the
        // view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_song_detail_relation, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Dropped before the superclass destroys the view, so internalFindViewById stops returning
        // views from it.
        rootView = null;
        super.onDestroyView();
    }

    private void registerListener(final Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(final android.view.View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated, so the root stored by onCreateView is available to
        // internalFindViewById when onViewChanged binds the field.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    public static SongDetailCommentFragmentBuilder builder() {
        return new SongDetailCommentFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        pullRecyclerView = ((PullRecyclerView) hasViews.internalFindViewById(R.id.pull_recycler_view));
        setupRecyclerView();
    }

    @Override
    public void cancelRequests() {
        // Cancellation is queued on BackgroundExecutor. Failures go to the default uncaught
        // exception handler instead of being thrown to the caller.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    SongDetailCommentFragment_.super.cancelRequests();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class SongDetailCommentFragmentBuilder extends FragmentBuilder<SongDetailCommentFragmentBuilder, SongDetailCommentFragment> {

        @Override
        public SongDetailCommentFragment build() {
            return create();
        }

        public SongDetailCommentFragmentBuilder() {
        }

        /**
         * args is the Bundle gathered by the builder, and setArguments attaches it before the
         * fragment is added anywhere.
         */
        public SongDetailCommentFragment create() {
            SongDetailCommentFragment_ fragment_ = new SongDetailCommentFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
