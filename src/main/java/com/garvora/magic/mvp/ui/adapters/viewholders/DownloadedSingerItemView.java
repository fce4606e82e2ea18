/*
 * Shows one downloaded singer as a row: bind loads the singer's picture, sets the name, and
 * formats the singer's song total into a string resource for the description line.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.garvora.magic.R;
import com.garvora.magic.models.Singer;
import com.garvora.magic.mvp.base.BaseViewRelativeLayout;
import com.garvora.magic.utils.ImageLoadHelper;

public class DownloadedSingerItemView extends BaseViewRelativeLayout {
    @BindView(R.id.ivCover)
    ImageView ivCover;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvDesc)
    TextView tvDesc;
    public DownloadedSingerItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_downloaded_singer;
    }

    public void bind(Singer singer){
        // Unlike the song and playlist rows, which use loadCircleX120, the singer picture goes
        // through loadHeadDefaultX120.
        ImageLoadHelper.loadHeadDefaultX120(singer.getCoverImgurl(),ivCover);
        tvTitle.setText(singer.name);
        // The count fills music_count_of_singer, a different resource from the playlist row's, so
        // the two rows can word their totals differently.
        tvDesc.setText(getContext().getString(R.string.music_count_of_singer,singer.getGroupMusicTotal()));

    }
}
