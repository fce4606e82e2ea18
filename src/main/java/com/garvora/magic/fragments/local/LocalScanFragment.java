/*
 * Runs a local music scan with two optional filters and stores the result in the cache. Pressing
 * start animates the progress view to 80 over 5 s while MusicDataManager.scanLocalMusics runs;
 * whichever of the animation end and the scan result comes last starts a 500 ms animation to 100,
 * and its end deletes and rewrites the key_local_music cache entry. The button label doubles as
 * the page state and startScan branches on it. cancelScan stops the animator and both
 * subscriptions and restores the start UI; errors, the cancel label and the nav back arrow all use
 * it.
 */
package com.garvora.magic.fragments.local;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;
import android.widget.Button;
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
import com.garvora.magic.views.widgets.ProgressScanView;

import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class LocalScanFragment extends BaseFragment {
    /**
     * The scan-phase animator covers 0 to 80 in 5000 ms, so even a scan that returns sooner waits
     * until 5 s before the finish phase.
     */
    private static final int SCAN_DURATION_MS = 5000;
    private static final int PROGRESS_TARGET = 80;
    @BindView(R.id.navBarBack)
    NavBarBack navBarBack;
    @BindView(R.id.progressScanView)
    ProgressScanView progressScanView;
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
    Button btnScan;

    /**
     * Kept so cancelScan can stop a scan or save in flight; the null and isUnsubscribed checks let
     * it run when neither was started.
     */
    private Subscription scanSubscription;
    private Subscription saveSubscription;
    /**
     * Only the latest animator is held; animateToFinish replaces the scan-phase one, so cancelScan
     * stops whichever phase is current.
     */
    private ValueAnimator progressAnimator;

    /**
     * Reset by startScanning. Example: a scan result at 2 s sets scanFinished and waits, then
     * onAnimationEnd at 5 s finishes; a result at 7 s finds animationEnded already set, so
     * showScanResult finishes instead.
     */
    private boolean animationEnded = false;
    private boolean scanFinished = false;
    private List<LocalMusic> scannedMusic;
    // Moves on to the final step only once both the progress animation and the scan are done.
    private Animator.AnimatorListener animationListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            animationEnded = true;
            if (scanFinished) {
                animation.removeListener(this);
                animateToFinish();
            }
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }

        @Override
        public void onAnimationStart(Animator animation) {
        }
    };

    public LocalScanFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_local_scan;
    }

    @Override
    protected void initViews() {
        setupViews();
    }


    @Override
    protected void onArgumentsReady(@Nullable Bundle bundle) {
        if (bundle != null) {
            // The argument asks for an immediate scan, but startScan still branches on the button
            // label and does nothing unless it matches one of its three strings.
            boolean isScan = bundle.getBoolean("key_is_boolean");
            if (isScan) {
                startScan();
            }
        }
    }

    private void setupViews() {
        setPageName(UiPageTitles.PAGE_TITLE_LOCAL_SCAN);
        navBarBack.setTitle(R.string.scan_music);
        navBarBack.setOnMenuClickListener(new ViewListener() {
            @Override
            public void onLeftMenuClick(View v) {
                // Cancelling first removes the animator listeners and subscriptions, so no scan or
                // save callback runs after leaving.
                cancelScan();
                goBack();
            }
        });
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
        scannedMusic = null;
    }

    @OnClick(R.id.layoutMoreThan60s)
    void switchMoreThan60s() {
        // Flips the checkbox and sets the label's selected state to the new value; an unchecked
        // box becomes checked and its label selected.
        boolean checked = cbMoreThan60s.isChecked();
        tvMoreThan60s.setSelected(!checked);
        cbMoreThan60s.setChecked(!checked);
    }

    @OnClick(R.id.layoutMoreThan100k)
    void switchMoreThan100k() {
        boolean checked = cbMoreThan100k.isChecked();
        tvMoreThan100k.setSelected(!checked);
        cbMoreThan100k.setChecked(!checked);
    }

    @OnClick(R.id.btnScan)
    void startScan() {
        // Labels: start_scan begins a scan, cancel_scan stops it, and back_to_local_music, set
        // after a saved scan, leaves; any other text is ignored.
        String btnText = btnScan.getText().toString();
        // 回去看看
        if (getString(R.string.back_to_local_music).equals(btnText)) {
            goBack();
        } else if (getString(R.string.start_scan).equals(btnText)) {
            startScanning();
            showToastText("LOCAL_MUSIC_SCAN_START_CLICK");
        } else if(getString(R.string.cancel_scan).equals(btnText)){
            cancelScan();
            showToastText("LOCAL_MUSIC_SCAN_CANCEL_CLICK");
        }
    }

    private void startScanning() {
        // Both flags are cleared before either phase starts, since each phase's callback checks
        // the other's flag.
        showScanningUi();
        animationEnded = false;
        scanFinished = false;
        animateProgress(PROGRESS_TARGET, SCAN_DURATION_MS, animationListener);
        boolean moreThan60s = cbMoreThan60s.isChecked();
        boolean moreThan100k = cbMoreThan100k.isChecked();
        // Filters are read when the scan starts and passed 100k first; results are observed on the
        // main thread because showScanResult writes to views and may start an animation.
        scanSubscription = MusicDataManager.scanLocalMusics(moreThan100k, moreThan60s)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> showScanResult(o), t -> {
                    ignoreScanError(t);
                    cancelScan();
                });
        addSubscription(scanSubscription);
    }

    private void showScanResult(List<LocalMusic> localMusics) {
        scannedMusic = localMusics;
        scanFinished = true;
        // The count is the list size, so an empty scan shows 0 and still goes on to save an empty
        // list.
        tvScanNum.setText(Html.fromHtml(getString(R.string.scanned_music_with_num, localMusics.size())));
        if(animationEnded){
            animateToFinish();
        }
    }

    /**
     * Scan errors are not reported here; the subscriber then cancels the scan, which restores the
     * start-state UI.
     */
    private static void ignoreScanError(Throwable e) {
    }

    private void cancelScan(){
        // Listeners are removed first because Animator.cancel also calls onAnimationEnd, which
        // would set animationEnded and could start the finish and save.
        if (progressAnimator != null) {
            progressAnimator.removeAllUpdateListeners();
            progressAnimator.removeAllListeners();
            progressAnimator.cancel();
        }
        unsubscribeScan();
        unsubscribeSave();
        resetScanUi();
    }

    private void resetScanUi(){
        progressScanView.setProgress(0);
        progressScanView.stopAnimations();
        layoutMoreThan100k.setVisibility(View.VISIBLE);
        layoutMoreThan60s.setVisibility(View.VISIBLE);
        btnScan.setText(R.string.start_scan);
    }

    private void showScanningUi() {
        progressScanView.initViews();
        layoutMoreThan100k.setVisibility(View.GONE);
        layoutMoreThan60s.setVisibility(View.GONE);
        btnScan.setText(R.string.cancel_scan);
    }

    private void showScanCompleteUi() {
        progressScanView.stopAnimations();
        layoutMoreThan60s.setVisibility(View.GONE);
        layoutMoreThan100k.setVisibility(View.GONE);
        btnScan.setText(R.string.back_to_local_music);
        // Reached only from onSaveComplete, so the EmptyPayload event is posted only after the
        // cache write succeeds.
        EventBusHelper.post(new EmptyPayload());
    }

    private void unsubscribeScan() {
        if (scanSubscription != null && !scanSubscription.isUnsubscribed()) {
            scanSubscription.unsubscribe();
        }
    }

    private void unsubscribeSave() {
        if (saveSubscription != null && !saveSubscription.isUnsubscribed()) {
            saveSubscription.unsubscribe();
        }
    }

    /**
     * The save runs from this animator's end callback; cancelScan removes that listener first, so
     * cancelling during the 500 ms skips the save.
     */
    private void animateToFinish() {
        animateProgress(100, 500, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                saveScannedMusic();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    private void saveScannedMusic() {
        // Without a scan result nothing is saved and the completed UI never appears.
        if (scannedMusic != null) {
            // The put is chained after the delete through flatMap; a failure in either prints the
            // stack trace and resets through cancelScan.
            saveSubscription = CacheProvider.getInstance().delete("key_local_music")
                    .compose(bindToLifecycle())
                    .flatMap(o -> createSaveObservable(o))
                    .subscribe(list -> onSaveComplete(list), t -> {
                        printError(t);
                        cancelScan();
                    });
            addSubscription(saveSubscription);
        }
    }

    private Observable<List<LocalMusic>> createSaveObservable(Boolean hasData) {
        return CacheProvider.getInstance().put("key_local_music", scannedMusic);
    }

    private void onSaveComplete(List<LocalMusic> localMusics) {
        AppPrefs.setNewLocal(true);
        showScanCompleteUi();
    }

    private static void printError(Throwable e) {
        e.printStackTrace();
    }

    private void animateProgress(int progress, int durationMs, Animator.AnimatorListener animatorListener) {
        // When the fragment is not added nothing starts and no listener fires, so the scan never
        // reaches the finish and save steps.
        if (isAdded()) {
            progressScanView.setProgressAnimated(progress, durationMs);
            // This ValueAnimator has no update listener; it only times the phase for its
            // listeners, while ProgressScanView draws the progress.
            progressAnimator = ValueAnimator.ofInt(0, progress);
            progressAnimator.setDuration((long) durationMs);
            progressAnimator.addListener(animatorListener);
            progressAnimator.start();
        }
    }
}
