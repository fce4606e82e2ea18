/*
 * Extends ProgressScanView so that it fills itself from view_scan_progress and binds the progress
 * text and the outer and inner images. Each of the three constructors registers the instance with
 * its own notifier. The first onFinishInflate, called by the framework after XML inflation or by a
 * build method, inflates the layout and fires the notifier so onViewChanged binds the fields.
 */
package com.garvora.magic.views.widgets;

import android.view.View;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvora.magic.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProgressScanView_
        extends ProgressScanView
        implements HasViews, OnViewChangedListener {

    /**
     * Keeps inflation and binding to a single run even if onFinishInflate is called again.
     */
    private boolean hasInflated = false;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public ProgressScanView_(Context context) {
        super(context);
        initViewNotifier();
    }

    public ProgressScanView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViewNotifier();
    }

    public ProgressScanView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
        initViewNotifier();
    }

    public static ProgressScanView build(Context context) {
        ProgressScanView_ instance = new ProgressScanView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!hasInflated) {
            hasInflated = true;
            inflate(getContext(), R.layout.view_scan_progress, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * The per-instance notifier is current only during registration; the previous one is restored
     * afterwards.
     */
    private void initViewNotifier() {
        OnViewChangedNotifier oldViewNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(oldViewNotifier);
    }

    public static ProgressScanView build(Context context, AttributeSet attrs) {
        ProgressScanView_ instance = new ProgressScanView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Like the other build methods, it calls onFinishInflate itself because a view created in code
     * does not get that callback from the framework.
     */
    public static ProgressScanView build(Context context, AttributeSet attrs, int defStyleAttr) {
        ProgressScanView_ instance = new ProgressScanView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields stay null if their ids are missing from the layout; no listeners or follow-up
        // initialisation are set up here.
        tvProgress = ((TextView) hasViews.internalFindViewById(R.id.tvProgress));
        ivProgressOuter = ((ImageView) hasViews.internalFindViewById(R.id.ivProgressOuter));
        ivProgressInner = ((ImageView) hasViews.internalFindViewById(R.id.ivProgressInner));
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}
