/*
 * Renders a pick card from a CyHomeRdFeed and recolours its text by selection state. It uses its
 * own layout, not the shared feed card.
 */
package com.garvora.magic.hy_cy.adapters.viewholder.rebuild;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.garvora.magic.R;
import com.garvora.magic.hy_cy.models.CyHomeRdFeed;
import com.garvora.magic.mvp.base.BaseViewRelativeLayout;
import com.garvora.magic.utils.AppUtils;
import com.garvora.magic.utils.ImageLoadHelper;

public class CyFeedCommPickItemView extends BaseViewRelativeLayout {
    public CyFeedCommPickItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hy_cy_item_feed_pick;
    }

    @BindView(R.id.ivItemCover)
    ImageView ivItemCover;
    @BindView(R.id.tvItemTitle)
    TextView tvItemTitle;
    @BindView(R.id.tvItemTag)
    TextView tvItemTag;
    @BindView(R.id.tvItemOpenNum)
    TextView tvItemOpenNum;

    /**
     * The content is the same whether selected or not and only the colours change, so calling this
     * again with the other flag switches the look.
     */
    public void bindPickFeed(CyHomeRdFeed feed,boolean isSelected) {
        ImageLoadHelper.loadRoundedX230(feed.getCoverImgUrl(), ivItemCover);
        tvItemTitle.setText(feed.getTitle());
        tvItemTag.setText(feed.getTag());
        tvItemOpenNum.setText(feed.getOpenInfo());

        tvItemTitle.setTextColor(AppUtils.getColor(getContext(), isSelected?R.color.color3:R.color.color8));
        // The tag and the open count share one colour, color20 when selected and color8_50
        // otherwise, while the title switches between color3 and color8.
        int tagColor=AppUtils.getColor(getContext(), isSelected?R.color.color20:R.color.color8_50);

        tvItemTag.setTextColor(tagColor);
        tvItemOpenNum.setTextColor(tagColor);
    }

}
