/*
 * Subclass of the recent-track row that inflates the row layout into itself and then fills the
 * swipe, title, description, cover and more-icon fields. Each constructor registers this instance
 * with its own notifier. The first onFinishInflate inflates the layout and fires that notifier,
 * which runs onViewChanged. Both create factories call onFinishInflate before returning, so a row
 * made in code can be bound straight away.
 */
package com.garvora.magic.adapters.viewholder;

import android.view.View;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.garvora.magic.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RecentMusicItemView_ extends RecentMusicItemView
        implements HasViews, OnViewChangedListener {

    /**
     * Ensures the layout is inflated into this view only once, however many times onFinishInflate
     * is called.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public RecentMusicItemView_(Context context) {
        super(context);
        registerListener();
    }

    public RecentMusicItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerListener();
    }

    public static RecentMusicItemView create(Context context) {
        RecentMusicItemView_ instance = new RecentMusicItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.item_music_recent, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void registerListener() {
        // Temporarily makes this instance's notifier current so the registration lands on it, then
        // restores the previous notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static RecentMusicItemView create(Context context, AttributeSet attrs) {
        RecentMusicItemView_ instance = new RecentMusicItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The swipe container is looked up by the same swipe id given in the parent's annotation.
        // bind calls setRightSwipeEnabled on it first, so a missing id throws there.
        swipeLayout = (SwipeLayout) hasViews.internalFindViewById(R.id.swipe);
        titleView = (TextView) hasViews.internalFindViewById(R.id.tvTitle);
        descView = (TextView) hasViews.internalFindViewById(R.id.tvDesc);
        coverView = (ImageView) hasViews.internalFindViewById(R.id.ivCover);
        moreView = (ImageView) hasViews.internalFindViewById(R.id.ivMore);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}
