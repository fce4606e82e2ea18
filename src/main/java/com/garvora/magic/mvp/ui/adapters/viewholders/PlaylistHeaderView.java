/*
 * Header for a playlist screen that gives its layout id to the base class and is filled either
 * from a full Playlist or from HomePlaylistCacheData. Both fill paths set the avatar, name, up to
 * three cover pictures, the description and the song count, but only bindPlaylist sets the three
 * genre labels. Clicks arrive through the binder and go to one ViewCallback. Until a callback is
 * set, clicks do nothing, except that the play button still hides itself. setCollected and
 * setCollectCount update the collect counter separately from the fill paths.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvora.magic.R;
import com.garvora.magic.models.HomePlaylistCacheData;
import com.garvora.magic.models.Playlist;
import com.garvora.magic.mvp.base.BaseViewLinearLayout;
import com.garvora.magic.mvp.listeners.ViewCallback;
import com.garvora.magic.utils.ImageLoadHelper;

import java.util.ArrayList;

public class PlaylistHeaderView extends BaseViewLinearLayout {

    @BindView(R.id.pic_big) ImageView ivPicBig;
    @BindView(R.id.pic_small_up) ImageView ivPicSmallUp;
    @BindView(R.id.pic_small_down) ImageView ivPicSmallDown;
    @BindView(R.id.tvGenersOne) TextView tvGenersOne;
    @BindView(R.id.tvGenersTwo) TextView tvGenersTwo;
    @BindView(R.id.tvGenersThree) TextView tvGenersThree;
    @BindView(R.id.ivHead) ImageView ivHead;
    @BindView(R.id.tvUsername) TextView tvUsername;
    @BindView(R.id.tvSongCount) TextView tvSongCount;
    @BindView(R.id.tvCollectCount) TextView tvCollectCount;
    @BindView(R.id.tvDesc) TextView tvDesc;
    @BindView(R.id.btnPlaylistPlay) View btnPlaylistPlay;

    /**
     * Receives every header click. It may be null, in which case each handler skips the callback.
     */
    private ViewCallback listener;

    public PlaylistHeaderView(Context context) {
        super(context);
    }

    public PlaylistHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_playlist_header;
    }

    /**
     * A null model leaves the header unchanged, and the avatar and name are set only when the
     * model has a user. Indexes 0 to 2 are read without checks, so getPicsArray and getGenresName
     * must each return at least three entries, or get throws IndexOutOfBoundsException.
     */
    public void bindPlaylist(Playlist model) {
        if (model != null) {
            if (model.user != null) {
                ImageLoadHelper.loadHeadDefaultX120(model.user.headImgUrl, ivHead);
                tvUsername.setText(model.user.name);
            }
            ArrayList<String> pics = model.getPicsArray();
            ImageLoadHelper.loadThumbX350(pics.get(0), ivPicBig);
            ImageLoadHelper.loadThumbX230(pics.get(1), ivPicSmallUp);
            ImageLoadHelper.loadThumbX230(pics.get(2), ivPicSmallDown);

            // An empty or null description shows a placeholder and disables the view, so its
            // description click is not delivered. Otherwise the text is HTML-escaped before it
            // goes into an HTML string resource, so any markup in it shows literally.
            if (TextUtils.isEmpty(model.desc)) {
                tvDesc.setText(R.string.data_empty_desc);
                tvDesc.setEnabled(false);
            } else {
                tvDesc.setText(Html.fromHtml(getContext().getString(R.string.hy_playlist_pop_des_html, TextUtils.htmlEncode(model.desc))));
                tvDesc.setEnabled(true);
            }

            tvSongCount.setText(getResources().getString(R.string.hy_music_count, model.getMusicCount()));

            ArrayList<String> tags = model.getGenresName();
            tvGenersOne.setText(tags.get(0));
            tvGenersTwo.setText(tags.get(1));
            tvGenersThree.setText(tags.get(2));
        }
    }

    public void setOnPlaylistHeaderViewClickListener(ViewCallback listener) {
        this.listener = listener;
    }

    @OnClick(R.id.ivHead) void onHeadClick() {
        if (listener != null) {
            listener.onUserClick();
        }
    }

    @OnClick(R.id.tvUsername) void onNameClick() {
        // Reuses the avatar handler, so name clicks also report onUserClick.
        onHeadClick();
    }

    @OnClick(R.id.btnPlaylistPlay) void btnPlaylistPlay() {
        // The button hides itself before notifying, even when no listener is set.
        btnPlaylistPlay.setVisibility(View.GONE);
        if (listener != null) {
            listener.onPlayClick();
        }
    }

    @OnClick(R.id.tvDesc) void showDes(View view) {
        if (listener != null) {
            listener.onDescClick(view);
        }
    }

    @OnClick(R.id.tvCollectCount) void btnPlaylistCollect(View view) {
        if (listener != null) {
            listener.onCollectClick();
        }
    }

    /**
     * Sets the count text and picks the background from isCollected. setCollectCount alone changes
     * only the text and keeps the current background.
     */
    public void setCollected(boolean isCollected, int count) {
        setCollectCount(count);
        tvCollectCount.setBackgroundResource(isCollected ? R.drawable.btn_playlist_long_collected : R.drawable.btn_playlist_long_collect);
    }

    public void setCollectCount(int count) {
        tvCollectCount.setText(String.valueOf(count));
    }

    public void bindCacheData(HomePlaylistCacheData daily) {
        if (daily != null) {
            ImageLoadHelper.loadHeadDefaultX120(daily.getHeadImgUrl(), ivHead);
            tvUsername.setText(daily.getName());

            // This path accepts fewer pictures: one fills only the big slot, and two fill the big
            // and upper slots. Slots without a picture are not cleared, so they keep what they
            // showed before, and a null or empty list changes no picture.
            if (daily.pics != null) {
                int size = daily.pics.size();
                if (size == 1) {
                    ImageLoadHelper.loadThumbX350(daily.pics.get(0), ivPicBig);
                } else if (size == 2) {
                    ImageLoadHelper.loadThumbX350(daily.pics.get(0), ivPicBig);
                    ImageLoadHelper.loadThumbW180(daily.pics.get(1), ivPicSmallUp);
                } else if (size > 2) {
                    ImageLoadHelper.loadThumbX350(daily.pics.get(0), ivPicBig);
                    ImageLoadHelper.loadThumbW180(daily.pics.get(1), ivPicSmallUp);
                    ImageLoadHelper.loadThumbW180(daily.pics.get(2), ivPicSmallDown);
                }
            }

            if (TextUtils.isEmpty(daily.desc)) {
                tvDesc.setText(R.string.data_empty_desc);
                tvDesc.setEnabled(false);
            } else {
                tvDesc.setText(Html.fromHtml(getContext().getString(R.string.hy_playlist_pop_des_html, TextUtils.htmlEncode(daily.desc))));
                tvDesc.setEnabled(true);
            }

            // The genre labels are not touched on this path.
            tvSongCount.setText(getResources().getString(R.string.hy_music_count, daily.getMusicTotal()));
        }
    }
}
