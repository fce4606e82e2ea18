/*
 * A linear layout that switches three child views between a highlighted look and a plain look. Its
 * view fields are assigned by GenresHeaderView$$ViewBinder, so they must be bound before
 * setHighlighted is called.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.garvora.magic.R;
import com.garvora.magic.mvp.base.BaseViewLinearLayout;
import com.garvora.magic.utils.AppUtils;

public class GenresHeaderView extends BaseViewLinearLayout {

    @BindView(R.id.viewHeadShade)
    View viewHeadShade;
    @BindView(R.id.tvGenresMore)
    TextView tvGenresMore;
    @BindView(R.id.rlHomePlaylistMore)
    View rlHomePlaylistMore;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_genres_header;
    }

    public GenresHeaderView(Context context) {
        super(context);
    }

    /**
     * true gives a transparent background, a visible shade and color16 text. false gives the
     * color17_30 background, a hidden shade and white text.
     */
    public void setHighlighted(boolean isHighlighted){
        //更多歌单布局背景
        rlHomePlaylistMore.setBackgroundResource(isHighlighted? R.color.transparent:R.color.color17_30);
        // INVISIBLE rather than GONE keeps the shade's space, so toggling the highlight does not
        // shift the rest of the layout.
        viewHeadShade.setVisibility(isHighlighted? View.VISIBLE:View.INVISIBLE);
        tvGenresMore.setTextColor(AppUtils.getColor(getContext(),isHighlighted? R.color.color16 :R.color.white));
    }
}
