/*
 * Subclass of DailyMusicsFragment that supplies its view and binds it. When the parent returns no
 * view from onCreateView, it inflates fragment_daily_musics. Once the view exists it looks up the
 * pull recycler view and the back nav bar and calls setupRecyclerView. onCreate registers the
 * fragment on a private notifier, and onViewCreated fires that notifier, so binding runs after
 * every view creation. cancelRequests runs the parent's version on a background executor, and the
 * nested builder creates instances with the builder's arguments.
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

public final class DailyMusicsFragment_
    extends DailyMusicsFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * The view from onCreateView, dropped in onDestroyView. While it is null, every lookup returns
     * null.
     */
    private View rootView;
    /**
     * One notifier per instance, so firing it touches only this fragment.
     */
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is installed only around super.onCreate so the listener registers on it,
        // then the earlier notifier is put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        registerListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static DailyMusicsFragmentBuilder newBuilder() {
        return new DailyMusicsFragmentBuilder();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // No view yet, or already destroyed, means the lookup returns null.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's view is used when present. Otherwise the layout is inflated without
        // attaching, leaving that to the container.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_daily_musics, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Cleared before the parent's teardown, so lookups during it return null.
        rootView = null;
        super.onDestroyView();
    }

    private void registerListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding runs after the parent's onViewCreated completes.
        notifier.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Both fields are set before setupRecyclerView runs; an id absent from the layout leaves
        // its field null.
        pullRecyclerView = ((PullRecyclerView) hasViews.internalFindViewById(R.id.pull_recycler_view));
        navBar = ((NavBarBack) hasViews.internalFindViewById(R.id.nav_bar));
        setupRecyclerView();
    }

    @Override
    public void cancelRequests() {
        // Moves the parent's cancellation off the calling thread, and sends any thrown error to
        // the default uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    DailyMusicsFragment_.super.cancelRequests();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class DailyMusicsFragmentBuilder
        extends FragmentBuilder
    {

        @Override
        public Object build() {
            return create();
        }

        /**
         * Produces a new instance with the builder's args each time; build delegates here.
         */
        public DailyMusicsFragment create() {
            DailyMusicsFragment_ fragment_ = new DailyMusicsFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
