/*
 * A relative layout for one daily music row. bindDailyMusic fills the cover, title and
 * description, and picks a light or dark background. It greys out removed songs and shows a disk
 * while the song plays; the disk follows isPlaying even for a removed song. The views come from
 * HomeHeaderDailyItemView$$ViewBinder and must be bound before the call.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.garvora.magic.R;
import com.garvora.magic.models.Music;
import com.garvora.magic.mvp.base.BaseViewRelativeLayout;
import com.garvora.magic.utils.AppUtils;
import com.garvora.magic.utils.ImageLoadHelper;

public class HomeHeaderDailyItemView extends BaseViewRelativeLayout {
    @BindView(R.id.ivCover)
    ImageView ivCover;
    @BindView(R.id.btnMore)
    View btnMore;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvDesc)
    TextView tvDesc;
    @BindView(R.id.viewPlayDisk)
    View viewPlayDisk;
    @BindView(R.id.viewRoot)
    View viewRoot;

    public HomeHeaderDailyItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_home_header_daily;
    }

    public void bindDailyMusic(Music music, boolean isPlaying, boolean isLightColor) {
        //加载封面图片等
        ImageLoadHelper.loadThumbX230(music.getCoverImgurl(), ivCover);
        tvTitle.setText(music.name);
        // The description is the singers text followed directly by the remark, with no separator
        // added here.
        tvDesc.setText(music.getAllSinger() + music.returnRemark());

        viewRoot.setBackgroundResource(isLightColor? R.drawable.shape_home_daily_item_bg_radius_white:R.drawable.shape_home_daily_item_bg_radius);

        //已移除的歌曲置灰并隐藏更多按钮
        if(music.mIsRemove()){
            tvDesc.setTextColor(AppUtils.getColor(getContext(),R.color.color5));
            tvTitle.setTextColor(AppUtils.getColor(getContext(),R.color.color5));
            btnMore.setVisibility(GONE);
        }else{
            // Both branches set btnMore's visibility and both text colors. A call for a kept song
            // therefore undoes the grey text and hidden button left by an earlier removed one.
            btnMore.setVisibility(VISIBLE);
            // Playing wins over the theme: isPlaying true gives color1 whatever isLightColor is.
            // When not playing, the title is color3 on light and color8 on dark.
            tvTitle.setTextColor(AppUtils.getColor(getContext(),isPlaying? R.color.color1:isLightColor? R.color.color3:R.color.color8));
            //设置歌曲详情字体颜色
            tvDesc.setTextColor(AppUtils.getColor(getContext(), isLightColor?R.color.color20:R.color.color8_50));
        }

        //设置播放光碟显隐
        viewPlayDisk.setVisibility(isPlaying? VISIBLE:GONE);
    }

}
