/*
 * Extends ProgressDialog so that it fills itself from dlg_loading and binds msgView, whether
 * inflated from XML or created with build. Construction registers the view with its own notifier,
 * and the first onFinishInflate inflates the layout and fires that notifier, which runs
 * onViewChanged.
 */
package com.garvora.magic.views.widgets;

import android.view.View;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.garvora.magic.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProgressDialog_
    extends ProgressDialog
    implements HasViews, OnViewChangedListener
{

    private boolean hasInflated = false;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public ProgressDialog_(Context context) {
        super(context);
        initViewNotifier();
    }

    public ProgressDialog_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViewNotifier();
    }

    public static ProgressDialog build(Context context) {
        ProgressDialog_ instance = new ProgressDialog_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // Inflation and binding happen once; later calls only reach the parent's onFinishInflate.
        if (!hasInflated) {
            hasInflated = true;
            inflate(getContext(), R.layout.dlg_loading, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Swaps this instance's notifier in only for the registration, then restores the notifier that
     * was current before.
     */
    private void initViewNotifier() {
        OnViewChangedNotifier oldViewNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(oldViewNotifier);
    }

    public static ProgressDialog build(Context context, AttributeSet attrs) {
        ProgressDialog_ instance = new ProgressDialog_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Until this runs, msgView is null, so setTipMsg must wait for onFinishInflate.
        msgView = ((TextView) hasViews.internalFindViewById(R.id.tv_msg));
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}
