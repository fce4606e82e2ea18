/*
 * Item view for one randomly picked track. It shows the cover image and shows the play icon only
 * on the header item.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.content.Context;
import android.widget.ImageView;

import butterknife.BindView;

import com.garvora.magic.R;
import com.garvora.magic.models.Music;
import com.garvora.magic.mvp.base.BaseViewRelativeLayout;
import com.garvora.magic.utils.ImageLoadHelper;

public class RandomItemView extends BaseViewRelativeLayout {

    @BindView(R.id.ivCover)
    ImageView ivCover;
    @BindView(R.id.ivPlay)
    ImageView ivPlay;

    @Override
    protected int getLayoutId() {
        return R.layout.item_random;
    }

    public RandomItemView(Context context) {
        super(context);
    }

    public void setMusic(Music music, boolean isHeader) {
        ImageLoadHelper.loadWidthW180(music.getCoverImgurl(), ivCover);
        // GONE instead of INVISIBLE, so the icon takes no space on items that are not the header.
        ivPlay.setVisibility(isHeader ? VISIBLE : GONE);
    }
}
