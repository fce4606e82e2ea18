/*
 * Supplies the working form of PlaylistManagerItemView through AndroidAnnotations. The
 * constructors register the view with a private notifier. onFinishInflate inflates
 * item_playlist_manager once and fires that notifier, and onViewChanged fills checkBox, titleView,
 * coverView and descView. build returns an instance that has already passed through
 * onFinishInflate, so bind can use the fields at once.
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

public final class PlaylistManagerItemView_ extends PlaylistManagerItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Set when the layout is first inflated, so a later onFinishInflate call, such as the
     * framework's after build, does not inflate it again.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public PlaylistManagerItemView_(Context context) {
        super(context);
        init_();
    }

    public PlaylistManagerItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static PlaylistManagerItemView build(Context context) {
        PlaylistManagerItemView_ instance_ = new PlaylistManagerItemView_(context);
        instance_.onFinishInflate();
        return instance_;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_playlist_manager, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // For the register call only, the static notifier slot points at this view's notifier, and
        // the previous notifier is restored afterwards. Registration therefore does not leak into
        // views built later.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    public static PlaylistManagerItemView build(Context context, AttributeSet attrs) {
        PlaylistManagerItemView_ instance_ = new PlaylistManagerItemView_(context, attrs);
        instance_.onFinishInflate();
        return instance_;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The check box id cbCheck and the other ids must stay in item_playlist_manager, or the
        // matching fields are left null.
        checkBox = ((CheckBox) hasViews.internalFindViewById(R.id.cbCheck));
        titleView = ((TextView) hasViews.internalFindViewById(R.id.tvTitle));
        coverView = ((ImageView) hasViews.internalFindViewById(R.id.ivCover));
        descView = ((TextView) hasViews.internalFindViewById(R.id.tvDesc));
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}
