/*
 * A relative layout that shows one music entry with a round cover, colored title, singer line and
 * play icon, all keyed to a light or dark theme. It returns the same item_home_header_person
 * layout id as HomeHeaderPersonItemView and styles it the same way. It also offers an
 * attribute-set constructor.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.garvora.magic.R;
import com.garvora.magic.models.Music;
import com.garvora.magic.mvp.base.BaseViewRelativeLayout;
import com.garvora.magic.utils.AppUtils;
import com.garvora.magic.utils.ImageLoadHelper;

public class HomePersonItemView extends BaseViewRelativeLayout {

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

    public HomePersonItemView(Context context) {
        super(context);
    }
    /**
     * This constructor lets the view be declared in XML layouts.
     */
    public HomePersonItemView(Context context, AttributeSet attrs){
        super(context,attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_home_header_person;
    }

    /**
     * Example: isPlaying false with isLightColor true gives a color3 title, the whitebg selector
     * and the whitebg play icon. Setting isPlaying true would change only the title, to color1.
     * The description is getAllSinger immediately followed by returnRemark.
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
