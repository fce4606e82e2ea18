/*
 * Wires AlarmClockFragment's views and click handlers. The Binding constructor finds each required
 * view in the source and stores it in the fragment's fields. It gives the time text and three
 * buttons debouncing click listeners that call the matching fragment method. It keeps its own
 * references to those four clickable views so that unbind can detach their listeners. unbind then
 * nulls every fragment field it set, and throws if called twice.
 */
package com.garvora.magic.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;
import com.garvora.magic.mvp.views.widgets.NavBarBack;

public class AlarmClockFragment$$ViewBinder<T extends AlarmClockFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new AlarmClockFragment$$ViewBinder.Binding<>(target, finder, source);
  }

  protected static class Binding<T extends AlarmClockFragment> implements Unbinder {
    protected T target;

    /**
     * Kept here as well as in tvTime so the listener can still be removed after the fragment field
     * is nulled in unbind.
     */
    private View timeView;

    /**
     * The ring, repeat and switch buttons have no fragment field, so these references are the only
     * way unbind can reach them.
     */
    private View ringButton;

    private View repeatButton;

    private View switchButton;

    protected Binding(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.navBarBack = finder.findRequiredViewAsType(source, R.id.navBarBack, "field 'navBarBack'", NavBarBack.class);
      // tvTime is both a field and a click target, so it is found once as a plain View, then cast
      // for the field and kept for the listener.
      view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime' and method 'openTimePicker'");
      target.tvTime = (TextView) finder.castView(view, R.id.tvTime, "field 'tvTime'");
      timeView = view;
      // Debouncing means rapid repeated taps call openTimePicker once rather than opening several
      // pickers.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.openTimePicker();
        }
      });
      target.tvAlarmClockRing = finder.findRequiredViewAsType(source, R.id.tvAlarmClockRing, "field 'tvAlarmClockRing'", TextView.class);
      target.tvAlarmClockRepeat = finder.findRequiredViewAsType(source, R.id.tvAlarmClockRepeat, "field 'tvAlarmClockRepeat'", TextView.class);
      // ivClockOn and ivClockOff are declared as View in the fragment, so no typed lookup or cast
      // is needed.
      view = finder.findRequiredView(source, R.id.ivClockOn, "field 'ivClockOn'");
      target.ivClockOn = view;
      view = finder.findRequiredView(source, R.id.ivClockOff, "field 'ivClockOff'");
      target.ivClockOff = view;
      // The description names only a method because this button is never stored on the fragment.
      view = finder.findRequiredView(source, R.id.btnAlarmClockRing, "method 'openRingSet'");
      ringButton = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.openRingSet();
        }
      });
      view = finder.findRequiredView(source, R.id.btnAlarmClockRepeat, "method 'openRepeatSet'");
      repeatButton = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.openRepeatSet();
        }
      });
      view = finder.findRequiredView(source, R.id.btnAlarmClockSwitch, "method 'onAlarmClockSwitch'");
      switchButton = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onAlarmClockSwitch();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.navBarBack = null;
      target.tvTime = null;
      target.tvAlarmClockRing = null;
      target.tvAlarmClockRepeat = null;
      target.ivClockOn = null;
      target.ivClockOff = null;

      // Listeners are removed before the references are dropped, so these views stop calling into
      // a fragment whose fields are now null.
      timeView.setOnClickListener(null);
      timeView = null;
      ringButton.setOnClickListener(null);
      ringButton = null;
      repeatButton.setOnClickListener(null);
      repeatButton = null;
      switchButton.setOnClickListener(null);
      switchButton = null;

      // Clearing target is what makes a second unbind hit the exception above.
      this.target = null;
    }
  }
}
