/*
 * Extends CollectMusicsFragment to bind its pull-to-refresh list and run loadData in the
 * background. onCreate registers this object with its own notifier while calling the parent.
 * onCreateView keeps the root view, inflating fragment_collect_musics when the parent gives none.
 * onViewCreated then fires the notifier, which calls onViewChanged to find pullRecyclerView and
 * run initViews. The builder creates instances that carry its arguments.
 */
package com.garvora.magic.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvora.magic.R;
import com.garvora.magic.views.widgets.pullview.PullRecyclerView;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CollectMusicsFragment_ extends CollectMusicsFragment implements HasViews, OnViewChangedListener {
    private View rootView;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration targets the current notifier, so ours is installed around it and the
        // previous one restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        // Null when no root view is held, which is the case before onCreateView and after
        // onDestroyView.
        return this.rootView == null ? null : this.rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (this.rootView == null) {
            // The fallback layout is inflated only if the parent class returns no view.
            this.rootView = inflater.inflate(R.layout.fragment_collect_musics, container, false);
        }
        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        // Releasing the root means lookups after this point return null.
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

    public static CollectMusicsFragmentBuilder builder() {
        return new CollectMusicsFragmentBuilder();
    }

    public void onViewChanged(HasViews hasViews) {
        // The field is null if the layout lacks this id, and initViews runs after it is assigned.
        this.pullRecyclerView = ((PullRecyclerView) hasViews.internalFindViewById(R.id.pull_recycler_view));
        initViews();
    }

    public static class CollectMusicsFragmentBuilder extends FragmentBuilder {
        public Object build() {
            return create();
        }

        public CollectMusicsFragment create() {
            CollectMusicsFragment_ fragment = new CollectMusicsFragment_();
            fragment.setArguments(this.args);
            return fragment;
        }
    }

    @Override
    public void loadData() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("",
                0, "") {
            public void execute() {
                try {
                    // Moves the parent loadData onto a BackgroundExecutor thread and routes any
                    // Throwable to the default uncaught handler.
                    CollectMusicsFragment_.super.loadData();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler()
                            .uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }
}
