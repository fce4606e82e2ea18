/*
 * Provides a press-and-hold voice recorder panel with preview playback. Holding the start button
 * starts a VoiceRecorder, whose handler messages update the elapsed time. Releasing the button
 * finishes or cancels the take, depending on where the finger lifts, and a take longer than one
 * second opens the confirm panel. From that panel the user can play the file with MediaPlayer,
 * delete it and start over, or hand its path and length in milliseconds to the
 * VoiceRecorderCallback. No recording begins until a callback is set, and a screen-dim wake lock
 * is held while recording.
 */
package com.garvora.magic.hy_cy.views;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garvora.magic.utils.AppUtils;
import com.garvora.magic.R;
import com.garvora.magic.hy_cy.voice.VoiceRecorder;

import java.io.File;

public class CyVoiceRecorderView extends RelativeLayout implements View.OnClickListener {

    protected Context context;
    protected LayoutInflater inflater;
    private VoiceRecorder recorder;
    /**
     * Acquired in startRecording and released on stop, on cancel or after a failed start; each
     * release is guarded by isHeld.
     */
    protected PowerManager.WakeLock wakeLock;
    protected TextView tipsText;
    private View confirmView;
    private View startButton;
    private View playButton;
    protected TextView timeText;

    /**
     * Created fresh for each playVoice call and released by stopPlayback, by the completion
     * listener or on a failed start.
     */
    private MediaPlayer player = null;

    /**
     * True only between a successful prepare and the end of playback. stopPlayback stops and
     * releases the player only while this is set.
     */
    private boolean isPlaying;

    /**
     * Seconds in the current take. It is set from stopRecording or pinned to 60 at the limit, and
     * resetState clears it to 0. The ok button reports it multiplied by 1000.
     */
    private int recordSeconds;


    private VoiceRecorderCallback callback;

    public interface VoiceRecorderCallback {

        void onVoiceRecorded(String path, int length);
    }

    /**
     * Receives progress messages from VoiceRecorder and reads arg2 as elapsed milliseconds.
     */
    private Handler micImageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (timeText != null) {
                // From 61000 ms the recording stops, the start button is locked and the confirm
                // panel opens, with the length pinned at 60 s.
                if (msg.arg2 >= 61000) {
                    startButton.setEnabled(false);
                    try {
                        stopRecording();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    recordSeconds = 60;
                    confirmView.setVisibility(VISIBLE);
                } else if (msg.arg2 > 50000) {
                    // Counts down in whole seconds past 50 s. For example, an arg2 of 52500 gives
                    // (60000 - 52500) / 1000 = 7.
                    int times = (60000 - msg.arg2) / 1000;
                    timeText.setText("还可以录" + times + "秒");
                } else {
                    //更新录音秒数
                    timeText.setText(AppUtils.formatDuration(msg.arg2));
                }
            }
        }
    };


    public CyVoiceRecorderView(Context context) {
        super(context);
        init(context);
    }

    public CyVoiceRecorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CyVoiceRecorderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.hy_cy_layout_voice_recorder, this);

        tipsText = (TextView) view.findViewById(R.id.tvVoiceTips);
        timeText = (TextView) view.findViewById(R.id.tvVoiceTime);

        // The recorder posts its progress to micImageHandler, which already exists here because it
        // is a field initializer.
        recorder = new VoiceRecorder(micImageHandler);

        wakeLock = ((PowerManager) context.getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "hy_voice");

        startButton = view.findViewById(R.id.btnVoiceStart);
        startButton.setOnTouchListener(VoiceRecorderTouchListener.create(this));

        confirmView = view.findViewById(R.id.viewVoiceConfirm);

        playButton = view.findViewById(R.id.btnVoicePlay);
        playButton.setOnClickListener(this);

        view.findViewById(R.id.btnVoiceReset).setOnClickListener(this);
        view.findViewById(R.id.btnVoiceOk).setOnClickListener(this);

        isPlaying = false;
    }

    final boolean handleTouch(View v, MotionEvent event) {
        // Without a callback the touch is not consumed, so no recording can start.
        if (callback != null) {
            return dispatchTouch(v, event);
        } else {
            return false;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnVoiceReset:
                timeText.setText(R.string.cy_select_voice_time);
                startButton.setEnabled(true);
                resetState();
                stopPlayback();
                try {
                    String filePath = getVoiceFilePath();
                    // When there is no file, the method returns here, before the cancel event is
                    // logged.
                    if (filePath == null) return;
                    File file = new File(filePath);
                    if (!file.exists() || file.isDirectory())
                        return;
                    file.delete();
                } catch (Exception e) {
                    //Ignore
                }
                AppUtils.logEvent(context, "cy_post_voice_cancel");
                break;

            case R.id.btnVoiceOk:
                stopPlayback();
                startButton.setEnabled(true);
                // A take cleared by reset has recordSeconds 0, so ok then reports nothing; a 60 s
                // take reports 60000.
                if (callback != null
                        && recordSeconds > 0) {
                    callback.onVoiceRecorded(getVoiceFilePath(), recordSeconds * 1000);
                }
                AppUtils.logEvent(context, "cy_post_voice_add");
                break;

            case R.id.btnVoicePlay:
                // Stays disabled until stopPlayback runs, on completion, a failed start, reset or ok.
                playButton.setEnabled(false);
                playVoice(getVoiceFilePath());
                AppUtils.logEvent(context, "cy_post_voice_pre");
                break;

            default:
                break;
        }
    }

    /**
     * reset state
     */
    private void resetState() {
        recordSeconds = 0;
        confirmView.setVisibility(GONE);
    }

    /**
     * 设置录制回调
     */
    public void setVoiceRecorderCallback(VoiceRecorderCallback callback) {
        this.callback = callback;
    }

    private boolean dispatchTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                try {
                    v.setPressed(true);
                    // If starting throws, the button is unpressed, but the down event is still
                    // consumed.
                    startRecording();
                } catch (Exception e) {
                    v.setPressed(false);
                }
                return true;
            case MotionEvent.ACTION_MOVE: {
                return true;
            }
            case MotionEvent.ACTION_UP:
                v.setPressed(false);
                // A negative y means the finger lifted above the top edge of the button, which
                // discards the take instead of keeping it.
                if (event.getY() < 0) {
                    cancelRecording();
                } else {
                    finishRecording();
                }
                return true;
            default:
                // Any other action, such as ACTION_CANCEL, discards the take and returns false.
                cancelRecording();
                return false;
        }
    }

    /**
     * 完成录制，并弹出确认界面
     */
    private void finishRecording() {
        try {
            recordSeconds = stopRecording();
            // A result of 401 is checked before the length test and treated as too short; it also
            // resets the time label.
            if (recordSeconds == 401) {
                Toast.makeText(context, R.string.The_recording_time_is_too_short, Toast.LENGTH_SHORT).show();
                timeText.setText(R.string.cy_select_voice_time);
            } else if (recordSeconds > 1) {
                confirmView.setVisibility(VISIBLE);
            } else {
                Toast.makeText(context, R.string.The_recording_time_is_too_short, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(context, R.string.cy_select_voice_error_tips, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 开始录制语音
     */
    public void startRecording() {
        // Recording needs external storage. Without it a toast is shown, and neither the wake lock
        // nor the recorder is touched.
        if (!com.hyphenate.easeui.utils.CommonUtils.isExternalStorageMounted()) {
            Toast.makeText(context, R.string.Send_voice_need_sdcard_support, Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            wakeLock.acquire();
            tipsText.setVisibility(View.VISIBLE);
            tipsText.setText(R.string.cy_select_voice_tips);
            recorder.start();
        } catch (Exception e) {
            // Undoes each step that may have run: the wake lock, the recorder and the tips text.
            e.printStackTrace();
            if (wakeLock.isHeld())
                wakeLock.release();
            if (recorder != null)
                recorder.cancel();
            tipsText.setVisibility(View.INVISIBLE);
            Toast.makeText(context, R.string.recoding_fail, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 取消录制语音
     */
    public void cancelRecording() {
        // The wake lock is released even when no file exists, but the UI reset runs only if the
        // recorder has a file.
        if (wakeLock.isHeld())
            wakeLock.release();
        try {
            if (recorder.hasFile()) {
                recorder.cancel();
                timeText.setText(R.string.cy_select_voice_time);
                tipsText.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 停止语音录制
     */
    public int stopRecording() {
        tipsText.setVisibility(View.INVISIBLE);
        timeText.setText(R.string.cy_select_voice_time);
        if (wakeLock.isHeld())
            wakeLock.release();
        // Returns the recorder's result, which finishRecording stores as the take length in
        // seconds. Both callers wrap this call in a try block.
        return recorder.stop();
    }

    public String getVoiceFilePath() {
        return recorder.getFilePath();
    }

    public String getVoiceFileName() {
        return recorder.getFileName();
    }

    public boolean hasVoiceFile() {
        return recorder.hasFile();
    }


    /**
     * stop playback
     */
    public void stopPlayback() {
        try {
            // The completion listener nulls player before calling here, so a finished file's
            // player is not released twice.
            if (isPlaying) {
                if (player != null) {
                    player.stop();
                    player.release();
                }
            }
        } catch (Exception ignored) {
        }
        isPlaying = false;
        if (playButton != null) {
            playButton.setEnabled(true);
        }
    }

    /**
     * 播放语音消息
     *
     * @param filePath 音频文件路径
     */
    public void playVoice(String filePath) {
        // A missing file returns before any player or audio routing is set up.
        if (!new File(filePath).exists()) {
            return;
        }
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        player = new MediaPlayer();

        // Routes playback to the speakerphone on the ring stream.
        audioManager.setMode(AudioManager.MODE_NORMAL);
        audioManager.setSpeakerphoneOn(true);
        player.setAudioStreamType(AudioManager.STREAM_RING);
        try {
            player.setDataSource(filePath);
            player.prepare();
            player.setOnCompletionListener(
                    new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            player.release();
                            player = null;
                            stopPlayback();
                        }
                    }
            );
            // Set only after prepare succeeds. Any failure releases the player and resets the flag.
            isPlaying = true;
            player.start();
        } catch (Exception e) {
            e.printStackTrace();
            if (player != null) {
                player.release();
                player = null;
            }
            stopPlayback();
        }
    }

    /**
     * Clears the take and deletes its file as the reset button does, but leaves playback, the
     * start button and the time label as they are.
     */
    public void discardVoice() {
        resetState();
        try {
            String filePath = getVoiceFilePath();
            if (filePath == null) return;
            File file = new File(filePath);
            if (!file.exists() || file.isDirectory())
                return;
            file.delete();
        } catch (Exception e) {
            //Ignore
        }
    }
}
