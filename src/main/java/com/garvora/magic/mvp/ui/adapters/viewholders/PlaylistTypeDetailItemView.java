/*
 * Item view for one playlist type. setData puts the playlist name in the title and passes the
 * cover image URL and the image view to ImageLoadHelper.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.garvora.magic.R;
import com.garvora.magic.models.PlaylistType;
import com.garvora.magic.mvp.base.BaseViewRelativeLayout;
import com.garvora.magic.utils.ImageLoadHelper;

public class PlaylistTypeDetailItemView extends BaseViewRelativeLayout {


    @BindView(R.id.ivItemCover)
    ImageView ivItemCover;
    @BindView(R.id.tvItemTitle)
    TextView tvItemTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.item_playlist_type_detail;
    }

    public PlaylistTypeDetailItemView(Context context) {
        super(context);
    }

    public void setData(PlaylistType type) {
        // type must not be null, and both bound views must exist before this call, because nothing
        // here checks either one.
        tvItemTitle.setText(type.getPlaylistName());
        ImageLoadHelper.loadThumbX280(type.getCoverImgUrl(), ivItemCover);
    }

}
