/*
 * Header row of a comment detail screen, built on the comment row. bindCommentInfo runs the base
 * bindComment, then adds the floor number, the comment text and the reply and more buttons. Text
 * that mentions users becomes a SpannableString in which each mention is colored and tappable. A
 * tap on a mention goes to the base openUrl with that user's id. setMoreClickListener shows an
 * extra link whose tap the caller handles, and hideThumb can hide the like count after binding.
 */
package com.garvora.magic.hy_cy.adapters.viewholder.rebuild;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvora.magic.R;
import com.garvora.magic.callbacks.StringCallbackB;
import com.garvora.magic.hy_cy.listener.FeedCommentListener;
import com.garvora.magic.hy_cy.listener.ResultMessageListener;
import com.garvora.magic.hy_cy.models.CyAtUser;
import com.garvora.magic.hy_cy.models.CyFeedCommentInfo;
import com.garvora.magic.hy_cy.text.AtUserMovementMethod;
import com.garvora.magic.utils.AppUtils;

import java.util.List;

public class CyFeedDetailCommentDetailHeaderView extends CyFeedDetailCommentBaseItemView {

    @BindView(R.id.btnItemReply)
    TextView btnItemReply;
    @BindView(R.id.btnItemMore)
    TextView btnItemMore;
    @BindView(R.id.tvItemCommentMore)
    TextView tvItemCommentMore;

    public CyFeedDetailCommentDetailHeaderView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hy_cy_layout_fd_comment_detail_header;
    }

    public void hideThumb(){
        tvThumb.setVisibility(GONE);
    }

    public void bindCommentInfo(CyFeedCommentInfo info, FeedCommentListener actionListener, StringCallbackB urlHandler, ResultMessageListener likeListener, int pos) {
        super.bindComment(info,actionListener,urlHandler,likeListener,pos);
        // A floor of 0 or less hides tvItemNum.
        if (info.getFloor()>0) {
            tvItemNum.setVisibility(VISIBLE);
            tvItemNum.setText(getResources().getString(R.string.cy_feed_detail_comment_item_tv_num, info.getFloor()));
        } else {
            tvItemNum.setVisibility(GONE);
        }
        // A deleted comment shows placeholder text and hides the reply and more buttons.
        if (info.isDel()){
            tvDesc.setVisibility(VISIBLE);
            tvDesc.setTextColor(AppUtils.getColor(getContext(), R.color.color9));
            tvDesc.setText(R.string.cy_feed_detail_comment_item_del_status_tips);
            btnItemReply.setVisibility(GONE);
            btnItemMore.setVisibility(GONE);

        }else {

            // Empty or null text hides tvDesc; only comments that are not deleted reach this
            // check.
            if (TextUtils.isEmpty(info.getText())) {
                tvDesc.setVisibility(GONE);
            } else {
                tvDesc.setVisibility(VISIBLE);
                tvDesc.setTextColor(AppUtils.getColor(getContext(), R.color.color4));
                if (info.haveAtUsers()) {
                    // The at-user branch swaps full-width spaces for plain ones, while the plain
                    // branch removes them. The spans are computed on the swapped text that is
                    // actually shown.
                    disableTextInteraction(tvDesc);
                    tvDesc.setText(buildAtUserText(info.getAtUsers(), info.getText().replaceAll("　", " ")));
                }else {
                    tvDesc.setText(info.getText().replaceAll("　",""));
                }
            }

            btnItemReply.setVisibility(VISIBLE);
            btnItemMore.setVisibility(VISIBLE);
        }
    }

    /**
     * Replaces the view's text, size and listener each time it is called; the caller's listener
     * receives the tap.
     */
    public void setMoreClickListener(OnClickListener onClickListener){
        tvItemCommentMore.setText(R.string.cy_msg_to_feed);
        tvItemCommentMore.setVisibility(VISIBLE);
        tvItemCommentMore.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);
        tvItemCommentMore.setOnClickListener(onClickListener);
    }

    //=======================//
    //    At相关代码
    //=======================//

    private SpannableString buildAtUserText(List<CyAtUser> atUsers, final String content){

        // Worked case: content "a @b x @b " and an at-info of "@b" make a search for "@b " (length
        // 3). The first match is at 2, so 2 to 5 is highlighted. The loop then finds 7 and
        // highlights 7 to 10, and the next search from 10 returns -1 and ends. A mention without
        // the trailing space is not matched.
        final SpannableString spannableString = new SpannableString(content);
        for (final CyAtUser atUser : atUsers) {
            // An exception for one user is caught and ignored, so the remaining users are still
            // highlighted.
            try {
                String atInfo = atUser.getAtInfo()+" ";
                int start = content.indexOf(atInfo);
                if (start != -1) {
                    int end = start + atInfo.length();
                    highlightAtUser(atUser.id, spannableString, start, end);
                    while (content.indexOf(atInfo, end) != -1) {
                        start = content.indexOf(atInfo, end);
                        end = start + atInfo.length();
                        highlightAtUser(atUser.id, spannableString, start, end);
                    }
                }
            } catch (Exception e) {
            }
        }
        return spannableString;
    }

    private void highlightAtUser(final String userId, SpannableString spannableString, int start, int end) {
        // The span calls openUrl with this mention's user id, and updateDrawState turns off the
        // underline so only the color marks the mention.
        ClickableSpan clickableSpan = new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                openUrl(userId);
            }


            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };

        //添加点击事件
        spannableString.setSpan(clickableSpan, start, end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Both spans use SPAN_EXCLUSIVE_EXCLUSIVE over the same range, so text inserted at either
        // edge does not extend the mention.
        spannableString.setSpan(new ForegroundColorSpan(AppUtils.getColor(getContext(), R.color.color13)), start, end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Touch on the text is left to AtUserMovementMethod, and the TextView itself stops taking
     * focus, clicks and long clicks.
     */
    private void disableTextInteraction(TextView textView) {
        textView.setMovementMethod(AtUserMovementMethod.getInstance());
        textView.setFocusable(false);
        textView.setClickable(false);
        textView.setLongClickable(false);
    }

    @OnClick({R.id.btnItemReply})
    void onReplyClick(){
        // true is the isComm flag passed on to onReplyAction.
        replyToComment(true);
    }

    @OnClick({R.id.btnItemMore})
    void onMoreActClick(){
        // The more button reports through openCommentMenu, which calls onOpenCommentMenu.
        openCommentMenu();
    }
}
