/*
 * Binds DetailSendView's message field and its send button click, and undoes both on unbind. The
 * constructor checks the message view's type, stores it on the target and gives the send button a
 * debouncing listener that calls doSendDanmaku. unbind clears these once and throws on a second
 * call.
 */
package com.garvora.magic.views.widgets;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;

public class DetailSendView$$ViewBinder<T extends com.garvora.magic.views.widgets.DetailSendView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new DetailSendViewBindings<>(target, finder, source);
  }

  protected static class DetailSendViewBindings<T extends com.garvora.magic.views.widgets.DetailSendView> implements Unbinder {
    protected T target;

    private View btnSendView;

    protected DetailSendViewBindings(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.etMsg = finder.findRequiredViewAsType(source, R.id.etMsg, "field 'etMsg'", EditText.class);
      // The send button is not stored on the target. Its view is kept only so unbind can remove
      // the listener.
      view = finder.findRequiredView(source, R.id.btnSend, "method 'doSendDanmaku'");
      btnSendView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.doSendDanmaku(p0);
        }
      });
    }

    @Override
    public void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.etMsg = null;

      btnSendView.setOnClickListener(null);
      btnSendView = null;

      this.target = null;
    }
  }
}
