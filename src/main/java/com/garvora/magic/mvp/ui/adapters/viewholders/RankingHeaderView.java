/*
 * Header that shows a user's avatar, a self-or-other name prefix, the name and a sex icon, plus a
 * rank line and a count line rendered from HTML string resources. bindUser and bindCounts write to
 * separate views, so either can be called alone or in any order.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.content.Context;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.garvora.magic.R;
import com.garvora.magic.models.User;
import com.garvora.magic.mvp.base.BaseViewLinearLayout;
import com.garvora.magic.utils.ImageLoadHelper;

public class RankingHeaderView extends BaseViewLinearLayout {

    @BindView(R.id.ivHead)
    ImageView ivHead;
    @BindView(R.id.tvNameTips)
    TextView tvNameTips;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.ivSex)
    ImageView ivSex;
    @BindView(R.id.tvCountNum)
    TextView tvCountNum;
    @BindView(R.id.tvRank)
    TextView tvRank;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_ranking_header;
    }

    public RankingHeaderView(Context context) {
        super(context);
    }

    public void bindUser(User user,boolean isMe){
        ImageLoadHelper.loadHeadDefaultX120(user.headImgUrl,ivHead);
        // The prefix text differs between the viewer's own profile (isMe true) and another user's
        // profile.
        tvNameTips.setText(isMe?"我是 ":"TA是 ");
        tvName.setText(user.name);
        ivSex.setImageResource(user.mIsMale()? R.drawable.zone_male:R.drawable.zone_female);
    }


    public void bindCounts(String rank,int rankCount,boolean isShare){
        tvRank.setText(Html.fromHtml(getContext().getString(R.string.hy_rank_num_html,rank)));
        // isShare picks the share-count resource, otherwise the listen-count one; rankCount fills
        // its format argument before Html.fromHtml parses the markup.
        tvCountNum.setText(Html.fromHtml(getContext().getString(isShare? R.string.hy_share_num_html:R.string.hy_listen_num_html,rankCount)));
    }
}
