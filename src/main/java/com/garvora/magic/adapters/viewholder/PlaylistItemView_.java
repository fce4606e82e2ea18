/*
 * Builds the usable form of PlaylistItemView through AndroidAnnotations. Constructors register the
 * view with its own notifier. onFinishInflate inflates item_playlist once and notifies, and
 * onViewChanged fills coverView, titleView, descView and moreButton. build calls onFinishInflate
 * before returning, so bind can run on the result immediately.
 */
package com.garvora.magic.adapters.viewholder;

import android.view.View;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvora.magic.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PlaylistItemView_ extends PlaylistItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Records that item_playlist is already inflated, so a repeated onFinishInflate adds no second
     * copy of the children.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public PlaylistItemView_(Context context) {
        super(context);
        init_();
    }

    public PlaylistItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static PlaylistItemView build(Context context) {
        PlaylistItemView_ instance_ = new PlaylistItemView_(context);
        instance_.onFinishInflate();
        return instance_;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_playlist, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The swap makes the static register call add this listener to this view's notifier.
        // Restoring the old notifier straight after keeps it from catching other views' listeners.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    public static PlaylistItemView build(Context context, AttributeSet attrs) {
        PlaylistItemView_ instance_ = new PlaylistItemView_(context, attrs);
        instance_.onFinishInflate();
        return instance_;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // moreButton is a plain View, so no cast is needed; the generic internalFindViewById
        // returns it as is.
        moreButton = hasViews.internalFindViewById(R.id.btnMore);
        titleView = ((TextView) hasViews.internalFindViewById(R.id.tvTitle));
        descView = ((TextView) hasViews.internalFindViewById(R.id.tvDesc));
        coverView = ((ImageView) hasViews.internalFindViewById(R.id.ivCover));
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}
