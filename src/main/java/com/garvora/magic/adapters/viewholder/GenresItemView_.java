/*
 * Completes GenresItemView by inflating item_genres into it and assigning title from tvTitle and
 * cover from ivCover. Every constructor registers the view with its own notifier. onFinishInflate
 * adds the layout once and fires the notifier, which calls back into onViewChanged. The static
 * builders invoke onFinishInflate after construction so that bind can be called on the result.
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

public final class GenresItemView_
    extends GenresItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Keeps the layout from being added twice.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public GenresItemView_(Context context) {
        super(context);
        setupNotifier();
    }

    public GenresItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupNotifier();
    }

    /**
     * Runs onFinishInflate itself, because a view constructed in code does not get that callback.
     */
    public static GenresItemView build(Context context) {
        GenresItemView_ view = new GenresItemView_(context);
        view.onFinishInflate();
        return view;
    }

    @Override
    public void onFinishInflate() {
        // Only the first call inflates and notifies.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.item_genres, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void setupNotifier() {
        // This view's notifier becomes current only while this view is registered as a listener.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static GenresItemView buildFromAttributes(Context context, AttributeSet attrs) {
        GenresItemView_ view = new GenresItemView_(context, attrs);
        view.onFinishInflate();
        return view;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // If a lookup finds no view, the field is null and a later bind would fail on it.
        title = ((TextView) hasViews.internalFindViewById(R.id.tvTitle));
        cover = ((ImageView) hasViews.internalFindViewById(R.id.ivCover));
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}
