/*
 * Completes DownloadingMusicItemView by inflating item_music_downloading into it and assigning its
 * five child fields from pbDownload, ivCover, ivState, tvTitle and tvDesc. Every constructor
 * registers the view with its own notifier. onFinishInflate inflates once and fires the notifier,
 * which leads to onViewChanged. The static builders call onFinishInflate straight after
 * construction, so bind and the state methods can be used on the returned view at once.
 */
package com.garvora.magic.adapters.viewholder;

import android.view.View;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvora.magic.R;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DownloadingMusicItemView_
    extends DownloadingMusicItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * True once the layout has been added; later onFinishInflate calls only reach the superclass.
     */
    private boolean inflated = false;
    /**
     * A notifier for each view, so inflating this row fires only this row's listener.
     */
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    /**
     * setupNotifier must run in every constructor, or onFinishInflate would inflate the layout and
     * never fill the fields.
     */
    public DownloadingMusicItemView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupNotifier();
    }

    public DownloadingMusicItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupNotifier();
    }

    public DownloadingMusicItemView_(Context context) {
        super(context);
        setupNotifier();
    }

    /**
     * A view constructed with new gets no framework onFinishInflate, so the builder calls it to
     * inflate and bind the children.
     */
    public static DownloadingMusicItemView build(Context context) {
        DownloadingMusicItemView_ view = new DownloadingMusicItemView_(context);
        view.onFinishInflate();
        return view;
    }

    @Override
    public void onFinishInflate() {
        // Inflation runs at most once, whether it is triggered by XML inflation or by a build
        // method.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.item_music_downloading, this);
            notifier.notifyViewChanged(this);
        }
        // Runs on every call, including when inflation was skipped.
        super.onFinishInflate();
    }

    private void setupNotifier() {
        // Registration goes through the static current notifier, so this view's notifier is
        // installed briefly and the previous one is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static DownloadingMusicItemView buildFromAttributes(Context context, AttributeSet attrs) {
        DownloadingMusicItemView_ view = new DownloadingMusicItemView_(context, attrs);
        view.onFinishInflate();
        return view;
    }

    /**
     * Passes defStyle through to the RelativeLayout constructor, then inflates as the other
     * builders do.
     */
    public static DownloadingMusicItemView buildFromAttributesWithStyle(Context context, AttributeSet attributeSet, int defStyle) {
        DownloadingMusicItemView_ view = new DownloadingMusicItemView_(context, attributeSet, defStyle);
        view.onFinishInflate();
        return view;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The ring is looked up as the CircularProgressBar library type, so setProgress can call
        // its setProgress; an id missing from the layout would leave the field null.
        progressBar = ((CircularProgressBar) hasViews.internalFindViewById(R.id.pbDownload));
        cover = ((ImageView) hasViews.internalFindViewById(R.id.ivCover));
        stateIcon = ((ImageView) hasViews.internalFindViewById(R.id.ivState));
        title = ((TextView) hasViews.internalFindViewById(R.id.tvTitle));
        description = ((TextView) hasViews.internalFindViewById(R.id.tvDesc));
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}
