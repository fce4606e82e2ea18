/*
 * Runs a one-screen local audio scan: the user sets the over-60-second and over-100K filters and
 * taps the scan button, and the fragment queries MusicDataManager while a progress animation
 * climbs to 80 over five seconds. Completion waits for both the scan result and that animation,
 * then animates to 100, replaces the "key_local_music" cache entry with the found list and posts
 * an EmptyPayload event. The button's text is the only record of the scan state: the idle,
 * scanning and finished UI each set a different string, and startScan dispatches on it. stopScan
 * is the shared reset path for cancel, back navigation and errors.
 */
package com.garvora.magic.fragments.local;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvora.hy_comm_libs.util.EventBusHelper;
import com.garvora.magic.R;
import com.garvora.magic.constants.EmptyPayload;
import com.garvora.magic.constants.UiPageTitles;
import com.garvora.magic.fragments.core.rebuild.BaseFragment;
import com.garvora.magic.manager.CacheProvider;
import com.garvora.magic.manager.MusicDataManager;
import com.garvora.magic.models.LocalMusic;
import com.garvora.magic.mvp.listeners.ViewListener;
import com.garvora.magic.mvp.views.widgets.NavBarBack;
import com.garvora.magic.utils.AppPrefs;
import com.garvora.magic.views.widgets.ProgressScanNewView;

import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 发现音乐。
 */
public class HomeLocalMusicScanFragment extends BaseFragment {
    /**
     * Length of the first progress stage; with PROGRESS_TARGET the bar reaches 80 after 5000 ms
     * however fast the scan itself returns.
     */
    private static final int SCAN_DURATION_MS = 5 * 1000; // milliseconds.
    private static final int PROGRESS_TARGET = 80;

    /**
     * 搜索到的音乐集合。
     */
    private List<LocalMusic> scannedMusics;

    /**
     * 搜索本地音乐的订阅。
     */
    private Subscription scanSubscription;
    /**
     * 保存搜索到音乐的订阅。
     */
    private Subscription saveSubscription;

    /** 动画执行完毕，代表进度到达80%。 */
    private boolean animationEnded = false;
    /**
     * Set in showScanResult; together with animationEnded it lets whichever of the two events
     * comes second start the final stage. beginScan resets both.
     */
    private boolean scanResultReady = false; // 搜索返回结果。

    @BindView(R.id.navBarBack)
    NavBarBack navBarBack;
    @BindView(R.id.progressScanView)
    ProgressScanNewView progressScanView;
    @BindView(R.id.tvScanNum)
    TextView tvScanNum;
    @BindView(R.id.tvMoreThan60s)
    TextView tvMoreThan60s;
    @BindView(R.id.cbMoreThan60s)
    CheckBox cbMoreThan60s;
    @BindView(R.id.layoutMoreThan60s)
    View layoutMoreThan60s;
    @BindView(R.id.tvMoreThan100k)
    TextView tvMoreThan100k;
    @BindView(R.id.cbMoreThan100k)
    CheckBox cbMoreThan100k;
    @BindView(R.id.layoutMoreThan100k)
    View layoutMoreThan100k;
    @BindView(R.id.btnScan)
    TextView btnScan;

    /**
     * Replaced on every startProgressAnimation call, so stopScan can only cancel the most recent
     * animator.
     */
    private ValueAnimator progressAnimator;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_local_music_scan;
    }

    @Override
    protected void initViews() {
        setupNavBar();
    }

    @Override
    protected void onArgumentsReady(@Nullable Bundle bundle) {
        // Passing true under "key_is_boolean" runs the same dispatch as a button tap, so the
        // effect depends on the button text at that moment.
        if (bundle!= null){
            boolean data= bundle.getBoolean("key_is_boolean");
            if (data){
                startScan();
            }
        }
    }

    private void setupNavBar() {
        setPageName(UiPageTitles.PAGE_TITLE_SCAN_MUSIC);
        navBarBack.setTitle(R.string.scan_music);
        navBarBack.setOnMenuClickListener(new ViewListener() {
            @Override
            public void onLeftMenuClick(View view) {
                // The scan is stopped first so the animator and subscriptions end before the page
                // is left.
                stopScan();
                goBack();
            }
        });
        // 搜索本地音乐入口日志，"搜索本地音乐"标题。
        showToastText("LOCAL_MUSIC_SCAN_OPEN");
    }

    @Override
    public void onResume() {
        super.onResume();
        setQuickPlayVisible(false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        setQuickPlayVisible(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // With the list gone, a later saveScanResult skips the cache write.
        scannedMusics = null;
    }

    /**
     * 勾选60s以上的音频文件。
     */
    @OnClick(R.id.layoutMoreThan60s)
    void switchMoreThan60s(){
        // 重点判断的是checkBox的勾选状态。
        boolean checked = cbMoreThan60s.isChecked();
        // 文本显示状态取反。
        tvMoreThan60s.setSelected(!checked);
        // 勾选取反。
        cbMoreThan60s.setChecked(!checked);
    }

    /**
     * 勾选100K以上的音频文件。
     */
    @OnClick(R.id.layoutMoreThan100k)
    void switchMoreThan100k(){
        // Same toggle as switchMoreThan60s: the label's selected state follows the new checkbox
        // state, which beginScan reads when a scan starts.
        boolean checked = cbMoreThan100k.isChecked();
        tvMoreThan100k.setSelected(!checked);
        cbMoreThan100k.setChecked(!checked);
    }

    /**
     * 搜索或取消搜索当前用户设备的音频文件。
     */
    @OnClick(R.id.btnScan)
    void startScan(){
        // Text that matches none of the three resource strings makes the tap do nothing.
        String operation = btnScan.getText().toString();
        if (getString(R.string.back_to_local_music).equals(operation)){
            // 一.返回本地音频fragment的相关操作。
            goBack();
        }else if (getString(R.string.start_scan).equals(operation)){
            // 二.搜索音频文件的相关操作。
            beginScan();
            // 点击"搜索本地音乐",日志上报。
            showToastText("LOCAL_MUSIC_SCAN_START_CLICK");
        }else if (getString(R.string.cancel_scan).equals(operation)){
            // 一.取消当前搜索的相关操作。
            stopScan();
            // 搜索本地音乐,"取消搜索本地音乐"点击，日志上报。
            showToastText("LOCAL_MUSIC_SCAN_CANCEL_CLICK");
        }
    }

    private void beginScan() {
        // Switching to the scanning UI first also sets the button to cancel_scan, so the next tap
        // goes to stopScan.
        showScanningUi();
        animationEnded = false;
        scanResultReady = false;
        // Example: target 80 over 5000 ms; progressEndListener fires when this animator ends and
        // sets animationEnded.
        startProgressAnimation(PROGRESS_TARGET, SCAN_DURATION_MS, progressEndListener);
        boolean scanMoreThan60s = cbMoreThan60s.isChecked();
        boolean scanMoreThan100k = cbMoreThan100k.isChecked();
        // The 100K flag is passed before the 60s flag, both read from the checkboxes at the moment
        // of the tap; any scan error returns the screen to idle through stopScan.
        scanSubscription = MusicDataManager.scanLocalMusics(scanMoreThan100k, scanMoreThan60s)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(HomeScanListAction.create(this), new Action1<Throwable>() {
                    @Override
                    public void call(Throwable t) {
                        stopScan();
                    }
                });
        addSubscription(scanSubscription);
    }

    void showScanResult(List musics) {
        this.scannedMusics = musics;
        scanResultReady = true;
        // The count is formatted into the string resource, and the result is parsed as HTML before
        // display.
        tvScanNum.setText(Html.fromHtml(getString(R.string.scanned_music_with_num, musics.size())));
        // If the 80 stage already finished, because the scan took longer than five seconds, the
        // final stage starts here; otherwise progressEndListener starts it.
        if (animationEnded) {
            animateToComplete();
        }
    }

    static void onScanError(Throwable t) {
    }

    /**
     * 停止搜索音频的动画，并且取消相关的订阅。
     */
    private void stopScan(){
        // Listeners are removed before cancel because ValueAnimator.cancel also calls
        // onAnimationEnd; with progressEndListener still attached that would set animationEnded
        // and could start the completion stage after a cancel.
        if (progressAnimator != null) {
            progressAnimator.removeAllUpdateListeners();
            progressAnimator.removeAllListeners();
            progressAnimator.cancel();
        }
        cancelScanSubscription();
        cancelSaveSubscription();
        showIdleUi();
    }


    /**
     * 停止搜索后，设置视图的UI界面。
     */
    private void showIdleUi(){
        progressScanView.setProgress(0);
        progressScanView.stopAnimations();
        layoutMoreThan100k.setVisibility(View.VISIBLE);
        layoutMoreThan60s.setVisibility(View.VISIBLE);
        btnScan.setText(R.string.start_scan);
    }

    /**
     * 正在搜索时，设置视图的UI界面。
     */
    private void showScanningUi() {
        progressScanView.initViews();
        layoutMoreThan100k.setVisibility(View.GONE);
        layoutMoreThan60s.setVisibility(View.GONE);
        btnScan.setText(R.string.cancel_scan);
    }

    /**
     * 完成搜索本地音乐后，设置视图的UI界面。
     */
    private void onScanFinished() {
        // Posting EmptyPayload makes LocalMusicFragment reload its list from the cache.
        progressScanView.stopAnimations();
        layoutMoreThan60s.setVisibility(View.GONE);
        layoutMoreThan100k.setVisibility(View.GONE);
        btnScan.setText(R.string.back_to_local_music);
        EventBusHelper.post(new EmptyPayload());
    }

    private void cancelScanSubscription(){
        if (scanSubscription != null && !scanSubscription.isUnsubscribed()) {
            scanSubscription.unsubscribe();
        }
    }
    private void cancelSaveSubscription(){
        if (saveSubscription != null && !saveSubscription.isUnsubscribed()) {
            saveSubscription.unsubscribe();
        }
    }

    private void animateToComplete() {
        // Runs for 500 ms up to 100, and only its end starts the cache write; stopScan removes
        // this listener before cancelling, so a cancelled final stage never saves.
        startProgressAnimation(100, 500, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }
            @Override
            public void onAnimationEnd(Animator animation) {
                saveScanResult();
            }
            @Override
            public void onAnimationCancel(Animator animation) {
            }
            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    private Animator.AnimatorListener progressEndListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
        }
        @Override
        public void onAnimationEnd(Animator animation) {
            // Runs when the 0-to-80 stage ends; if the scan result is already in, it starts the
            // final stage, otherwise showScanResult starts it later.
            animationEnded = true;
            if (scanResultReady) {
                animation.removeListener(this);
                animateToComplete();
            }
        }
        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
    };


    /**
     * 从cache中判断是否有之前保存的音乐。
     */
    private void saveScanResult() {
        // With no list, for example after onDestroy, nothing is saved and the screen keeps the
        // scanning layout.
        if (scannedMusics != null) {
            // Clears "key_local_music" in the cache first. createSaveObservable then writes under
            // the same key.
            saveSubscription = CacheProvider.getInstance().delete("key_local_music")
                    .compose(bindToLifecycle())
                    .flatMap(HomeScanSaveFunc.create(this))
                    .subscribe(HomeScanResultAction.create(this), new Action1<Throwable>() {
                        @Override
                        public void call(Throwable t) {
                            // A failure in the delete or the put is printed, and the screen
                            // returns to idle.
                            logError(t);
                            stopScan();
                        }
                    });
            addSubscription(saveSubscription);
        }
    }

    /**
     * fragment中的指定方法，将新的音频缓存到cache中。
     */
    @SuppressWarnings("unused")
    Observable createSaveObservable(Boolean hasData){
        // Stores the current scannedMusics under the key cleared in saveScanResult; the Boolean
        // argument is not read.
        return CacheProvider.getInstance().putList("key_local_music",scannedMusics);
    }

    /**
     * 缓存音乐成功后，调用该更新搜索后的UI界面。
     */
    void onSaveComplete(List saved) {
        // With this flag set, LocalMusicFragment.loadLocalMusic reads the cache instead of showing
        // its empty layout.
        AppPrefs.setNewLocal(true);
        onScanFinished();
    }

    static void logError(Throwable e) {
        e.printStackTrace();
    }

    @SuppressWarnings({"deprecation", "unchecked"})
    private void startProgressAnimation(int progress, int duration, Animator.AnimatorListener listener) {
        // When the fragment is not added nothing starts, so no listener fires and the completion
        // chain stops here.
        if (isAdded()) {
            // The view animates its own bar, and the ValueAnimator runs for the same duration with
            // no update listener, only to deliver the end callback.
            progressScanView.setProgressAnimated(progress, duration);
            progressAnimator = ValueAnimator.ofInt(0, progress);
            progressAnimator.setDuration(duration);
            progressAnimator.addListener(listener);
            progressAnimator.start();
        }
    }


}
