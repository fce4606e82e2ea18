/*
 * Extends the related-playlist row so that it inflates item_song_detail_relation once and binds
 * the cover, title and description by id. The constructors register the row with a private
 * notifier, onFinishInflate inflates the layout and fires the notifier, and onViewChanged reads
 * the views. The build factories trigger onFinishInflate themselves for rows created in code.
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

public final class SongDetailRelationItemView_
        extends SongDetailRelationItemView
        implements HasViews, OnViewChangedListener {

    /**
     * Prevents a second inflation when onFinishInflate runs both from build() and from the
     * framework.
     */
    private boolean isViewInflated = false;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();


    public SongDetailRelationItemView_(Context context) {
        super(context);
        init_();
    }

    public SongDetailRelationItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static SongDetailRelationItemView build(Context context) {
        SongDetailRelationItemView_ instance = new SongDetailRelationItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!isViewInflated) {
            isViewInflated = true;
            inflate(getContext(), R.layout.item_song_detail_relation, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registers this row on its own notifier by making that notifier current for a moment,
        // then restores the one that was current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static SongDetailRelationItemView build(Context context, AttributeSet attrs) {
        SongDetailRelationItemView_ instance = new SongDetailRelationItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Runs after the layout has been added to this view, so the lookups find the freshly
        // inflated children. An absent id leaves its field null.
        coverImage = (ImageView) hasViews.internalFindViewById(R.id.ivCover);
        titleView = (TextView) hasViews.internalFindViewById(R.id.tvTitle);
        descView = (TextView) hasViews.internalFindViewById(R.id.tvDesc);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}
