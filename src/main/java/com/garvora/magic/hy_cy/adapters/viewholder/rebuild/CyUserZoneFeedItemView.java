/*
 * Fills a user-zone feed row from a CyHomeRdFeed: the tribe name goes into the summary, and the
 * title and cover are chosen by layout type. Types 2, 4 or 5, and 8 or 9 each pick a format string
 * and take the cover from the link, playlist or music part. Any other type shows the raw title and
 * sets no cover. A formatted title is rendered as HTML.
 */
package com.garvora.magic.hy_cy.adapters.viewholder.rebuild;

import android.content.Context;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.garvora.magic.R;
import com.garvora.magic.hy_cy.models.CyHomeRdFeed;
import com.garvora.magic.mvp.base.BaseViewRelativeLayout;
import com.garvora.magic.utils.ImageLoadHelper;

public class CyUserZoneFeedItemView extends BaseViewRelativeLayout {

    @BindView(R.id.ivItemCover)
    ImageView ivItemCover;

    @BindView(R.id.tvItemContentTitle)
    TextView tvItemContentTitle;

    @BindView(R.id.tvItemContentSummary)
    TextView tvItemContentSummary;

    public CyUserZoneFeedItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hy_cy_item_user_zone_feed;
    }

    public void bindFeed(CyHomeRdFeed model){
        // -1 means that no format string was chosen, so the plain title set in the default branch
        // is not overwritten later.
        int formatResId = -1;
        String cover = null;
        // Without a tribe, the summary keeps its previous text.
        if(model.getTribe()!=null){
            tvItemContentSummary.setText(getResources().getString(R.string.cy_uzt_feeds_item_from,model.getTribe().getName()));
        }
        try {
            switch (model.getLayoutType()) {
                case 2:
                    formatResId = R.string.tv_sd_rd_feed_title_video;
                    cover = model.getLink().getCoverImgUrl();
                    break;
                case 4:
                case 5:
                    formatResId = R.string.tv_sd_rd_feed_title_playlist;
                    cover = model.getPlaylist().getCoverImgurl();
                    break;
                case 8:
                case 9:
                    formatResId = R.string.tv_sd_rd_feed_title_music;
                    cover = model.getMusic().getCoverImgurl();
                    break;
                default:
                    tvItemContentTitle.setText(model.getTitle());
                    break;
            }
        }catch (Exception e){
            // a missing media part only leaves the cover unset; the formatted title is still shown
        }
        // cover stays null for the default types and when a media part throws. In those cases
        // ivItemCover keeps its earlier image on a reused view.
        if(cover!=null){
            ImageLoadHelper.loadCircleH100(cover,ivItemCover);
        }
        if(formatResId!=-1){
            // For example, layout type 8 puts the title into the music format string, and the
            // resulting markup is parsed with Html.fromHtml.
            tvItemContentTitle.setText(Html.fromHtml(getResources().getString(formatResId,model.getTitle())));
        }
    }

}
