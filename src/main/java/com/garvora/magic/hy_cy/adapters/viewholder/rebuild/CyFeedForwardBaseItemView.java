/*
 * Renders a forwarded feed entry as a list item: the forwarder's header, the quoted original post,
 * the forwarder's own comment, a cover image and the counters. bindFeed fills the widgets from a
 * CyHomeRdFeed, and subclasses call it before filling their own card. It resets the original-post
 * views before refilling them, so a reused item never keeps the previous feed's link, summary or
 * click target there. The build helpers return SpannableStrings whose clickable parts either post
 * a ServiceResponse through EventBusHelper or open a lazily created BigPicPopup. configureLinkText
 * routes a TextView through AtUserMovementMethod so those spans receive taps.
 */
package com.garvora.magic.hy_cy.adapters.viewholder.rebuild;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.garvora.hy_comm_libs.util.EventBusHelper;
import com.garvora.magic.R;
import com.garvora.magic.constants.Constants;
import com.garvora.magic.constants.ServiceResponse;
import com.garvora.magic.hy_cy.text.AtUserMovementMethod;
import com.garvora.magic.hy_cy.models.CyHomeRdFeed;
import com.garvora.magic.hy_cy.models.CyHomeRdFeedOrg;
import com.garvora.magic.utils.AppPrefs;
import com.garvora.magic.utils.AppUtils;
import com.garvora.magic.utils.ImageLoadHelper;
import com.garvora.magic.views.popup.BigPicPopup;

public class CyFeedForwardBaseItemView extends CyFeedCommBaseItemView {
    @BindView(R.id.tvItemOrgTitle)
    TextView tvItemOrgTitle;
    @BindView(R.id.tvItemOrgSummary)
    TextView tvItemOrgSummary;
    @BindView(R.id.viewFeedOrg)
    View viewFeedOrg;

    /**
     * Created on the first comment-picture tap, then reused for later taps on this item view.
     */
    private BigPicPopup imagePreviewer;

    public CyFeedForwardBaseItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hy_cy_item_home_rd_forward_base;
    }

    @Override
    public void bindFeed(final CyHomeRdFeed feed, boolean isInTribe, boolean isMy) {
        // The forward layout never shows a content title; the forwarder's text goes to
        // tvItemContentSummary below.
        tvItemContentTitle.setVisibility(View.GONE);

        ivIcFeedType.setVisibility(feed.isJing() ? View.VISIBLE : View.GONE);
        ivIcV.setVisibility(feed.isSuperV() ? View.VISIBLE : View.GONE);

        String headTool = feed.getHeadToolUrl();
        // Only a null check decides visibility, so an empty URL still leaves the badge visible.
        ivShopHead.setVisibility(headTool != null ? View.VISIBLE : View.GONE);
        ImageLoadHelper.loadShopHead(headTool, ivShopHead);

        // Tags appear only inside a tribe; outside one, tvItemTag keeps whatever visibility it
        // last had.
        if (isInTribe) {
            if (TextUtils.isEmpty(feed.getTag())) {
                tvItemTag.setVisibility(View.GONE);
            } else {
                tvItemTag.setVisibility(View.VISIBLE);
                tvItemTag.setText(feed.getTag());
            }
        }

        // The tribe name is shown only outside a tribe and only when the feed has one; the text is
        // still set while hidden.
        tvTribeName.setVisibility(isInTribe || feed.getTribe() == null ? View.GONE : View.VISIBLE);
        if (feed.getTribe() != null) {
            tvTribeName.setText(getResources().getString(R.string.cy_feed_item_tv_tribe,
                    feed.getTribe().getName()));
        }
        if (feed.getUser() != null) {
            tvItemUserName.setText(buildForwardPrefix(feed.getUser().name));
            ImageLoadHelper.loadHeadDefaultX120(feed.getUser().headImgUrl, ivItemHead);

            // On the user's own feed the follow button is hidden. Otherwise AppPrefs decides: a
            // followed user gets the focused background and a disabled button, so the same user
            // cannot be followed again from here.
            if (isMy) {
                btnItemFocus.setVisibility(View.GONE);
            } else {
                btnItemFocus.setVisibility(View.VISIBLE);
                boolean focused = AppPrefs.isFocused(Constants.FOCUS_TYPE.USER, feed.getUser().id);
                btnItemFocus.setBackgroundResource(focused ? R.drawable.cy_btn_focused :
                        R.drawable.cy_btn_focus_un);
                btnItemFocus.setEnabled(!focused);
            }
        }

        // These resets must come before the conditional fill; without them a feed lacking original
        // data would show the previous feed's title, summary and click handler.
        tvItemOrgTitle.setMovementMethod(null);
        tvItemOrgTitle.setText(null);
        tvItemOrgSummary.setVisibility(View.GONE);
        viewFeedOrg.setOnClickListener(null);
        if (feed.isHaveOrgData()) {
            final CyHomeRdFeedOrg feedOrg = feed.getFeedOrg();
            if (feedOrg != null) {
                configureLinkText(tvItemOrgTitle);
                tvItemOrgTitle.setText(buildOrgTitle(feedOrg.getOrgUserName(),
                        feedOrg.getOrgUserId(), feedOrg.getTitle(), feed.isHaveVote()));
                // Tapping anywhere on the original block posts a ServiceResponse with code 11 and
                // the original's id.
                viewFeedOrg.setOnClickListener(v -> EventBusHelper.post(
                        new ServiceResponse(11, feedOrg.getId())));

                if (TextUtils.isEmpty(feedOrg.getSummary())) {
                    tvItemOrgSummary.setVisibility(View.GONE);
                } else {
                    tvItemOrgSummary.setText(feedOrg.getSummary());
                    tvItemOrgSummary.setVisibility(View.VISIBLE);
                }
            }
        }

        if (TextUtils.isEmpty(feed.getSummary())) { // 若无内容发布，则转发内容隐藏
            tvItemContentSummary.setVisibility(View.GONE);
        } else {
            // Only the comment-picture branch adds a clickable span, so only it needs the link
            // movement method.
            if (feed.isHaveForwardCommentPic()) {
                configureLinkText(tvItemContentSummary);
                // Full-width spaces (U+3000) are stripped from the summary in both branches before
                // display.
                tvItemContentSummary.setText(buildCommentPicSpan(feed.getSummary().replaceAll("　", ""),
                        feed.getCommentPicUrl()));
            } else {
                tvItemContentSummary.setText(feed.getSummary().replaceAll("　", ""));
            }
            tvItemContentSummary.setVisibility(View.VISIBLE);
        }

        // Video-only feeds hide the cover here; CyFeedForwardVideoItemView can show it again after
        // this call returns.
        if (feed.checkIsOnlyVideo()) {
            viewCover.setVisibility(View.GONE);
        } else if (feed.isHaveCoverImg()) {
            ImageLoadHelper.loadCropX300(feed.getCoverImgUrl(), viewCover);
            viewCover.setVisibility(View.VISIBLE);
        } else {
            viewCover.setVisibility(View.GONE);
        }

        tvItemOpenNum.setText(getResources().getString(R.string.cy_feed_item_open_num, feed.getOpenInfo()));
        tvItemCommentNum.setText(getResources().getString(R.string.cy_feed_item_comment_num, feed.getCommentInfo()));
        tvItemShareNum.setText(getResources().getString(R.string.cy_feed_item_share_num, feed.getShareInfo()));
    }

    private SpannableString buildOrgTitle(final String name, final String userId, String content,
                                          boolean haveVote) {
        SpannableString ss = new SpannableString("@" + name + ": " + (haveVote ? "icon " + content : content));

        ClickableSpan clickableSpan = new ClickableSpan() { // 为部分文字设置可点击事件
            @Override
            public void onClick(View widget) {
                // Tapping the author name posts ServiceResponse code 3 with the original author's
                // id.
                EventBusHelper.post(new ServiceResponse(3, userId));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Drops the default underline and leaves the text colour alone, so the blue
                // ForegroundColorSpan decides how the name looks.
                ds.setUnderlineText(false);
            }
        };
        ss.setSpan(clickableSpan, 0, name.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(AppUtils.getColor(getContext(), R.color.blue)), 0,
                name.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        if (haveVote) { // 设置图片
            Bitmap iconBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.cy_ic_vote_small);
            ImageSpan imageSpan = new ImageSpan(getContext(), iconBitmap);
            int start = ("@" + name + ": ").length();
            ss.setSpan(imageSpan, start, start + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }

    /**
     * Example: "abc" gives "abc 转发:" (7 chars), and color9 covers [4,7), which is "转发:" only; the
     * name and space stay unstyled. A null or empty name yields " 转发:" with no span.
     */
    private SpannableString buildForwardPrefix(String userName) {
        SpannableString ss;
        if (TextUtils.isEmpty(userName)) {
            ss = new SpannableString(" 转发:");
        } else {
            ss = new SpannableString(userName + " 转发:");
            ss.setSpan(new ForegroundColorSpan(AppUtils.getColor(getContext(), R.color.color9)),
                    userName.length() + 1, userName.length() + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }

    /**
     * With a non-empty picUrl, the comment gets the 10-character prefix "icon 查看图片 ". An empty or
     * null picUrl returns the plain comment with no spans.
     */
    private SpannableString buildCommentPicSpan(String commentContent, final String picUrl) {
        boolean showImg = !TextUtils.isEmpty(picUrl);

        SpannableString ss = new SpannableString(showImg ? "icon 查看图片 " + commentContent : commentContent);
        if (!showImg) {
            return ss;
        }

        ClickableSpan clickableSpan = new ClickableSpan() { // 为部分文字设置可点击事件
            @Override
            public void onClick(View widget) {
                showImagePreview(widget, picUrl);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        // These offsets are fixed to the prefix literal: [0,9) covers the icon and "查看图片" and
        // opens the preview, [5,9) colours "查看图片" blue, and [0,4) is replaced by the image.
        // Changing the prefix text means changing these numbers too.
        ss.setSpan(clickableSpan, 0, 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(AppUtils.getColor(getContext(), R.color.blue)), 5, 9,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        Bitmap iconBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.cy_ic_comment_pic);
        ImageSpan imageSpan = new ImageSpan(getContext(), iconBitmap);
        ss.setSpan(imageSpan, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    private void showImagePreview(View view, final String url) {
        // Null or empty URLs open nothing.
        if (url == null || TextUtils.isEmpty(url)) {
            return;
        }
        if (imagePreviewer == null) {
            imagePreviewer = new BigPicPopup(getContext());
        }
        imagePreviewer.showPic(view, url, false);
    }

    private void configureLinkText(TextView textView) {
        // Without this movement method, the ClickableSpans in the text would not receive taps.
        textView.setMovementMethod(AtUserMovementMethod.getInstance());
        textView.setFocusable(false);
        textView.setClickable(false);
        textView.setLongClickable(false);
    }
}
