/*
 * A LinearLayout-based item that inflates the layout named by getLayoutId and shows one tribe's
 * cover and name. Its ivCover and tvItemTitle fields are filled by the matching $$ViewBinder, so
 * showTribeInfo works only after binding.
 */
package com.garvora.magic.hy_cy.adapters.viewholder.rebuild;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.garvora.magic.R;
import com.garvora.magic.hy_cy.models.CyTribeInfoBase;
import com.garvora.magic.mvp.base.BaseViewLinearLayout;
import com.garvora.magic.utils.ImageLoadHelper;

/**
 * <br> ClassName:   CyHomeRdFooterTribeItemView
 * <br> Description:  发现部落 item 的 view
 */
public class CyHomeRdFooterTribeItemView extends BaseViewLinearLayout {

    @BindView(R.id.ivCover)
    ImageView ivCover;
    @BindView(R.id.tvItemTitle)
    TextView tvItemTitle;

    public CyHomeRdFooterTribeItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hy_cy_item_home_rd_footer_tribe;
    }

    /**
     * Expects a non-null tribe: its cover URL goes to ImageLoadHelper.loadCircleX230 for ivCover,
     * and its name goes straight into the title.
     */
    public void showTribeInfo(CyTribeInfoBase tribe) {

        ImageLoadHelper.loadCircleX230(tribe.getCoverImgUrl(), ivCover);
        tvItemTitle.setText(tribe.getName());
    }
}
