/*
 * Extends AboutFragment to bind its views and run loadData off the main thread. onCreate registers
 * this object with its own OnViewChangedNotifier, and onCreateView keeps the root view.
 * onViewCreated then fires the notifier, which calls onViewChanged to look up tvVersionName and
 * navBar by id and then run initViews. The builder makes instances that carry its arguments.
 */
package com.garvora.magic.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvora.magic.R;
import com.garvora.magic.views.widgets.NavBar;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AboutFragment_ extends AboutFragment implements HasViews, OnViewChangedListener {
    private View rootView;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration goes to whichever notifier is current, so ours is swapped in first and the
        // previous one is put back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView or after onDestroyView, so lookups made then leave null
        // fields.
        return this.rootView == null ? null : this.rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (this.rootView == null) {
            // Inflates fragment_about only when the parent class supplies no view.
            this.rootView = inflater.inflate(R.layout.fragment_about, container, false);
        }
        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        // Dropping the root stops later lookups from reaching a destroyed view tree.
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

    public static AboutFragmentBuilder builder() {
        return new AboutFragmentBuilder();
    }

    public void onViewChanged(HasViews hasViews) {
        // An id missing from the layout leaves its field null. initViews runs only after both
        // fields are assigned.
        this.tvVersionName = ((TextView) hasViews.internalFindViewById(R.id.tvVersionName));
        this.navBar = ((NavBar) hasViews.internalFindViewById(R.id.nav_bar));
        initViews();
    }

    public static class AboutFragmentBuilder extends FragmentBuilder {
        public Object build() {
            // Returns the same fragment as create, typed as Object.
            return create();
        }

        public AboutFragment create() {
            AboutFragment_ fragment = new AboutFragment_();
            fragment.setArguments(this.args);
            return fragment;
        }
    }

    @Override
    public void loadData() {
        // Runs the parent loadData on a BackgroundExecutor thread. Any Throwable is handed to the
        // default uncaught handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("",
                0, "") {
            public void execute() {
                try {
                    AboutFragment_.super.loadData();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler()
                            .uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }
}
