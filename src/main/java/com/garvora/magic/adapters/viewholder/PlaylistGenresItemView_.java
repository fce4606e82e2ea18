/*
 * Makes PlaylistGenresItemView usable through AndroidAnnotations. The constructors register this
 * view with a notifier of its own. onFinishInflate inflates item_playlist_genres once and
 * notifies, so onViewChanged can fill nameView and checkBox. build returns an instance that has
 * already gone through onFinishInflate, so bind and updateTextColor find their fields set.
 */
package com.garvora.magic.adapters.viewholder;

import android.view.View;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.TextView;

import com.garvora.magic.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PlaylistGenresItemView_ extends PlaylistGenresItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Lets onFinishInflate inflate only on its first run, even though both build and the framework
     * may call it.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public PlaylistGenresItemView_(Context context) {
        super(context);
        init_();
    }

    public PlaylistGenresItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static PlaylistGenresItemView build(Context context) {
        PlaylistGenresItemView_ instance_ = new PlaylistGenresItemView_(context);
        instance_.onFinishInflate();
        return instance_;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_playlist_genres, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The static slot is swapped to this view's notifier for the single register call, then
        // restored. The listener thus lands on this instance only.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    public static PlaylistGenresItemView build(Context context, AttributeSet attrs) {
        PlaylistGenresItemView_ instance_ = new PlaylistGenresItemView_(context, attrs);
        instance_.onFinishInflate();
        return instance_;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The genre name is bound from the id tvTitle, and the box from cbCheck.
        nameView = (TextView) hasViews.internalFindViewById(R.id.tvTitle);
        checkBox = (CheckBox) hasViews.internalFindViewById(R.id.cbCheck);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}
