/*
 * Subclass of the ranking row that inflates the row layout into itself and then assigns the rank,
 * title, description and cover fields. Each constructor registers this instance with its own
 * notifier. The first onFinishInflate inflates the layout and fires that notifier, which calls
 * onViewChanged. The create factories trigger onFinishInflate themselves, so a row built in code
 * is ready for bind on return.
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

public final class RankingItemView_ extends RankingItemView
        implements HasViews, OnViewChangedListener {

    /**
     * Flipped on the first inflation so later onFinishInflate calls only reach the superclass.
     */
    private boolean inflated = false;
    private final   OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public RankingItemView_(Context context) {
        super(context);
        registerListener();
    }

    public RankingItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerListener();
    }

    public static RankingItemView create(Context context) {
        RankingItemView_ instance = new RankingItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.item_ranking, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void registerListener() {
        // Makes this instance's notifier current during registration and then restores the earlier
        // one, so other views' notifiers are untouched.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static RankingItemView create(Context context, AttributeSet attrs) {
        RankingItemView_ instance = new RankingItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Maps tvRank to rankView, tvDesc to descView, tvTitle to titleView and ivCover to
        // coverView.
        rankView = (TextView) hasViews.internalFindViewById(R.id.tvRank);
        descView = (TextView) hasViews.internalFindViewById(R.id.tvDesc);
        titleView = (TextView) hasViews.internalFindViewById(R.id.tvTitle);
        coverView = (ImageView) hasViews.internalFindViewById(R.id.ivCover);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}
