/*
 * Renders one track row. bindItem chooses a local or online display, colours the title by whether
 * the track is the current one, then greys out removed tracks and hides their more button. Every
 * branch sets visibility and colour explicitly, so a recycled row keeps nothing from its previous
 * track.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.garvora.magic.R;
import com.garvora.magic.models.Music;
import com.garvora.magic.mvp.base.BaseViewRelativeLayout;
import com.garvora.magic.utils.AppUtils;
import com.garvora.magic.utils.ImageLoadHelper;

public class SongDetailListItemView extends BaseViewRelativeLayout {
    @BindView(R.id.ivCover)
    ImageView ivCover;
    @BindView(R.id.btnMore)
    ImageView btnMore;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvDesc)
    TextView tvDesc;

    public SongDetailListItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_song_detail_list;
    }

    public void bindItem(Music music, boolean isCurrent, boolean isLocal) {
        // Local tracks hide the cover and show the local singer. Online tracks load a circular
        // cover and show all singers.
        if (isLocal) {
            ivCover.setVisibility(GONE);
            tvDesc.setText(music.getLocalSinger());
        } else {
            ivCover.setVisibility(VISIBLE);
            ImageLoadHelper.loadCircleX120(music.getCoverImgurl(), ivCover);
            tvDesc.setText(music.getAllSinger());
        }
        tvTitle.setText(music.name);
        // The current track gets color1 and the others get color8.
        final int titleColor = AppUtils.getColor(getContext(),
                isCurrent ? R.color.color1 : R.color.color8);
        tvTitle.setTextColor(titleColor);
        // This check runs after the current-track colour and overrides it, so a removed track
        // shows color5 even when it is the current one.
        if (music.mIsRemove()) {
            tvDesc.setTextColor(AppUtils.getColor(getContext(), R.color.color5));
            tvTitle.setTextColor(AppUtils.getColor(getContext(), R.color.color5));
            btnMore.setVisibility(GONE);
        } else {
            btnMore.setVisibility(VISIBLE);
            tvDesc.setTextColor(AppUtils.getColor(getContext(), R.color.color8));
        }
    }
}
