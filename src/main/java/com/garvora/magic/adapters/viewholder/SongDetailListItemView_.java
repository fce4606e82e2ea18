/*
 * Extends the song list row so that it inflates item_song_detail_list and fills its four view
 * fields by id. The constructors register the row with a private notifier. onFinishInflate
 * inflates the layout once and fires the notifier, and onViewChanged then does the binding. The
 * build factories call onFinishInflate directly for rows made in code, which is what makes
 * bindMusic usable on them.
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

public final class SongDetailListItemView_
        extends SongDetailListItemView
        implements HasViews, OnViewChangedListener {

    /**
     * Set before inflating, so the second onFinishInflate call, whether from build() or from the
     * framework, skips both inflation and binding.
     */
    private boolean isViewInflated = false;

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();


    public SongDetailListItemView_(Context context) {
        super(context);
        init_();
    }

    public SongDetailListItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static SongDetailListItemView build(Context context) {
        SongDetailListItemView_ instance = new SongDetailListItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!isViewInflated) {
            isViewInflated = true;
            inflate(getContext(), R.layout.item_song_detail_list, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this row's notifier only around the registration so that the listener lands on
        // it, then puts the previous notifier back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static SongDetailListItemView build(Context context, AttributeSet attrs) {
        SongDetailListItemView_ instance = new SongDetailListItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Field names differ from the layout ids they are read from. A missing id leaves the field
        // null, and bindMusic would then throw when it touches that field.
        coverImage = (ImageView) hasViews.internalFindViewById(R.id.ivCover);
        descView = (TextView) hasViews.internalFindViewById(R.id.tvDesc);
        moreButton = (ImageView) hasViews.internalFindViewById(R.id.btnMore);
        titleView = (TextView) hasViews.internalFindViewById(R.id.tvTitle);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}
