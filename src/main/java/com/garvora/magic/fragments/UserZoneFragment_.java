/*
 * Extends UserZoneFragment to inject its arguments, inflate its layout and bind its views, and
 * provides a builder for creating it. In onCreate it swaps in its own view-change notifier,
 * registers itself and copies the arguments into userId and user, then restores the previous
 * notifier. When onViewCreated fires, the notifier calls onViewChanged, which looks up the nav bar
 * and pull recycler view in rootView and calls setupRecyclerView. Instances are made through
 * UserZoneBuilder, whose setters fill the arguments bundle.
 */
package com.garvora.magic.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvora.magic.R;
import com.garvora.magic.views.widgets.NavBarBack;
import com.garvora.magic.views.widgets.pullview.PullRecyclerView;
import com.umeng.comm.core.beans.CommUser;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UserZoneFragment_
        extends UserZoneFragment
        implements HasViews, OnViewChangedListener {

    public final static String ARG_ID = "_id";
    public final static String ARG_OBJ_PARAM = "obj_param";
    private View rootView;
    private final OnViewChangedNotifier notifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration during onCreate goes to this instance's notifier; the previous one is
        // restored afterwards so other fragments are not affected.
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(notifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // rootView is null before onCreateView and after onDestroyView, so view lookups return
        // null outside that window.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Falls back to inflating fragment_user_zone when the superclass returns no view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_user_zone, container, false);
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
        // Arguments are copied during onCreate, before any view exists, so userId and user are set
        // by the time setup runs.
        injectArguments();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        notifier_.notifyViewChanged(this);
    }

    public static UserZoneBuilder builder() {
        return new UserZoneBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Both fields are assigned before setupRecyclerView runs, because setup reads them.
        pullRecyclerView = ((PullRecyclerView) hasViews.internalFindViewById(R.id.pull_recycler_view));
        navBar = ((NavBarBack) hasViews.internalFindViewById(R.id.nav_bar));
        setupRecyclerView();
    }

    private void injectArguments() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            // Missing keys leave the field at its default, so a bundle without "obj_param" keeps
            // user null.
            if (args_.containsKey(ARG_ID)) {
                userId = args_.getString(ARG_ID);
            }
            if (args_.containsKey(ARG_OBJ_PARAM)) {
                user = args_.getParcelable(ARG_OBJ_PARAM);
            }
        }
    }

    @Override
    public void cancelRequests() {
        // The superclass cancellation runs on the BackgroundExecutor, and any Throwable is passed
        // to the default uncaught exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    UserZoneFragment_.super.cancelRequests();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class UserZoneBuilder
            extends FragmentBuilder {

        @Override
        public Object build() {
            return create();
        }

        public UserZoneFragment create() {
            UserZoneFragment_ fragment_ = new UserZoneFragment_();
            // The bundle filled by setUserId and setUser becomes the fragment's arguments.
            fragment_.setArguments(args);
            return fragment_;
        }

        public UserZoneBuilder setUserId(String userId) {
            args.putString(ARG_ID, userId);
            return this;
        }

        public UserZoneBuilder setUser(CommUser user) {
            args.putParcelable(ARG_OBJ_PARAM, user);
            return this;
        }
    }
}
