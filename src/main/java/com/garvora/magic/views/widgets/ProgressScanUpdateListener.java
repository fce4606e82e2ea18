/*
 * Passes every update of a ValueAnimator to ProgressScanView.updateProgress together with the
 * animator, so the view takes the current value from it. Instances come only from create.
 */
package com.garvora.magic.views.widgets;

import android.animation.ValueAnimator;

final class ProgressScanUpdateListener implements ValueAnimator.AnimatorUpdateListener {
  private final ProgressScanView view;

  private ProgressScanUpdateListener(ProgressScanView view) {
    this.view = view;
  }

  public static ValueAnimator.AnimatorUpdateListener create(ProgressScanView view) {
    return new ProgressScanUpdateListener(view);
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    view.updateProgress(animation);
  }
}
