/*
 * Completes LocalMusicItemView by inflating item_music_downloaded into it and assigning
 * moreButton, title, description and cover from ivMore, tvTitle, tvDesc and ivCover. Each
 * constructor registers the view with a notifier of its own. onFinishInflate then adds the layout
 * once and fires that notifier, which calls onViewChanged. The static builders call
 * onFinishInflate on a view created in code, so the fields are set before bind is used.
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

public final class LocalMusicItemView_
    extends LocalMusicItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate so the layout is inflated only once.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public LocalMusicItemView_(Context context) {
        super(context);
        setupNotifier();
    }

    public LocalMusicItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupNotifier();
    }

    /**
     * The manual onFinishInflate call stands in for the callback that XML inflation would make.
     */
    public static LocalMusicItemView build(Context context) {
        LocalMusicItemView_ view = new LocalMusicItemView_(context);
        view.onFinishInflate();
        return view;
    }

    @Override
    public void onFinishInflate() {
        // Later calls skip inflation and go on to the superclass.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.item_music_downloaded, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void setupNotifier() {
        // The static notifier is swapped only for the registration and then put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static LocalMusicItemView buildFromAttributes(Context context, AttributeSet attrs) {
        LocalMusicItemView_ view = new LocalMusicItemView_(context, attrs);
        view.onFinishInflate();
        return view;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // moreButton is a plain View, so no cast is needed; the generic return type takes the
        // field's type.
        moreButton = hasViews.internalFindViewById(R.id.ivMore);
        title = ((TextView) hasViews.internalFindViewById(R.id.tvTitle));
        description = ((TextView) hasViews.internalFindViewById(R.id.tvDesc));
        cover = ((ImageView) hasViews.internalFindViewById(R.id.ivCover));
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}
