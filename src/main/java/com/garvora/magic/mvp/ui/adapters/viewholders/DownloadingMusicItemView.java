/*
 * Shows a song that is still downloading and keeps its state icon, progress ring and description
 * in step with the DownloadManager singleton. bind stores the item, fills cover, title and
 * singers, then asks the manager about the item's id: an active download shows byte progress, an
 * error status shows the warning, and any other status shows waiting. setProgress, setWarning and
 * setWaiting are public and switch the same views, so they can be called again later to change the
 * row without a full bind; getDownloadId returns the id of the item last bound.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.garvora.magic.R;
import com.garvora.magic.manager.DownloadManager;
import com.garvora.magic.models.DownloadingMusic;
import com.garvora.magic.models.Music;
import com.garvora.magic.mvp.base.BaseViewRelativeLayout;
import com.garvora.magic.utils.AppUtils;
import com.garvora.magic.utils.FileUtils;
import com.garvora.magic.utils.ImageLoadHelper;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

public class DownloadingMusicItemView extends BaseViewRelativeLayout {
    @BindView(R.id.ivCover)ImageView ivCover;
    @BindView(R.id.tvTitle)TextView tvTitle;
    @BindView(R.id.ivState)ImageView ivState;
    @BindView(R.id.pbDownload)CircularProgressBar pbDownload;
    @BindView(R.id.tvDesc)TextView tvDesc;

    /**
     * Last item passed to bind; it stays null until the first bind, which getDownloadId reports as
     * -1.
     */
    private DownloadingMusic downloadingMusic;

    public DownloadingMusicItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_music_downloading;
    }

    public void bind(DownloadingMusic music){
        downloadingMusic = music;
        // The item's id is the key for every DownloadManager query below.
        int downloadId = music.id;
        Music musicInfo = music.musicInfo;

        ImageLoadHelper.loadCircleX120(musicInfo.getCoverImgurl(),ivCover);
        tvTitle.setText(musicInfo.name);
        tvDesc.setText(musicInfo.getAllSinger());

        DownloadManager downloadManager = DownloadManager.getInstance();
        // Status is read up front but only consulted when the download is not active.
        int status = downloadManager.getStatus(downloadId);

        if(downloadManager.isActive(downloadId)) {
            // Active downloads go straight to setProgress with the manager's current byte counts,
            // e.g. 3,000,000 of 10,000,000 bytes fills the ring to 30.
            setProgress(
                    downloadManager.getDownloadedBytes(downloadId),
                    downloadManager.getTotalBytes(downloadId));
        } else {
            // An error status shows the warning; any other inactive status shows waiting.
            if (status == FileDownloadStatus.error) {
                setWarning();
            } else {
                setWaiting();
            }
        }
    }

    public void setWarning() {
        ivState.setVisibility(VISIBLE);
        ivState.setImageResource(R.drawable.icon_download_error);
        pbDownload.setVisibility(GONE);


        tvDesc.setText(R.string.download_warning);
        // The warning tints the text red; setWaiting and setProgress each set gray again, so every
        // state writes its own color and a reused row cannot keep red.
        tvDesc.setTextColor(getContext().getResources().getColor(R.color.red_ligther));
    }

    public int getDownloadId() {
        // Returns -1 before any bind call.
        return downloadingMusic != null ? downloadingMusic.id : -1;
    }

    public void setWaiting() {
        ivState.setVisibility(VISIBLE);
        ivState.setImageResource(R.drawable.icon_download_wait);
        pbDownload.setVisibility(GONE);

        tvDesc.setTextColor(getContext().getResources().getColor(R.color.gray));
        tvDesc.setText(R.string.wait_for_download);
    }
    
    public void setProgress(long current, long total) {
        // Swaps the state icon out for the ring; setWarning and setWaiting do the reverse, so
        // exactly one of the two is visible after any of these calls.
        ivState.setVisibility(GONE);
        pbDownload.setVisibility(VISIBLE);
        // Percent is computed in float and truncated by the cast: 1,500 of 4,000 bytes gives 37.5,
        // shown as 37. With a total of 0, 0 of 0 becomes NaN and casts to 0, while any positive
        // current becomes infinity and casts to Integer.MAX_VALUE.
        pbDownload.setProgress((int) (current / (float) total * 100));
        
        tvDesc.setTextColor(AppUtils.getColor(getContext(), R.color.gray));

        // Both byte counts pass through FileUtils.formatFileSize before filling
        // download_size_format, so the description reads as two human-readable sizes.
        tvDesc.setText(getContext().getString(R.string.download_size_format, FileUtils.formatFileSize(current), FileUtils.formatFileSize(total)));
    }
}
