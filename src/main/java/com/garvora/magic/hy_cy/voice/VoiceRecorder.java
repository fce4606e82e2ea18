package com.garvora.magic.hy_cy.voice;

import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import com.garvora.magic.MainApplication;

import java.io.File;
import java.io.IOException;

/**
 * Records one voice clip at a time into the app's cache folder. While it records it tells the
 * handler every 100 ms how long it has run (arg2, in ms) and how loud it is (arg1, 0 to 13).
 */
public class VoiceRecorder {

    /**
     * stop() result when there is no usable file.
     */
    private static final int FILE_INVALID = 401;

    private final Handler handler;
    private MediaRecorder recorder;
    private File file;
    private long startTime;
    private volatile boolean recording;

    public VoiceRecorder(Handler handler) {
        this.handler = handler;
    }

    public void start() throws IOException {
        if (recording) {
            cancel();
        }
        File dir = new File(MainApplication.getAppContext().getExternalCacheDir(), "voice");
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("no voice folder");
        }
        file = new File(dir, "voice_" + System.currentTimeMillis() + ".amr");
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setAudioChannels(1);
            recorder.setAudioSamplingRate(8000);
            recorder.setAudioEncodingBitRate(64);
            recorder.setOutputFile(file.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            recorder.release();
            recorder = null;
            throw e;
        }
        recording = true;
        startTime = SystemClock.elapsedRealtime();
        final MediaRecorder current = recorder;
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (recording) {
                    try {
                        Message msg = handler.obtainMessage();
                        msg.arg1 = current.getMaxAmplitude() * 13 / 0x7FFF;
                        msg.arg2 = (int) (SystemClock.elapsedRealtime() - startTime);
                        handler.sendMessage(msg);
                        Thread.sleep(100);
                    } catch (Exception e) {
                        return;
                    }
                }
            }
        }).start();
    }

    /**
     * Stops and throws the clip away.
     */
    public void cancel() {
        release();
        if (file != null && file.exists() && !file.isDirectory()) {
            file.delete();
        }
        file = null;
    }

    /**
     * Stops and keeps the clip; returns its length in whole seconds, or 401 when no file was
     * written.
     */
    public int stop() {
        if (recorder == null) {
            return FILE_INVALID;
        }
        release();
        if (file == null || !file.exists() || file.length() == 0) {
            return FILE_INVALID;
        }
        return (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
    }

    public boolean hasFile() {
        return file != null;
    }

    public String getFilePath() {
        return file == null ? null : file.getAbsolutePath();
    }

    public String getFileName() {
        return file == null ? null : file.getName();
    }

    private void release() {
        recording = false;
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (RuntimeException ignored) {
                // Stopping right after starting throws; the clip is then unusable.
            }
            recorder.release();
            recorder = null;
        }
    }
}
