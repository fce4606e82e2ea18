/*
 * Extends CollectMusicsManagerFragment to bind its list and header views, wire three click
 * handlers and run loadData in the background. onCreate registers this object with its own
 * notifier. onCreateView keeps the root view, falling back to fragment_music_select. onViewCreated
 * fires the notifier, so onViewChanged finds the views by id, attaches the check, cancel and
 * delete listeners, and then calls initViews. The builder creates instances that carry its
 * arguments.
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

public final class CollectMusicsManagerFragment_ extends CollectMusicsManagerFragment implements HasViews,
        OnViewChangedListener {
    private View rootView;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The listener registers with whichever notifier is current, so ours is swapped in and the
        // previous one is put back once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        // Returns null before the view exists or after it is destroyed.
        return this.rootView == null ? null : this.rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (this.rootView == null) {
            // fragment_music_select is inflated only when the parent supplies no view.
            this.rootView = inflater.inflate(R.layout.fragment_music_select, container, false);
        }
        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        // After this, lookups return null rather than views from the old tree.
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

    public static CollectMusicsManagerFragmentBuilder builder() {
        return new CollectMusicsManagerFragmentBuilder();
    }

    public void onViewChanged(HasViews hasViews) {
        this.pullRecyclerView = ((PullRecyclerView) hasViews.internalFindViewById(R.id.pull_recycler_view));
        this.tvCheck = ((TextView) hasViews.internalFindViewById(R.id.tvCheck));
        this.tvDelete = ((TextView) hasViews.internalFindViewById(R.id.tvDelete));
        this.tvTitle = ((TextView) hasViews.internalFindViewById(R.id.tvTitle));
        // Each listener is attached only if its view exists, so a layout without that id simply
        // has no handler.
        if (this.tvCheck != null) {
            this.tvCheck.setOnClickListener(new android.view.View.OnClickListener() {
                public void onClick(View view) {
                    CollectMusicsManagerFragment_.this.onCheck();
                }
            });
        }
        // The cancel view is only looked up for its click handler and is not kept in a field.
        View view = hasViews.internalFindViewById(R.id.tvCancel);
        if (view != null) {
            view.setOnClickListener(new android.view.View.OnClickListener() {
                public void onClick(View view) {
                    CollectMusicsManagerFragment_.this.onCancel();
                }
            });
        }
        if (this.tvDelete != null) {
            this.tvDelete.setOnClickListener(new android.view.View.OnClickListener() {
                public void onClick(View view) {
                    // onDelete receives the clicked view; the check and cancel handlers take no
                    // arguments.
                    CollectMusicsManagerFragment_.this.onDelete(view);
                }
            });
        }
        // initViews runs after every listener is attached.
        initViews();
    }

    public static class CollectMusicsManagerFragmentBuilder extends FragmentBuilder {
        public Object build() {
            return create();
        }

        public CollectMusicsManagerFragment create() {
            CollectMusicsManagerFragment_ fragment = new CollectMusicsManagerFragment_();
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
                    // The parent loadData runs on a BackgroundExecutor thread, and any Throwable
                    // goes to the default uncaught handler.
                    CollectMusicsManagerFragment_.super.loadData();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler()
                            .uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }
}
