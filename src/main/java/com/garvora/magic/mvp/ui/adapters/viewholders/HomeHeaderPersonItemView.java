/*
 * A relative layout for one music row with a round cover, title, singer line and play button, each
 * styled for a light or dark background.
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

public class HomeHeaderPersonItemView extends BaseViewRelativeLayout {

    @BindView(R.id.ivCover)
    ImageView ivCover;
    @BindView(R.id.btnPlay)
    ImageView btnPlay;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvDesc)
    TextView tvDesc;
    @BindView(R.id.itemRoot)
    View itemRoot;

    public HomeHeaderPersonItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_home_header_person;
    }

    /**
     * music must not be null. The title is color1 when isPlaying is true; otherwise it is color3
     * with isLightColor and color8 without. The background and play icon depend only on
     * isLightColor. The description joins getAllSinger and returnRemark with no separator. Every
     * styled property is set on each call, so nothing from a previous song carries over.
     */
    public void bindPersonMusic(Music music, boolean isPlaying, boolean isLightColor) {
        ImageLoadHelper.loadCircleX120(music.getCoverImgurl(), ivCover);
        itemRoot.setBackgroundResource(isLightColor? R.drawable.selector_home_item_more_whitebg:R.drawable.selector_home_item_more_otherbg);
        //歌曲标题
        tvTitle.setTextColor(AppUtils.getColor(getContext(),isPlaying? R.color.color1:isLightColor? R.color.color3:R.color.color8));
        tvTitle.setText(music.name);
        //歌曲描述
        tvDesc.setText(music.getAllSinger() + music.returnRemark());

        //设置播放按钮背景
        btnPlay.setImageResource(isLightColor? R.drawable.home_item_play_whitebg:R.drawable.home_item_play_otherbg);
    }

}
