/*
 * Draws one row of a reward ranking. bindResult turns the zero-based index into a rank label: a
 * medal drawable for the first three rows and a numeral for the rest. It then loads the round
 * cover and fills the name and description. setRankLabel sets both the drawable and the text every
 * time, so no label from an earlier bind survives.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.garvora.magic.R;
import com.garvora.magic.mvp.base.BaseViewRelativeLayout;
import com.garvora.magic.network.model.MusicRewardRankResult;
import com.garvora.magic.utils.ImageLoadHelper;

public class MusicRewardRankItemView extends BaseViewRelativeLayout {

    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.ivCover)
    ImageView ivCover;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvDesc)
    TextView tvDesc;

    public MusicRewardRankItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_music_reward_rank;
    }

    public void bindResult(MusicRewardRankResult item, int index) {
        // The index is zero-based, so index 0 to 2 get medal drawables with empty text. Any later
        // index gets no drawable and a one-based number; for example, index 3 shows "4.".
        if (index == 0) {
            setRankLabel(R.drawable.ic_music_rank_one, "");
        } else if (index == 1) {
            setRankLabel(R.drawable.ic_music_rank_two, "");
        } else if (index == 2) {
            setRankLabel(R.drawable.ic_music_rank_three, "");
        } else {
            setRankLabel(0, (index + 1) + ".");
        }

        ImageLoadHelper.loadCircleX120(item.getCoverImgurl(), ivCover);
        tvTitle.setText(item.getName());
        tvDesc.setText(item.getDesc());
    }

    private void setRankLabel(int drawableResId, String text) {
        // Passing 0 as the left drawable id removes any medal left over from an earlier bind of
        // this row.
        tvNum.setCompoundDrawablesWithIntrinsicBounds(drawableResId, 0, 0, 0);
        tvNum.setText(text);
    }
}
