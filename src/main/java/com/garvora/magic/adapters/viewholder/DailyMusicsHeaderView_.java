/*
 * Subclass of DailyMusicsHeaderView that inflates layout_daily_musics_header into itself and
 * assigns upUsersLayout, playButton and coverImage from the ids llUpuser, btnPlaylistPlay and
 * ivDyCover. It also routes play button taps to onPlayClick. The constructors register the view
 * with its own notifier, and onFinishInflate, called after XML inflation or from build, inflates
 * once and notifies, which runs onViewChanged.
 */
package com.garvora.magic.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garvora.magic.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DailyMusicsHeaderView_ extends DailyMusicsHeaderView implements HasViews, OnViewChangedListener {

    /**
     * Set on the first onFinishInflate so the layout is inflated and the fields bound only once,
     * however many times it is called.
     */
    private boolean inflated = false;

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    public DailyMusicsHeaderView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerViewListener();
    }

    public DailyMusicsHeaderView_(Context context) {
        super(context);
        registerViewListener();
    }

    /**
     * A view made in code gets no onFinishInflate from the framework, so build calls it before
     * bind can be used.
     */
    public static DailyMusicsHeaderView build(Context context, AttributeSet attrs) {
        DailyMusicsHeaderView_ instance = new DailyMusicsHeaderView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static DailyMusicsHeaderView build(Context context) {
        DailyMusicsHeaderView_ instance = new DailyMusicsHeaderView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.layout_daily_musics_header, this);
            viewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void registerViewListener() {
        // The swap makes the registration target this view's own notifier; restoring the previous
        // one keeps any notifier that was current unaffected.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        upUsersLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.llUpuser));
        playButton = ((ImageView) hasViews.internalFindViewById(R.id.btnPlaylistPlay));
        coverImage = ((ImageView) hasViews.internalFindViewById(R.id.ivDyCover));
        // If btnPlaylistPlay is missing from the layout, playButton stays null and onPlayClick is
        // never reached.
        if (playButton != null) {
            playButton.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    DailyMusicsHeaderView_.this.onPlayClick(view);
                }
            });
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}
