/*
 * Mention item for the message center, built on CyMsgCenterBaseItemView: it fills the shared parts
 * through the base bindData, then picks the title and description text from the mention's type
 * code.
 */
package com.garvora.magic.hy_cy.adapters.viewholder.rebuild;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;

import com.garvora.magic.R;
import com.garvora.magic.callbacks.StringCallbackB;
import com.garvora.magic.hy_cy.models.CyMsgAtResult;

/**
 * <br> ClassName:   CyMsgCenterAtItemView
 * <br> Description:  消息中心模块提到我 Item
 */
public class CyMsgCenterAtItemView extends CyMsgCenterBaseItemView {

    @BindView(R.id.tvItemTitle)
    TextView tvItemTitle;
    @BindView(R.id.tvItemDesc)
    TextView tvItemDesc;

    public CyMsgCenterAtItemView(Context context) {
        super(context);
    }

    public void bindAtMessage(CyMsgAtResult bindData, StringCallbackB callback) {
        // The base class handles the common fields and the callback first; only the two texts
        // below depend on the type.
        super.bindData(bindData, callback);

        // Type 101 puts the article title under the in-article tip, and 102 puts the comment text
        // under the comment tip. Any other code falls back to fixed unsupported-message strings,
        // so the item never keeps text from an earlier bind.
        switch (bindData.getType()) {

            case 101:// 文章内 @ 我

                tvItemTitle.setText(R.string.cy_mca_tips);
                tvItemDesc.setText(bindData.getArticleTitle());
                break;
            case 102:// 文章评论@我

                tvItemTitle.setText(R.string.cy_mca_comment_tips);
                tvItemDesc.setText(bindData.getCommentText());
                break;
            default:// 未支持 无法 解释
                tvItemTitle.setText(R.string.cy_msg_un_support_title);
                tvItemDesc.setText(R.string.cy_msg_un_support_desc);
                break;
        }
    }
}
