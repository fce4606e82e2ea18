/*
 * Fills a feed row from a CyHomeRdFeed: tribe and author lines from string resources, an optional
 * summary, a title whose format depends on the layout type, and an optional cover image. Every
 * view is set on each call to text, empty text or a visibility, so nothing shown comes from an
 * earlier bind.
 */
package com.garvora.magic.hy_cy.adapters.viewholder.rebuild;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.garvora.magic.R;
import com.garvora.magic.hy_cy.models.CyHomeRdFeed;
import com.garvora.magic.mvp.base.BaseViewLinearLayout;
import com.garvora.magic.utils.ImageLoadHelper;

public class CySdMusicRdFeedItemView extends BaseViewLinearLayout {


    @BindView(R.id.ivItemCover)
    ImageView ivItemCover;
    @BindView(R.id.tvItemContentTitle)
    TextView tvItemContentTitle;
    @BindView(R.id.tvItemContentSummary)
    TextView tvItemContentSummary;
    @BindView(R.id.tvItemUserName)
    TextView tvItemUserName;
    @BindView(R.id.tvTribeName)
    TextView tvTribeName;

    public CySdMusicRdFeedItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hy_cy_item_sd_music_rd_feed;
    }

    public void bindFeed(CyHomeRdFeed feed) {
        // Empty text rather than leaving the field alone, so a rebound view shows no stale tribe
        // name.
        if (feed.getTribe() != null) {
            tvTribeName.setText(getResources().getString(R.string.cy_feed_item_tv_tribe, feed.getTribe().getName()));
        } else {
            tvTribeName.setText("");
        }
        if(feed.getUser() != null){
            tvItemUserName.setText(getResources().getString(R.string.tv_sd_rd_feed_from, feed.getUser().name));
        } else {
            tvItemUserName.setText("");
        }

        // The summary is hidden when null or empty.
        if(TextUtils.isEmpty(feed.getSummary())){
            tvItemContentSummary.setVisibility(GONE);
        }else {
            tvItemContentSummary.setVisibility(VISIBLE);
            tvItemContentSummary.setText(feed.getSummary());
        }

        // -1 means the plain title is shown without a formatted prefix
        final int strId;
        // Layout types 2, 4 or 5, and 8 or 9 each pick a format string that takes the title.
        switch (feed.getLayoutType()) {
            case 2:
                strId = R.string.tv_sd_rd_feed_title_video;
                break;
            case 4:
            case 5:
                strId = R.string.tv_sd_rd_feed_title_playlist;
                break;
            case 8:
            case 9:
                strId = R.string.tv_sd_rd_feed_title_music;
                break;
            default:
                tvItemContentTitle.setText(feed.getTitle());
                strId = -1;
        }
        if (strId != -1) {
            // The resource is formatted with the title and then parsed as HTML, so markup in
            // either is rendered.
            tvItemContentTitle.setText(Html.fromHtml(getResources().getString(strId, feed.getTitle())));
        }
        // The cover is loaded only when isHaveCoverImg is true; otherwise it is hidden and no load
        // starts.
        if (feed.isHaveCoverImg()) {
            ivItemCover.setVisibility(VISIBLE);
            ImageLoadHelper.loadThumbX230(feed.getCoverImgUrl(), ivItemCover);
        } else {
            ivItemCover.setVisibility(GONE);
        }
    }
}
