/*
 * Toolbar for a playlist page with four click handlers. Each handler first shows an empty-playlist
 * toast and stops when no playlist is bound or the playlist has zero tracks. Otherwise each
 * forwards to one of the callbacks passed to bind. One calls onShare on the music listener, two
 * call onBatchAction on the toggle listener with false or true, and one passes the clicked view to
 * the plain click listener. Until bind is called, every handler only shows the toast, because
 * playlist is still null.
 */
package com.garvora.magic.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvora.magic.R;
import com.garvora.magic.listeners.ActionListener;
import com.garvora.magic.listeners.MusicActionListener;
import com.garvora.magic.models.Playlist;
import com.garvora.magic.views.ToastManager;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 歌单工具栏
 */
@EViewGroup(R.layout.layout_playlist_tool_view)
public class PlaylistToolView extends LinearLayout {

    /**
     * Callbacks stored by bind, any of which may be null. A null callback makes its handler do
     * nothing after the empty check passes.
     */
    MusicActionListener playListener;
    ActionListener      toggleListener;
    OnClickListener     clickListener;

    @ViewById TextView collectButton;

    Playlist playlist;

    public PlaylistToolView(Context context) {
        super(context);
    }

    public PlaylistToolView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlaylistToolView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only stores references and updates no view, so collectButton keeps whatever state the layout
     * gives it.
     */
    public void bind(final Playlist playlist, MusicActionListener playListener,
                     ActionListener toggleListener, OnClickListener clickListener) {
        this.playlist = playlist;
        this.playListener = playListener;
        this.toggleListener = toggleListener;
        this.clickListener = clickListener;
    }

    /**
     * Forwards to playListener.onShare. The click wiring attaches this handler to the button with
     * id btnPlaylistShare.
     */
    @Click void onCollectClick() {
        if (playlist == null || playlist.getMusicCount() == 0) {
            ToastManager.getInstance().show(getContext(), R.string.hy_playlist_empty);
            return;
        }
        if (playListener != null) {
            playListener.onShare();
        }
    }

    @Click void onAddClick() {
        if (playlist == null || playlist.getMusicCount() == 0) {
            ToastManager.getInstance().show(getContext(), R.string.hy_playlist_empty);
            return;
        }
        if (toggleListener != null) {
            // Passing false here and true in onDownloadClick lets one listener method serve both
            // the add action and the download action.
            toggleListener.onBatchAction(false);
        }
    }

    @Click void onDownloadClick() {
        if (playlist == null || playlist.getMusicCount() == 0) {
            ToastManager.getInstance().show(getContext(), R.string.hy_playlist_empty);
            return;
        }
        if (toggleListener != null) {
            toggleListener.onBatchAction(true);
        }
    }

    /**
     * Takes the clicked view so the shared OnClickListener receives the view that fired it.
     */
    @Click void onShareClick(View view) {
        if (playlist == null || playlist.getMusicCount() == 0) {
            ToastManager.getInstance().show(getContext(), R.string.hy_playlist_empty);
            return;
        }
        if (clickListener != null) {
            clickListener.onClick(view);
        }
    }
}
