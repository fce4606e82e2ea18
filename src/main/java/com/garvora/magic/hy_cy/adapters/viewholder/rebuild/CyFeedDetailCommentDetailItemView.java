/*
 * Shows one reply inside a comment's detail list by reusing the base comment binding and then
 * rewriting the description text. bindReply() lets the base bindComment() fill the shared views
 * first and only afterwards sets tvDesc, so its settings win. In normal mode the text becomes a
 * reply prefix followed by the target user's name as a tappable, colored link. Search mode shows
 * plain text instead. Tapping the row starts a reply, and long-pressing opens the comment menu.
 */
package com.garvora.magic.hy_cy.adapters.viewholder.rebuild;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import butterknife.OnClick;
import butterknife.OnLongClick;

import com.garvora.magic.R;
import com.garvora.magic.callbacks.StringCallbackB;
import com.garvora.magic.hy_cy.listener.FeedCommentListener;
import com.garvora.magic.hy_cy.listener.ResultMessageListener;
import com.garvora.magic.hy_cy.models.CyFeedCommentReplyInfo;
import com.garvora.magic.utils.AppUtils;

public class CyFeedDetailCommentDetailItemView extends CyFeedDetailCommentBaseItemView {

    public CyFeedDetailCommentDetailItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hy_cy_item_fd_comment_detail;
    }

    public void hideThumb(){
        tvThumb.setVisibility(GONE);
    }

    /**
     * Deleted replies show a tip in color9 with no link handling. Search results drop links and
     * hide the view when the text is empty. Otherwise LinkMovementMethod is installed so the
     * ClickableSpan from buildReplyText receives taps.
     */
    public void bindReply(final CyFeedCommentReplyInfo info, FeedCommentListener listener, final StringCallbackB urlHandler, ResultMessageListener likeListener, int position, boolean isSearch) {
        super.bindComment(info, listener, urlHandler, likeListener, position);
        if (info.isDel()) {
            tvDesc.setVisibility(VISIBLE);
            tvDesc.setTextColor(AppUtils.getColor(getContext(), R.color.color9));
            tvDesc.setText(R.string.cy_feed_detail_comment_item_del_status_tips);
            tvDesc.setMovementMethod(null);
        } else {
            tvDesc.setTextColor(AppUtils.getColor(getContext(), R.color.color4));
            if (isSearch) {
                tvDesc.setMovementMethod(null);
                if (TextUtils.isEmpty(info.getText())) {
                    tvDesc.setVisibility(GONE);
                } else {
                    tvDesc.setVisibility(VISIBLE);
                    tvDesc.setText(info.getText());
                }
            } else {
                tvDesc.setMovementMethod(LinkMovementMethod.getInstance());
                tvDesc.setText(buildReplyText(info.getToUserId(), info.getToUserName(), info.getText()));
            }
        }
    }


    /**
     * The span covers only the user name, from lbValue.length() to that plus the name's length.
     * With a 3-character prefix and the name "Amy" it spans 3 to 6, leaving the prefix, colon and
     * text plain. Tapping the name calls openUrl with userid.
     */
    private SpannableString buildReplyText(final String userid, final String userName, String text) {
        final String lbValue = "回复 ";
        SpannableString msp = new SpannableString(lbValue + userName + ": " + text);

        msp.setSpan(new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                openUrl(userid);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, lbValue.length(), lbValue.length() + userName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        msp.setSpan(new ForegroundColorSpan(AppUtils.getColor(getContext(), R.color.blue)), lbValue.length(), lbValue.length() + userName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return msp;
    }

    @OnClick(R.id.viewItem)
    void onViewItemClick() {
        replyToComment(false);
    }

    /**
     * Returning true consumes the long press, so the click handler does not also fire.
     */
    @OnLongClick(R.id.viewItem)
    boolean onViewItemLongClick() {
        openCommentMenu();
        return true;
    }
}
