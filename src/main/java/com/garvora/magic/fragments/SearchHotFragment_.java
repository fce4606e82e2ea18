/*
 * Subclass of SearchHotFragment that supplies the view, inflating fragment_search_hot when the
 * parent returns none. Once the view exists it binds the hot-word container and has the parent
 * render the hot words into it. Binding goes through an OnViewChangedNotifier that onCreate
 * registers on and onViewCreated fires. runInBackground is pushed onto BackgroundExecutor, and the
 * builder returns this subclass with its arguments.
 */
package com.garvora.magic.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.garvora.magic.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SearchHotFragment_
    extends SearchHotFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this instance; onCreate registers the fragment on it and onViewCreated
     * fires it.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    private View rootView_;

    public SearchHotFragment_() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static registration targets the currently installed notifier. This one is installed
        // around the registration and super.onCreate, then the previous notifier is put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null while no view exists, so lookups made too early or after teardown give
        // null.
        if (rootView_ == null) {
            return null;
        }
        return rootView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Fallback inflation happens only when the parent builds no view. attachToRoot is false
        // because the container attaches the returned view.
        if (rootView_ == null) {
            rootView_ = inflater.inflate(R.layout.fragment_search_hot, container, false);
        }
        return rootView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared ahead of super so later lookups return null instead of touching a detached tree.
        rootView_ = null;
        super.onDestroyView();
    }

    private void registerViewChangedListener(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // hotGroupView stays null until this notification runs, after super.onViewCreated.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    public static SearchHotFragmentBuilder builder() {
        return new SearchHotFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        hotGroupView = (LinearLayout) hasViews.internalFindViewById(R.id.searchHotGroupView);
        // Rendering follows the binding so the hot words have a container to go into.
        renderHotWords();
    }

    @Override
    @SuppressWarnings("all")
    public void runInBackground() {
        // The parent body runs on a BackgroundExecutor thread. Any Throwable is reported to the
        // default uncaught handler because nothing waits on this call.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            public void execute() {
                try {
                    SearchHotFragment_.super.runInBackground();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class SearchHotFragmentBuilder
        extends FragmentBuilder
    {

        @Override
        public Object build() {
            return create();
        }

        public SearchHotFragment create() {
            // Creates the subclass so the binding above happens, and attaches the builder's
            // argument bundle.
            SearchHotFragment_ fragment_ = new SearchHotFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
