/*
 * Renders one downloaded song as a list row. bind loads a round cover, colors the title by whether
 * the song is playing, and switches between two layouts: a store song shows the state label and
 * hides the singer line and downloaded mark, while any other song shows those two and hides the
 * label.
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

public class DownloadedMusicItemView extends BaseViewRelativeLayout{
    @BindView(R.id.ivCover)
    ImageView ivCover;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvState)
    TextView tvState;
    @BindView(R.id.ivDownloaded)
    ImageView ivDownloaded;
    @BindView(R.id.tvDesc)
    TextView tvDesc;

    public DownloadedMusicItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_music_downloaded;
    }

    public void bind(Music music, boolean musicPlaying, boolean musicFromStore){
        ImageLoadHelper.loadCircleX120(music.getCoverImgurl(),ivCover);
        tvTitle.setText(music.name);
        // Pink marks the playing song and dark every other one; because the color is set on each
        // bind, a reused row never keeps an old highlight.
        tvTitle.setTextColor(AppUtils.getColor(getContext(),musicPlaying ? R.color.pink : R.color.dark));

        tvState.setVisibility(musicFromStore ? VISIBLE : GONE);

        tvDesc.setVisibility(musicFromStore ? GONE : VISIBLE);
        ivDownloaded.setVisibility(musicFromStore ? GONE : VISIBLE);
        if (musicFromStore) {
            // The text is cleared even though tvDesc is hidden, so a row reused from a non-store
            // song carries no stale singer text.
            tvDesc.setText("");
        } else {
            // Singers and remark are joined with no separator, so any spacing has to come from the
            // returned strings themselves.
            tvDesc.setText(music.getAllSinger() + music.returnRemark());
        }
    }
}
