/*
 * Adds view binding to SongDetailRelationFragment through the AndroidAnnotations notifier.
 * onCreate registers this instance on its own notifier, and onCreateView keeps or inflates the
 * root view. onViewCreated then fires the notifier, so onViewChanged finds the pull recycler view
 * and calls setupRecyclerView. internalFindViewById reads rootView, so it returns null outside the
 * span from onCreateView to onDestroyView. cancelRequests is moved onto the background executor,
 * and builder() creates instances with arguments attached.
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

public final class SongDetailRelationFragment_ extends com.garvora.magic.fragments.SongDetailRelationFragment implements HasViews, OnViewChangedListener {

    private View rootView;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier is made current only around registerListener and super.onCreate, so the
        // listener registers on this fragment's own notifier; the previous one is restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Null before the view exists and after it is destroyed.
        return (this.rootView == null) ? null : this.rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // Inflates fragment_song_detail_relation only when the parent returns no view; false
            // leaves attaching it to the fragment manager.
            rootView = inflater.inflate(R.layout.fragment_song_detail_relation, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Cleared before the parent tears down, so stale views are never returned.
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

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id leaves the field null; setupRecyclerView runs only after the lookup.
        pullRecyclerView = (PullRecyclerView) hasViews.internalFindViewById(R.id.pull_recycler_view);
        setupRecyclerView();
    }

    @Override
    public void cancelRequests() {
        // The caller returns immediately; the parent's cancelRequests runs on the background
        // executor, with any Throwable routed to the default uncaught exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    SongDetailRelationFragment_.super.cancelRequests();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class FragmentBuilder_ extends FragmentBuilder {

        @Override
        public Object build() {
            return create();
        }

        public SongDetailRelationFragment create() {
            // Always builds this subclass so the binding applies, and attaches the builder's
            // arguments.
            SongDetailRelationFragment_ fragment_ = new SongDetailRelationFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
