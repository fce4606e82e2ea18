/*
 * Renders one standard feed card from a CyHomeRdFeed: badges, shop head, tag and tribe, author
 * with a follow button, title with an optional vote icon, summary, cover and three counts.
 * Subclasses either run bindFeed first and add to it (music) or replace it (advert). isFromTribeMy
 * shows the tag and hides the tribe name; isFromMy hides the follow button.
 */
package com.garvora.magic.hy_cy.adapters.viewholder.rebuild;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.garvora.magic.R;
import com.garvora.magic.constants.Constants;
import com.garvora.magic.hy_cy.models.CyHomeRdFeed;
import com.garvora.magic.mvp.base.BaseViewLinearLayout;
import com.garvora.magic.utils.AppPrefs;
import com.garvora.magic.utils.ImageLoadHelper;

public class CyFeedCommBaseItemView extends BaseViewLinearLayout{

    public CyFeedCommBaseItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hy_cy_item_home_rd_comm_base;
    }

    @BindView(R.id.ivIcFeedType)
    ImageView ivIcFeedType;
    @BindView(R.id.ivItemHead)
    ImageView ivItemHead;
    @BindView(R.id.ivShopHead)
    ImageView ivShopHead;
    @BindView(R.id.ivIcV)
    ImageView ivIcV;

    @BindView(R.id.btnItemFocus)
    TextView btnItemFocus;
    @BindView(R.id.tvItemUserName)
    TextView tvItemUserName;
    @BindView(R.id.tvItemTag)
    TextView tvItemTag;
    @BindView(R.id.tvTribeName)
    TextView tvTribeName;

    @BindView(R.id.tvItemContentTitle)
    TextView tvItemContentTitle;
    @BindView(R.id.tvItemContentSummary)
    TextView tvItemContentSummary;

    @BindView(R.id.viewCover)
    ImageView viewCover;

    @BindView(R.id.tvItemOpenNum)
    TextView tvItemOpenNum;
    @BindView(R.id.tvItemCommentNum)
    TextView tvItemCommentNum;
    @BindView(R.id.tvItemShareNum)
    TextView tvItemShareNum;

    public void bindFeed(CyHomeRdFeed feed, boolean isFromTribeMy, boolean isFromMy) {
        //加精 & 加v
        ivIcFeedType.setVisibility(feed.isJing() ? View.VISIBLE : View.GONE);
        ivIcV.setVisibility(feed.isSuperV() ? View.VISIBLE : View.GONE);

        //店铺头像
        String headToolUrl = feed.getHeadToolUrl();
        // Only null hides the shop head; an empty URL still leaves it visible, and the load is
        // requested either way.
        ivShopHead.setVisibility(headToolUrl == null ? View.GONE : View.VISIBLE);
        ImageLoadHelper.loadShopHead(headToolUrl, ivShopHead);

        //标签 & 部落
        if (isFromTribeMy) {
            if (TextUtils.isEmpty(feed.getTag())){
                tvItemTag.setVisibility(View.GONE);
            }else {
                tvItemTag.setVisibility(View.VISIBLE);
                tvItemTag.setText(feed.getTag());
            }
        }

        // The tribe name is hidden in the tribe-my list and when the feed has no tribe, and shown
        // and set everywhere else.
        tvTribeName.setVisibility(isFromTribeMy || feed.getTribe() == null ? View.GONE : View.VISIBLE);
        // The text is set whenever a tribe exists, even when the view was just hidden for the
        // tribe-my list.
        if (feed.getTribe() != null) {
            tvTribeName.setText(getResources().getString(R.string.cy_feed_item_tv_tribe, feed.getTribe().getName()));
        }

        //用户相关
        if (feed.getUser() != null) {
            tvItemUserName.setText(feed.getUser().name);
            ImageLoadHelper.loadHeadDefaultX120(feed.getUser().headImgUrl, ivItemHead);
            //是否自己发的 & 关注了
            if (isFromMy) {
                btnItemFocus.setVisibility(View.GONE);
            } else {
                btnItemFocus.setVisibility(View.VISIBLE);
                // An already followed user gets the followed background and a disabled button, so
                // it cannot be tapped; otherwise the button is enabled.
                final boolean focused = AppPrefs.isFocused(Constants.FOCUS_TYPE.USER, feed.getUser().id);
                btnItemFocus.setBackgroundResource(focused ? R.drawable.cy_btn_focused : R.drawable.cy_btn_focus_un);
                btnItemFocus.setEnabled(!focused);
            }
        }

        //标题 & 摘要
        if (feed.isHaveVote()) {
            tvItemContentTitle.setText(buildTitleWithIcon(feed.getTitle(), R.drawable.cy_ic_vote));
        } else {
            tvItemContentTitle.setText(feed.getTitle());
        }

        if (TextUtils.isEmpty(feed.getSummary())) {
            tvItemContentSummary.setVisibility(View.GONE);
        } else {
            // Strips every ideographic space (U+3000) from the summary, so a summary that starts
            // with two of them loses that indent.
            tvItemContentSummary.setText(feed.getSummary().replaceAll("\u3000", ""));
            tvItemContentSummary.setVisibility(View.VISIBLE);
        }

        //封面
        if (feed.checkIsOnlyVideo()) {
            viewCover.setVisibility(View.GONE);
        } else if (feed.isHaveCoverImg()) {
            ImageLoadHelper.loadCropX300(feed.getCoverImgUrl(), viewCover);
            viewCover.setVisibility(View.VISIBLE);
        } else {
            viewCover.setVisibility(View.GONE);
        }

        //数据
        tvItemOpenNum.setText(getResources().getString(R.string.cy_feed_item_open_num, feed.getOpenInfo()));
        tvItemCommentNum.setText(getResources().getString(R.string.cy_feed_item_comment_num, feed.getCommentInfo()));
        tvItemShareNum.setText(getResources().getString(R.string.cy_feed_item_share_num, feed.getShareInfo()));

    }

    /**
     * Puts the placeholder "icon" plus a space in front of the title and draws the icon over
     * indices 0 to 3, so the space stays as a gap. For the title "Best song" the text becomes
     * "icon Best song", and only "icon" is drawn as the bitmap. The resource is decoded again on
     * every call.
     */
    private SpannableString buildTitleWithIcon(String title, int iconId) {
        final Bitmap bitmap = BitmapFactory.decodeResource(getResources(), iconId);
        final ImageSpan imageSpan = new ImageSpan(getContext(), bitmap);
        final SpannableString ss = new SpannableString("icon " + title);
        ss.setSpan(imageSpan, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }
}
