/*
 * Completes LocalMusicManagerItemView by inflating item_music_downloaded_manager into it and
 * assigning cover, title, description and checkBox from ivCover, tvTitle, tvDesc and cbCheck.
 * Every constructor registers the view with its own notifier. onFinishInflate adds the layout once
 * and fires the notifier, which calls onViewChanged. The build methods call onFinishInflate after
 * constructing the view, so one made in code is ready for bind just like one inflated from XML.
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

public final class LocalMusicManagerItemView_
    extends LocalMusicManagerItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Keeps the layout from being added again if onFinishInflate runs a second time.
     */
    private boolean inflated = false;
    /**
     * Used only by this view, so its notification reaches only this view's onViewChanged.
     */
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public LocalMusicManagerItemView_(Context context) {
        super(context);
        setupNotifier();
    }

    public LocalMusicManagerItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupNotifier();
    }

    /**
     * A view created with new never receives onFinishInflate from the framework, so the builder
     * calls it.
     */
    public static LocalMusicManagerItemView build(Context context) {
        LocalMusicManagerItemView_ view = new LocalMusicManagerItemView_(context);
        view.onFinishInflate();
        return view;
    }

    @Override
    public void onFinishInflate() {
        // Inflation and the field lookups happen only on the first call.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.item_music_downloaded_manager, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void setupNotifier() {
        // This view's notifier is made current just long enough to register the listener, then the
        // previous one is restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static LocalMusicManagerItemView buildFromAttributes(Context context, AttributeSet attrs) {
        LocalMusicManagerItemView_ view = new LocalMusicManagerItemView_(context, attrs);
        view.onFinishInflate();
        return view;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        cover = ((ImageView) hasViews.internalFindViewById(R.id.ivCover));
        title = ((TextView) hasViews.internalFindViewById(R.id.tvTitle));
        description = ((TextView) hasViews.internalFindViewById(R.id.tvDesc));
        // Assigns the public checkBox field, so it is null until this runs after inflation.
        checkBox = ((CheckBox) hasViews.internalFindViewById(R.id.cbCheck));
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}
