/*
 * Wires the feedback screen onto its FeedBackFragment superclass through AndroidAnnotations'
 * view-change notifier, and supplies a builder that creates instances with an argument bundle.
 * onCreate registers this fragment with its own notifier. onCreateView keeps the root view, and
 * onViewCreated fires the notifier so onViewChanged can look up the edit texts, nav bar and
 * buttons in that root before initViews runs. refreshInBackground moves the superclass refresh
 * onto BackgroundExecutor.
 */
package com.garvora.magic.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.garvora.magic.R;
import com.garvora.magic.views.widgets.NavBarBack;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FeedBackFragment_
        extends FeedBackFragment
        implements HasViews, OnViewChangedListener {

    /**
     * Per-instance notifier, installed as the current one only during onCreate so that the static
     * listener registration lands here and not on another fragment's notifier.
     */
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
    /**
     * Root of the fragment's layout; null before onCreateView and after onDestroyView, and every
     * view lookup goes through it.
     */
    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swap in this fragment's notifier, register, run the superclass onCreate, then put back
        // whatever notifier was current before, leaving the global state as it was found.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        registerNotifier(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Yields null while no view exists, so the null checks in onViewChanged skip listener
        // wiring instead of throwing.
        return (rootView == null) ? null : rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the superclass takes precedence; the layout is inflated only when it
        // returns null, with attachToRoot false because the fragment's container attaches the
        // returned view itself.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_feedback, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Dropping the reference makes lookups return null once the view is gone and stops the
        // fragment holding the old hierarchy.
        rootView = null;
        super.onDestroyView();
    }

    private void registerNotifier(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notifies only after the superclass step, so binding and initViews run again each time
        // the view is recreated.
        viewChangedNotifier.notifyViewChanged(this);
    }

    public static FeedBackFragmentBuilder newBuilder() {
        return new FeedBackFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id absent from the layout leaves its field null; initViews is called last so it sees
        // every field and listener already set.
        feedBackEditText = (EditText) hasViews.internalFindViewById(R.id.etFeedBack);
        contactsEditText = (EditText) hasViews.internalFindViewById(R.id.etContacts);
        navBar = (NavBarBack) hasViews.internalFindViewById(R.id.nav_bar);
        {
            View view = hasViews.internalFindViewById(R.id.btnQa);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        FeedBackFragment_.this.openQa();
                    }
                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.btnSend);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        FeedBackFragment_.this.sendFeedBack(view);
                    }
                });
            }
        }
        initViews();
    }

    @Override
    public void refreshInBackground() {
        // Queues the superclass refresh so the caller returns at once; a Throwable is passed to
        // the default uncaught-exception handler on the worker thread instead of being lost inside
        // the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    FeedBackFragment_.super.refreshInBackground();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class FeedBackFragmentBuilder
            extends FragmentBuilder {

        @Override
        public Object build() {
            return buildFragment();
        }

        public FeedBackFragment buildFragment() {
            FeedBackFragment_ fragment = new FeedBackFragment_();
            // args is the bundle kept by FragmentBuilder and becomes the fragment's arguments
            // before the instance is handed back.
            fragment.setArguments(args);
            return fragment;
        }

    }

}
