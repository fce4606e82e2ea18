/*
 * A click listener that passes each click, together with the wrapped listener and the clicked
 * view, to ErrorView.onReloadClicked, which decides how the original listener runs. Instances come
 * only from create.
 */
package com.garvora.magic.views.widgets;

import android.view.View;

final class ErrorViewClickWrapper implements View.OnClickListener {
  private final ErrorView errorView;
  private final View.OnClickListener listener;

  private ErrorViewClickWrapper(ErrorView errorView, View.OnClickListener listener) {
    this.errorView = errorView;
    this.listener = listener;
  }

  public static View.OnClickListener create(ErrorView errorView, View.OnClickListener listener) {
    return new ErrorViewClickWrapper(errorView, listener);
  }

  @Override
  public void onClick(View clickedButton) {
    errorView.onReloadClicked(listener, clickedButton);
  }
}
