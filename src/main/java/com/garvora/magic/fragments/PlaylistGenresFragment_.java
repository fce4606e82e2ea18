/*
 * Adds view handling to PlaylistGenresFragment. It supplies the content view, inflating
 * fragment_playlist_genres when the superclass returns none. Once the view exists, it binds the
 * pull-to-refresh list and the nav bar into inherited fields and then calls setupRecyclerView.
 * During onCreate the fragment registers itself with its own OnViewChangedNotifier, and
 * onViewCreated fires that notifier, which leads to onViewChanged. loadInBackground is moved onto
 * a background thread, and Builder creates this subclass so these hooks run.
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

public final class PlaylistGenresFragment_
    extends PlaylistGenresFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    /**
     * The fragment's notifier is current only around registration and super.onCreate, so this
     * fragment's listener is added to viewChangedNotifier_. Putting the previous notifier back
     * afterwards keeps later registrations from reaching this one.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        registerListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // contentView_ is null before onCreateView and after onDestroyView, so any lookup outside
        // the view's lifetime returns null instead of searching a discarded hierarchy.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            contentView_ = inflater.inflate(R.layout.fragment_playlist_genres, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared before super.onDestroyView so internalFindViewById stops answering from this
        // point on.
        contentView_ = null;
        super.onDestroyView();
    }

    private void registerListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Called after super.onViewCreated, so onViewChanged binds fields only once the view is in
        // place.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    public static PlaylistGenresFragment_.Builder builder() {
        return new PlaylistGenresFragment_.Builder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        pullRecyclerView = ((PullRecyclerView) hasViews.internalFindViewById(R.id.pull_recycler_view));
        layoutManager = ((NavBarBack) hasViews.internalFindViewById(R.id.nav_bar));
        // Runs last, so setup already sees both fields bound; a field stays null if its id is not
        // in the layout.
        setupRecyclerView();
    }

    @Override
    public void loadInBackground() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    // Outer.super calls the base implementation; a plain loadInBackground call
                    // here would re-enter this override and queue itself again. Any throwable is
                    // passed to the thread's default uncaught-exception handler.
                    PlaylistGenresFragment_.super.loadInBackground();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    public static class Builder
        extends FragmentBuilder<PlaylistGenresFragment_.Builder, PlaylistGenresFragment>
    {


        @Override
        public PlaylistGenresFragment build() {
            // Creates this subclass rather than the base class so the view hooks above are active.
            // args holds whatever arguments were set through the builder before build.
            PlaylistGenresFragment_ fragment_ = new PlaylistGenresFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
