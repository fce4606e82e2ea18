/*
 * Extends SongDetailListFragment with view binding through the AndroidAnnotations notifier.
 * onCreate registers this instance on its own notifier, and onCreateView keeps the inflated root.
 * onViewCreated then fires the notifier, so onViewChanged looks up the pull recycler view, back
 * nav bar and root layout and calls setupRecyclerView. Lookups read rootView, so they only succeed
 * between onCreateView and onDestroyView. cancelRequests is moved onto the background executor,
 * and instances come from builder().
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

public final class SongDetailListFragment_ extends SongDetailListFragment implements HasViews, OnViewChangedListener {

    private View rootView;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerOnViewChangedListener adds to whichever notifier is current. This fragment's
        // notifier is swapped in for registerListener and super.onCreate, so the listener is tied
        // to this instance, and the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, so a lookup made then leaves
        // the bound field null.
        return (this.rootView == null) ? null : this.rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the parent wins; fragment_song_detail_list is inflated only when the
        // parent returns null, and passing false leaves attaching it to the fragment manager.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_song_detail_list, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Cleared before the parent tears down, so later lookups return null instead of views from
        // the destroyed hierarchy.
        rootView = null;
        super.onDestroyView();
    }

    private void registerListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after the parent's onViewCreated, so the bound fields are filled in only after
        // that point.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The casts assume each id holds that widget type; an id missing from the layout leaves
        // its field null. setupRecyclerView is called only after all three lookups.
        pullRecyclerView = (PullRecyclerView) hasViews.internalFindViewById(R.id.pull_recycler_view);
        navBarBack = (NavBarBack) hasViews.internalFindViewById(R.id.navBarBack);
        rootLayout = hasViews.internalFindViewById(R.id.root);

        setupRecyclerView();
    }

    @Override
    public void cancelRequests() {
        // Returns at once; the parent's cancelRequests runs later on the background executor's
        // thread, and any Throwable it raises goes to the default uncaught exception handler
        // instead of back to the caller.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    SongDetailListFragment_.super.cancelRequests();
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

        public SongDetailListFragment create() {
            // Always builds this subclass so the binding above applies, and attaches the arguments
            // collected by the builder before returning it.
            SongDetailListFragment_ fragment_ = new SongDetailListFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
