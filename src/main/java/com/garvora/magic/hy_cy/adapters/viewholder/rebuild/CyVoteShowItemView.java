/*
 * A read-only vote option row whose bindData copies the item's content into the title. It needs a
 * non-null item and a title field that is already bound.
 */
package com.garvora.magic.hy_cy.adapters.viewholder.rebuild;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;

import com.garvora.magic.R;
import com.garvora.magic.hy_cy.models.CyVoteItemInfo;
import com.garvora.magic.mvp.base.BaseViewRelativeLayout;

public class CyVoteShowItemView extends BaseViewRelativeLayout {

    @BindView(R.id.tvItemTitle)
    TextView tvItemTitle;

    public CyVoteShowItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hy_cy_item_vote_show;
    }

    public void bindData(CyVoteItemInfo data){
        tvItemTitle.setText(data.getContent());
    }

}
