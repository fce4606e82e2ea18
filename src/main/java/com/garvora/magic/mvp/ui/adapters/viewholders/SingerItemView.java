/*
 * Shows one singer as an avatar and a name, optionally with the part of the name that matches a
 * search keyword highlighted.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.garvora.magic.R;
import com.garvora.magic.models.Singer;
import com.garvora.magic.mvp.base.BaseViewRelativeLayout;
import com.garvora.magic.utils.AppUtils;
import com.garvora.magic.utils.ImageLoadHelper;

public class SingerItemView extends BaseViewRelativeLayout {

    @BindView(R.id.ivCover)
    ImageView ivCover;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    public SingerItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_singer;
    }

    public void showSinger(Singer info) {
        ImageLoadHelper.loadHeadDefaultX120(info.getCoverImgurl(), ivCover);
        tvTitle.setText(info.name);
    }

    /**
     * The plain name is set first, then replaced by the highlighted text only when
     * AppUtils.containsText reports a match. A keyword that does not match therefore leaves the
     * plain name.
     */
    public void showSingerHighlight(Singer info, String keyword) {
        showSinger(info);
        if (AppUtils.containsText(keyword, info.name)) {
            tvTitle.setText(AppUtils.highlightText(keyword, info.name));
        }
    }

}
