/*
 * Plays a local video picked by the "localPath" intent extra and lets the user confirm it as an
 * edit item. The cover image shows first, and the play button appears only once the surface exists
 * and is bound to the MediaPlayer. Play resets and prepares the player synchronously, and
 * onPrepared scales the view and starts playback. Finish stops playback, shows loading and posts
 * an EditItemEvent carrying an EditItemLink of the path. A later reply event then hides loading,
 * and on success it closes the screen through back(), which releases the player.
 */
package com.garvora.magic.hy_cy.activities;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garvora.hy_comm_libs.util.EventBusHelper;
import com.garvora.magic.R;
import com.garvora.magic.activities.BaseBackActivity;
import com.garvora.magic.hy_cy.constants.EditItemEvent;
import com.garvora.magic.hy_cy.xcricheditor.EditItemLink;
import com.garvora.magic.utils.ImageLoadHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 播放本地视频
 */
public class CyLocalVideoPlayActivity extends BaseBackActivity
        implements MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener,
        MediaPlayer.OnPreparedListener,
        MediaPlayer.OnVideoSizeChangedListener,
        SurfaceHolder.Callback {
    private SurfaceView videoView;
    private View playButton;
    private View finishButton;
    private View loadingView;
    private ImageView coverView;
    private MediaPlayer mediaPlayer;
    private Display display;
    private String localPath;

    @Override
    public void onBackPressed() {
        // Back is routed through back() so the player is released before the activity finishes.
        back();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so onEvent only receives replies while
        // this screen exists.
        EventBusHelper.register(this);
        // Android requires the window feature to be requested before setContentView adds content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.hy_cy_activity_local_video_player);
        localPath = getIntent().getStringExtra("localPath");
        initViews();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnFinish: {
                // The finish button stays disabled until a reply event arrives, which stops the
                // same item from being posted twice.
                setLoading(true);
                stopPlayback();
                EditItemLink editItemLink = new EditItemLink(localPath);
                EventBusHelper.post(new EditItemEvent(editItemLink));
                break;
            }
            case R.id.btnNavBack:
                back();
                break;
            case R.id.btnLocalPlay:
                startPlayback();
                break;
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The play button is shown only now, so startPlayback cannot run before the player has a
        // surface to draw on.
        mediaPlayer.setDisplay(holder);
        playButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Stops but does not release; back() or onDestroy releases the player.
        stopPlayback();
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        int videoWidth = mp.getVideoWidth();
        int videoHeight = mp.getVideoHeight();
        // 视频宽高大于显示的宽高
        if (videoWidth > display.getWidth() || videoHeight > display.getHeight()) {
            final float widthRatio = (float) videoWidth / display.getWidth();
            final float heightRatio = (float) videoHeight / display.getHeight();
            // The larger ratio fits both sides on screen and keeps the aspect ratio. For example,
            // a 2000x1000 video on a 1000x1600 display gives ratios 2.0 and 0.625, so it is drawn
            // at 1000x500.
            final float ratio = Math.max(widthRatio, heightRatio);
            videoWidth = (int) Math.ceil(videoWidth / ratio);
            videoHeight = (int) Math.ceil(videoHeight / ratio);
            videoView.setLayoutParams(new LinearLayout.LayoutParams(videoWidth, videoHeight));
        }
        mp.start();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (playButton != null) {
            playButton.setVisibility(View.VISIBLE);
        }
        // Returning false tells MediaPlayer the error was not handled, so it also calls
        // onCompletion, which shows the cover again.
        return false;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (playButton != null) {
            playButton.setVisibility(View.VISIBLE);
            coverView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
        // The null check allows for back() having already released the player and cleared the
        // field.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private void initViews() {
        loadingView = findViewById(R.id.viewLoading);
        videoView = (SurfaceView) findViewById(R.id.svVideo);
        playButton = findViewById(R.id.btnLocalPlay);
        finishButton = findViewById(R.id.btnFinish);
        finishButton.setOnClickListener(this);
        coverView = (ImageView) findViewById(R.id.ivCover);
        ImageLoadHelper.loadCoverDefault(localPath, coverView);
        playButton.setOnClickListener(this);
        findViewById(R.id.btnNavBack).setOnClickListener(this);
        SurfaceHolder holder = videoView.getHolder();
        holder.addCallback(this);
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);
        // Kept for onPrepared, which compares the video size with the display's width and height.
        display = getWindowManager().getDefaultDisplay();
    }

    // 加载中时禁用完成按钮并显示加载视图
    private void setLoading(boolean loading) {
        if (finishButton != null) {
            finishButton.setEnabled(!loading);
        }
        if (loadingView != null) {
            loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
    }

    private void stopPlayback() {
        // The player is stopped only while it is playing. After stop it needs reset and prepare
        // before it can play again, which startPlayback does.
        try {
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
            }
        } catch (Exception ignored) {
        }
    }

    private void togglePlayPause() {
        try {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            } else {
                mediaPlayer.start();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * If any step fails, the error is swallowed and the cover and play button are shown again.
     */
    private void startPlayback() {
        coverView.setVisibility(View.GONE);
        playButton.setVisibility(View.GONE);
        try {
            // Reset returns the player to idle so a data source can be set again after an earlier
            // play, stop or error.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(localPath);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            if (localPath != null) {
                // prepare is synchronous, so onPrepared, which starts playback, runs before this
                // returns.
                mediaPlayer.prepare();
            }
        } catch (Exception ignored) {
            coverView.setVisibility(View.VISIBLE);
            playButton.setVisibility(View.VISIBLE);
        }
    }

    public void back() {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
            if (videoView != null) {
                // Clearing the field makes later null-checked uses skip the view once the screen
                // is closing.
                videoView = null;
            }
        } catch (Exception ignored) {
        }
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EditItemEvent editItemEvent) {
        // Only reply events are handled here. On failure the screen stays open with the finish
        // button enabled again for a retry.
        if (!editItemEvent.isRequest()) {
            setLoading(false);
            if (editItemEvent.isSuccess()) {
                back();
            }
        }
    }

}
