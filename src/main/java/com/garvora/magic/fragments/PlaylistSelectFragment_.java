/*
 * Adds view handling to PlaylistSelectFragment. It inflates fragment_playlist_select when the
 * superclass returns no view, binds the pull-to-refresh list, sends cancel clicks to onCancelClick
 * and then calls setupRecyclerView. onCreate registers the fragment with its own notifier, and
 * onViewCreated fires it to reach onViewChanged. loadInBackground is pushed to a background
 * thread, and Builder creates this subclass with the builder's arguments.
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

public final class PlaylistSelectFragment_
    extends PlaylistSelectFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fragment's notifier is current only around registerListener and super.onCreate, so
        // this fragment is recorded in viewChangedNotifier_. The earlier notifier is then restored
        // for other registrations.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        registerListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Null outside the view's lifetime, so lookups made before creation or after destruction
        // return null.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Used only when the superclass supplies no view; the layout is not attached here
            // because the fragment manager adds it to the container.
            contentView_ = inflater.inflate(R.layout.fragment_playlist_select, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared before super.onDestroyView so no lookup reaches the destroyed view.
        contentView_ = null;
        super.onDestroyView();
    }

    private void registerListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after super.onViewCreated, which makes onViewChanged run on a fully created view.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    public static PlaylistSelectFragment_.Builder builder() {
        return new PlaylistSelectFragment_.Builder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        pullRecyclerView = ((PullRecyclerView) hasViews.internalFindViewById(R.id.pull_recycler_view));
        // The cancel view is needed only for its listener; if the id is missing, no listener is
        // attached.
        View view_cancel = hasViews.internalFindViewById(R.id.tvCancel);
        if (view_cancel!= null) {
            view_cancel.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PlaylistSelectFragment_.this.onCancelClick();
                }

            });
        }
        // Called once the list field is bound and the cancel listener is set.
        setupRecyclerView();
    }

    @Override
    public void loadInBackground() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    // Outer.super calls the base method; a direct call would recurse into this
                    // override. A throwable is passed to the default uncaught-exception handler.
                    PlaylistSelectFragment_.super.loadInBackground();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    public static class Builder
        extends FragmentBuilder<PlaylistSelectFragment_.Builder, PlaylistSelectFragment>
    {


        @Override
        public PlaylistSelectFragment build() {
            // Builds this subclass so the view hooks run, and attaches the arguments gathered by
            // the builder.
            PlaylistSelectFragment_ fragment_ = new PlaylistSelectFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
