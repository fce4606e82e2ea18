/*
 * Renders one system notice under the shared header. bindNotice fills the header through bindData,
 * then chooses a title and description by notice type. These come from fixed strings, fields of
 * the notice, or a string resource formatted with the message title and parsed as HTML. Unknown
 * types show a generic unsupported text.
 */
package com.garvora.magic.hy_cy.adapters.viewholder.rebuild;

import android.content.Context;
import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;

import com.garvora.magic.R;
import com.garvora.magic.callbacks.StringCallbackB;
import com.garvora.magic.hy_cy.models.CyMsgNoticeResult;

/**
 * Inherits getLayoutId from the base view; the binder also requires tvItemTitle and tvItemDesc in
 * the bound view.
 */
public class CyMsgCenterNoticeItemView extends CyMsgCenterBaseItemView {

    @BindView(R.id.tvItemTitle)
    TextView tvItemTitle;
    @BindView(R.id.tvItemDesc)
    TextView tvItemDesc;


    public CyMsgCenterNoticeItemView(Context context) {
        super(context);
    }

    public void bindNotice(CyMsgNoticeResult notice, StringCallbackB listener) {

        super.bindData(notice, listener);
        // CharSequence so it can hold either a plain string or the Spanned returned by
        // Html.fromHtml.
        CharSequence title;
        String desc;
        switch (notice.getType()) {
            // 201 and 202 share a title and differ only in which text becomes the description.
            case 201:
                title = getResources().getString(R.string.cy_mcn_tv_up);
                desc = notice.getCommentText();
                break;
            case 202:
                title = getResources().getString(R.string.cy_mcn_tv_up);
                desc = notice.getReplyText();
                break;
            case 203:
                title = notice.getMessageTitle();
                desc = notice.getMessageContent();
                break;
            case 204:
                title = getResources().getString(R.string.cy_mcn_tv_del_comment);
                desc = notice.getCommentText();
                break;
            case 205:
                title = getResources().getString(R.string.cy_mcn_tv_del_feed);
                desc = notice.getArticleTitle();
                break;
            case 206:
                // The message title is inserted into the format string before parsing, so any
                // markup in it is parsed as HTML too.
                title = Html.fromHtml(getResources().getString(R.string.cy_mcn_tv_complain_feed, notice.getMessageTitle()));
                desc = notice.getArticleTitle();
                break;
            case 207:
            // 207 and 208 fall through to the same display.
            case 208:
                title = Html.fromHtml(getResources().getString(R.string.cy_mcn_tv_complain_comment, notice.getMessageTitle()));
                desc = notice.getMessageContent();
                break;
            case 209:
                title = getResources().getString(R.string.cy_mcn_tv_j);
                desc = notice.getArticleTitle();
                break;
            default:
                title = getResources().getString(R.string.cy_msg_un_support_title);
                desc = getResources().getString(R.string.cy_msg_un_support_desc);
                break;
        }
        tvItemTitle.setText(title);
        tvItemDesc.setText(desc);
    }
}
