/*
 * Shows one playlist row: a user name and avatar, a title, an optional description, three images,
 * an optional popularity count and an optional position badge. getLayoutId supplies the layout
 * resource to the base class. bindPlaylist fills every part from the Playlist and the caller's
 * flags. setPopularityNum is public, so callers can also change the popularity label on its own.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.garvora.magic.R;
import com.garvora.magic.models.Playlist;
import com.garvora.magic.mvp.base.BaseViewRelativeLayout;
import com.garvora.magic.utils.ImageLoadHelper;

import java.util.ArrayList;

public class RecommendItemView extends BaseViewRelativeLayout {

    @BindView(R.id.pic_big)
    ImageView ivPicBig;
    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.tvNumOfRank)
    TextView tvNumOfRank;
    @BindView(R.id.pic_small_up)
    ImageView ivPicSmallUp;
    @BindView(R.id.pic_small_down)
    ImageView ivPicSmallDown;
    @BindView(R.id.tvPopularityNum)
    TextView tvPopularityNum;
    @BindView(R.id.ivHead)
    ImageView civHead;
    @BindView(R.id.tvUsername)
    TextView tvUsername;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvDesc)
    TextView tvDesc;

    public RecommendItemView(Context context) {
        super(context);
    }

    public RecommendItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_recommend;
    }

    /**
     * position is zero-based. showIndex turns the position badge on, and isRank selects the
     * ranking style and leaves the popularity label untouched.
     */
    public void bindPlaylist(Playlist playlist, int position, boolean showIndex, boolean isRank) {
        // user info
        if (playlist.user != null) {
            tvUsername.setText(playlist.user.name);
            ImageLoadHelper.loadHeadDefaultX120(playlist.user.headImgUrl, civHead);
        }

        tvName.setText(playlist.getRecommendName());

        // TextUtils.isEmpty treats null and "" alike, so either hides the description; the text is
        // still assigned on the next line.
        tvDesc.setVisibility(TextUtils.isEmpty(playlist.getRecommendDesc()) ? View.GONE : View.VISIBLE);
        tvDesc.setText(playlist.getRecommendDesc());

        // The list must hold at least three URLs, otherwise get throws IndexOutOfBoundsException.
        // Index 0 goes to the large image, and 1 and 2 go to the upper and lower small ones.
        ArrayList<String> pics = playlist.getPicsArray();
        ImageLoadHelper.loadThumbX350(pics.get(0), ivPicBig);
        ImageLoadHelper.loadThumbX230(pics.get(1), ivPicSmallUp);
        ImageLoadHelper.loadThumbX230(pics.get(2), ivPicSmallDown);

        // The label is shown only when getPopularityNum returns non-null.
        if (!isRank) {
            setPopularityNum(playlist.getPopularityNum() != null, playlist.getPopularityNum());
        }

        if (showIndex) {
            // In rank mode positions 0 to 2 get an image badge instead of a number. For example,
            // position 1 shows ic_rank_two, while position 3 falls to the else branch and prints
            // "4".
            if (isRank && position < 3) {
                tvNum.setVisibility(View.GONE);
                tvNumOfRank.setVisibility(View.VISIBLE);
                switch (position) {
                    case 0:
                        tvNumOfRank.setBackgroundResource(R.drawable.ic_rank_one);
                        break;
                    case 1:
                        tvNumOfRank.setBackgroundResource(R.drawable.ic_rank_two);
                        break;
                    case 2:
                        tvNumOfRank.setBackgroundResource(R.drawable.ic_rank_three);
                        break;
                }
            } else {
                tvNumOfRank.setVisibility(View.GONE);
                tvNum.setVisibility(View.VISIBLE);
                // Displayed numbers are one-based: position 0 prints "1".
                tvNum.setText(String.valueOf(position + 1));
            }

        } else {
            tvNum.setVisibility(View.GONE);
        }
    }

    /**
     * When visible is false the label is hidden and its old text is left in place; num is used
     * only when visible is true.
     */
    public void setPopularityNum(boolean visible, String num) {
        if (visible) {
            tvPopularityNum.setText(num);
            tvPopularityNum.setVisibility(View.VISIBLE);
        } else {
            tvPopularityNum.setVisibility(View.GONE);
        }
    }
}
