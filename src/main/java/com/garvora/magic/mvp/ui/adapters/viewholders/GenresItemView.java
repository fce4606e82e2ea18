/*
 * A relative layout that shows one titled cover image. Its two views are assigned by
 * GenresItemView$$ViewBinder, and bindData fills them.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.garvora.magic.R;
import com.garvora.magic.mvp.base.BaseViewRelativeLayout;
import com.garvora.magic.utils.ImageLoadHelper;

public class GenresItemView extends BaseViewRelativeLayout {

    @BindView(R.id.ivCover)
    ImageView ivCover;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    public GenresItemView(Context context) {
        super(context);
    }

    /**
     * The attribute-set constructor lets this view be created from XML as well as in code.
     */
    public GenresItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_genres;
    }

    /**
     * coverUrl goes unchanged to ImageLoadHelper.loadThumbX350, which targets ivCover. The title
     * is set before that call.
     */
    public void bindData(String title, String coverUrl) {
        tvTitle.setText(title);
        ImageLoadHelper.loadThumbX350(coverUrl, ivCover);
    }
}
