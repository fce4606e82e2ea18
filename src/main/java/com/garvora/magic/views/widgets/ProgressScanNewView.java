/*
 * Circular scan progress widget: two image rings rotate while a label counts a percentage up to a
 * finish text. Callers start the rings with startAnimations or initViews, then feed values through
 * setProgressAnimated or setProgress. The animated path runs a ValueAnimator whose updates call
 * setProgress. setProgress writes the label, records the value in progress, and at 100 stops the
 * rings and cancels each tracked animator.
 */
package com.garvora.magic.views.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.garvora.magic.R;
import com.garvora.magic.mvp.base.BaseViewLinearLayout;

import java.util.ArrayList;

public class ProgressScanNewView extends BaseViewLinearLayout {

    @BindView(R.id.ivProgressInner)
    ImageView ivProgressInner;
    @BindView(R.id.ivProgressOuter)
    ImageView ivProgressOuter;
    @BindView(R.id.tvProgress)
    TextView tvProgress;

    /**
     * Last value shown. setProgressAnimated counts from it, so every displayed value must pass
     * through setProgress.
     */
    private int progress = 0;

    private Animation outerAnimation;
    private Animation innerAnimation;
    /**
     * setProgressAnimated cancels and empties this list before adding, so it holds at most one
     * animator.
     */
    private ArrayList<ValueAnimator> animators;

    public ProgressScanNewView(Context context) {
        super(context);
        initAnimations();
    }

    public ProgressScanNewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAnimations();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_scan_progress_new;
    }

    private void initAnimations() {
        animators = new ArrayList<>();
        // 旋转动画
        outerAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_clockwise_anim);
        // The two rings load separate Animation instances of one resource, so the outer can take
        // 2000 ms while the inner keeps the resource's duration.
        outerAnimation.setDuration(2000);
        innerAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_clockwise_anim);
    }

    /** The name the scan screens use for startAnimations, when a scan begins. */
    public void initViews() {
        startAnimations();
    }

    public void startAnimations() {
        ivProgressInner.startAnimation(innerAnimation);
        ivProgressOuter.startAnimation(outerAnimation);
    }

    public void stopAnimations() {
        ivProgressInner.clearAnimation();
        ivProgressOuter.clearAnimation();
        // Cancelled animators stay in the list until the next setProgressAnimated clears it.
        for (ValueAnimator animator : animators) {
            if (null == animator) {
                continue;
            }
            animator.cancel();
            animator.removeAllUpdateListeners();
            animator.removeAllListeners();
        }
    }

    public void setProgressAnimated(int progress, int duration) {
        for (ValueAnimator running : animators) {
            if (null != running) {
                running.cancel();
            }
        }
        animators.clear();
        // A rise smaller than 2, or any drop, is set at once. From 40, a target of 41 or 10 jumps
        // directly, while 45 counts 40 to 45 over duration milliseconds.
        if (progress - this.progress < 2) {
            setProgress(progress);
        } else {
            ValueAnimator animator = ValueAnimator.ofInt(this.progress, progress);
            animator.setTarget(this.tvProgress);
            animator.setDuration(duration);
            animator.addUpdateListener(this::updateProgress);
            animators.add(animator);
            animator.start();
        }
    }

    final void updateProgress(ValueAnimator animator) {
        setProgress((Integer) animator.getAnimatedValue());
    }

    public void setProgress(int progress) {
        tvProgress.setText(progress + "%");
        this.progress = progress;
        // At 100 the finish string replaces the percent text and the rings stop; at 0 the label is
        // left empty rather than showing 0%.
        if (progress == 100) {
            tvProgress.setText(R.string.scan_finish);
            stopAnimations();
        } else if (progress == 0) {
            tvProgress.setText("");
        }
    }

}
