/*
 * Subclass of SearchMusicsFragment that supplies its view, falling back to fragment_search_result.
 * Once the view exists it binds pullRecyclerView and then calls setupRecyclerView. onCreate
 * registers the fragment with its own OnViewChangedNotifier, which onViewCreated fires.
 * sendSearchKeyword is deferred by 300 ms on the main looper, runInBackground is moved onto
 * BackgroundExecutor, and the builder returns this subclass with its arguments set.
 */
package com.garvora.magic.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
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

public final class SearchMusicsFragment_
    extends SearchMusicsFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Main-looper handler, so the deferred keyword post runs on the UI thread whatever thread
     * calls sendSearchKeyword.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());
    private View rootView_;

    public SearchMusicsFragment_() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration attaches to the installed notifier. This fragment's notifier is swapped in
        // for the registration and super.onCreate, then the previous one is restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Null before the view exists and after onDestroyView, so lookups in those windows return
        // null.
        if (rootView_ == null) {
            return null;
        }
        return rootView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Inflates only when the parent returns no view. attachToRoot is false because the
        // container adds the view itself.
        if (rootView_ == null) {
            rootView_ = inflater.inflate(R.layout.fragment_search_result, container, false);
        }
        return rootView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared before super so nothing looks up views in a torn-down tree.
        rootView_ = null;
        super.onDestroyView();
    }

    private void registerViewChangedListener(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // pullRecyclerView is bound only by this notification, after super.onViewCreated.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    public static SearchMusicsFragmentBuilder builder() {
        return new SearchMusicsFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        pullRecyclerView = (PullRecyclerView) hasViews.internalFindViewById(R.id.pull_recycler_view);
        // Runs after the field is assigned, so setup sees the bound list.
        setupRecyclerView();
    }

    @Override
    public void sendSearchKeyword() {
        // Each call posts its own runnable, and none is cancelled, so repeated refreshes each post
        // an event 300 ms after their own call.
        handler_.postDelayed(
            new Runnable() {
                @Override
                public void run() {
                    SearchMusicsFragment_.super.sendSearchKeyword();
                }
            }, 300);
    }

    @Override
    @SuppressWarnings("all")
    public void runInBackground() {
        // Parent work runs on a BackgroundExecutor thread. A Throwable goes to the default
        // uncaught handler since no caller is waiting.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            public void execute() {
                try {
                    SearchMusicsFragment_.super.runInBackground();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class SearchMusicsFragmentBuilder
        extends FragmentBuilder {

        @Override
        public Object build() {
            return create();
        }

        public SearchMusicsFragment create() {
            // Instantiates the subclass so the view binding and delayed post apply, then attaches
            // the builder's argument bundle.
            SearchMusicsFragment_ fragment_ = new SearchMusicsFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
