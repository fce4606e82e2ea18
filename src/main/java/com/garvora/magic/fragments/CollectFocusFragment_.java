/*
 * Extends CollectFocusFragment to bind its tab indicator, nav bar and pager, and to run loadData
 * in the background. onCreate registers this object with its own notifier, onCreateView keeps
 * whatever view the parent returns, and onViewCreated fires the notifier. That makes onViewChanged
 * look the three views up by id and then call initViews. The builder creates instances that carry
 * its arguments.
 */
package com.garvora.magic.fragments;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvora.magic.R;
import com.garvora.magic.views.widgets.NavBarBack;
import com.viewpagerindicator.TabPageIndicator;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CollectFocusFragment_ extends CollectFocusFragment implements HasViews, OnViewChangedListener {
    private View rootView;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static registration joins whichever notifier is current, hence the swap before it
        // and the restore after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        // Yields null whenever no root view is held, before creation or after destruction.
        return this.rootView == null ? null : this.rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // There is no fallback layout here, so the root is exactly what the parent returns.
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Clearing the root makes later lookups return null instead of views from a destroyed
        // tree.
        this.rootView = null;
        super.onDestroyView();
    }

    private void registerViewListener(Bundle instanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static CollectFocusFragmentBuilder builder() {
        return new CollectFocusFragmentBuilder();
    }

    public void onViewChanged(HasViews hasViews) {
        // All three fields are set before initViews runs, and any id absent from the layout leaves
        // its field null.
        this.tabs = ((TabPageIndicator) hasViews.internalFindViewById(R.id.tabs));
        this.navBar = ((NavBarBack) hasViews.internalFindViewById(R.id.nav_bar));
        this.viewPager = ((ViewPager) hasViews.internalFindViewById(R.id.viewpager));
        initViews();
    }

    public static class CollectFocusFragmentBuilder extends FragmentBuilder {
        public Object build() {
            // Delegates to create and returns the result as Object.
            return create();
        }

        public CollectFocusFragment create() {
            CollectFocusFragment_ fragment = new CollectFocusFragment_();
            fragment.setArguments(this.args);
            return fragment;
        }
    }

    @Override
    public void loadData() {
        // The parent loadData runs on a BackgroundExecutor thread, and any Throwable it throws is
        // passed to the default uncaught handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("",
                0, "") {
            public void execute() {
                try {
                    CollectFocusFragment_.super.loadData();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler()
                            .uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }
}
