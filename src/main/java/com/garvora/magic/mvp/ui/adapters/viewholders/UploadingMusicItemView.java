/*
 * Shows one local track in the upload queue with its name and a status label. The label depends
 * first on whether the track is still waiting, and only then on the caller's waitUpload flag.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;

import com.garvora.magic.R;
import com.garvora.magic.models.LocalMusic;
import com.garvora.magic.mvp.base.BaseViewRelativeLayout;

/*
 * 上传 - 本地乐曲列表条目
 */

public class UploadingMusicItemView extends BaseViewRelativeLayout {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvState)
    TextView tvState;

    @Override
    protected int getLayoutId() {
        return R.layout.item_music_uploading;
    }

    public UploadingMusicItemView(Context context) {
        super(context);
    }

    public void bindLocalMusic(LocalMusic localMusic, boolean waitUpload) {
        tvTitle.setText(localMusic.name);
        // Both branches set tvState, so a recycled row never keeps the text from the previous
        // track. Tracks that are not waiting ignore waitUpload.
        if (localMusic.isWaiting()) {
            // 等待上传（上传中、等待上传）
            tvState.setText(waitUpload ? R.string.local_music_upload_item_pause : R.string.local_music_upload_item_loading);
        } else {
            // 已存在
            tvState.setText(R.string.local_music_upload_item_exist);
        }
    }

}
