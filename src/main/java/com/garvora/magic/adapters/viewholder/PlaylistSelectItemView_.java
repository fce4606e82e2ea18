/*
 * Subclass of the selection row that inflates the row layout into itself and then fills the
 * parent's view fields from it. Each constructor registers this instance with its own change
 * notifier. The first onFinishInflate inflates the layout and fires that notifier, which calls
 * onViewChanged to assign the fields. The create factories call onFinishInflate at once, so a row
 * built in code is ready on return. A row built from XML gets the same call from the framework.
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

public final class PlaylistSelectItemView_ extends PlaylistSelectItemView
        implements HasViews, OnViewChangedListener {

    /**
     * Guards against inflating the layout twice when onFinishInflate is reached both from create
     * and from the framework.
     */
    private boolean inflated                      = false;
    private final   OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public PlaylistSelectItemView_(Context context) {
        super(context);
        registerListener();
    }

    public PlaylistSelectItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerListener();
    }

    public static PlaylistSelectItemView create(Context context) {
        PlaylistSelectItemView_ instance = new PlaylistSelectItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.item_playlist_select, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void registerListener() {
        // Makes this instance's notifier the current one just long enough to register, then
        // restores the previous one. That way the listener lands only on this view's notifier and
        // the global state is left as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static PlaylistSelectItemView create(Context context, AttributeSet attrs) {
        PlaylistSelectItemView_ instance = new PlaylistSelectItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Maps layout ids to fields: tvTitle to titleView, ivCover to coverView and tvDesc to
        // countView. If an id is missing from the layout, that field stays null.
        titleView = (TextView) hasViews.internalFindViewById(R.id.tvTitle);
        coverView = (ImageView) hasViews.internalFindViewById(R.id.ivCover);
        countView = (TextView) hasViews.internalFindViewById(R.id.tvDesc);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}
