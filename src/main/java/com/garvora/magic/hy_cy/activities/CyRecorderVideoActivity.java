/*
 * Records a short portrait video from the device camera into an .mp4 in the video cache directory,
 * or lets the user pick an existing local video, and hands a path onward over the event bus. The
 * camera is opened and its preview started when the surface is created, which is also when frame
 * rate and preview size are chosen; prepareRecorder later unlocks that camera to a MediaRecorder
 * configured with those values. Start, stop and the 60-second limit switch between the recording
 * controls and the end view, and stopping releases both recorder and camera. sendVideo posts an
 * EditItemEvent and shows a loading state that onEvent clears when an unhandled event comes back,
 * finishing the activity if the event asks to.
 */
package com.garvora.magic.hy_cy.activities;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.LoaderManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.Toast;
import android.widget.VideoView;

import com.garvora.hy_comm_libs.util.EventBusHelper;
import com.garvora.magic.R;
import com.garvora.magic.activities.BaseBackActivity;
import com.garvora.magic.hy_cy.adapters.LocalVideoAdapter;
import com.garvora.magic.hy_cy.loader.LocalVideoInfo;
import com.garvora.magic.hy_cy.loader.VideoCursorLoader;
import com.garvora.magic.hy_cy.xcricheditor.EditItemLink;
import com.garvora.magic.hy_cy.constants.EditItemEvent;
import com.garvora.magic.utils.StorageUtils;
import com.garvora.magic.views.widgets.pullview.core.SpacingDecoration;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description :录制视频
 */
public class CyRecorderVideoActivity extends BaseBackActivity implements MediaRecorder.OnErrorListener,
        MediaRecorder.OnInfoListener, SurfaceHolder.Callback {
    private static final String TAG = "CyRecorderVideoActivity";
    /**
     * Path of the current recording: empty until prepareRecorder assigns it, null after a reset.
     * sendVideo posts only a non-empty path, and back deletes the file it names.
     */
    String videoPath = "";
    /**
     * The 480x480 defaults are what setVideoSize receives if chooseCameraPreviewSize never ran or
     * the camera reported no preview sizes.
     */
    private int previewWidth = 480;
    private int previewHeight = 480;
    private MediaRecorder mediaRecorder;
    private VideoView videoView;
    private Chronometer recordTimer;
    private View videoStartView, videoEndView, switchCameraButton, finishButton, startButton, stopButton, navBackButton;
    private PowerManager.WakeLock wakeLock;
    private SurfaceHolder surfaceHolder;
    private Camera camera;
    /**
     * Compared against the CameraInfo facing constants; 0 equals CAMERA_FACING_BACK, so the back
     * camera is used until switchCamera toggles it.
     */
    private int cameraId = 0;
    private View localVideoButton, localVideoView, localVideoCloseButton, loadingView;
    private RecyclerView localVideoList;
    private LocalVideoAdapter localVideoAdapter;
    Camera.Parameters cameraParameters = null;
    /**
     * -1 means no frame rate was chosen, in which case prepareRecorder leaves the recorder's frame
     * rate unset.
     */
    int frameRate = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here so onEvent receives EditItemEvent replies; onDestroy unregisters.
        EventBusHelper.register(this);
        // Window features must be requested before setContentView, so this and the flags precede
        // the layout.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        setContentView(R.layout.hy_cy_activity_recorder_video);
        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        // The screen-bright lock keeps the display on while recording; onPause releases it and
        // onResume creates a new one only when it was released.
        wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, TAG);
        wakeLock.acquire();
        initViews();
    }

    private void initViews() {
        loadingView = findViewById(R.id.viewLoading);
        switchCameraButton = findViewById(R.id.switch_btn);
        switchCameraButton.setOnClickListener(this);
        switchCameraButton.setVisibility(View.VISIBLE);
        videoView = (VideoView) findViewById(R.id.mVideoView);
        startButton = findViewById(R.id.btnVideoStart);
        stopButton = findViewById(R.id.btnVideoStop);
        finishButton = findViewById(R.id.btnFinish);
        localVideoButton = findViewById(R.id.btnLocalVideo);
        navBackButton = findViewById(R.id.btnNavBack);
        surfaceHolder = videoView.getHolder();
        surfaceHolder.addCallback(this);
        // Older platform versions need this buffer type for a camera preview surface; newer ones
        // ignore it.
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        recordTimer = (Chronometer) findViewById(R.id.chronometer);
        videoStartView = findViewById(R.id.viewVideoStart);
        videoEndView = findViewById(R.id.viewVideoEnd);
        localVideoView = findViewById(R.id.viewLocalVideo);
        localVideoCloseButton = findViewById(R.id.btnLocalVideoClose);
        localVideoList = (RecyclerView) findViewById(R.id.rvLocalVideo);
        startButton.setOnClickListener(this);
        stopButton.setOnClickListener(this);
        finishButton.setOnClickListener(this);
        localVideoButton.setOnClickListener(this);
        navBackButton.setOnClickListener(this);
        findViewById(R.id.btnLocalPlay).setOnClickListener(this);
        findViewById(R.id.btnVideoReset).setOnClickListener(this);
        localVideoCloseButton.setOnClickListener(this);
    }

    /**
     * Disabling the finish button while loading means sendVideo cannot post a second event until
     * onEvent turns loading off.
     */
    private void setLoading(boolean isLoading) {
        if (finishButton != null) {
            finishButton.setEnabled(!isLoading);
        }
        if (loadingView != null) {
            loadingView.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Releases the recorder before the camera because the recorder holds the unlocked camera, then
     * deletes any recorded file so leaving does not keep an unsent clip; deletion errors are
     * swallowed.
     */
    public void back(View view) {
        releaseRecorder();
        releaseCamera();
        try {
            if (videoPath != null) {
                File file = new File(videoPath);
                if (file.exists()) {
                    file.delete();
                }
            }
        } catch (Exception e) {
        }
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first onResume after onCreate finds the lock already held, so a new lock is only
        // created after onPause has released and nulled it.
        if (wakeLock == null) {
            PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
            wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, TAG);
            wakeLock.acquire();
        }
    }

    @SuppressLint("NewApi")
    private boolean openCamera() {
        boolean success = true;
        try {
            if (cameraId == Camera.CameraInfo.CAMERA_FACING_BACK) {
                camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_BACK);
            } else {
                camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_FRONT);
            }
            camera.getParameters();
            camera.lock();
            surfaceHolder = videoView.getHolder();
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
            camera.setDisplayOrientation(90);
        } catch (RuntimeException ex) {
            success = false;
            com.hyphenate.util.EMLog.e("video", "init Camera fail " + ex.getMessage());
        }
        return success;
    }

    /**
     * Picks 15 fps when the camera supports it, else the lowest supported rate after the ascending
     * sort. For size, 640x480 wins when offered; otherwise the middle entry of the list sorted by
     * height then width is used. With no camera it finishes the activity instead.
     */
    private void chooseCameraPreviewSize() {
        if (camera == null) {
            finish();
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        List<Integer> previewFrameRates = parameters.getSupportedPreviewFrameRates();
        if (previewFrameRates != null && previewFrameRates.size() > 0) {
            Collections.sort(previewFrameRates);
            boolean have = false;
            for (int i = 0; i < previewFrameRates.size(); i++) {
                if (previewFrameRates.get(i) == 15) {
                    have = true;
                }
            }
            if (have) {
                frameRate = 15;
            } else {
                frameRate = previewFrameRates.get(0);
            }
        }
        List<Camera.Size> supportedPreviewSizes = getPreviewSizes(camera);
        if (supportedPreviewSizes != null && supportedPreviewSizes.size() > 0) {
            Collections.sort(supportedPreviewSizes, new SizeComparator());
            boolean isFinished = false;
            for (int i = 0; i < supportedPreviewSizes.size(); i++) {
                Camera.Size size = supportedPreviewSizes.get(i);
                if (size != null && size.width == 640 && size.height == 480) {
                    previewWidth = size.width;
                    previewHeight = size.height;
                    isFinished = true;
                    break;
                }
            }
            if (!isFinished) {
                // Example: five sizes sorted ascending give index 2, the third; four sizes also
                // give index 2.
                int half = supportedPreviewSizes.size() / 2;
                if (half >= supportedPreviewSizes.size()) {
                    half = supportedPreviewSizes.size() - 1;
                }
                Camera.Size size = supportedPreviewSizes.get(half);
                previewWidth = size.width;
                previewHeight = size.height;
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (this.wakeLock != null) {
            this.wakeLock.release();
            wakeLock = null;
        }
        // A hidden local-video panel means the recording screen is showing, so a simulated stop
        // click stops any recording and releases the camera; otherwise only the camera is
        // released. surfaceCreated reopens it when the surface returns.
        if (localVideoView != null && localVideoView.getVisibility() == View.GONE) {
            if (stopButton != null) {
                stopButton.performClick();
            }
        } else {
            releaseCamera();
        }
    }

    @Override
    public void onClick(View view) {
        // Click dispatch for every control registered in initViews.
        switch (view.getId()) {
            case R.id.btnFinish:
                sendVideo(null);
                showMessage("cy_post_video_add");
                break;
            case R.id.btnNavBack:
                back(null);
                break;
            case R.id.btnLocalPlay:
                playLocalVideo(videoPath);
                showMessage("cy_post_video_pre");
                break;
            case R.id.switch_btn:
                switchCamera();
                showMessage("cy_post_video_front");
                break;
            // The UI changes only when startRecording returns true, so a failed start leaves the
            // start controls in place.
            case R.id.btnVideoStart:// 开始录制视频
                // 创建录制对象
                if (startRecording()) {
                    Toast.makeText(CyRecorderVideoActivity.this, R.string.The_video_to_start, Toast.LENGTH_SHORT).show();
                    switchCameraButton.setVisibility(View.INVISIBLE);
                    startButton.setVisibility(View.INVISIBLE);
                    startButton.setEnabled(false);
                    stopButton.setVisibility(View.VISIBLE);
                    localVideoButton.setVisibility(View.INVISIBLE);
                    navBackButton.setVisibility(View.INVISIBLE);
                    // 开始计数
                    recordTimer.setBase(SystemClock.elapsedRealtime());
                    recordTimer.start();
                }
                break;
            case R.id.btnVideoStop:// 停止录制
                // The stop button stays disabled until a reset re-enables it, which keeps a second
                // stop from reaching stopRecording.
                stopButton.setEnabled(false);
                stopRecording();
                recordTimer.stop();
                startButton.setVisibility(View.VISIBLE);
                stopButton.setVisibility(View.INVISIBLE);
                localVideoButton.setVisibility(View.VISIBLE);
                navBackButton.setVisibility(View.VISIBLE);
                videoEndView.setVisibility(View.VISIBLE);
                videoStartView.setVisibility(View.GONE);
                break;
            case R.id.btnLocalVideo:
                showLocalVideoList();
                showMessage("cy_post_video_local");
                break;
            // Deletes the recorded file and nulls videoPath, so finishing sends nothing and local
            // play is ignored until a new recording assigns a path.
            case R.id.btnVideoReset:
                stopButton.setEnabled(true);
                startButton.setEnabled(true);
                try {
                    switchCameraButton.setVisibility(View.VISIBLE);
                    videoEndView.setVisibility(View.GONE);
                    videoStartView.setVisibility(View.VISIBLE);
                    recordTimer.setBase(SystemClock.elapsedRealtime());
                    if (videoPath != null) {
                        File file = new File(videoPath);
                        if (file.exists()) {
                            file.delete();
                        }
                    }
                    videoPath = null;
                } catch (Exception e) {
                }
                showMessage("cy_post_video_cancel");
                break;
            // Closing the panel restores the switch button that showLocalVideoList hid.
            case R.id.btnLocalVideoClose:
                localVideoView.setVisibility(View.GONE);
                switchCameraButton.setVisibility(View.VISIBLE);
                showMessage("cy_post_video_cancel");
                break;
            default:
                break;
        }
    }

    /**
     * A null path is ignored; otherwise the path goes to the player activity under the "localPath"
     * extra.
     */
    private void playLocalVideo(String path) {
        if (path != null) {
            Intent intent = new Intent(this, CyLocalVideoPlayActivity.class);
            intent.putExtra("localPath", path);
            startActivity(intent);
        }
    }

    /**
     * On the first call it builds the three-column grid and adapter and starts loader 0, whose
     * callbacks end in onLocalVideosLoaded; later calls reuse the adapter with its items and hide
     * the loading view at once.
     */
    private void showLocalVideoList() {
        switchCameraButton.setVisibility(View.GONE);
        showLoading();
        localVideoView.setVisibility(View.VISIBLE);
        if (localVideoAdapter == null) {
            localVideoAdapter = new LocalVideoAdapter();
            localVideoList.setLayoutManager(new GridLayoutManager(this, 3));
            localVideoList.addItemDecoration(new SpacingDecoration(this, R.dimen.spacing_minimun));
            localVideoList.setAdapter(localVideoAdapter);
            localVideoAdapter.setItemClickListener(this::onLocalVideoItemClick);
            // 异步加载本地视频列表
            LoaderManager loaderManager = getLoaderManager();
            loaderManager.initLoader(0, null, new LocalVideoLoaderCallbacks(this, this::onLocalVideosLoaded));
        } else {
            hideLoading();
        }
    }

    final void onLocalVideoItemClick(View view, LocalVideoInfo videoInfo, int position) {
        // 200MB
        if (videoInfo.getSize() > 209715200) {
            showToast(R.string.cy_select_video_limit_tips);
        } else {
            playLocalVideo(videoInfo.getPath());
            showMessage("cy_post_video_pre");
        }
    }

    /**
     * Receives the list built by LocalVideoLoaderCallbacks and replaces the adapter's contents.
     */
    void onLocalVideosLoaded(List datas) {
        hideLoading();
        localVideoAdapter.replaceItems(datas);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Keeps the latest holder for setPreviewDisplay and the recorder's preview surface.
        this.surfaceHolder = holder;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Reuses an open camera or opens one. Size and rate are chosen only after the preview
        // starts, and any failure shows a dialog that finishes the activity.
        if (camera != null || openCamera()) {// 打开Camera，确保其可用
            try {
                camera.setPreviewDisplay(surfaceHolder);
                camera.startPreview();
                chooseCameraPreviewSize();
            } catch (Exception e) {
                showOpenCameraError();
            }
        } else {
            showOpenCameraError();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    /**
     * The recorder is prepared lazily on first use. If start throws, stopRecording tears down
     * recorder and camera and false is returned so the caller leaves the UI unchanged.
     */
    public boolean startRecording() {
        try {
            if (mediaRecorder == null && !prepareRecorder()) {
                return false;
            }
            mediaRecorder.setOnInfoListener(this);
            mediaRecorder.setOnErrorListener(this);
            mediaRecorder.start();
        } catch (Exception ex) {
            stopRecording();
            return false;
        }
        return true;
    }

    @SuppressLint("NewApi")
    private boolean prepareRecorder() {
        boolean status = false;
        if (!com.hyphenate.easeui.utils.CommonUtils.isExternalStorageMounted()) {
            showNoSdCardDialog();
        } else {
            if (camera != null || openCamera()) {// 打开Camera，确保其可用
                status = true;
                videoView.setVisibility(View.VISIBLE);
                camera.stopPreview();
                mediaRecorder = new MediaRecorder();
                camera.unlock();// 把摄像头让给 media recorder
                mediaRecorder.setCamera(camera);
                mediaRecorder.setAudioSource(MediaRecorder.AudioSource.DEFAULT);// 这两项需要放在setOutputFormat之前
                mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
                if (cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    // The hints, 270 degrees for front and 90 for back, tag the file so players
                    // rotate it to the portrait orientation the preview shows.
                    mediaRecorder.setOrientationHint(270);
                } else {
                    mediaRecorder.setOrientationHint(90);
                }

                // The MPEG_4 output format matches the .mp4 file name.
                mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
                mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);// 这两项需要放在setOutputFormat之后
                mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
                mediaRecorder.setVideoSize(previewWidth, previewHeight);// 设置分辨率
                // 5 * 1024 * 1024 gives 5,242,880 bits per second.
                mediaRecorder.setVideoEncodingBitRate(5 * 1024 * 1024);// 设置编码比特率
                if (frameRate != -1) {
                    mediaRecorder.setVideoFrameRate(frameRate);// 设置帧率
                }
                // 创建输出文件
                videoPath = StorageUtils.getVideoCachePath() + "/" + System.currentTimeMillis() + ".mp4";
                mediaRecorder.setOutputFile(videoPath);
                // When 60000 ms is reached, onInfo receives MAX_DURATION_REACHED and stops the
                // recording.
                mediaRecorder.setMaxDuration(60000);//设置最大录像时间为60秒
                //使用SurfaceView预览
                mediaRecorder.setPreviewDisplay(surfaceHolder.getSurface());
                // 准备
                try {
                    mediaRecorder.prepare();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                    status = false;
                } catch (IOException e) {
                    e.printStackTrace();
                    status = false;
                }
                if (!status) {
                    releaseRecorder();
                    camera.lock();
                }
            } else {
                showOpenCameraError();
            }
        }
        return status;
    }

    /**
     * Listeners are cleared first so no info or error callback runs during teardown. stop can
     * throw a RuntimeException, for example when almost nothing was recorded; it is logged and the
     * recorder and camera are still released.
     */
    public void stopRecording() {
        if (mediaRecorder != null) {
            mediaRecorder.setOnErrorListener(null);
            mediaRecorder.setOnInfoListener(null);
            try {
                mediaRecorder.stop();
            } catch (Exception e) {
                com.hyphenate.util.EMLog.e("video", "stopRecording error:" + e.getMessage());
            }
        }
        releaseRecorder();
        if (camera != null) {
            camera.stopPreview();
            releaseCamera();
        }
    }

    /**
     * Nulling the field makes the next startRecording prepare a fresh recorder.
     */
    private void releaseRecorder() {
        if (mediaRecorder != null) {
            mediaRecorder.release();
            mediaRecorder = null;
        }
    }

    /**
     * Errors from stopping or releasing the camera are swallowed; the field is nulled only when
     * release completes.
     */
    protected void releaseCamera() {
        try {
            if (camera != null) {
                camera.stopPreview();
                camera.release();
                camera = null;
            }
        } catch (Exception e) {
        }
    }

    @SuppressLint("NewApi")
    public void switchCamera() {
        // 切换前后摄像头
        if (Camera.getNumberOfCameras() < 2) {//看看是否有两个摄像头
            return;
        }
        switchCameraButton.setEnabled(false);
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        try {
            switch (cameraId) {
                case Camera.CameraInfo.CAMERA_FACING_FRONT:
                    camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_BACK);
                    cameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
                    break;
                case Camera.CameraInfo.CAMERA_FACING_BACK:
                    camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_FRONT);
                    cameraId = Camera.CameraInfo.CAMERA_FACING_FRONT;
                    break;
                default:
                    break;
            }
            camera.lock();
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(videoView.getHolder());
            camera.startPreview();
        } catch (IOException | RuntimeException ex) {
            if (camera != null) {
                camera.release();
                camera = null;
            }
        }
        switchCameraButton.setEnabled(true);
    }

    /**
     * Posts the recorded or selected path wrapped in an EditItemLink and shows loading until
     * onEvent receives a reply.
     */
    public void sendVideo(View view) {
        if (!TextUtils.isEmpty(videoPath)) {
            setLoading(true);
            EditItemLink linkItem = new EditItemLink(videoPath);
            EventBusHelper.post(new EditItemEvent(linkItem));
        }
    }

    @Override
    public void onInfo(MediaRecorder mr, int what, int extra) {
        if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {//达到了最大录制时间 便停止录制
            stopRecording();
            switchCameraButton.setVisibility(View.VISIBLE);
            startButton.setVisibility(View.VISIBLE);
            stopButton.setVisibility(View.INVISIBLE);
            localVideoButton.setVisibility(View.VISIBLE);
            navBackButton.setVisibility(View.VISIBLE);
            recordTimer.stop();
            if (videoPath != null) {
                videoEndView.setVisibility(View.VISIBLE);
                videoStartView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onError(MediaRecorder mr, int what, int extra) {
        stopRecording();// 停止摄像头
        Toast.makeText(this, "录制失败,请稍后再试", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
        releaseCamera();
        if (wakeLock != null) {
            wakeLock.release();
            wakeLock = null;
        }
    }

    @Override
    public void onBackPressed() {
        if (localVideoView != null && localVideoView.getVisibility() == View.VISIBLE) {
            localVideoCloseButton.performClick();
        } else {
            back(null);
        }
    }

    /**
     * The dialog cannot be cancelled, so the only way out is OK, which finishes the activity.
     */
    private void showOpenCameraError() {
        new AlertDialog.Builder(this).setTitle(R.string.prompt).setMessage(R.string.Open_the_equipment_failure)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }).setCancelable(false).show();
    }

    private void showNoSdCardDialog() {
        new AlertDialog.Builder(this).setTitle(R.string.prompt).setMessage("No sd card!")
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }).setCancelable(false).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EditItemEvent event) {
        if (!event.isHandled()) {
            setLoading(false);
            if (event.shouldFinish()) {
                finish();
            }
        }
    }

    /**
     * Sorts ascending by height, then width; for example 640x480 comes before 720x480, which comes
     * before 1280x720.
     */
    private class SizeComparator implements Comparator {
        @Override
        public int compare(Object size1, Object size2) {
            return compareSizes((Camera.Size) size1, (Camera.Size) size2);
        }

        public int compareSizes(Camera.Size size1, Camera.Size size2) {
            int result;

            if (size1.height != size2.height) {
                result = size1.height - size2.height;
            } else {
                result = size1.width - size2.width;
            }

            return result;
        }
    }

    private List<Camera.Size> getPreviewSizes(Camera camera) {
        Camera.Parameters parameters = camera.getParameters();
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();

        return sizes;
    }

    /**
     * Holds the context weakly, so the callbacks do not keep the activity alive. The projection
     * order fixes the indexes buildVideoList reads: id, path, duration, size.
     */
    private class LocalVideoLoaderCallbacks implements LoaderManager.LoaderCallbacks {
        private WeakReference<Context> contextRef;
        final String[] projection = new String[]{MediaStore.Video.Thumbnails._ID, MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION, MediaStore.Video.Media.SIZE};
        private LocalVideoCallback callback;

        @Override
        public void onLoadFinished(Loader loader, Object data) {
            buildVideoList(loader, (Cursor) data);
        }

        private LocalVideoLoaderCallbacks(Context context, LocalVideoCallback callback) {
            contextRef = new WeakReference<>(context);
            this.callback = callback;
        }

        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            return new VideoCursorLoader(contextRef.get(), projection, false);
        }

        /**
         * Reads each remaining cursor row into a LocalVideoInfo and passes the list to the
         * callback; a null cursor produces no callback.
         */
        public void buildVideoList(Loader<Cursor> cursor, Cursor data) {
            if (data != null) {
                List<LocalVideoInfo> list = new ArrayList<>();
                while (data.moveToNext()) {
                    int id = data.getInt(data.getColumnIndexOrThrow(projection[0]));
                    String path = data.getString(data.getColumnIndexOrThrow(projection[1]));
                    int duration = data.getInt(data.getColumnIndexOrThrow(projection[2]));
                    long rawSize = data.getLong(data.getColumnIndexOrThrow(projection[3]));
                    // Sizes above the int range are capped; 3,000,000,000 bytes becomes
                    // 2,147,483,647, which still exceeds the 200 MB limit.
                    int size = (int) Math.min(rawSize, Integer.MAX_VALUE);
                    LocalVideoInfo info = new LocalVideoInfo(id, path, duration, size);
                    list.add(info);
                }
                if (callback != null) {
                    callback.onVideosLoaded(list);
                }
            }
        }

        @Override
        public void onLoaderReset(Loader loader) {

        }
    }

    /**
     * Lets the loader callbacks deliver results without depending on the activity type.
     */
    interface LocalVideoCallback {
        void onVideosLoaded(List<LocalVideoInfo> bucketList);
    }
}
