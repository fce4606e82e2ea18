/*
 * Builds the checkable manager row for downloaded music by inflating item_music_downloaded_manager
 * into this view and then copying four of its children into fields of the parent class. Each
 * constructor registers the view as a listener on its own notifier. onFinishInflate inflates the
 * layout once and fires that notifier, which calls onViewChanged to look up tvDesc, cbCheck,
 * tvTitle and ivCover. The static build methods construct the view and call onFinishInflate at
 * once, so a view made in code ends up in the same state as one inflated from XML.
 */
package com.garvora.magic.adapters.viewholder;

import android.view.View;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvora.magic.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DownloadMusicManagerItemView_
    extends DownloadMusicManagerItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate, so a repeated call does not add a second copy of the child
     * layout.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public DownloadMusicManagerItemView_(Context context) {
        super(context);
        setupNotifier();
    }

    public DownloadMusicManagerItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupNotifier();
    }

    /**
     * Creating the view in code does not trigger onFinishInflate, so it is called here; without it
     * the fields stay unset.
     */
    public static DownloadMusicManagerItemView build(Context context) {
        DownloadMusicManagerItemView_ view = new DownloadMusicManagerItemView_(context);
        view.onFinishInflate();
        return view;
    }

    @Override
    public void onFinishInflate() {
        // XML inflation and the build methods each reach this once; the flag keeps a further call
        // from inflating again.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.item_music_downloaded_manager, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void setupNotifier() {
        // Makes this view's notifier the current one so the registration below lands on it, then
        // puts back the previous notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static DownloadMusicManagerItemView buildFromAttributes(Context context, AttributeSet attrs) {
        DownloadMusicManagerItemView_ view = new DownloadMusicManagerItemView_(context, attrs);
        view.onFinishInflate();
        return view;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // If an id is missing from the layout, findViewById returns null and so does the field.
        singerView = ((TextView) hasViews.internalFindViewById(R.id.tvDesc));
        checkBox = ((CheckBox) hasViews.internalFindViewById(R.id.cbCheck));
        titleView = ((TextView) hasViews.internalFindViewById(R.id.tvTitle));
        coverImage = ((ImageView) hasViews.internalFindViewById(R.id.ivCover));
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}
