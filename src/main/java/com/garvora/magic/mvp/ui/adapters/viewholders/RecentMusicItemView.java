/*
 * Row for a music entry that hides the more button, loads a circular cover, and shows the name and
 * singers. The title is colored by selection, and both texts are dimmed for removed entries.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.garvora.magic.R;
import com.garvora.magic.models.Music;
import com.garvora.magic.mvp.base.BaseViewRelativeLayout;
import com.garvora.magic.utils.AppUtils;
import com.garvora.magic.utils.ImageLoadHelper;

public class RecentMusicItemView extends BaseViewRelativeLayout {

    @BindView(R.id.ivCover)
    ImageView ivCover;
    //更多 隐藏
    @BindView(R.id.btnMore)
    View btnMore;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvDesc)
    TextView tvDesc;

    public RecentMusicItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_comm_base_music;
    }

    public void bind(Music item, boolean isSelected) {
        btnMore.setVisibility(GONE);
        ImageLoadHelper.loadCircleX120(item.getCoverImgurl(), ivCover);
        tvTitle.setText(item.name);
        // The selection color is applied first so the removed-entry branch below can override it.
        tvTitle.setTextColor(AppUtils.getColor(getContext(),isSelected? R.color.color1:R.color.color3));
        tvDesc.setText(item.getAllSinger());
        if (item.mIsRemove()) {
            tvDesc.setTextColor(AppUtils.getColor(getContext(), R.color.color5));
            tvTitle.setTextColor(AppUtils.getColor(getContext(), R.color.color5));
        }else {
            tvDesc.setTextColor(AppUtils.getColor(getContext(), R.color.color9));
        }
    }
}
