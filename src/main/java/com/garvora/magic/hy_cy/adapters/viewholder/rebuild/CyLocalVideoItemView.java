/*
 * RelativeLayout item for one video stored on the device, showing its duration, its file size and
 * a cover loaded from the file path.
 */
package com.garvora.magic.hy_cy.adapters.viewholder.rebuild;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.garvora.magic.R;
import com.garvora.magic.hy_cy.loader.LocalVideoInfo;
import com.garvora.magic.mvp.base.BaseViewRelativeLayout;
import com.garvora.magic.utils.ImageLoadHelper;
import com.hyphenate.util.TextFormater;

/**
 * <br> ClassName:   CyLocalVideoItemView
 * <br> Description:  本地视频 item
 */
public class CyLocalVideoItemView extends BaseViewRelativeLayout {

    @BindView(R.id.ivCover)
    ImageView ivCover;
    @BindView(R.id.tvItemTime)
    TextView tvItemTime;
    @BindView(R.id.tvItemSize)
    TextView tvItemSize;

    public CyLocalVideoItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hy_cy_item_local_video;
    }

    /**
     * Duration and size become text through the com.hyphenate.util helpers DateUtils.toTime and
     * TextFormater.getDataSize. The video's own path is passed to ImageLoadHelper.loadCoverDefault
     * as the cover source, so videoInfo must be non-null.
     */
    public void bindVideo(LocalVideoInfo videoInfo) {
        tvItemTime.setText(com.hyphenate.util.DateUtils.toTime(videoInfo.getDuration()));

        tvItemSize.setText(TextFormater.getDataSize(videoInfo.getSize()));

        ImageLoadHelper.loadCoverDefault(videoInfo.getPath(), ivCover);
    }
}
