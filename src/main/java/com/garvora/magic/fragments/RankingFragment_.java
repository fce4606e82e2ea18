/*
 * Adds view binding and threading to RankingFragment. onCreate registers this object with its own
 * OnViewChangedNotifier. onCreateView keeps the root view, inflating fragment_ranking when the
 * parent returns none. onViewCreated then fires the notifier, which calls onViewChanged to bind
 * pullRecyclerView and headerView by id and run setupRecyclerView. refreshInBackground moves the
 * parent's refresh onto a BackgroundExecutor thread, and the nested builder creates instances with
 * their arguments attached.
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

public final class RankingFragment_
    extends RankingFragment
    implements HasViews, OnViewChangedListener
{

    private View rootView;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Puts this fragment's notifier in place while super.onCreate runs, so the listener
        // registered next lands on onViewChangedNotifier_. The previous notifier is restored
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends android.view.View> T internalFindViewById(int id) {
        // Returns null before onCreateView has run and after onDestroyView, so lookups outside the
        // view's lifetime give null instead of a stale view.
        return ((rootView == null) ? null
                                   : rootView.findViewById(id));
    }

    @Override
    public android.view.View onCreateView(android.view.LayoutInflater inflater,
                                          android.view.ViewGroup container,
                                          android.os.Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Inflates the layout here only when the parent class supplied no view. attachToRoot is
        // false because the container attaches the returned view itself.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_ranking, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Cleared before super.onDestroyView so internalFindViewById no longer resolves views from
        // the destroyed hierarchy.
        rootView = null;
        super.onDestroyView();
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The notifier fires only after the parent's onViewCreated returns, so the parent cannot
        // use pullRecyclerView or headerView there; they are still unbound.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static RankingFragment_.RankingFragmentBuilder builder() {
        return new RankingFragment_.RankingFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Both fields are assigned before setupRecyclerView, which runs last. An id missing from
        // the layout leaves its field null.
        pullRecyclerView = ((PullRecyclerView) hasViews.internalFindViewById(R.id.pull_recycler_view));
        headerView = ((NavBarBack) hasViews.internalFindViewById(R.id.nav_bar));
        setupRecyclerView();
    }

    @Override
    public void refreshInBackground() {
        // The parent's refresh runs on an executor worker thread with no delay, not on the calling
        // thread. Any throwable is passed to the default uncaught-exception handler so it is not
        // swallowed by the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    RankingFragment_.super.refreshInBackground();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * The args bundle inherited from FragmentBuilder becomes the new fragment's arguments. build
     * and create return the same kind of fresh instance.
     */
    public static class RankingFragmentBuilder
        extends FragmentBuilder
    {


        @Override
        public Object build() {
            return (create());
        }

        public RankingFragment create() {
            RankingFragment_ fragment = new RankingFragment_();
            // Arguments are set before the fragment is returned, so they are already in place when
            // its lifecycle starts.
            fragment.setArguments(args);
            return (fragment);
        }

    }

}
