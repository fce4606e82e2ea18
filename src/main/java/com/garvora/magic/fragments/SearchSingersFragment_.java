/*
 * Subclass of SearchSingersFragment that supplies view lookup, layout inflation and a builder.
 * onCreate briefly swaps in this fragment's notifier so that init_ registers the fragment as a
 * view-changed listener. onViewCreated then fires that notifier, and onViewChanged assigns
 * pullRecyclerView and calls setupRecyclerView. cancelRequests defers the parent call to
 * BackgroundExecutor, and Builder wraps construction together with the argument Bundle.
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

public final class SearchSingersFragment_
    extends SearchSingersFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Root view kept for lookups; it is set in onCreateView and cleared in onDestroyView.
     */
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap scopes listener registration to this fragment, and the earlier
        // notifier is put back once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null for every id while no root view exists.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's view takes precedence; fragment_search_result is inflated, unattached, only
        // as a fallback.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_search_result, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared first so that lookups made during or after the parent's teardown return null.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fired after the parent's onViewCreated so that view binding follows the parent's setup.
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // setupRecyclerView is called right after the field is filled; the field is null if the
        // layout lacks pull_recycler_view.
        pullRecyclerView = ((PullRecyclerView) hasViews.internalFindViewById(R.id.pull_recycler_view));
        setupRecyclerView();
    }

    public static class Builder
        extends FragmentBuilder
    {


        @Override
        public Object build() {
            return create();
        }

        /**
         * Returns a new SearchSingersFragment_ carrying the builder's args Bundle.
         */
        public SearchSingersFragment create() {
            SearchSingersFragment_ fragment = new SearchSingersFragment_();
            fragment.setArguments(args);
            return fragment;
        }

    }

    @Override
    public void cancelRequests() {
        // The parent call runs on a background thread, and any Throwable it raises is passed to
        // the default uncaught-exception handler.
        BackgroundExecutor.execute(
                new BackgroundExecutor.Task("", 0, "") {
                    @Override
                    public void execute() {
                        try {
                            SearchSingersFragment_.super.cancelRequests();
                        } catch (Throwable e) {
                            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                        }
                    }
                });
    }

}
