/*
 * Adds view binding to SongDetailLyricFragment through the AndroidAnnotations notifier. onCreate
 * registers this instance on its own notifier, and onCreateView keeps the root view. onViewCreated
 * then fires the notifier, so onViewChanged finds the lyric and singer text views and calls
 * refreshViews. internalFindViewById reads rootView, so lookups only succeed between onCreateView
 * and onDestroyView. cancelRequests is deferred to the background executor, and builder() creates
 * instances with their arguments.
 */
package com.garvora.magic.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvora.magic.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SongDetailLyricFragment_ extends com.garvora.magic.fragments.SongDetailLyricFragment implements HasViews, OnViewChangedListener {

    private View rootView;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static current notifier is this one only during registerListener and super.onCreate,
        // which ties the listener to this fragment; the previous notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Null outside the span from onCreateView to onDestroyView.
        return (this.rootView == null) ? null : this.rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // Falls back to fragment_song_detail_lyric only when the parent returns no view; false
            // leaves attaching it to the fragment manager.
            rootView = inflater.inflate(R.layout.fragment_song_detail_lyric, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Cleared first so lookups after teardown return null.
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
        lyricView = (TextView) hasViews.internalFindViewById(R.id.tvLyric);
        // Both fields are assigned before refreshViews runs, because refreshViews returns early
        // while singerNameView is null.
        singerNameView = (TextView) hasViews.internalFindViewById(R.id.tvSingerName);

        refreshViews();
    }

    @Override
    public void cancelRequests() {
        // The parent's cancelRequests runs on the background executor rather than the caller's
        // thread; a Throwable from it is passed to the default uncaught exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    SongDetailLyricFragment_.super.cancelRequests();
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

        public SongDetailLyricFragment create() {
            // Builds this subclass, not the parent, so the binding above takes effect.
            SongDetailLyricFragment_ fragment_ = new SongDetailLyricFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
