/*
 * Adds view handling to RandomFragment. It inflates fragment_random when the superclass returns no
 * view, binds the pull-to-refresh list and the background image (id bgBlur) into inherited fields,
 * and then calls setupRecyclerView. onCreate registers the fragment with its own notifier, and
 * onViewCreated fires it so onViewChanged runs against the created view. loadInBackground is moved
 * to a background thread, and Builder creates this subclass with its arguments.
 */
package com.garvora.magic.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garvora.magic.R;
import com.garvora.magic.views.widgets.pullview.PullRecyclerView;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RandomFragment_
    extends RandomFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration runs while the fragment's notifier is current, so the listener is stored in
        // viewChangedNotifier_. The earlier notifier is put back for any registrations that
        // follow.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        registerListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null whenever no view exists, which is before onCreateView or after
        // onDestroyView.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Inflated unattached because the fragment manager adds the returned view to the
            // container; a view from the superclass is used instead when present.
            contentView_ = inflater.inflate(R.layout.fragment_random, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared before super.onDestroyView so later lookups return null instead of reaching the
        // old hierarchy.
        contentView_ = null;
        super.onDestroyView();
    }

    private void registerListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after super.onViewCreated, so the bindings in onViewChanged see the finished view.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    public static RandomFragment_.Builder builder() {
        return new RandomFragment_.Builder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        pullRecyclerView = ((PullRecyclerView) hasViews.internalFindViewById(R.id.pull_recycler_view));
        blurBackground = ((ImageView) hasViews.internalFindViewById(R.id.bgBlur));
        // Runs after both fields are bound; either stays null if its id is missing.
        setupRecyclerView();
    }

    @Override
    public void loadInBackground() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    // Outer.super calls the base method; a plain call would re-enter this
                    // override. A throwable goes to the thread's default uncaught-exception
                    // handler.
                    RandomFragment_.super.loadInBackground();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    public static class Builder
        extends FragmentBuilder<RandomFragment_.Builder, RandomFragment>
    {


        @Override
        public RandomFragment build() {
            // Builds the subclass so its view hooks run and hands it the arguments collected by
            // the builder.
            RandomFragment_ fragment_ = new RandomFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
