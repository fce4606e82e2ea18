/*
 * Supplies the runtime form of MusicSelectItemView through AndroidAnnotations. The constructors
 * attach this view to its own change notifier. onFinishInflate then inflates item_music_select
 * into the view once and fires that notifier, so onViewChanged stores the child views in the
 * inherited checkBox, title, description and cover fields. build creates an instance and calls
 * onFinishInflate at once, so those fields are filled before any binding code reads them.
 */
package com.garvora.magic.adapters.viewholder;

import android.view.View;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvora.magic.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MusicSelectItemView_ extends MusicSelectItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Keeps the layout from being inflated twice when onFinishInflate runs both from build and
     * again from the framework.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public MusicSelectItemView_(Context context) {
        super(context);
        init_();
    }

    public MusicSelectItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static MusicSelectItemView build(Context context) {
        MusicSelectItemView_ instance_ = new MusicSelectItemView_(context);
        instance_.onFinishInflate();
        return instance_;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_music_select, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The static register call adds the listener to whichever notifier is current. Swapping in
        // this instance's notifier first, and putting the previous one back afterwards, ties the
        // listener to this view only and leaves the shared slot as other views left it.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    public static MusicSelectItemView build(Context context, AttributeSet attrs) {
        MusicSelectItemView_ instance_ = new MusicSelectItemView_(context, attrs);
        instance_.onFinishInflate();
        return instance_;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        checkBox = ((CheckBox) hasViews.internalFindViewById(R.id.cbCheck));
        title = ((TextView) hasViews.internalFindViewById(R.id.tvTitle));
        description = ((TextView) hasViews.internalFindViewById(R.id.tvDesc));
        cover = ((ImageView) hasViews.internalFindViewById(R.id.ivCover));
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}
