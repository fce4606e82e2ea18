/*
 * A footer view with no behaviour of its own: its only member tells its linear-layout base class,
 * through getLayoutId, which layout resource to use.
 */
package com.garvora.magic.hy_cy.adapters.viewholder.rebuild;

import android.content.Context;

import com.garvora.magic.R;
import com.garvora.magic.mvp.base.BaseViewLinearLayout;

public class CyFeedCommentDetailFooterView extends BaseViewLinearLayout {

    public CyFeedCommentDetailFooterView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hy_cy_layout_fd_comment_detail_footer;
    }
}
