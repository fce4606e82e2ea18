/*
 * Binds the views of UploadCloudMusicFragment with ButterKnife. The constructor first lets the
 * base pull-recycler binder bind its own views through super. It then looks up each required view
 * by id, stores four of them into the fragment's fields, and attaches debounced click listeners
 * that call the fragment's handler methods. unbind undoes both steps. The binding keeps its own
 * reference to every clickable view, including the ones the fragment never stores, so that unbind
 * can detach their listeners.
 */
package com.garvora.magic.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.garvora.magic.R;
import com.garvora.magic.fragments.core.rebuild.BasePullRecyclerFragment$$ViewBinder;

public class UploadCloudMusicFragment$$ViewBinder<T extends UploadCloudMusicFragment> extends BasePullRecyclerFragment$$ViewBinder<T> {
  /**
   * bind only creates the binding object, and all lookups happen in its constructor. The returned
   * Unbinder is what later clears the fields and listeners.
   */
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new CloudMusicViewBinding<>(target, finder, source);
  }

  protected static class CloudMusicViewBinding<T extends UploadCloudMusicFragment> extends BasePullBinder<T> {
    /**
     * These clickable views are saved only so unbind can clear their listeners. Each listener
     * captures the final target, so a view left holding one would keep the fragment reachable.
     */
    private View viewUploadingMangerSource;

    private View btnMenuLeftSource;

    private View btnMenuTipsSource;

    private View btnUploadSource;

    private View btnUploadLocalMusicSource;

    private View tvPlayAllSource;

    private View tvManagerSource;

    protected CloudMusicViewBinding(final T target, Finder finder, Object source) {
      super(target, finder, source);

      View view;
      // Each findRequired lookup fails with its quoted description when the id is absent from the
      // layout. The AsType form also casts the result to TextView.
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
      // viewUploadingManger is both a fragment field and a click target, so it is assigned to the
      // fragment and also saved as a source.
      view = finder.findRequiredView(source, R.id.viewUploadingManger, "field 'viewUploadingManger' and method 'openUploadingManger'");
      target.viewUploadingManger = view;
      viewUploadingMangerSource = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.openUploadingManger();
        }
      });
      target.rlManager = finder.findRequiredView(source, R.id.rlManager, "field 'rlManager'");
      target.viewEmpty = finder.findRequiredView(source, R.id.viewEmpty, "field 'viewEmpty'");
      // From here on, views are bound only for clicks and are kept solely in the saved sources.
      view = finder.findRequiredView(source, R.id.btnMenuLeft, "method 'onLeftMenuClick'");
      btnMenuLeftSource = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onLeftMenuClick();
        }
      });
      view = finder.findRequiredView(source, R.id.btnMenuTips, "method 'onRightMenuClick'");
      btnMenuTipsSource = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          // This is the only handler that receives the clicked view, which the fragment uses as
          // the anchor for its tips popup.
          target.onRightMenuClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.btnUpload, "method 'toUpload'");
      btnUploadSource = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.toUpload();
        }
      });
      view = finder.findRequiredView(source, R.id.btnUploadLocalMusic, "method 'emptyToUpload'");
      btnUploadLocalMusicSource = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.emptyToUpload();
        }
      });
      view = finder.findRequiredView(source, R.id.tvPlayAll, "method 'playAll'");
      tvPlayAllSource = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.playAll();
        }
      });
      view = finder.findRequiredView(source, R.id.tvManager, "method 'manager'");
      tvManagerSource = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.manager();
        }
      });
    }

    @Override
    public void unbind() {
      // The target is captured before super.unbind() and then used to null the four fragment
      // fields. unbind works only once, since each saved source is set to null after its listener
      // is removed.
      T fragment = target;

      super.unbind();
      fragment.tvTitle = null;
      fragment.viewUploadingManger = null;
      fragment.rlManager = null;
      fragment.viewEmpty = null;

      viewUploadingMangerSource.setOnClickListener(null);
      viewUploadingMangerSource = null;
      btnMenuLeftSource.setOnClickListener(null);
      btnMenuLeftSource = null;
      btnMenuTipsSource.setOnClickListener(null);
      btnMenuTipsSource = null;
      btnUploadSource.setOnClickListener(null);
      btnUploadSource = null;
      btnUploadLocalMusicSource.setOnClickListener(null);
      btnUploadLocalMusicSource = null;
      tvPlayAllSource.setOnClickListener(null);
      tvPlayAllSource = null;
      tvManagerSource.setOnClickListener(null);
      tvManagerSource = null;
    }
  }
}
