/*
 * Header that shows a fixed title from an HTML string resource and loads the cover image of a
 * PlaylistRankResult.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.content.Context;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.garvora.magic.R;
import com.garvora.magic.mvp.base.BaseViewLinearLayout;
import com.garvora.magic.network.model.PlaylistRankResult;
import com.garvora.magic.utils.ImageLoadHelper;

public class PlaylistRankHeaderView extends BaseViewLinearLayout {

    @BindView(R.id.ivCover) ImageView ivCover;
    @BindView(R.id.tvTitle) TextView tvTitle;

    public PlaylistRankHeaderView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_genres_detail_header;
    }

    /**
     * The title does not depend on content and only the cover comes from it, so content must be
     * non-null.
     */
    public void bindResult(PlaylistRankResult content) {
        tvTitle.setText(Html.fromHtml(getContext().getString(R.string.home_item_week_rank_tips)));
        ImageLoadHelper.loadThumbX350(content.getCoverImgurl(), ivCover);
    }
}
