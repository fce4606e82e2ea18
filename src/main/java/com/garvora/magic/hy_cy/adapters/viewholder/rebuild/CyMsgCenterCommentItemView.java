/*
 * Renders one comment notification under the shared header. bindComment fills the header through
 * bindData, stores the position and reply listener, wires the reply button, and fills the title
 * and description by comment type. A reply tap posts a LoginStateAction when no user is stored.
 * Otherwise it builds a CyFeedCommentReplyAct and hands it to the reply listener with the stored
 * position. Type 2 titles carry a clickable, coloured user name that reports its id through
 * notifyClick.
 */
package com.garvora.magic.hy_cy.adapters.viewholder.rebuild;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.garvora.hy_comm_libs.util.EventBusHelper;
import com.garvora.magic.R;
import com.garvora.magic.callbacks.StringCallbackB;
import com.garvora.magic.constants.LoginStateAction;
import com.garvora.magic.hy_cy.text.AtUserMovementMethod;
import com.garvora.magic.hy_cy.listener.FeedCommentListener;
import com.garvora.magic.hy_cy.models.CyFeedCommentReplyAct;
import com.garvora.magic.hy_cy.models.CyMsgCommentResult;
import com.garvora.magic.hy_cy.models.CySimpleUser;
import com.garvora.magic.models.User;
import com.garvora.magic.utils.AppPrefs;
import com.garvora.magic.utils.AppUtils;

public class CyMsgCenterCommentItemView extends CyMsgCenterBaseItemView {


    @BindView(R.id.btnItemReply)
    View btnItemReply;
    @BindView(R.id.tvItemTitle)
    TextView tvItemTitle;
    @BindView(R.id.tvItemDesc)
    TextView tvItemDesc;

    /**
     * Updated on every bind and read at click time, so a rebound view reports its latest position.
     */
    private int position;
    private FeedCommentListener replyListener;

    public CyMsgCenterCommentItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hy_cy_item_msg_center_tab_comment;
    }

    public void bindComment(final CyMsgCommentResult comment, FeedCommentListener replyListener, StringCallbackB listener, int position) {
        super.bindData(comment, listener);
        this.position = position;
        this.replyListener = replyListener;
        // A new listener is created on each bind and captures that bind's comment.
        btnItemReply.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Comments without an author are ignored.
                if (comment == null || comment.getUser() == null) return;
                // With no reply listener the tap does nothing, not even the login check.
                if (CyMsgCenterCommentItemView.this.replyListener != null) {
                    User user = AppPrefs.getUser();
                    if (user == null) {
                        EventBusHelper.post(new LoginStateAction());
                    } else {
                        // Arguments: the comment id, the logged-in user as replier, and the
                        // comment's author as the one replied to.
                        CyFeedCommentReplyAct commentReplyAct = new CyFeedCommentReplyAct(comment.getCommentId(),
                                new CySimpleUser(user.id, user.name, user.headImgUrl, user.type, user.sex, user.getHeadToolUrl()),
                                comment.getUser());
                        CyMsgCenterCommentItemView.this.replyListener.onReplyAction(CyMsgCenterCommentItemView.this.position, true, commentReplyAct);


                    }
                }

            }
        });
        switch (comment.getType()) {
            case 1:
                // Clears any movement method a previous type 2 bind left on this view.
                tvItemTitle.setMovementMethod(null);
                tvItemTitle.setText(comment.getCommentText());
                tvItemDesc.setText(comment.getArticleTitle());
                break;
            case 2:
                tvItemTitle.setMovementMethod(AtUserMovementMethod.getInstance());
                // These come after setMovementMethod, which turns focusable and clickable back on
                // for a non-null method; only the span then reacts to taps.
                tvItemTitle.setFocusable(false);
                tvItemTitle.setClickable(false);
                tvItemTitle.setLongClickable(false);
                tvItemTitle.setText(buildReplyText(comment.getReplyToUserId(), comment.getReplyToUserName(), comment.getReplyText()));
                tvItemDesc.setText(comment.getCommentText());
                break;
            default:
                tvItemTitle.setText(R.string.cy_msg_un_support_title);
                tvItemDesc.setText(R.string.cy_msg_un_support_desc);
                break;
        }

    }

    /**
     * Example: name "abc" and text "hi" give "回复 abc: hi". The prefix is 3 characters, so both
     * spans cover indices 3 to 6, exactly the name.
     */
    private SpannableString buildReplyText(final String replyToUserId, final String replyToUserName, String replyText) {
        final String replyPrefix = "回复 ";
        final String replyContent = ": ";
        // replyToUserName must be non-null: concatenation would accept null, but its length()
        // below would throw.
        final String text = replyPrefix + replyToUserName + replyContent + replyText;
        SpannableString spannableString = new SpannableString(text);

        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                notifyClick(replyToUserId);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Replaces the default link styling, so there is no underline; the colour comes
                // from the ForegroundColorSpan below.
                ds.setUnderlineText(false);
            }
        }, replyPrefix.length(), replyPrefix.length() + replyToUserName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new ForegroundColorSpan(AppUtils.getColor(getContext(), R.color.blue)),
                replyPrefix.length(), replyPrefix.length() + replyToUserName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }
}
