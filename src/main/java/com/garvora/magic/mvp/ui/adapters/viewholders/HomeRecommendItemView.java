/*
 * Renders a recommended playlist card with the owner's name and avatar, a title, a cover, a
 * popularity count and a play button whose image follows a boolean state. applyScaleByPosition
 * narrows the card horizontally as its centre moves away from a given vertical position.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.garvora.magic.R;
import com.garvora.magic.models.Playlist;
import com.garvora.magic.mvp.base.BaseViewRelativeLayout;
import com.garvora.magic.utils.ImageLoadHelper;

public class HomeRecommendItemView extends BaseViewRelativeLayout {

    @BindView(R.id.ivCover)
    ImageView ivCover;
    @BindView(R.id.ivHead)
    ImageView civHead;
    @BindView(R.id.tvUsername)
    TextView tvUsername;
    @BindView(R.id.tvPopularityNum)
    TextView tvPopularityNum;
    @BindView(R.id.ivPlayDefault)
    ImageView ivPlayDefault;
    @BindView(R.id.tvName)
    TextView tvName;

    public HomeRecommendItemView(Context context) {
        super(context);
    }

    public HomeRecommendItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_home_recommend;
    }

    public void bindPlaylist(Playlist playlist) {
        // Without a user, the name and avatar are not touched, so a reused card keeps the previous
        // owner's values. The same holds for the count when getPopularityNum is null.
        if (playlist.user != null) {
            tvUsername.setText(playlist.user.name);
            ImageLoadHelper.loadHeadDefaultX120(playlist.user.headImgUrl, civHead);
        }
        tvName.setText(playlist.getRecommendName());
        ImageLoadHelper.loadThumbX280(playlist.getCoverImgurl(), ivCover);
        if (playlist.getPopularityNum() != null) {
            tvPopularityNum.setText(playlist.getPopularityNum());
        }
    }

    /**
     * Scale is 1 when the card's vertical centre equals h and drops by 1 for each h of distance.
     * For example, h=500, top=0 and bottom=200 give a centre of 100, a scale of 1-400/500=0.2 and
     * a scaleX of 0.92. Only X is scaled: 1.0 at scale 1 and 0.9 at scale 0.
     */
    public void applyScaleByPosition(int h) {
        int half = (getBottom() - getTop()) / 2;
        float scale = 1 - Math.abs((float) (half + getTop()) - h) / h;
        ViewCompat.setScaleX(this, 0.9f + 0.1f * scale);
    }

    public void setPopularityNum(boolean isUseRealId, String num) {
        if (isUseRealId) {
            tvPopularityNum.setText(num);
            tvPopularityNum.setVisibility(VISIBLE);
        } else {
            tvPopularityNum.setVisibility(GONE);
        }
    }

    public void setBtnPlayState(boolean isImgOn) {
        ivPlayDefault.setImageResource(isImgOn ? R.drawable.btn_item_playlist_playing : R.drawable.btn_item_playlist_default);
    }

}
