/*
 * Turns OrderListItemView into a working view through AndroidAnnotations. Each constructor
 * registers the instance with its own notifier. onFinishInflate inflates item_orderlist once and
 * fires that notifier, and onViewChanged then fills payResultView, dateView and moneyView.
 * Instances built with build are inflated and wired before they are returned, so bind can be
 * called right away.
 */
package com.garvora.magic.adapters.viewholder;

import android.view.View;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.garvora.magic.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OrderListItemView_ extends OrderListItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate so that a later call, from the framework after build, skips
     * inflating the layout again.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public OrderListItemView_(Context context) {
        super(context);
        init_();
    }

    public OrderListItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static OrderListItemView build(Context context) {
        OrderListItemView_ instance_ = new OrderListItemView_(context);
        instance_.onFinishInflate();
        return instance_;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_orderlist, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The current notifier is a static slot. It is pointed at this instance only long enough
        // to register the listener, then restored so other views are not affected.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    public static OrderListItemView build(Context context, AttributeSet attrs) {
        OrderListItemView_ instance_ = new OrderListItemView_(context, attrs);
        instance_.onFinishInflate();
        return instance_;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        payResultView = (TextView) hasViews.internalFindViewById(R.id.tvPayResult);
        // The date text is looked up by the id tvTitle, so that id must stay on the date view in
        // item_orderlist.
        dateView = (TextView) hasViews.internalFindViewById(R.id.tvTitle);
        moneyView = (TextView) hasViews.internalFindViewById(R.id.tvMoney);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}
