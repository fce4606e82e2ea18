/*
 * Renders one uploaded track with a circular cover, a title, a more button and a state label,
 * whose visibility depends on the track's status. bindMusic resets every view it touches on each
 * call, so a recycled row shows nothing from the previous track.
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

/*
 * 上传 - 乐曲列表条目
 */

public class UploadMusicItemView extends BaseViewRelativeLayout {
    @BindView(R.id.ivCover)
    ImageView ivCover;
    @BindView(R.id.btnMore)
    ImageView btnMore;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvState)
    TextView tvState;

    public UploadMusicItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_upload_music;
    }

    public void bindMusic(Music music, boolean hasUpload) {
        // 封面
        ImageLoadHelper.loadCircleX120(music.getCoverImgurl(), ivCover);
        // 乐曲名
        tvTitle.setText(music.name);
        tvTitle.setTextColor(AppUtils.getColor(getContext(), hasUpload ? R.color.color1 : R.color.color2));
        // tvState is hidden first, so only the checking branch shows it; removed and normal rows
        // both end with it gone.
        tvState.setVisibility(GONE);

        // The removed check comes first, so a removed track loses btnMore and takes color5
        // whatever hasUpload says, even if it is also being checked.
        if (music.mIsRemove()) {
            btnMore.setVisibility(GONE);
            tvTitle.setTextColor(AppUtils.getColor(getContext(), R.color.color5));
        } else if (music.mIsCheckIng()) {
            tvState.setVisibility(VISIBLE);
            btnMore.setVisibility(VISIBLE);
        } else {
            btnMore.setVisibility(VISIBLE);
        }
    }
}
