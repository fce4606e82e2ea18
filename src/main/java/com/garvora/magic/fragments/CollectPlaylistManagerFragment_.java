/*
 * Extends CollectPlaylistManagerFragment to bind its list, title and action views, attach delete,
 * check and cancel click handlers, and run loadData in the background. onCreate registers this
 * object with its own notifier. onCreateView keeps the root view, inflating
 * fragment_playlist_manager if the parent gives none. onViewCreated fires the notifier, making
 * onViewChanged look up the views, wire the handlers and finally call initViews. The builder
 * creates instances that carry its arguments.
 */
package com.garvora.magic.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvora.magic.R;
import com.garvora.magic.views.widgets.pullview.PullRecyclerView;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CollectPlaylistManagerFragment_ extends CollectPlaylistManagerFragment implements HasViews,
        OnViewChangedListener {
    private View rootView;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration goes to the current notifier, so ours is swapped in around it and the
        // earlier one is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        // Null whenever no root view is held, before creation or after destruction.
        return this.rootView == null ? null : this.rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (this.rootView == null) {
            // The fallback layout is used only when the parent returns no view.
            this.rootView = inflater.inflate(R.layout.fragment_playlist_manager, container, false);
        }
        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        // Clearing the root makes later lookups return null.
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

    public static CollectPlaylistManagerFragmentBuilder builder() {
        return new CollectPlaylistManagerFragmentBuilder();
    }

    public void onViewChanged(HasViews hasViews) {
        this.pullRecyclerView = ((PullRecyclerView) hasViews.internalFindViewById(R.id.pull_recycler_view));
        this.tvTitle = ((TextView) hasViews.internalFindViewById(R.id.tvTitle));
        this.tvDelete = ((TextView) hasViews.internalFindViewById(R.id.tvDelete));
        this.tvCheck = ((TextView) hasViews.internalFindViewById(R.id.tvCheck));
        // A listener is set only when its view is found, so an id missing from the layout leaves
        // that action unhandled.
        if (this.tvDelete != null) {
            this.tvDelete.setOnClickListener(new android.view.View.OnClickListener() {
                public void onClick(View view) {
                    // The delete handler gets the clicked view, while the check and cancel
                    // handlers take no arguments.
                    CollectPlaylistManagerFragment_.this.onDeleteClick(view);
                }
            });
        }
        if (this.tvCheck != null) {
            this.tvCheck.setOnClickListener(new android.view.View.OnClickListener() {
                public void onClick(View view) {
                    CollectPlaylistManagerFragment_.this.onCheckClick();
                }
            });
        }
        // tvCancel is looked up only to attach its click handler and is not stored.
        View view = hasViews.internalFindViewById(R.id.tvCancel);
        if (view != null) {
            view.setOnClickListener(new android.view.View.OnClickListener() {
                public void onClick(View view) {
                    CollectPlaylistManagerFragment_.this.onCancelClick();
                }
            });
        }
        // initViews runs only after all fields and listeners are in place.
        initViews();
    }

    public static class CollectPlaylistManagerFragmentBuilder extends FragmentBuilder {
        public Object build() {
            return create();
        }

        public CollectPlaylistManagerFragment create() {
            CollectPlaylistManagerFragment_ fragment = new CollectPlaylistManagerFragment_();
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
                    // Moves the parent loadData onto a BackgroundExecutor thread; any Throwable is
                    // given to the default uncaught handler.
                    CollectPlaylistManagerFragment_.super.loadData();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler()
                            .uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }
}
