/*
 * Header for a genre detail screen showing a title over a cover image; unlike the row views it is
 * a linear layout. setData and bind both end in the same two updates, so callers may use either
 * name.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.garvora.magic.R;
import com.garvora.magic.mvp.base.BaseViewLinearLayout;
import com.garvora.magic.utils.ImageLoadHelper;

public class GenresDetailHeaderView extends BaseViewLinearLayout {
    @BindView(R.id.ivCover)
    ImageView ivCover;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    public GenresDetailHeaderView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_genres_detail_header;
    }

    /** The name the genres screen uses for bind. */
    public void setData(String title, String imgUrl) {
        bind(title, imgUrl);
    }

    /**
     * Sets the title first, then passes imgUrl and ivCover to loadThumbX350; the title does not
     * depend on the image.
     */
    public void bind(String title, String imgUrl) {
        tvTitle.setText(title);
        ImageLoadHelper.loadThumbX350(imgUrl, ivCover);
    }
}
