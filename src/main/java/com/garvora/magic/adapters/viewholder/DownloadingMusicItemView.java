/*
 * Shows one queued or running download as a row. bind keeps the DownloadingMusic, fills the cover,
 * title and singers from its musicInfo, and asks the DownloadManager singleton how that download
 * stands. The row then switches into one of three display states: a progress ring with byte
 * counts, an error icon with red warning text, or a wait icon with gray text. Each state method
 * sets the icon, the ring's visibility, and the description's text and colour. Because these
 * methods are public, callers can move a bound row from one state to another without calling bind
 * again.
 */
package com.garvora.magic.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvora.magic.R;
import com.garvora.magic.util.FileSizeFormatter;
import com.garvora.magic.util.ImageLoader;
import com.garvora.magic.manager.DownloadManager;
import com.garvora.magic.models.DownloadingMusic;
import com.garvora.magic.models.Music;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_music_downloading)
public class DownloadingMusicItemView extends RelativeLayout {

    @ViewById
    ImageView cover;
    @ViewById
    TextView title;
    @ViewById
    ImageView stateIcon;
    @ViewById
    CircularProgressBar progressBar;
    @ViewById
    TextView description;

    /**
     * The item last passed to bind, kept so getDownloadId can report which download this row
     * shows.
     */
    public DownloadingMusic downloadingMusic;
    /**
     * Reset in bind and updated by setProgress to the byte count last shown.
     */
    private long downloadedBytes = 0L;

    public DownloadingMusicItemView(Context context) {
        super(context);
    }

    public DownloadingMusicItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DownloadingMusicItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Requires musicInfo to be non-null, because its cover, name and singers are read straight
     * away.
     */
    public void bind(DownloadingMusic downloadingMusic) {
        this.downloadingMusic = downloadingMusic;

        int downloadId = downloadingMusic.id;
        Music music = downloadingMusic.musicInfo;
        ImageLoader.displayCover(music.getCoverImgurl(), cover);
        title.setText(music.name);
        description.setText(music.getAllSinger());
        // Cleared first so a reused row does not keep the byte count of the download it showed
        // before.
        downloadedBytes = 0L;
        DownloadManager downloadManager = DownloadManager.getInstance();
        int status = downloadManager.getStatus(downloadId);
        // isDownloading is checked before the status, so an active download shows progress
        // whatever its status code. Only status -1 counts as an error, and any other status for a
        // download that is not running shows as waiting.
        if (downloadManager.isDownloading(downloadId)) {
            setProgress(downloadManager.getDownloadedBytes(downloadId), downloadManager.getTotalBytes(downloadId));
        } else if (status == -1) {
            setWarning();
        } else {
            setWaiting();
        }
    }

    /**
     * Shows the error icon and hides the ring; the text turns red and replaces whatever
     * description was there.
     */
    public void setWarning() {
        stateIcon.setVisibility(View.VISIBLE);
        stateIcon.setImageResource(R.drawable.icon_download_error);
        progressBar.setVisibility(View.GONE);
        description.setText(R.string.download_warning);
        description.setTextColor(getContext().getResources().getColor(R.color.red_ligther));
    }

    /**
     * Returns -1 while no DownloadingMusic has been bound.
     */
    public int getDownloadId() {
        return downloadingMusic != null ? downloadingMusic.id : -1;
    }

    /**
     * Resets the description colour to gray, so a row that earlier showed the red warning does not
     * stay red.
     */
    public void setWaiting() {
        stateIcon.setVisibility(View.VISIBLE);
        stateIcon.setImageResource(R.drawable.icon_download_wait);
        progressBar.setVisibility(View.GONE);
        description.setTextColor(getContext().getResources().getColor(R.color.gray));
        description.setText(R.string.wait_for_download);
    }


    /**
     * Hides the state icon and shows the ring, the inverse of setWarning and setWaiting.
     */
    public void setProgress(long downloadedBytes, long totalBytes) {
        stateIcon.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        // The cast to float comes before the division, so the result is not cut to 0 by integer
        // division. For example, 512 of 2048 bytes gives 0.25 × 100 = 25. If totalBytes is 0, the
        // division gives NaN when nothing is downloaded, which casts to 0, and Infinity otherwise,
        // which casts to Integer.MAX_VALUE.
        progressBar.setProgress((int) ((((float) downloadedBytes) / totalBytes) * 100));
        description.setTextColor(getContext().getResources().getColor(R.color.gray));
        // download_size_format takes two arguments, the downloaded size and the total size, each
        // formatted by FileSizeFormatter.
        description.setText(getContext().getString(R.string.download_size_format,
                FileSizeFormatter.format(downloadedBytes), FileSizeFormatter.format(totalBytes)));
        this.downloadedBytes = downloadedBytes;
    }
}
