/*
 * Extends the detail header so that one call sets the cover image and registers the callback for
 * the header's manage click.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.content.Context;

import com.garvora.magic.callbacks.BooleanCallback;
import com.garvora.magic.utils.ImageLoadHelper;

public class RankMusicCoverHeaderView extends RankMusicDetailHeaderView{


    public RankMusicCoverHeaderView(Context context) {
        super(context);
    }

    /**
     * ivCover is inherited from the parent header.
     */
    public void bindCover(String cover, BooleanCallback collectClickListener){
        ImageLoadHelper.loadCover(cover,ivCover);
        setOnComHeadWithManageClickListener(collectClickListener);

    }

}
