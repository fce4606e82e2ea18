/*
 * Binds AlarmClockRepeatFragment's nav bar and list into its fields, and makes the OK button call
 * doFinish through a debouncing listener. The button has no fragment field, so the Binding keeps
 * it in okButton and detaches its listener in unbind. unbind also clears the fragment fields and
 * throws if run twice.
 */
package com.garvora.magic.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;
import com.garvora.magic.mvp.views.widgets.NavBarBack;

public class AlarmClockRepeatFragment$$ViewBinder<T extends AlarmClockRepeatFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new AlarmClockRepeatFragment$$ViewBinder.Binding<>(target, finder, source);
  }

  protected static class Binding<T extends AlarmClockRepeatFragment> implements Unbinder {
    protected T target;

    /**
     * Only holder of the OK button, needed so unbind can remove its listener.
     */
    private View okButton;

    protected Binding(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.navBarBack = finder.findRequiredViewAsType(source, R.id.navBarBack, "field 'navBarBack'", NavBarBack.class);
      target.rvList = finder.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
      // The description names only the doFinish method because no field receives this view.
      view = finder.findRequiredView(source, R.id.btnOk, "method 'doFinish'");
      okButton = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.doFinish();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.navBarBack = null;
      target.rvList = null;

      okButton.setOnClickListener(null);
      okButton = null;

      // Clearing target makes a second unbind fail the null check above.
      this.target = null;
    }
  }
}
