/*
 * Makes FansItemView usable by inflating item_fans into it and assigning its two fields once the
 * layout exists. Each constructor registers the view with a notifier of its own. onFinishInflate
 * adds the layout once and fires that notifier, which calls onViewChanged. The build methods run
 * onFinishInflate themselves so that views created in code are ready for bind.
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

public final class FansItemView_
    extends FansItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Prevents a second onFinishInflate call from inflating the layout again.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public FansItemView_(Context context) {
        super(context);
        setupNotifier();
    }

    public FansItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupNotifier();
    }

    /**
     * Runs onFinishInflate by hand, since a view made with new never gets that callback, so the
     * returned view already has its children.
     */
    public static FansItemView build(Context context) {
        FansItemView_ view = new FansItemView_(context);
        view.onFinishInflate();
        return view;
    }

    @Override
    public void onFinishInflate() {
        // Only the first call inflates and fires the notifier.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.item_fans, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void setupNotifier() {
        // This view's notifier is made current just for the registration, then the earlier one is
        // restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static FansItemView buildFromAttributes(Context context, AttributeSet attrs) {
        FansItemView_ view = new FansItemView_(context, attrs);
        view.onFinishInflate();
        return view;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The name comes from the tvTitle id and the avatar from ivCover, not from ids named after
        // the fields.
        nameView = ((TextView) hasViews.internalFindViewById(R.id.tvTitle));
        avatar = ((ImageView) hasViews.internalFindViewById(R.id.ivCover));
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}
