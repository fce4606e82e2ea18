/*
 * A relative layout for one recommended playlist with cover, name and popularity count.
 * bindPlaylist fills them from a Playlist, and setPopularityNum separately controls the count's
 * text and visibility.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.garvora.magic.R;
import com.garvora.magic.models.Playlist;
import com.garvora.magic.mvp.base.BaseViewRelativeLayout;
import com.garvora.magic.utils.ImageLoadHelper;

public class HomePlaylistRdMoreItemView extends BaseViewRelativeLayout {

    @BindView(R.id.ivCover)
    ImageView ivCover;
    @BindView(R.id.tvPopularityNum)
    TextView tvPopularityNum;
    @BindView(R.id.tvName)
    TextView tvName;

    public HomePlaylistRdMoreItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_home_playlist_rd_more;
    }

    public void bindPlaylist(Playlist playlist) {
        tvName.setText(playlist.getRecommendName());
        ImageLoadHelper.loadThumbX280(playlist.getCoverImgurl(), ivCover);
        //设置人气数
        if (playlist.getPopularityNum() != null) {
            tvPopularityNum.setText(playlist.getPopularityNum());
        }
    }

    /**
     * Calling bindPlaylist after this replaces num whenever the playlist has a non-null count.
     * Hiding leaves the text unchanged.
     */
    public void setPopularityNum(boolean isShow, String num) {
        if (isShow) {
            tvPopularityNum.setText(num);
            tvPopularityNum.setVisibility(View.VISIBLE);
        } else {
            tvPopularityNum.setVisibility(View.GONE);
        }
    }
}
