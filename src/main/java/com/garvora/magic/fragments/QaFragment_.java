/*
 * Adds view handling to QaFragment. It inflates fragment_qa when the superclass returns no view,
 * binds the nav bar and the RecyclerView into inherited fields, and then calls setupContent. The
 * fragment registers with its own notifier in onCreate, and onViewCreated fires that notifier to
 * reach onViewChanged. loadInBackground runs on a background thread, and Builder creates this
 * subclass with its arguments.
 */
package com.garvora.magic.fragments;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvora.magic.R;
import com.garvora.magic.views.widgets.NavBarBack;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class QaFragment_
    extends QaFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration happens while the fragment's notifier is current, so the listener lands in
        // viewChangedNotifier_. Restoring the earlier notifier keeps later registrations out of
        // it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        registerListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Null before onCreateView and after onDestroyView, so lookups outside that window find
        // nothing.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Inflated without attaching, since the fragment manager adds the returned view to the
            // container.
            contentView_ = inflater.inflate(R.layout.fragment_qa, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared before super.onDestroyView so lookups stop returning views from the torn-down
        // hierarchy.
        contentView_ = null;
        super.onDestroyView();
    }

    private void registerListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The notifier runs after super.onViewCreated, so fields are bound only when the view
        // exists.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    public static QaFragment_.Builder builder() {
        return new QaFragment_.Builder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        navBar = ((NavBarBack) hasViews.internalFindViewById(R.id.nav_bar));
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.recycler_view));
        // Runs after both lookups; either field is null if its id is missing from the layout.
        setupContent();
    }

    @Override
    public void loadInBackground() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    // Outer.super reaches the base implementation; calling loadInBackground itself
                    // would re-enter this override. Errors go to the default uncaught-exception
                    // handler.
                    QaFragment_.super.loadInBackground();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    public static class Builder
        extends FragmentBuilder<QaFragment_.Builder, QaFragment>
    {


        @Override
        public QaFragment build() {
            // Creates the subclass so its hooks are active and passes on the arguments set through
            // the builder.
            QaFragment_ fragment_ = new QaFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
