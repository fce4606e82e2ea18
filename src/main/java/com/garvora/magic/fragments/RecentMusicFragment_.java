/*
 * Adds view binding, click wiring and thread hand-offs to RecentMusicFragment. onCreate registers
 * this object with its own OnViewChangedNotifier. onCreateView keeps the root view, inflating
 * fragment_recent_music if the parent returns none. After onViewCreated, onViewChanged binds
 * pullRecyclerView and title, attaches the clear and cancel click handlers, and calls
 * setupRecyclerView. onDelayedShow and onDelayedLoad defer the parent methods on the main looper,
 * and refreshInBackground runs the parent refresh on a BackgroundExecutor thread.
 */
package com.garvora.magic.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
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

public final class RecentMusicFragment_
    extends RecentMusicFragment
    implements HasViews, OnViewChangedListener
{

    private View rootView;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so the delayed parent calls always run on the UI thread, whichever
     * thread schedules them.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Puts this fragment's notifier in place while super.onCreate runs, so registration lands
        // on onViewChangedNotifier_. The previous notifier is then restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends android.view.View> T internalFindViewById(int id) {
        // Gives null outside the window between onCreateView and onDestroyView, instead of
        // returning views of an old hierarchy.
        return ((rootView == null) ? null
                                   : rootView.findViewById(id));
    }

    @Override
    public android.view.View onCreateView(android.view.LayoutInflater inflater,
                                          android.view.ViewGroup container,
                                          android.os.Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Inflates the layout here only when the parent supplied no view. attachToRoot is false so
        // the container can attach it.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_recent_music, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Cleared before the parent's teardown so later lookups return null.
        rootView = null;
        super.onDestroyView();
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged after the parent's onViewCreated, so the bound fields are not yet
        // set while that parent method runs.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static RecentMusicFragment_.RecentMusicFragmentBuilder builder() {
        return new RecentMusicFragment_.RecentMusicFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        pullRecyclerView = ((PullRecyclerView) hasViews.internalFindViewById(R.id.pull_recycler_view));
        title = ((TextView) hasViews.internalFindViewById(R.id.tvTitle));
        // tvClear and tvCancel are optional. If either id is absent, no listener is attached and
        // binding continues.
        View view_tvClear = hasViews.internalFindViewById(R.id.tvClear);
        if (view_tvClear!= null) {
            view_tvClear.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // onClearClick receives the clicked view, while onCancelClick below takes no
                    // argument.
                    RecentMusicFragment_.this.onClearClick(view);
                }

            });
        }
        View view_tvCancel = hasViews.internalFindViewById(R.id.tvCancel);
        if (view_tvCancel!= null) {
            view_tvCancel.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    RecentMusicFragment_.this.onCancelClick();
                }

            });
        }
        // Runs after every binding above, so setupRecyclerView sees pullRecyclerView and title
        // already assigned.
        setupRecyclerView();
    }

    @Override
    public void onDelayedShow() {
        // The parent's onDelayedShow runs 200 ms later on the main thread. Each call posts a
        // separate runnable, so two quick calls run it twice.
        handler_.postDelayed(new Runnable() {


            @Override
            public void run() {
                RecentMusicFragment_.super.onDelayedShow();
            }

        }, 200L);
    }

    @Override
    public void onDelayedLoad() {
        // Uses a 500 ms delay. If both are scheduled together, the show step (200 ms) runs before
        // the load step.
        handler_.postDelayed(new Runnable() {


            @Override
            public void run() {
                RecentMusicFragment_.super.onDelayedLoad();
            }

        }, 500L);
    }

    @Override
    public void refreshInBackground() {
        // The parent's refresh runs on a worker thread with no delay. A throwable goes to the
        // default uncaught-exception handler instead of being lost.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    RecentMusicFragment_.super.refreshInBackground();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Builder whose inherited args bundle is attached to each fragment it creates. build delegates
     * to create.
     */
    public static class RecentMusicFragmentBuilder
        extends FragmentBuilder
    {


        @Override
        public Object build() {
            return (create());
        }

        public RecentMusicFragment create() {
            RecentMusicFragment_ fragment = new RecentMusicFragment_();
            fragment.setArguments(args);
            return (fragment);
        }

    }

}
