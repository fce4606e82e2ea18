/*
 * Shows one music search result with a circular cover, song title, artist and an optional more
 * button. bindMusic sets every view on each call, so a reused row is fully restyled: the title
 * color follows isPlaying and the button visibility follows showMore.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.garvora.magic.R;
import com.garvora.magic.models.SearchQwMusic;
import com.garvora.magic.mvp.base.BaseViewRelativeLayout;
import com.garvora.magic.utils.AppUtils;
import com.garvora.magic.utils.ImageLoadHelper;

public class SearchOtherPlatMusicItemView extends BaseViewRelativeLayout {
    @BindView(R.id.ivCover)
    ImageView ivCover;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvDesc)
    TextView tvDesc;
    @BindView(R.id.btnMore)
    View btnMore;

    public SearchOtherPlatMusicItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_search_other_plat_music;
    }

    public void bindMusic(SearchQwMusic music, boolean isPlaying, boolean showMore) {
        ImageLoadHelper.loadCircleX120(music.getCoverImgurl(), ivCover);
        tvTitle.setText(music.songName);
        // Pink marks the track that is playing; every other row is reset to the dark color.
        tvTitle.setTextColor(AppUtils.getColor(getContext(), isPlaying ? R.color.pink : R.color.dark));
        tvDesc.setText(music.artist);

        // GONE rather than INVISIBLE, so the hidden button takes up no space.
        btnMore.setVisibility(showMore ? View.VISIBLE : View.GONE);
    }
}
