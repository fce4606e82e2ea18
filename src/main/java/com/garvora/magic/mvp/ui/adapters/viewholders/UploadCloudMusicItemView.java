/*
 * Renders one track from the user's cloud library in the upload list: a circular cover, a title
 * colored by upload status, and a line joining singers and remark. bindMusic reads the fields set
 * by the generated binder, so it needs those bindings in place first, and it rewrites each view on
 * every call.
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
 * 上传 - 个人库乐曲列表条目
 */

public class UploadCloudMusicItemView extends BaseViewRelativeLayout {
    @BindView(R.id.ivCover)
    ImageView ivCover;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvDesc)
    TextView tvDesc;

    public UploadCloudMusicItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_upload_cloud_music;
    }

    public void bindMusic(Music music, boolean hasUpload) {
        // 封面
        ImageLoadHelper.loadCircleX120(music.getCoverImgurl(), ivCover);
        // 乐曲名
        tvTitle.setText(music.name);
        // hasUpload picks color1 or color2. The removed check below runs afterwards, so color5
        // overrides either one.
        tvTitle.setTextColor(AppUtils.getColor(getContext(), hasUpload ? R.color.color1 : R.color.color2));
        // 歌手描述和备注描述
        tvDesc.setText(music.getAllSinger().replace("未知歌手", "") + music.returnRemark());
        if (music.mIsRemove()) {
            tvTitle.setTextColor(AppUtils.getColor(getContext(), R.color.color5));
        }
    }
}
