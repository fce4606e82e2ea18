/*
 * Renders a top-level comment on a feed detail page: a floor number, description text with
 * tappable at-mentions, reply and more buttons, a nested list of replies, and a label counting the
 * replies beyond two. bindComment() runs the base binding first and then adjusts these extra
 * views. Mention spans and reply-author spans both call openUrl with a user id. The reply button
 * starts a reply and the more button opens the comment menu. A deleted comment collapses to a tip
 * text.
 */
package com.garvora.magic.hy_cy.adapters.viewholder.rebuild;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvora.magic.R;
import com.garvora.magic.callbacks.StringCallbackB;
import com.garvora.magic.hy_cy.text.AtUserMovementMethod;
import com.garvora.magic.hy_cy.listener.FeedCommentListener;
import com.garvora.magic.hy_cy.listener.ResultMessageListener;
import com.garvora.magic.hy_cy.models.CyAtUser;
import com.garvora.magic.hy_cy.models.CyFeedCommentInfo;
import com.garvora.magic.hy_cy.models.CyFeedCommentReplyInfo;
import com.garvora.magic.utils.AppUtils;
import com.garvora.magic.views.widgets.fulllistview.CommentReplyAdapter;
import com.garvora.magic.views.widgets.fulllistview.CommentReplyViewHolder;
import com.garvora.magic.views.widgets.fulllistview.NestFullListView;

import java.util.List;

public class CyFeedDetailCommentItemView extends CyFeedDetailCommentBaseItemView {
    @BindView(R.id.lvComment)
    NestFullListView lvComment;
    @BindView(R.id.btnItemReply)
    TextView btnItemReply;
    @BindView(R.id.btnItemMore)
    TextView btnItemMore;
    @BindView(R.id.tvItemCommentMore)
    TextView tvItemCommentMore;

    public CyFeedDetailCommentItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hy_cy_item_fd_comment;
    }

    /**
     * A deleted comment hides both buttons, the reply list and the more label, and shows a color9
     * tip. Otherwise the buttons are shown and tvDesc is first reset to no movement method, so a
     * mention handler left from an earlier binding does not carry over.
     */
    public void bindComment(final CyFeedCommentInfo info, FeedCommentListener listener, final StringCallbackB urlHandler, ResultMessageListener likeListener, int position) {
        super.bindComment(info, listener, urlHandler, likeListener, position);
        tvItemNum.setVisibility(VISIBLE);
        tvItemNum.setText(getResources().getString(
                R.string.cy_feed_detail_comment_item_tv_num, info.getFloor()
        ));
        if (info.isDel()) {
            btnItemReply.setVisibility(GONE);
            btnItemMore.setVisibility(GONE);
            lvComment.setVisibility(GONE);
            tvItemCommentMore.setVisibility(GONE);
            tvDesc.setVisibility(VISIBLE);
            tvDesc.setTextColor(AppUtils.getColor(getContext(), R.color.color9));
            tvDesc.setText(R.string.cy_feed_detail_comment_item_del_status_tips);
        } else {
            tvDesc.setMovementMethod(null);
            btnItemReply.setVisibility(VISIBLE);
            btnItemMore.setVisibility(VISIBLE);
            if (TextUtils.isEmpty(info.getText())) {
                tvDesc.setVisibility(GONE);
            } else {
                tvDesc.setVisibility(VISIBLE);
                tvDesc.setTextColor(AppUtils.getColor(getContext(), R.color.color4));
                if (info.haveAtUsers()) {
                    setupAtText(tvDesc);
                    // Full-width spaces become ordinary spaces here, which keeps the length and
                    // lets buildAtSpannable match names followed by a regular space. The plain
                    // branch below removes them instead.
                    tvDesc.setText(buildAtSpannable(info.getAtUsers(), info.getText().replaceAll("　", " ")));
                } else {
                    tvDesc.setText(info.getText().replaceAll("　", ""));
                }
            }


            // Below 3 replies the more label is hidden, and below 1 the list is hidden too and the
            // method returns before any adapter is set. Above 2 the label shows the count minus
            // two, so 5 replies read as 3 more. The list adapter receives whatever
            // getReplyInfoList() holds.
            int replyCount = info.getReplyCount();
            if (replyCount < 3) {
                tvItemCommentMore.setVisibility(GONE);
                if (replyCount < 1) {
                    lvComment.setVisibility(GONE);
                    return;
                }
            }
            if (replyCount > 2) {
                tvItemCommentMore.setVisibility(VISIBLE);
                tvItemCommentMore.setText(getResources().getString(
                        R.string.cy_feed_detail_comment_item_tv_comment_more,
                        replyCount - 2));
            }

            lvComment.setVisibility(VISIBLE);
            lvComment.setAdapter(
                    new CommentReplyAdapter<CyFeedCommentReplyInfo>(R.layout.hy_cy_item_fd_comment_reply, info.getReplyInfoList()) {
                        @Override
                        public void convert(int position, CyFeedCommentReplyInfo item, CommentReplyViewHolder holder) {
                            // A deleted reply has its model text overwritten with the deletion tip
                            // before its span is built, so the change stays on the item object.
                            if (item.isDel()) {
                                item.setText(CyFeedDetailCommentItemView.this.getResources().getString(R.string.cy_feed_detail_comment_item_del_status_tips));
                            }
                            holder.setSpannableText(true, R.id.tvContent,
                                    buildCommentSpan(
                                            item.getFromUserId(),
                                            item.getFromUserName(),
                                            item.getText()));
                        }
                    }
            );
        }
    }

    private SpannableString buildAtSpannable(List<CyAtUser> atUsers, String content) {
        SpannableString ss = new SpannableString(content);

        for (final CyAtUser atInfo : atUsers) {
            try {
                String atName = atInfo.getAtInfo() + " ";
                int indexStart = content.indexOf(atName);

                if (indexStart != -1) {
                    int indexEnd = indexStart + atName.length();
                    applyAtSpan(atInfo.id, ss, indexStart, indexEnd);

                    while (content.indexOf(atName, indexEnd) != -1) {
                        indexStart = content.indexOf(atName, indexEnd);
                        indexEnd = indexStart + atName.length();
                        applyAtSpan(atInfo.id, ss, indexStart, indexEnd);
                    }
                }
            } catch (Exception e) {
                /*做出容错处理 */
            }
        }


        return ss;
    }

    /**
     * Pairs a ClickableSpan that calls openUrl with userId and a color13 foreground span over the
     * same range. The underline is turned off, so only the color marks the mention.
     */
    private void applyAtSpan(final String userId, SpannableString ss, int start, int end) {
        ss.setSpan(new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                openUrl(userId);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ss.setSpan(new ForegroundColorSpan(AppUtils.getColor(getContext(), R.color.color13)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Installs the mention-aware movement method so the spans can receive taps, and turns off
     * focus, click and long-click on the TextView itself.
     */
    private void setupAtText(TextView tvDesc) {
        tvDesc.setMovementMethod(AtUserMovementMethod.getInstance());
        tvDesc.setFocusable(false);
        tvDesc.setClickable(false);
        tvDesc.setLongClickable(false);
    }

    /**
     * Puts the author's name and a colon before the text, and uses a fixed placeholder label when
     * the content is empty. Only characters 0 to the name's length are clickable and blue, so for
     * "Amy" both spans cover 0 to 3.
     */
    private SpannableString buildCommentSpan(final String userId, final String userName, String content) {
        final String frontText = userName + ": ";
        SpannableString spannableString = new SpannableString(
                frontText +
                        (TextUtils.isEmpty(content) ?
                                "[图片]" : content));
        spannableString.setSpan(new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                openUrl(userId);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, 0, userName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(AppUtils.getColor(getContext(), R.color.blue)), 0, userName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @OnClick(R.id.btnItemReply)
    void onReplyClick() {
        replyToComment(true);
    }

    @OnClick(R.id.btnItemMore)
    void onMoreActClick() {
        openCommentMenu();
    }

}
