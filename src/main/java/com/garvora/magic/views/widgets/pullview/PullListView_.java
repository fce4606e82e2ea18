/*
 * Subclass that inflates view_pull_listview into itself, binds the container, list and frame
 * fields by id, and then runs init. The constructor registers the view on its own notifier;
 * onFinishInflate inflates once and fires it, which calls onViewChanged. build does that inflation
 * for views created in code, where the framework does not call onFinishInflate.
 */
package com.garvora.magic.views.widgets.pullview;

import android.view.View;

import android.content.Context;
import android.util.AttributeSet;

import com.garvora.magic.R;
import com.garvora.magic.views.widgets.ListViewPlus;
import com.garvora.magic.views.widgets.loadmore.LoadMoreListViewContainer;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PullListView_ extends PullListView
        implements HasViews, OnViewChangedListener {

    /**
     * True after the first inflation, so a second onFinishInflate call only reaches the parent's
     * method.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public PullListView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerViewChangedListener();
    }

    public static PullListView build(Context context, AttributeSet attrs) {
        PullListView_ instance = new PullListView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_pull_listview, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void registerViewChangedListener() {
        // Temporarily makes onViewChangedNotifier_ the current notifier so registration attaches
        // this view to it, then puts the earlier one back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
                .replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // All three fields are bound, in any order, before init reads them.
        loadMoreView = (LoadMoreListViewContainer) hasViews.internalFindViewById(R.id.load_more_list_view_container);
        listView = (ListViewPlus) hasViews
                .internalFindViewById(R.id.list_view);
        refreshView = (PtrFrameLayout) hasViews
                .internalFindViewById(R.id.list_view_ptr_frame);
        init();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}
