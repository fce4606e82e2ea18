/*
 * Shows one tag in a tag-selection list. bindTag sets the name and picks a colour.
 * setTitleSelected lets callers change the selection colour later without rebinding.
 */
package com.garvora.magic.hy_cy.adapters.viewholder.rebuild;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;

import com.garvora.magic.R;
import com.garvora.magic.hy_cy.models.CyFeedTag;
import com.garvora.magic.mvp.base.BaseViewRelativeLayout;
import com.garvora.magic.utils.AppUtils;

public class CyFeedTagSelectItemView extends BaseViewRelativeLayout {
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    public CyFeedTagSelectItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hy_cy_item_feed_tag_select;
    }

    public void bindTag(CyFeedTag feedTag, boolean focused) {
        tvTitle.setText(feedTag.getName());
        // A tag whose value is -1 always uses color5, whatever focused is; every other tag goes
        // through setTitleSelected.
        if (feedTag.getValue() == -1) {
            tvTitle.setTextColor(AppUtils.getColor(getContext(), R.color.color5));
        } else {
            setTitleSelected(focused);
        }
    }

    public void setTitleSelected(boolean selected) {
        // color1 marks selected and color3 unselected.
        tvTitle.setTextColor(AppUtils.getColor(getContext(), selected ? R.color.color1 : R.color.color3));
    }
}
