/*
 * Subclass of SearchOtherPlatMusicItemView that inflates item_search_other_plat_music into itself
 * and binds its four views. Both constructors subscribe the view to a notifier it owns.
 * onFinishInflate inflates the layout on its first call and fires the notifier, which runs
 * onViewChanged. create performs that step at once and returns a row ready for bind.
 */
package com.garvora.magic.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvora.magic.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SearchOtherPlatMusicItemView_ extends SearchOtherPlatMusicItemView implements HasViews, OnViewChangedListener {

    /**
     * Set on the first onFinishInflate so the layout is inflated at most once per view.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public SearchOtherPlatMusicItemView_(Context context) {
        super(context);
        registerNotifier();
    }

    public SearchOtherPlatMusicItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerNotifier();
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.item_search_other_plat_music, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void registerNotifier() {
        // Makes this view's notifier current only for the registration, then puts back whichever
        // one was current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * 创建新的SearchOtherPlatMusicItemView
     */
    public static SearchOtherPlatMusicItemView create(Context context) {
        SearchOtherPlatMusicItemView_ item = new SearchOtherPlatMusicItemView_(context);
        item.onFinishInflate();
        return item;
    }

    public static SearchOtherPlatMusicItemView create(Context context, AttributeSet attrs) {
        SearchOtherPlatMusicItemView_ item = new SearchOtherPlatMusicItemView_(context, attrs);
        item.onFinishInflate();
        return item;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Field names differ from layout ids: moreButton is btnMore, coverImage is ivCover,
        // descText is tvDesc and titleText is tvTitle.
        moreButton = (View)  hasViews.internalFindViewById(R.id.btnMore);
        coverImage = (ImageView) hasViews.internalFindViewById(R.id.ivCover);
        descText = (TextView) hasViews.internalFindViewById(R.id.tvDesc);
        titleText = (TextView)  hasViews.internalFindViewById(R.id.tvTitle);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}
