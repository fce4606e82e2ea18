/*
 * Connects HomeLocalMusicScanFragment to its layout through ButterKnife: bind returns a
 * ScanFragmentBinding whose constructor looks up ten views by id and stores them in the fragment's
 * package-visible fields. It also attaches click listeners to the two filter rows and the scan
 * button. The binding keeps its own references to those three clickable views so that unbind can
 * detach their listeners after clearing the fragment fields.
 */
package com.garvora.magic.fragments.local;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;
import com.garvora.magic.mvp.views.widgets.NavBarBack;
import com.garvora.magic.views.widgets.ProgressScanNewView;

public class HomeLocalMusicScanFragment$$ViewBinder<T extends HomeLocalMusicScanFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new ScanFragmentBinding<>(target, finder, source);
  }

  protected static class ScanFragmentBinding<T extends HomeLocalMusicScanFragment> implements Unbinder {
    protected T target;

    private View viewMoreThan60s;

    private View viewMoreThan100k;

    private View viewScan;

    protected ScanFragmentBinding(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Each required lookup throws, naming the quoted field, if the id is missing from the source
      // or has the wrong type, so the layout and the fragment must agree on every id.
      target.navBarBack = finder.findRequiredViewAsType(source, R.id.navBarBack, "field 'navBarBack'", NavBarBack.class);
      target.progressScanView = finder.findRequiredViewAsType(source, R.id.progressScanView, "field 'progressScanView'", ProgressScanNewView.class);
      target.tvScanNum = finder.findRequiredViewAsType(source, R.id.tvScanNum, "field 'tvScanNum'", TextView.class);
      target.tvMoreThan60s = finder.findRequiredViewAsType(source, R.id.tvMoreThan60s, "field 'tvMoreThan60s'", TextView.class);
      target.cbMoreThan60s = finder.findRequiredViewAsType(source, R.id.cbMoreThan60s, "field 'cbMoreThan60s'", CheckBox.class);
      view = finder.findRequiredView(source, R.id.layoutMoreThan60s, "field 'layoutMoreThan60s' and method 'switchMoreThan60s'");
      target.layoutMoreThan60s = view;
      viewMoreThan60s = view;
      // DebouncingOnClickListener drops further taps until the main thread's next frame, so a
      // quick double tap on the row toggles the filter once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.switchMoreThan60s();
        }
      });
      target.tvMoreThan100k = finder.findRequiredViewAsType(source, R.id.tvMoreThan100k, "field 'tvMoreThan100k'", TextView.class);
      target.cbMoreThan100k = finder.findRequiredViewAsType(source, R.id.cbMoreThan100k, "field 'cbMoreThan100k'", CheckBox.class);
      view = finder.findRequiredView(source, R.id.layoutMoreThan100k, "field 'layoutMoreThan100k' and method 'switchMoreThan100k'");
      target.layoutMoreThan100k = view;
      viewMoreThan100k = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.switchMoreThan100k();
        }
      });
      view = finder.findRequiredView(source, R.id.btnScan, "field 'btnScan' and method 'startScan'");
      // The scan button is both a bound field and a click target, so it is fetched once as a plain
      // View for the listener and cast to TextView for the field; the fragment reads its text to
      // choose an action.
      target.btnScan = (TextView) finder.castView(view, R.id.btnScan, "field 'btnScan'");
      viewScan = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.startScan();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target doubles as the bound flag, so a second unbind on the same binding throws instead of
      // clearing already-cleared fields.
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

      // Removing the listeners lets the views drop the anonymous listeners, which capture the
      // fragment.
      viewMoreThan60s.setOnClickListener(null);
      viewMoreThan60s = null;
      viewMoreThan100k.setOnClickListener(null);
      viewMoreThan100k = null;
      viewScan.setOnClickListener(null);
      viewScan = null;

      this.target = null;
    }
  }
}
