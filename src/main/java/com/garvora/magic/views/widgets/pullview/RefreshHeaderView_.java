/*
 * Subclass that inflates view_refresh_header into itself and binds the refresh image by id. Each
 * of the three constructors registers the view on its own notifier. Each build overload constructs
 * the view and then calls onFinishInflate, which inflates once and fires that notifier so that
 * onViewChanged sets refreshImage. The pull views use the one-argument build for the header they
 * install.
 */
package com.garvora.magic.views.widgets.pullview;

import android.view.View;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.garvora.magic.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RefreshHeaderView_ extends RefreshHeaderView
        implements HasViews, OnViewChangedListener {

    /**
     * Set on the first inflation, so later onFinishInflate calls do not inflate the layout again.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public RefreshHeaderView_(Context context) {
        super(context);
        registerViewChangedListener();
    }

    public RefreshHeaderView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerViewChangedListener();
    }

    public RefreshHeaderView_(Context context, AttributeSet attrs,
                              int defStyle) {
        super(context, attrs, defStyle);
        registerViewChangedListener();
    }

    public static RefreshHeaderView build(Context context) {
        RefreshHeaderView_ instance = new RefreshHeaderView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_refresh_header, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void registerViewChangedListener() {
        // Swaps in this instance's notifier just to register on it, then restores the previous
        // notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
                .replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static RefreshHeaderView build(Context context, AttributeSet attrs) {
        RefreshHeaderView_ instance = new RefreshHeaderView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static RefreshHeaderView build(Context context, AttributeSet attrs,
                                          int defStyle) {
        RefreshHeaderView_ instance = new RefreshHeaderView_(context, attrs,
                defStyle);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Only binds the image; nothing else runs after binding here, unlike the pull views, whose
        // init runs at this point.
        refreshImage = (ImageView) hasViews.internalFindViewById(R.id.img_refresh);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}
