/*
 * Subclass of SearchMusicMoreFooterView that inflates layout_search_music_more_footer into itself
 * and binds moreButton to the btnSearchMore view. Each constructor registers the view with its own
 * notifier. The first onFinishInflate inflates the layout and fires that notifier, and
 * onViewChanged does the lookup. create runs that step at once, so setOnMoreClickListener can be
 * called on the result.
 */
package com.garvora.magic.adapters.viewholder;

import android.view.View;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.garvora.magic.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SearchMusicMoreFooterView_ extends SearchMusicMoreFooterView implements HasViews, OnViewChangedListener {

    /**
     * True after the first onFinishInflate; later calls only reach the superclass.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public SearchMusicMoreFooterView_(Context context) {
        super(context);
        registerNotifier();
    }

    public SearchMusicMoreFooterView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerNotifier();
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.layout_search_music_more_footer, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void registerNotifier() {
        // The current notifier is saved and restored around the registration, so only this view's
        // notifier gains the listener.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * 创建新的SearchMusicMoreFooterView
     */
    public static SearchMusicMoreFooterView create(Context context) {
        SearchMusicMoreFooterView_ item = new SearchMusicMoreFooterView_(context);
        item.onFinishInflate();
        return item;
    }

    public static SearchMusicMoreFooterView create(Context context, AttributeSet attrs) {
        SearchMusicMoreFooterView_ item = new SearchMusicMoreFooterView_(context, attrs);
        item.onFinishInflate();
        return item;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // setOnMoreClickListener depends on this having run, since moreButton is null before it.
        moreButton = (Button) hasViews.internalFindViewById(R.id.btnSearchMore);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}
