/*
 * Subclass of FansFragment that provides and binds its view. It inflates fragment_fans if the
 * parent's onCreateView returns nothing. After each view creation it looks up the pull recycler
 * view and the back nav bar, then calls setupRecyclerView. A private notifier, registered in
 * onCreate and fired from onViewCreated, ties the two steps together. cancelRequests runs the
 * parent's version on a background executor, and the nested builder creates instances carrying the
 * builder's arguments.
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

public final class FansFragment_
    extends FansFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Set by onCreateView and cleared by onDestroyView. View lookups depend on it and return null
     * while it is null.
     */
    private View rootView;
    /**
     * Belongs to this instance alone, so other fragments are not bound when it fires.
     */
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier is active only during super.onCreate, which is where the registration
        // happens; the prior notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        registerListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static FansFragmentBuilder newBuilder() {
        return new FansFragmentBuilder();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null for any id when no view is current.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent may return its own view. Only when it returns null is the layout inflated,
        // unattached, for the container to attach.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_fans, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Cleared ahead of the parent's teardown, so lookups during it find nothing.
        rootView = null;
        super.onDestroyView();
    }

    private void registerListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires the notifier once the parent's onViewCreated is done, which calls onViewChanged.
        notifier.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Both fields are assigned before setupRecyclerView; a missing id in the layout leaves its
        // field null.
        pullRecyclerView = ((PullRecyclerView) hasViews.internalFindViewById(R.id.pull_recycler_view));
        navBar = ((NavBarBack) hasViews.internalFindViewById(R.id.nav_bar));
        setupRecyclerView();
    }

    @Override
    public void cancelRequests() {
        // Runs the parent's cancelRequests off the calling thread. Errors go to the default
        // uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    FansFragment_.super.cancelRequests();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class FansFragmentBuilder
        extends FragmentBuilder
    {

        @Override
        public Object build() {
            return create();
        }

        /**
         * Returns a fresh instance holding the builder's args; build delegates here.
         */
        public FansFragment create() {
            FansFragment_ fragment_ = new FansFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
