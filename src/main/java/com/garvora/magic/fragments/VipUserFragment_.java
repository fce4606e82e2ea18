/*
 * Extends VipUserFragment to inflate its layout, bind its views and provide a builder, and reads
 * no arguments. onCreate swaps in its own notifier while registering, then restores the previous
 * one. onViewCreated notifies it, which looks up the recycler view and nav bar and then calls
 * initViews.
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

public final class VipUserFragment_
        extends VipUserFragment
        implements HasViews, OnViewChangedListener {

    private View rootView;
    /**
     * Per-instance notifier that receives this fragment's registration and fires onViewChanged
     * after the view is created.
     */
    private final OnViewChangedNotifier notifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(notifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null outside the window between onCreateView and onDestroyView.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // Falls back to inflating fragment_vipuser when the superclass returns no view.
            rootView = inflater.inflate(R.layout.fragment_vipuser, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        rootView = null;
        super.onDestroyView();
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        notifier_.notifyViewChanged(this);
    }

    public static VipUserBuilder builder() {
        return new VipUserBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Both views must be assigned before initViews, which uses them at once.
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.recycler_view));
        navBar = ((NavBarBack) hasViews.internalFindViewById(R.id.nav_bar));
        initViews();
    }

    @Override
    public void cancelRequests() {
        // Runs the superclass cancellation on the BackgroundExecutor and reports any Throwable to
        // the default uncaught exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    VipUserFragment_.super.cancelRequests();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class VipUserBuilder
            extends FragmentBuilder {

        @Override
        public Object build() {
            return create();
        }

        public VipUserFragment create() {
            VipUserFragment_ fragment_ = new VipUserFragment_();
            // The builder's arguments bundle is attached, though this fragment reads no arguments.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
