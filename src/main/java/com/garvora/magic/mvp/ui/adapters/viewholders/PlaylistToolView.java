/*
 * Shows a row of playlist tool buttons (share, manager, download and share to community) and sends
 * each click to a callback supplied by the owner. setListeners stores an empty flag and three
 * callbacks. Each click method checks the flag first and shows the playlist-empty toast if it is
 * set; otherwise it calls its callback if one is present. Manager and download share one
 * ToggleCallback and differ only in the boolean they pass.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import butterknife.OnClick;

import com.garvora.magic.R;
import com.garvora.magic.callbacks.ToggleCallback;
import com.garvora.magic.mvp.base.BaseViewLinearLayout;
import com.garvora.magic.utils.AppUtils;

public class PlaylistToolView extends BaseViewLinearLayout {

    private View.OnClickListener shareListener;
    private ToggleCallback actionListener;
    private View.OnClickListener shareCommunityListener;
    /**
     * This starts as false and every callback starts as null, so clicks do nothing until
     * setListeners runs.
     */
    boolean empty;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_playlist_tool_view;
    }

    public PlaylistToolView(Context context) {
        super(context);
    }

    public PlaylistToolView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // When empty is true, every button only shows the "playlist empty" toast.
    public void setListeners(boolean empty, View.OnClickListener shareListener, ToggleCallback actionListener, View.OnClickListener shareCommunityListener) {
        // Each call replaces all four values, and passing null for a listener makes its button do
        // nothing while the playlist is not empty.
        this.empty = empty;
        this.shareListener = shareListener;
        this.actionListener = actionListener;
        this.shareCommunityListener = shareCommunityListener;
    }

    @OnClick(R.id.btnPlaylistShare)
    void btnPlaylistShare(View v) {
        // The empty check runs before the null check, so an empty playlist shows the toast even
        // when no listener is set.
        if (this.empty) {
            AppUtils.showToastResId(R.string.hy_playlist_empty);
        } else if (this.shareListener != null) {
            this.shareListener.onClick(v);
        }
    }

    @OnClick(R.id.btnPlaylistManager)
    void btnPlaylistManager() {
        if (this.empty) {
            AppUtils.showToastResId(R.string.hy_playlist_empty);
        } else if (this.actionListener != null) {
            // false tells the shared callback that the manager button was pressed, while
            // btnPlaylistDownload passes true.
            this.actionListener.onToggle(false);
        }
    }

    @OnClick(R.id.btnPlaylistDownload)
    void btnPlaylistDownload() {
        if (this.empty) {
            AppUtils.showToastResId(R.string.hy_playlist_empty);
        } else if (this.actionListener != null) {
            this.actionListener.onToggle(true);
        }
    }

    @OnClick(R.id.btnPlaylistShareCommunity)
    void btnPlaylistShareCommunity(View v) {
        if (this.empty) {
            AppUtils.showToastResId(R.string.hy_playlist_empty);
        } else if (this.shareCommunityListener != null) {
            this.shareCommunityListener.onClick(v);
        }
    }
}
