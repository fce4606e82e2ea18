/*
 * Shows one song as an image-only tile: bind hands the song's cover url and the bound image view
 * to ImageLoadHelper, and no text is set.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.content.Context;
import android.widget.ImageView;

import butterknife.BindView;

import com.garvora.magic.R;
import com.garvora.magic.models.Music;
import com.garvora.magic.mvp.base.BaseViewRelativeLayout;
import com.garvora.magic.utils.ImageLoadHelper;

public class FmItemView extends BaseViewRelativeLayout {
    @BindView(R.id.ivItemCover)
    ImageView ivItemCover;

    public FmItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_fm;
    }

    public void bind(Music music) {
        // Uses loadThumbX410, a different loader from the x120 circle loaders of the list rows.
        ImageLoadHelper.loadThumbX410(music.getCoverImgurl(), ivItemCover);
    }
}
