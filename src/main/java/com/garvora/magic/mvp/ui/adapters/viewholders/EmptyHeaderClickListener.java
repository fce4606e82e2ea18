/*
 * Routes a view click to the header's onHeaderClick along with the wrapped listener and the
 * clicked view, so the header gets both instead of the listener being called directly.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.view.View;

final class EmptyHeaderClickListener implements View.OnClickListener {
  private final EmptyHeaderView header;
  private final View.OnClickListener listener;

  private EmptyHeaderClickListener(EmptyHeaderView header, View.OnClickListener listener) {
    this.header = header;
    this.listener = listener;
  }

  /**
   * The constructor is private, so wrap is the only way to build one.
   */
  public static View.OnClickListener wrap(EmptyHeaderView header, View.OnClickListener listener) {
    return new EmptyHeaderClickListener(header, listener);
  }

  @Override
  public void onClick(View view) {
    header.onHeaderClick(listener, view);
  }
}
