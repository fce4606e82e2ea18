/*
 * Wires AlarmClockRepeatItemView's check box and title fields: bind creates a ViewBinding that
 * looks both views up by id in source, and unbind clears them.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;

public class AlarmClockRepeatItemView$$ViewBinder<T extends AlarmClockRepeatItemView> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new ViewBinding<>(target, finder, source);
  }

  protected static class ViewBinding<T extends AlarmClockRepeatItemView> implements Unbinder {
    protected T target;

    protected ViewBinding(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType throws if the id is absent or the view is not a CheckBox; the
      // quoted string names the field in that message.
      target.cbCheck = finder.findRequiredViewAsType(source, R.id.cbCheck, "field 'cbCheck'", CheckBox.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A second unbind call throws, since target is nulled after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.cbCheck = null;
      target.tvTitle = null;

      this.target = null;
    }
  }
}
