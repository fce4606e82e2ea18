/*
 * Scan progress widget laid out in a RelativeLayout: two rotating ring images and a percentage
 * label. setProgressAnimated counts from the last shown value to a new one with a ValueAnimator.
 * Each tick goes through setProgress, which updates the label and, at 100, shows the finish text
 * and stops the rings and animators. Finished animators remove themselves from the tracked list
 * through an end listener, so the list only keeps live ones.
 */
package com.garvora.magic.views.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.garvora.magic.R;
import com.garvora.magic.mvp.base.BaseViewRelativeLayout;

import java.util.ArrayList;

public class ProgressScanView extends BaseViewRelativeLayout {

    @BindView(R.id.ivProgressInner)
    ImageView ivProgressInner;
    @BindView(R.id.ivProgressOuter)
    ImageView ivProgressOuter;
    @BindView(R.id.tvProgress)
    TextView tvProgress;

    /**
     * Starting point for the next animated count. setProgress updates it on every tick, so an
     * interrupted count resumes from where it stopped.
     */
    private int progress = 0;

    private Animation outerAnimation;
    private Animation innerAnimation;
    /**
     * Shared by setProgressAnimated, stopAnimations and the end listener, which removes each
     * animator once it ends or is cancelled.
     */
    private ArrayList<ValueAnimator> animators;

    public ProgressScanView(Context context) {
        super(context);
        initAnimations();
    }

    public ProgressScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAnimations();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_scan_progress;
    }

    private void initAnimations() {
        animators = new ArrayList<>();
        // 旋转动画
        outerAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_clockwise_anim);
        // The outer ring spins with a fixed 2000 ms period. The inner ring uses the duration from
        // the animation resource, so the two can turn at different speeds.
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
        // The loop walks a copy because cancel fires onAnimationEnd, and that listener removes the
        // animator from animators while the loop is running.
        for (ValueAnimator animator : new ArrayList<>(animators)) {
            if (null == animator) {
                continue;
            }
            animator.cancel();
            animator.removeAllUpdateListeners();
            animator.removeAllListeners();
        }
    }

    public void setProgressAnimated(int progress, int duration) {
        // The loop iterates a copy for the same reason: each cancel reaches the end listener,
        // which removes the animator from the list.
        for (ValueAnimator running : new ArrayList<>(animators)) {
            if (null != running) {
                running.cancel();
            }
        }
        // Small rises and any decrease skip the animator. From 30, a target of 31 is set directly,
        // while 60 counts 30 to 60 over duration milliseconds.
        if (progress - this.progress < 2) {
            setProgress(progress);
        } else {
            ValueAnimator animator = ValueAnimator.ofInt(this.progress, progress);
            animator.setTarget(this.tvProgress);
            animator.setDuration(duration);
            animator.addUpdateListener(this::updateProgress);
            // Removes the animator on end or cancel, so the list does not grow across repeated
            // calls.
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    animators.remove(animation);
                }
            });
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
        // At 100 the label shows the finish string instead of 100%. At 0 it is blank.
        if (progress == 100) {
            tvProgress.setText(R.string.scan_finish);
            stopAnimations();
        } else if (progress == 0) {
            tvProgress.setText("");
        }
    }

}
