/*
 * Subclass of SingerItemView that inflates item_singer into itself and binds the inherited
 * coverView and titleView fields. Each constructor registers this view with a private
 * OnViewChangedNotifier. The first onFinishInflate inflates the layout and fires that notifier,
 * which calls onViewChanged to look up the two children by id. create and createWithAttributes run
 * onFinishInflate straight away, so a view made in code is ready for bindSinger as soon as it is
 * returned.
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

public final class SingerItemView_ extends com.garvora.magic.adapters.viewholder.SingerItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Stops a repeated onFinishInflate from inflating item_singer a second time into the same
     * view.
     */
    private boolean isInflated_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public SingerItemView_(Context context) {
        super(context);
        isInflated_ = false;
        init_();
    }

    public SingerItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        isInflated_ = false;
        init_();
    }

    /**
     * The returned view is already inflated and bound.
     */
    public static SingerItemView create(Context context) {
        SingerItemView_ view_ = new SingerItemView_(context);
        view_.onFinishInflate();
        return view_;
    }

    @Override
    public void onFinishInflate() {
        if (!isInflated_) {
            isInflated_ = true;
            inflate(getContext(), R.layout.item_singer, this);
            // Runs after inflate, because the id lookups in onViewChanged need the children to be
            // present.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registration goes to whichever notifier is current, so this view's notifier is made
        // current for the call and the previous one is restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static SingerItemView createWithAttributes(Context context, AttributeSet attrs) {
        SingerItemView_ view_ = new SingerItemView_(context, attrs);
        view_.onFinishInflate();
        return view_;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Either field stays null if the layout has no view with that id.
        titleView = ((TextView) hasViews.internalFindViewById(R.id.tvTitle));
        coverView = ((ImageView) hasViews.internalFindViewById(R.id.ivCover));
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}
