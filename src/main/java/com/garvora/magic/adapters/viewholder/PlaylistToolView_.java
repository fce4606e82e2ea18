/*
 * Subclass of the playlist toolbar that inflates the toolbar layout into itself. It then finds the
 * collect button and attaches click listeners that call the parent's handlers. Each constructor
 * registers this instance with its own notifier. The first onFinishInflate inflates the layout and
 * fires that notifier, which runs onViewChanged. The three create factories build an instance with
 * the matching constructor and call onFinishInflate right away, so a toolbar made in code has its
 * children and listeners before it is returned.
 */
package com.garvora.magic.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.garvora.magic.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PlaylistToolView_ extends PlaylistToolView
        implements HasViews, OnViewChangedListener {

    /**
     * Makes inflation and listener wiring happen only once, even if onFinishInflate is called both
     * from create and from the framework.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public PlaylistToolView_(Context context) {
        super(context);
        registerListener();
    }

    public PlaylistToolView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerListener();
    }

    public PlaylistToolView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        registerListener();
    }

    public static PlaylistToolView create(Context context) {
        PlaylistToolView_ instance = new PlaylistToolView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.layout_playlist_tool_view, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void registerListener() {
        // Temporarily installs this instance's notifier so registration targets it, then puts back
        // whatever notifier was current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(
                viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static PlaylistToolView create(Context context, AttributeSet attrs) {
        PlaylistToolView_ instance = new PlaylistToolView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static PlaylistToolView create(Context context, AttributeSet attrs, int defStyleAttr) {
        PlaylistToolView_ instance = new PlaylistToolView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // collectButton is only looked up here, and no click handler is attached to it in this
        // method.
        collectButton = (TextView) hasViews.internalFindViewById(R.id.btnPlaylistCollect);
        // Each button is looked up by id and wired only if it is present. A layout lacking one of
        // these ids leaves that action without a listener instead of throwing.
        View view_btnPlaylistDownload = hasViews.internalFindViewById(R.id.btnPlaylistDownload);
        if (view_btnPlaylistDownload != null) {
            view_btnPlaylistDownload.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    PlaylistToolView_.this.onDownloadClick();
                }
            });
        }
        View view_btnPlaylistShareCommunity = hasViews.internalFindViewById(R.id.btnPlaylistShareCommunity);
        if (view_btnPlaylistShareCommunity != null) {
            view_btnPlaylistShareCommunity.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Hands the share button itself to onShareClick, which passes it on to the
                    // shared click listener.
                    PlaylistToolView_.this.onShareClick(view);
                }
            });
        }
        View view_btnPlaylistAdd = hasViews.internalFindViewById(R.id.btnPlaylistAdd);
        if (view_btnPlaylistAdd != null) {
            view_btnPlaylistAdd.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    PlaylistToolView_.this.onAddClick();
                }
            });
        }
        // The button with id btnPlaylistShare is wired to onCollectClick, which in turn calls
        // onShare on the play listener.
        View view_btnPlaylistSave = hasViews.internalFindViewById(R.id.btnPlaylistShare);
        if (view_btnPlaylistSave != null) {
            view_btnPlaylistSave.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    PlaylistToolView_.this.onCollectClick();
                }
            });
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lookup used by onViewChanged, and it searches only this view's own hierarchy.
        return findViewById(id);
    }
}
