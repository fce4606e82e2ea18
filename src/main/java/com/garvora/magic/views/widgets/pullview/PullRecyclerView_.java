/*
 * Subclass that inflates view_pull_recyclerview into itself, binds the frame, list and container
 * fields by id, and then calls init. The parent constructor has already read the padding
 * attributes by the time inflation happens. Registration in the constructor ties this view to its
 * own notifier, which onFinishInflate fires once after inflating.
 */
package com.garvora.magic.views.widgets.pullview;

import android.view.View;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.garvora.magic.R;
import com.garvora.magic.views.widgets.loadmore.LoadMoreRecyclerViewContainer;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PullRecyclerView_ extends PullRecyclerView
        implements HasViews, OnViewChangedListener {

    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public PullRecyclerView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerViewChangedListener();
    }

    /**
     * For use in code rather than XML: a view built this way gets no onFinishInflate call from the
     * framework, so build makes that call here.
     */
    public static PullRecyclerView build(Context context, AttributeSet attrs) {
        PullRecyclerView_ instance = new PullRecyclerView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // Skips inflation on any repeat call, while still passing each call on to the parent.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_pull_recyclerview, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void registerViewChangedListener() {
        // Sets this instance's notifier as current only for the registration, then restores the
        // old one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
                .replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        refreshView = (PtrFrameLayout) hasViews
                .internalFindViewById(R.id.ptr_frame);
        recyclerView = (RecyclerView) hasViews
                .internalFindViewById(R.id.recycler_view);
        loadMoreView = (LoadMoreRecyclerViewContainer) hasViews
                .internalFindViewById(R.id.load_more_container);
        init();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}
