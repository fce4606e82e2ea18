/*
 * Shows one ranking row: the rank number, an avatar, the name with a gender icon, and a formatted
 * listen total. Rank styling and title colour are set explicitly in both branches, so a reused row
 * does not keep a previous row's look.
 */
package com.garvora.magic.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvora.magic.R;
import com.garvora.magic.utils.ImageLoader;
import com.garvora.magic.models.RankingMusic;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 排行列表项
 */
@EViewGroup(R.layout.item_ranking)
public class RankingItemView extends RelativeLayout {
    @ViewById ImageView coverView;
    @ViewById TextView  rankView, titleView, descView;

    public RankingItemView(Context context) {
        super(context);
    }

    public RankingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * position is zero-based, so position 0 displays rank 1. Positions 0 to 2 get pink 17sp rank
     * text and all others get dark 14sp text. For example, position 2 shows "3" in pink and
     * position 3 shows "4" in dark.
     */
    public void bind(RankingMusic item, int position, boolean countable) {
        rankView.setText(String.valueOf(position+1));
        if (position < 3) {
            rankView.setTextColor(getResources().getColor(R.color.pink));
            rankView.setTextSize(17);
        } else {
            rankView.setTextColor(getResources().getColor(R.color.dark));
            rankView.setTextSize(14);
        }

        ImageLoader.displayAvatar(item.getHeadImgUrl(), coverView);
        titleView.setText(item.getName());
        // Places the male or female drawable at the right end of the title, chosen by mIsMale.
        titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                item.mIsMale() ? R.drawable.zone_male : R.drawable.zone_female, 0);
        // countable switches the title between pink and dark, and it is set on every bind.
        if (countable) {
            titleView.setTextColor(getResources().getColor(R.color.pink));
        } else {
            titleView.setTextColor(getResources().getColor(R.color.dark));
        }

        descView.setText(getContext().getString(R.string.hy_listen_num, item.getTotal()));
    }
}
