/*
 * An animator update listener that forwards each ValueAnimator frame to
 * ProgressScanNewView.updateProgress, where the view reads the animated value itself. Instances
 * come only from create.
 */
package com.garvora.magic.views.widgets;

import android.animation.ValueAnimator;

final class ProgressScanNewUpdateListener implements ValueAnimator.AnimatorUpdateListener {
  private final ProgressScanNewView view;

  private ProgressScanNewUpdateListener(ProgressScanNewView view) {
    this.view = view;
  }

  public static ValueAnimator.AnimatorUpdateListener create(ProgressScanNewView view) {
    return new ProgressScanNewUpdateListener(view);
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    view.updateProgress(animation);
  }
}
