/*
 * Wires the genre-detail screen to its GenresDetailFragment superclass and carries the selected
 * Genres between builder and fragment as a serialized argument. The builder's setGenres stores the
 * object under OBJ_PARAM_ARG. During onCreate, readArguments copies it into the genres field,
 * before super.onCreate runs. After the view is created, onViewChanged binds the list and nav bar
 * from the stored root and calls initViews. refreshInBackground moves the superclass refresh onto
 * BackgroundExecutor.
 */
package com.garvora.magic.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvora.magic.R;
import com.garvora.magic.models.Genres;
import com.garvora.magic.views.widgets.NavBar;
import com.garvora.magic.views.widgets.pullview.PullRecyclerView;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GenresDetailFragment_
        extends GenresDetailFragment
        implements HasViews, OnViewChangedListener {

    /**
     * Bundle key shared by setGenres, which writes it, and readArguments, which reads it back.
     */
    public static final String OBJ_PARAM_ARG = "obj_param";
    /**
     * This fragment's own notifier, current only during onCreate so that registration targets it.
     */
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration and argument reading both happen before super.onCreate, so the superclass
        // sees genres already set; the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        registerNotifier(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Null before the view exists or after it is destroyed.
        return (rootView == null) ? null : rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // The layout is used only when the superclass provides no view; attachToRoot stays
            // false so the container adds it.
            rootView = inflater.inflate(R.layout.fragment_genres_detail, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Releasing the root makes later lookups return null.
        rootView = null;
        super.onDestroyView();
    }

    private void registerNotifier(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Called inside onCreate rather than at view creation, so genres is available before any
        // view setup.
        readArguments();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged, binding the list and nav bar and then running initViews.
        viewChangedNotifier.notifyViewChanged(this);
    }

    public static GenresDetailFragmentBuilder newBuilder() {
        return new GenresDetailFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        pullRecyclerView = (PullRecyclerView) hasViews.internalFindViewById(R.id.pull_recycler_view);
        navBar = (NavBar) hasViews.internalFindViewById(R.id.nav_bar);
        // Runs after both fields are bound; either may be null if its id is missing from the
        // layout.
        initViews();
    }

    private void readArguments() {
        // Missing arguments or a missing key leave genres untouched, so it keeps any value it
        // already had.
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey(OBJ_PARAM_ARG)) {
                // The stored value is cast back to Genres; putting a null under the key yields
                // null here.
                genres = ((Genres) args.getSerializable(OBJ_PARAM_ARG));
            }
        }
    }

    @Override
    public void refreshInBackground() {
        // Runs the superclass refresh on a worker thread and sends any Throwable to the default
        // uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    GenresDetailFragment_.super.refreshInBackground();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class GenresDetailFragmentBuilder
            extends FragmentBuilder {

        @Override
        public Object build() {
            return buildFragment();
        }

        public GenresDetailFragment buildFragment() {
            GenresDetailFragment_ fragment = new GenresDetailFragment_();
            // The bundle, including any genre stored by setGenres, becomes the fragment's
            // arguments.
            fragment.setArguments(args);
            return fragment;
        }

        public GenresDetailFragmentBuilder setGenres(Genres genres) {
            // Genres travels as a Serializable and returns this builder, so calls can be chained
            // before build.
            args.putSerializable(OBJ_PARAM_ARG, genres);
            return this;
        }

    }

}
