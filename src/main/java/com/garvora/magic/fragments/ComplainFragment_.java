/*
 * Subclass of ComplainFragment that provides and binds its view. If the parent's onCreateView
 * returns nothing, it inflates fragment_complain. After each view creation it looks up the
 * recycler view and the back nav bar, then calls setupViews. A per-instance notifier, registered
 * during onCreate and fired from onViewCreated, ties those two steps together. cancelRequests runs
 * the parent's version on a background executor, and the nested builder creates instances with the
 * builder's arguments.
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

public final class ComplainFragment_
    extends ComplainFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the current view between onCreateView and onDestroyView; null outside that span, which
     * makes lookups return null.
     */
    private View rootView;
    /**
     * Belongs to this instance only, so firing it binds no other fragment.
     */
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in for the duration of super.onCreate so the listener registers
        // on it, then the previous one is restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        registerListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static ComplainFragmentBuilder newBuilder() {
        return new ComplainFragmentBuilder();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null when no view exists yet or it has been destroyed.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent may supply the view. Otherwise the layout is inflated without attaching,
        // since the container attaches it.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_complain, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Cleared first, so lookups during the parent's teardown find nothing.
        rootView = null;
        super.onDestroyView();
    }

    private void registerListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after the parent's onViewCreated, which triggers onViewChanged below.
        notifier.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Both fields are set before setupViews runs; an id missing from the layout leaves its
        // field null.
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.recycler_view));
        navBar = ((NavBarBack) hasViews.internalFindViewById(R.id.navBarBack));
        setupViews();
    }

    @Override
    public void cancelRequests() {
        // Moves the parent's cancellation off the calling thread. A thrown error is passed to the
        // default uncaught-exception handler rather than dropped.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    ComplainFragment_.super.cancelRequests();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class ComplainFragmentBuilder
        extends FragmentBuilder
    {

        @Override
        public Object build() {
            return create();
        }

        /**
         * Returns a fresh instance carrying the builder's args; build delegates here.
         */
        public ComplainFragment create() {
            ComplainFragment_ fragment_ = new ComplainFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
