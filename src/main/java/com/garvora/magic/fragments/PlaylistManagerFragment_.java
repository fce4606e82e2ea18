/*
 * Adds view handling to PlaylistManagerFragment. It inflates fragment_playlist_manager unless the
 * superclass already returns a view. It then binds the list and four text views into inherited
 * fields and routes clicks on the delete, cancel and check views to the fragment's handlers before
 * calling setupRecyclerView. Registration with its own notifier happens in onCreate, and
 * onViewCreated fires that notifier, which triggers onViewChanged. loadInBackground runs on a
 * background thread, and Builder creates this subclass with the builder's arguments.
 */
package com.garvora.magic.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvora.magic.R;
import com.garvora.magic.views.widgets.pullview.PullRecyclerView;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PlaylistManagerFragment_
    extends PlaylistManagerFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fragment's notifier is current only while registering and running super.onCreate, so
        // the registration is stored in viewChangedNotifier_. The earlier notifier is restored
        // afterwards so later registrations go back to it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        registerListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null when no view exists, which is before onCreateView or after onDestroyView,
        // rather than searching a view that is gone.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // A view returned by the superclass takes precedence; the layout is inflated
            // unattached because the fragment manager attaches it.
            contentView_ = inflater.inflate(R.layout.fragment_playlist_manager, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Dropped before super.onDestroyView so lookups return null once the view is being torn
        // down.
        contentView_ = null;
        super.onDestroyView();
    }

    private void registerListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The notifier is fired only after super.onViewCreated, so bindings and listeners are
        // applied to the finished view.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    public static PlaylistManagerFragment_.Builder builder() {
        return new PlaylistManagerFragment_.Builder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup leaves its field null if the id is absent from the layout.
        pullRecyclerView = ((PullRecyclerView) hasViews.internalFindViewById(R.id.pull_recycler_view));
        titleView = ((TextView) hasViews.internalFindViewById(R.id.tvTitle));
        deleteView = ((TextView) hasViews.internalFindViewById(R.id.tvDelete));
        checkView = ((TextView) hasViews.internalFindViewById(R.id.tvCheck));
        addView = ((TextView) hasViews.internalFindViewById(R.id.tvAdd));
        // Listeners are attached only to views that were found. The delete handler receives the
        // clicked view, while the cancel and check handlers take no argument.
        if (deleteView!= null) {
            deleteView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PlaylistManagerFragment_.this.onDeleteClick(view);
                }

            });
        }
        // The cancel view is looked up only to attach its click listener and is kept in no field.
        View view_cancel = hasViews.internalFindViewById(R.id.tvCancel);
        if (view_cancel!= null) {
            view_cancel.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PlaylistManagerFragment_.this.onCancelClick();
                }

            });
        }
        if (checkView!= null) {
            checkView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PlaylistManagerFragment_.this.onCheckClick();
                }

            });
        }
        // Called after every binding and listener is in place, so the setup can rely on them.
        setupRecyclerView();
    }

    @Override
    public void loadInBackground() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    // Outer.super reaches the base method; calling loadInBackground directly would
                    // re-enter this override. Throwables go to the thread's default
                    // uncaught-exception handler.
                    PlaylistManagerFragment_.super.loadInBackground();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    public static class Builder
        extends FragmentBuilder<PlaylistManagerFragment_.Builder, PlaylistManagerFragment>
    {


        @Override
        public PlaylistManagerFragment build() {
            // Instantiates the subclass, not the base class, so its lifecycle hooks run, and
            // attaches the arguments collected by the builder.
            PlaylistManagerFragment_ fragment_ = new PlaylistManagerFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
