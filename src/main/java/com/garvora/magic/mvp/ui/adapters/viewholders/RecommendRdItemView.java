/*
 * Fills a recommendation entry of its parent item view with the cover thumbnail, the recommend
 * name, a highlight-dependent name colour, and the popularity count.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.content.Context;

import com.garvora.magic.R;
import com.garvora.magic.models.Playlist;
import com.garvora.magic.utils.AppUtils;
import com.garvora.magic.utils.ImageLoadHelper;

public class RecommendRdItemView extends HomeRdItemView {

    public RecommendRdItemView(Context context) {
        super(context);
    }

    /**
     * This differs from the playlist item only in showing getRecommendName. Highlighted entries
     * use color12 and others use color8. The cover and popularity are set the same way.
     */
    public void bindPlaylist(Playlist playlist, boolean isHighlight) {
        ImageLoadHelper.loadRoundedThumb230(playlist.getCoverImgurl(),ivCover);
        tvName.setText(playlist.getRecommendName());
        tvName.setTextColor(AppUtils.getColor(getContext(), isHighlight ? R.color.color12 : R.color.color8));

        setPopularityNum(true, playlist.getPopularityNum());
    }
}
