/*
 * Grid cell showing a song cover, with a play icon that the caller shows or removes through a flag
 * passed to bind.
 */
package com.garvora.magic.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvora.magic.R;
import com.garvora.magic.utils.ImageLoader;
import com.garvora.magic.models.Music;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 歌曲封面列表项
 */
@EViewGroup(R.layout.item_random)
public class RandomItemView extends FrameLayout {
    @ViewById ImageView coverView, playView;
    @ViewById TextView  shadeView;

    public RandomItemView(Context context) {
        super(context);
    }

    public RandomItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * When explicit is true the play icon is shown. When it is false the icon is set to GONE, so
     * it takes no space. The music argument only supplies the cover URL.
     */
    public void bind(final Music music, boolean explicit) {
        ImageLoader.displayGridCover(music.getCoverImgurl(), coverView);
        playView.setVisibility(explicit ? VISIBLE : GONE);
    }
}
