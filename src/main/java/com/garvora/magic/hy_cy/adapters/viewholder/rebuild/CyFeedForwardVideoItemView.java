/*
 * Shows a forwarded feed that links to a video. After the base rendering it shows the link's
 * thumbnail in the cover view and makes the card open the video by posting a PushCustomHolder.
 * Without a link the card is hidden and the cover is left as the base class set it.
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

public class CyFeedForwardVideoItemView extends CyFeedForwardBaseItemView {
    @BindView(R.id.viewCustom)
    View viewCustom;

    public CyFeedForwardVideoItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hy_cy_item_home_rd_forward_video;
    }

    @Override
    public void bindFeed(final CyHomeRdFeed feed, boolean isInTribe, boolean isMy) {
        super.bindFeed(feed, isInTribe, isMy);

        // The base class may have hidden the cover for video-only feeds; a present link always
        // shows it again here with a 350 thumbnail.
        if (feed.getLink() != null) {
            ImageLoadHelper.loadThumbX350(feed.getLink().getCoverImgUrl(), viewCover);
            viewCover.setVisibility(View.VISIBLE);

            viewCustom.setVisibility(View.VISIBLE);
            // feed.getLink() is read again at tap time, not at bind time, so the value used is the
            // link the feed holds when tapped.
            viewCustom.setOnClickListener(view -> {
                PushCustom pushCustom = new PushCustom();
                // The push carries action 3001 and uses the link's video parameter as its url.
                pushCustom.action = 3001;
                pushCustom.url = feed.getLink().getVideoParam();

                EventBusHelper.post(new PushCustomHolder(pushCustom));
            });
        } else {
            viewCustom.setVisibility(View.GONE);
        }
    }
}
