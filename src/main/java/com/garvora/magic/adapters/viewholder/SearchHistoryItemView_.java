/*
 * Subclass of SearchHistoryItemView that inflates item_search_history into itself and fills
 * titleText from the tvTitle view. Both constructors subscribe the view to its own notifier, and
 * the first onFinishInflate inflates the layout and fires the notifier, which calls onViewChanged.
 * create runs that step at once, so the returned row can be bound straight away.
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

public final class SearchHistoryItemView_ extends SearchHistoryItemView implements HasViews, OnViewChangedListener {

    /**
     * Stops a second onFinishInflate, from create and then the framework, from inflating the
     * layout twice.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public SearchHistoryItemView_(Context context) {
        super(context);
        registerNotifier();
    }

    public SearchHistoryItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerNotifier();
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.item_search_history, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void registerNotifier() {
        // Makes this view's notifier the current one only while registering, so the registration
        // lands on it, then restores the previous notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * 创建新的SearchHistoryItemView
     */
    public static SearchHistoryItemView create(Context context) {
        SearchHistoryItemView_ item = new SearchHistoryItemView_(context);
        item.onFinishInflate();
        return item;
    }

    public static SearchHistoryItemView create(Context context, AttributeSet attrs) {
        SearchHistoryItemView_ item = new SearchHistoryItemView_(context, attrs);
        item.onFinishInflate();
        return item;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleText = (TextView) hasViews.internalFindViewById(R.id.tvTitle);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}
