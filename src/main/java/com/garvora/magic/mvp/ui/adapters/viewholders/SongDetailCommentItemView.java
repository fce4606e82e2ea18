/*
 * Shows one comment on a song detail screen, with its nested replies. bind stores the comment, the
 * source id and three callbacks, fills the header views, picks a liked or unliked thumb icon, and
 * builds a reply adapter whose rows use styled text from buildReplySpan. Taps on the avatar,
 * title, names, reply rows and reply button all lead to openUserProfile or sendReply. Those read
 * the stored state, and their null checks make them do nothing before bind has run. sendReply
 * needs a logged-in user and otherwise posts a login event.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvora.hy_comm_libs.util.EventBusHelper;
import com.garvora.magic.R;
import com.garvora.magic.callbacks.DanmakuReplyCallback;
import com.garvora.magic.callbacks.DanmakuViewCallback;
import com.garvora.magic.callbacks.StringCallbackB;
import com.garvora.magic.constants.LoginStateAction;
import com.garvora.magic.models.DanmakuInfo;
import com.garvora.magic.models.DanmakuReply;
import com.garvora.magic.models.DanmakuReplyAct;
import com.garvora.magic.models.User;
import com.garvora.magic.mvp.base.BaseViewRelativeLayout;
import com.garvora.magic.utils.AppPrefs;
import com.garvora.magic.utils.AppUtils;
import com.garvora.magic.utils.ImageLoadHelper;
import com.garvora.magic.views.widgets.fulllistview.CommentReplyAdapter;
import com.garvora.magic.views.widgets.fulllistview.CommentReplyViewHolder;
import com.garvora.magic.views.widgets.fulllistview.NestFullListView;

public class SongDetailCommentItemView extends BaseViewRelativeLayout {
    @BindView(R.id.ivCover)
    ImageView ivCover;
    @BindView(R.id.tvThumb)
    TextView tvThumb;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tvDesc)
    TextView tvDesc;
    @BindView(R.id.lvComment)
    NestFullListView lvComment;
    /**
     * The comment from the most recent bind. The click handlers read it, so a recycled view always
     * acts on the comment it currently shows.
     */
    private DanmakuInfo danmakuInfo;
    /**
     * Receives a user id when a name or avatar is tapped. While it is null, those taps do nothing.
     */
    private StringCallbackB userClickListener;
    /**
     * Passed with the comment id into every reply action that sendReply builds.
     */
    private String sourceId;
    /**
     * Receives the reply actions built by sendReply. While it is null, every reply path does
     * nothing, including the login prompt.
     */
    private DanmakuReplyCallback replyListener;
    /**
     * Gets the comment together with the thumb view on each thumb tap, so it can change the count
     * and icon itself.
     */
    private DanmakuViewCallback thumbListener;

    public SongDetailCommentItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_song_detail_comment;
    }

    public void bind(DanmakuInfo danmakuInfo, String sourceId, DanmakuReplyCallback replyListener, StringCallbackB userClickListener, DanmakuViewCallback thumbListener) {
        this.danmakuInfo = danmakuInfo;
        this.sourceId = sourceId;
        this.replyListener = replyListener;
        this.userClickListener = userClickListener;
        this.thumbListener = thumbListener;
        ImageLoadHelper.loadHeadDefaultX120(this.danmakuInfo.headImgurl, ivCover);
        tvTitle.setText(this.danmakuInfo.name);
        tvDate.setText(this.danmakuInfo.getShowTime());
        tvDesc.setText(this.danmakuInfo.danmaku.msg);
        tvThumb.setText(String.valueOf(this.danmakuInfo.danmaku.thumb));
        // The icon is reset to unliked first because a recycled view may still show a liked
        // comment. Only an id found in the cache switches it back to liked.
        tvThumb.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.cy_ic_like_un, 0);
        // Liked state comes from a local cache keyed by the comment id, not from a field of
        // danmakuInfo.
        if (AppPrefs.hasCacheItem(this.danmakuInfo.id)) {
            tvThumb.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.cy_ic_liked, 0);
        }
        // Setting a null adapter when there are no replies removes rows left over from the comment
        // bound before.
        if (this.danmakuInfo.isEmptyReply()) {
            lvComment.setAdapter(null);
        } else {
            CommentReplyAdapter<DanmakuReply> replyAdapter = new CommentReplyAdapter<DanmakuReply>(R.layout.item_song_detail_comment_reply, this.danmakuInfo.getReplyList()) {
                @Override
                public void onBindItem(int position, final DanmakuReply reply, CommentReplyViewHolder holder) {
                    holder.setText(true, R.id.tvContent, buildReplySpan(reply.fromUid, reply.fromName, reply.toUid, reply.toName, reply.content));
                    // Tapping anywhere on a reply row starts a reply addressed to that reply's
                    // sender, with isOnlyShow false.
                    holder.setOnClickListener(R.id.rlReply, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            sendReply(false, reply.fromName, reply.fromUid);
                        }
                    });
                }
            };
            lvComment.setAdapter(replyAdapter);
        }
    }

    /**
     * Builds "from回复to: content" with both names as coloured, clickable, non-underlined links.
     * Example: fromName "Ann" and toName "Bo" give name spans 0–3 and 5–7, with the two-character
     * 回复 at 3–5 and the last clickable span starting at 9. An empty fromName gives plain text with
     * a fixed placeholder name and no spans.
     */
    private SpannableString buildReplySpan(final String fromUid, final String fromName, final String toUid, final String toName, String content) {
        SpannableString ss;
        // With no sender name, only plain text is built. There are no spans, so a name tap or body
        // tap on this line does nothing.
        if (TextUtils.isEmpty(fromName)) {
            ss = new SpannableString("某人回复" + toName + ": " + content);
        } else {
            ss = new SpannableString(fromName + "回复" + toName + ": " + content);
            // SPAN_EXCLUSIVE_EXCLUSIVE: text inserted at a span edge does not join
            // the span.
            ss.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    openUserProfile(fromUid);
                }
                @Override
                public void updateDrawState(TextPaint ds) {
                    // super.updateDrawState is not called, so the link colour is not applied
                    // either. That is why each name also gets its own ForegroundColorSpan.
                    ds.setUnderlineText(false);
                }
            }, 0, fromName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The colour span covers the same range as the clickable span before it, so exactly
            // the sender's name is both tinted and tappable.
            ss.setSpan(new ForegroundColorSpan(AppUtils.getColor(getContext(), R.color.color1)), 0, fromName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    openUserProfile(toUid);
                }
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            }, fromName.length() + 2, fromName.length() + 2 + toName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(AppUtils.getColor(getContext(), R.color.color1)), fromName.length() + 2, fromName.length() + 2 + toName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // This span covers only the content and skips the ": " after toName, so tapping the
            // message body replies to the sender. For "Ann", "Bo" and "hi" it runs from 9 to 11.
            ss.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    sendReply(false, fromName, fromUid);
                }
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            }, fromName.length() + 2 + toName.length() + 2, fromName.length() + 2 + toName.length() + 2 + content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }

    /**
     * isOnlyShow is passed to the callback unchanged: the reply button passes true, while row and
     * body taps pass false. With no stored user, a LoginStateAction is posted on the event bus
     * instead. An empty toName drops the request without any feedback. The action carries
     * sourceId, the comment id, the current user's name and id, and the target name and uid.
     */
    private void sendReply(boolean isOnlyShow, String toName, String toUid) {
        if (replyListener != null) {
            final User user = AppPrefs.getUser();
            if (user == null) {
                EventBusHelper.post(new LoginStateAction());
            } else {
                if (!TextUtils.isEmpty(toName)) {
                    replyListener.onReply(isOnlyShow, new DanmakuReplyAct(sourceId, danmakuInfo.id, user.name, user.id, toName, toUid));
                }
            }
        }
    }

    private void openUserProfile(String userId) {
        // Null ids are filtered out here, so tapping a name or avatar whose uid is null does
        // nothing.
        if (userClickListener != null && userId != null) {
            userClickListener.onText(userId);
        }
    }

    @OnClick(R.id.tvThumb)
    void onThumbClick() {
        // The thumb tap does nothing on its own; all like handling is left to the listener
        // supplied in bind.
        if (thumbListener != null) {
            thumbListener.onBind(danmakuInfo, tvThumb);
        }
    }

    @OnClick(R.id.ivCover)
    void onHeadClick() {
        if (danmakuInfo != null) {
            openUserProfile(danmakuInfo.uid);
        }
    }

    @OnClick(R.id.tvTitle)
    void onTitleClick() {
        // Delegating keeps the title and avatar under one rule, including the null check on
        // danmakuInfo.
        onHeadClick();
    }

    @OnClick(R.id.btnReply)
    void onReplyClick() {
        if (danmakuInfo != null) {
            // Replies to the comment's own author with isOnlyShow true, unlike taps on reply rows,
            // which pass false.
            sendReply(true, danmakuInfo.name, danmakuInfo.uid);
        }
    }

}
