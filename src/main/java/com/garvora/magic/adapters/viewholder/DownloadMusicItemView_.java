/*
 * Subclass of DownloadMusicItemView that inflates item_music_download into itself and assigns its
 * six view fields from the ids ivMore, ivCover, cbCheck, tvDesc, tvTitle and swipe. Constructors
 * register the view with its own notifier, and onFinishInflate, called after XML inflation or from
 * build, inflates once and then notifies, which runs onViewChanged. No click listeners are
 * attached here.
 */
package com.garvora.magic.adapters.viewholder;

import android.view.View;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.garvora.magic.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DownloadMusicItemView_ extends DownloadMusicItemView implements HasViews, OnViewChangedListener {

    /**
     * Set on the first onFinishInflate so a second call neither inflates a duplicate set of
     * children nor rebinds the fields.
     */
    private boolean inflated = false;

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    public DownloadMusicItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerViewListener();
    }

    public DownloadMusicItemView_(Context context) {
        super(context);
        registerViewListener();
    }

    /**
     * Rows made in code need this explicit onFinishInflate call; otherwise the fields stay null
     * and bind fails.
     */
    public static DownloadMusicItemView build(Context context, AttributeSet attrs) {
        DownloadMusicItemView_ instance = new DownloadMusicItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static DownloadMusicItemView build(Context context) {
        DownloadMusicItemView_ instance = new DownloadMusicItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.item_music_download, this);
            viewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void registerViewListener() {
        // Registration goes to this row's own notifier during the swap, and the previous notifier
        // is put back so it does not collect this row.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    /**
     * A field stays null if the inflated layout lacks its id; swipe backs the public swipeLayout
     * as well.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        moreButton = ((ImageView) hasViews.internalFindViewById(R.id.ivMore));
        coverImage = ((ImageView) hasViews.internalFindViewById(R.id.ivCover));
        checkBox = ((CheckBox) hasViews.internalFindViewById(R.id.cbCheck));
        descView = ((TextView) hasViews.internalFindViewById(R.id.tvDesc));
        titleView = ((TextView) hasViews.internalFindViewById(R.id.tvTitle));
        swipeLayout = ((SwipeLayout) hasViews.internalFindViewById(R.id.swipe));
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}
