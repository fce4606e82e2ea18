/*
 * Row for a Music item, showing a circular cover, the name, the singer text, and a play button
 * whose icon follows the isPlaying flag the caller passes in.
 */
package com.garvora.magic.hy_cy.adapters.viewholder.rebuild;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.garvora.magic.R;
import com.garvora.magic.models.Music;
import com.garvora.magic.mvp.base.BaseViewRelativeLayout;
import com.garvora.magic.utils.ImageLoadHelper;

public class CySelectCustomMusicItemView extends BaseViewRelativeLayout {

    @BindView(R.id.ivCover)
    ImageView ivCover;
    @BindView(R.id.btnPlay)
    ImageView btnPlay;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvDesc)
    TextView tvDesc;

    public CySelectCustomMusicItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hy_cy_item_select_custom_music;
    }

    public void showMusic(Music music,boolean isPlaying){
        ImageLoadHelper.loadCircleX120(music.getCoverImgurl(),ivCover);
        tvTitle.setText(music.name);
        tvDesc.setText(music.getAllSinger());
        // Both states set an image, so a recycled row switches back to the default icon when
        // isPlaying is false. The row keeps no playing state of its own, so the caller must pass
        // the current value.
        btnPlay.setImageResource(isPlaying ?
                R.drawable.btn_item_playlist_playing :
                R.drawable.btn_item_playlist_default);
    }
}
