/*
 * Turns DownloadMusicTabView into a usable view by inflating tab_download_music into it and
 * pointing its title and newIcon fields at the inflated children. All three constructors register
 * the view with a notifier of its own. onFinishInflate then inflates the layout and fires that
 * notifier, which calls back into onViewChanged to do the lookups. The three static build methods
 * mirror the constructors and call onFinishInflate themselves, because a view created with new
 * never gets that callback from the framework.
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

public final class DownloadMusicTabView_
    extends DownloadMusicTabView
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards the one-time inflation; it starts false and is set before the layout is added.
     */
    private boolean inflated = false;
    /**
     * A notifier for each view, so this view's onViewChanged runs only for its own inflation.
     */
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    /**
     * All three constructors call setupNotifier after super, so the listener is in place before
     * any onFinishInflate can fire.
     */
    public DownloadMusicTabView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupNotifier();
    }

    public DownloadMusicTabView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupNotifier();
    }

    public DownloadMusicTabView_(Context context) {
        super(context);
        setupNotifier();
    }

    /**
     * Same result as XML inflation: construct, then run onFinishInflate by hand so the children
     * exist when the view is returned.
     */
    public static DownloadMusicTabView build(Context context) {
        DownloadMusicTabView_ view = new DownloadMusicTabView_(context);
        view.onFinishInflate();
        return view;
    }

    @Override
    public void onFinishInflate() {
        // A second call skips inflation but still reaches super.onFinishInflate.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.tab_download_music, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void setupNotifier() {
        // The static current notifier is swapped in only long enough to register this listener,
        // then restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static DownloadMusicTabView buildFromAttributes(Context context, AttributeSet attrs) {
        DownloadMusicTabView_ view = new DownloadMusicTabView_(context, attrs);
        view.onFinishInflate();
        return view;
    }

    /**
     * The style variant passes defStyle to the three-argument LinearLayout constructor before
     * inflating.
     */
    public static DownloadMusicTabView buildFromAttributesWithStyle(Context context, AttributeSet attributeSet, int defStyle) {
        DownloadMusicTabView_ view = new DownloadMusicTabView_(context, attributeSet, defStyle);
        view.onFinishInflate();
        return view;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // newIcon is found under ivNew and title under tvTitle; an absent id leaves the field
        // null.
        newIcon = ((ImageView) hasViews.internalFindViewById(R.id.ivNew));
        title = ((TextView) hasViews.internalFindViewById(R.id.tvTitle));
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lets the notifier resolve children through this view's own findViewById; the result type
        // is inferred from the field it is assigned to.
        return findViewById(id);
    }
}
