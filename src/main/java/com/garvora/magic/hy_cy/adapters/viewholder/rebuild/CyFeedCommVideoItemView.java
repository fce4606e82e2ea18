/*
 * Shows a video link inside a feed item, after the base view binds the common feed parts. A feed
 * that carries a link gets its cover thumbnail loaded and a clickable video block shown. A feed
 * without one has that block hidden. Tapping the block posts a PushCustom with action 3001 and the
 * link's video parameter on the event bus, and the handling is left to whoever subscribes.
 */
package com.garvora.magic.hy_cy.adapters.viewholder.rebuild;

import android.content.Context;
import android.view.View;

import butterknife.BindView;

import com.garvora.hy_comm_libs.util.EventBusHelper;
import com.garvora.magic.R;
import com.garvora.magic.constants.PushCustomHolder;
import com.garvora.magic.hy_cy.models.CyHomeRdFeed;
import com.garvora.magic.models.PushCustom;
import com.garvora.magic.utils.ImageLoadHelper;

public class CyFeedCommVideoItemView extends CyFeedCommBaseItemView {


    @BindView(R.id.viewCustom)
    View viewCustom;



    public CyFeedCommVideoItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hy_cy_item_home_rd_comm_video;
    }

    @Override
    public void bindFeed(final CyHomeRdFeed feed, boolean isFromTribeMy, boolean isFromMy) {
        super.bindFeed(feed,isFromTribeMy,isFromMy);
        if (feed.getLink()!=null){
            ImageLoadHelper.loadThumbX350(feed.getLink().getCoverImgUrl(),viewCover);
            viewCover.setVisibility(VISIBLE);
            viewCustom.setVisibility(VISIBLE);
            viewCustom.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // feed.getLink() is read again at tap time, from the feed captured when this
                    // listener was set.
                    PushCustom push = new PushCustom();
                    push.action = 3001;
                    push.url = feed.getLink().getVideoParam();
                    EventBusHelper.post(new PushCustomHolder(push));
                }
            });
        }else {
            viewCustom.setVisibility(GONE);
        }
    }

}
