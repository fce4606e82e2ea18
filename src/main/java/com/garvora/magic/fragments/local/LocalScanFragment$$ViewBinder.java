/*
 * Butter Knife binding for LocalScanFragment: the binding object looks up each view in the source,
 * stores it in the fragment's package-visible fields and wires three click targets to
 * switchMoreThan60s, switchMoreThan100k and startScan. It keeps its own references to the clicked
 * views so unbind can detach their listeners after the fragment's fields are nulled. Each bind
 * produces one binding that can be unbound once.
 */
package com.garvora.magic.fragments.local;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;
import com.garvora.magic.mvp.views.widgets.NavBarBack;
import com.garvora.magic.views.widgets.ProgressScanView;

// Generated code from Butter Knife. Do not modify!
public class LocalScanFragment$$ViewBinder<T extends com.garvora.magic.fragments.local.LocalScanFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // A new binding object is made for each bind call, and the returned Unbinder is the only way
    // to release these views.
    return new LocalScanBinding<>(target, finder, source);
  }

  protected static class LocalScanBinding<T extends com.garvora.magic.fragments.local.LocalScanFragment> implements Unbinder {
    protected T target;

    /**
     * These three View fields mirror the clickable views so unbind can still reach them after the
     * fragment's fields are cleared.
     */
    private View layoutMoreThan60sView;

    private View layoutMoreThan100kView;

    private View btnScanView;

    protected LocalScanBinding(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Required lookups throw IllegalStateException naming the quoted field when the id is absent
      // or, for typed lookups, when the view has another class.
      target.navBarBack = finder.findRequiredViewAsType(source, R.id.navBarBack, "field 'navBarBack'", NavBarBack.class);
      target.progressScanView = finder.findRequiredViewAsType(source, R.id.progressScanView, "field 'progressScanView'", ProgressScanView.class);
      target.tvScanNum = finder.findRequiredViewAsType(source, R.id.tvScanNum, "field 'tvScanNum'", TextView.class);
      target.tvMoreThan60s = finder.findRequiredViewAsType(source, R.id.tvMoreThan60s, "field 'tvMoreThan60s'", TextView.class);
      target.cbMoreThan60s = finder.findRequiredViewAsType(source, R.id.cbMoreThan60s, "field 'cbMoreThan60s'", CheckBox.class);
      view = finder.findRequiredView(source, R.id.layoutMoreThan60s, "field 'layoutMoreThan60s' and method 'switchMoreThan60s'");
      target.layoutMoreThan60s = view;
      layoutMoreThan60sView = view;
      // Debounced, so a rapid repeat tap right after a click is dropped instead of toggling the
      // option straight back.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.switchMoreThan60s();
        }
      });
      target.tvMoreThan100k = finder.findRequiredViewAsType(source, R.id.tvMoreThan100k, "field 'tvMoreThan100k'", TextView.class);
      target.cbMoreThan100k = finder.findRequiredViewAsType(source, R.id.cbMoreThan100k, "field 'cbMoreThan100k'", CheckBox.class);
      view = finder.findRequiredView(source, R.id.layoutMoreThan100k, "field 'layoutMoreThan100k' and method 'switchMoreThan100k'");
      target.layoutMoreThan100k = view;
      layoutMoreThan100kView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.switchMoreThan100k();
        }
      });
      view = finder.findRequiredView(source, R.id.btnScan, "field 'btnScan' and method 'startScan'");
      // The view is found untyped first so the same instance can be cast to Button for the field
      // and kept for the click listener.
      target.btnScan = finder.castView(view, R.id.btnScan, "field 'btnScan'");
      btnScanView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.startScan();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran; a second call throws instead of nulling the fields
      // again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.navBarBack = null;
      target.progressScanView = null;
      target.tvScanNum = null;
      target.tvMoreThan60s = null;
      target.cbMoreThan60s = null;
      target.layoutMoreThan60s = null;
      target.tvMoreThan100k = null;
      target.cbMoreThan100k = null;
      target.layoutMoreThan100k = null;
      target.btnScan = null;

      // Listeners are removed through the stored views, because the fragment's fields were just
      // set to null.
      layoutMoreThan60sView.setOnClickListener(null);
      layoutMoreThan60sView = null;
      layoutMoreThan100kView.setOnClickListener(null);
      layoutMoreThan100kView = null;
      btnScanView.setOnClickListener(null);
      btnScanView = null;

      this.target = null;
    }
  }
}
