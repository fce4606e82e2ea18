/*
 * Subclass that inflates view_pull_gridview into itself, looks up the grid, frame and container by
 * id into the parent's fields, and then runs init. The constructor hooks this view to its own
 * notifier; onFinishInflate inflates once and fires that notifier, which calls onViewChanged. Use
 * build when creating the view in code, since the framework calls onFinishInflate only for views
 * inflated from XML.
 */
package com.garvora.magic.views.widgets.pullview;

import android.view.View;

import android.content.Context;
import android.util.AttributeSet;

import com.garvora.magic.R;
import com.garvora.magic.views.widgets.loadmore.GridViewWithHeaderAndFooter;
import com.garvora.magic.views.widgets.loadmore.LoadMoreGridViewContainer;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PullGridView_ extends PullGridView
        implements HasViews, OnViewChangedListener {

    /**
     * Ensures the layout is inflated at most once, however many times onFinishInflate runs.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public PullGridView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerViewChangedListener();
    }

    public static PullGridView build(Context context, AttributeSet attrs) {
        PullGridView_ instance = new PullGridView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_pull_gridview, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void registerViewChangedListener() {
        // Makes this instance's notifier current just long enough to register itself on it, then
        // restores the previous one, so the listener lands only on onViewChangedNotifier_.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
                .replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // All three fields must be set before init, which uses every one of them.
        refreshView = (PtrFrameLayout) hasViews
                .internalFindViewById(R.id.ptr_frame);
        gridView = (GridViewWithHeaderAndFooter) hasViews
                .internalFindViewById(R.id.grid_view);
        loadMoreView = (LoadMoreGridViewContainer) hasViews.internalFindViewById(R.id.load_more_view_container);
        init();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}
