/*
 * Attaches the views of a LockMenuFragment's layout to its fields and routes five button clicks to
 * its handler methods. bind creates a LockMenuFragmentBinding, whose constructor does every lookup
 * and listener setup at once and keeps the clicked views. unbind later clears the target's fields
 * and the listeners, and it may run only once per binding.
 */
package com.garvora.magic.fragments;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;
import com.garvora.magic.views.widgets.LyricView;

public class LockMenuFragment$$ViewBinder< T extends LockMenuFragment> implements ViewBinder< T > {
  /**
   * Returns the binding itself as the Unbinder; the caller keeps it so it can call unbind later.
   */
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new LockMenuFragmentBinding<>(target, finder, source);
  }

  protected static class LockMenuFragmentBinding< T extends LockMenuFragment> implements Unbinder {
    protected T target;

    /**
     * The five view fields each hold one clickable view so unbind can remove its listener.
     * btnPlayPrevious and btnPlayNext have no field on the target, so for them these are the only
     * references kept.
     */
    private View view2131689937;

    private View view2131689939;

    private View view2131689941;

    private View view2131689938;

    private View view2131689940;

    protected LockMenuFragmentBinding(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredViewAsType looks the id up in source and casts it; the quoted text only names
      // the field in the error raised when the view is missing or of another type.
      target.ivCover = finder.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", ImageView.class);
      target.tvTime = finder.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
      target.tvDate = finder.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
      target.tvSongName = finder.findRequiredViewAsType(source, R.id.tvSongName, "field 'tvSongName'", TextView.class);
      target.tvSingerName = finder.findRequiredViewAsType(source, R.id.tvSingerName, "field 'tvSingerName'", TextView.class);
      target.ivLockAnimArrow = finder.findRequiredViewAsType(source, R.id.ivLockAnimArrow, "field 'ivLockAnimArrow'", ImageView.class);
      // Lookup and cast are split here because the same view both fills btnPlayMode and receives a
      // click listener, so the uncast view is kept in view2131689937.
      view = finder.findRequiredView(source, R.id.btnPlayMode, "field 'btnPlayMode' and method 'btnPlayMode'");
      target.btnPlayMode = (ImageButton) finder.castView(view, R.id.btnPlayMode, "field 'btnPlayMode'");
      view2131689937 = view;
      // The listener captures the final target and forwards each debounced click to its handler;
      // the other buttons follow the same pattern.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.btnPlayMode();
        }
      });
      view = finder.findRequiredView(source, R.id.btnPlayControl, "field 'btnPlayControl' and method 'btnPlayControl'");
      target.btnPlayControl = (ImageButton) finder.castView(view, R.id.btnPlayControl, "field 'btnPlayControl'");
      view2131689939 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.btnPlayControl();
        }
      });
      view = finder.findRequiredView(source, R.id.btnCollect, "field 'btnCollect' and method 'btnCollect'");
      target.btnCollect = (ImageView) finder.castView(view, R.id.btnCollect, "field 'btnCollect'");
      view2131689941 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.btnCollect();
        }
      });
      target.lrcView = finder.findRequiredViewAsType(source, R.id.lrcView, "field 'lrcView'", LyricView.class);
      view = finder.findRequiredView(source, R.id.btnPlayPrevious, "method 'btnPlayPrevious'");
      view2131689938 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.btnPlayPrevious();
        }
      });
      view = finder.findRequiredView(source, R.id.btnPlayNext, "method 'btnPlayNext'");
      view2131689940 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.btnPlayNext();
        }
      });
    }

    @Override
    public void unbind() {
      // A second unbind finds target already null and throws instead of touching views that were
      // cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.ivCover = null;
      target.tvTime = null;
      target.tvDate = null;
      target.tvSongName = null;
      target.tvSingerName = null;
      target.ivLockAnimArrow = null;
      target.btnPlayMode = null;
      target.btnPlayControl = null;
      target.btnCollect = null;
      target.lrcView = null;

      // Removing the listeners drops the anonymous classes that capture target, so the views no
      // longer reach the fragment.
      view2131689937.setOnClickListener(null);
      view2131689937 = null;
      view2131689939.setOnClickListener(null);
      view2131689939 = null;
      view2131689941.setOnClickListener(null);
      view2131689941 = null;
      view2131689938.setOnClickListener(null);
      view2131689938 = null;
      view2131689940.setOnClickListener(null);
      view2131689940 = null;

      this.target = null;
    }
  }
}
