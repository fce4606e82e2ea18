/*
 * Binds the upload screen's layout to the fragment's fields and click handlers. The Binding
 * constructor looks up each required view by id in the source, stores it in the matching fragment
 * field, and attaches a debouncing click listener that forwards to one fragment method. Each view
 * that gets a listener is also kept in a private field of Binding so that unbind can detach the
 * listener later. unbind is meant to run once per binding: it nulls the fragment fields, clears
 * every listener it set and drops the target, so a second call throws IllegalStateException.
 */
package com.garvora.magic.fragments;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;

/**
 * Each call creates a fresh Binding, so the returned Unbinder owns exactly the listeners attached
 * during that call.
 */
public class UploadMusicFragment$$ViewBinder<T extends UploadMusicFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new Binding<>(target, finder, source);
  }

  /**
   * The target reference also serves as the bound or unbound flag that unbind checks.
   */
  protected static class Binding<T extends UploadMusicFragment> implements Unbinder {
    protected T target;

    /**
     * Views in these private fields are kept only so unbind can remove their listeners. The three
     * menu buttons are stored here and never on the target.
     */
    private View menuTipsView;

    private View menuLeftView;

    private View menuRightView;

    private View openApplyView;

    private View avSelectView;

    private View uploadPicView;

    private View avDelView;

    private View picDelView;

    private View avOkView;

    private View uploadCheckView;

    private View uploadSubView;

    /**
     * Lookups run in the order of the fragment's fields. findRequiredView reports a missing id
     * using the description string that names the field and the handler, so the layout must
     * contain every id used here.
     */
    protected Binding(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      view = finder.findRequiredView(source, R.id.btnOpenSingerApply, "field 'btnOpenSingerApply' and method 'openApply'");
      target.btnOpenSingerApply = view;
      openApplyView = view;
      // DebouncingOnClickListener drops clicks that arrive too close together, so a quick double
      // tap reaches openApply only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.openApply();
        }
      });
      target.rgMusicType = finder.findRequiredViewAsType(source, R.id.rgMusicType, "field 'rgMusicType'", RadioGroup.class);
      target.viewMusicType = finder.findRequiredView(source, R.id.viewMusicType, "field 'viewMusicType'");
      target.tvUploadAvTips = finder.findRequiredViewAsType(source, R.id.tvUploadAvTips, "field 'tvUploadAvTips'", TextView.class);
      view = finder.findRequiredView(source, R.id.viewAvSelect, "field 'viewAvSelect' and method 'doSelectAv'");
      target.viewAvSelect = view;
      avSelectView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.doSelectAv();
        }
      });
      target.ivUploadPlay = finder.findRequiredViewAsType(source, R.id.ivUploadPlay, "field 'ivUploadPlay'", ImageView.class);
      target.tvUploadFileName = finder.findRequiredViewAsType(source, R.id.tvUploadFileName, "field 'tvUploadFileName'", TextView.class);
      view = finder.findRequiredView(source, R.id.viewAvOk, "field 'viewAvOk' and method 'doPreOrPauseMusic'");
      target.viewAvOk = view;
      avOkView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.doPreOrPauseMusic();
        }
      });
      view = finder.findRequiredView(source, R.id.btnAvDel, "field 'btnAvDel' and method 'doDelAv'");
      target.btnAvDel = view;
      avDelView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.doDelAv();
        }
      });
      view = finder.findRequiredView(source, R.id.ivUploadPic, "field 'ivUploadPic' and method 'doSelectPic'");
      // castView narrows the view already found to the field's declared type. A second lookup is
      // not needed, because the same view object also gets a listener.
      target.ivUploadPic = finder.castView(view, R.id.ivUploadPic, "field 'ivUploadPic'");
      uploadPicView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.doSelectPic();
        }
      });
      view = finder.findRequiredView(source, R.id.btnPicDel, "field 'btnPicDel' and method 'doDelPic'");
      target.btnPicDel = view;
      picDelView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.doDelPic();
        }
      });
      target.etUploadMusicName = finder.findRequiredViewAsType(source, R.id.etUploadMusicName, "field 'etUploadMusicName'", EditText.class);
      target.etUploadMusicSinger = finder.findRequiredViewAsType(source, R.id.etUploadMusicSinger, "field 'etUploadMusicSinger'", EditText.class);
      target.etUploadMusicLrc = finder.findRequiredViewAsType(source, R.id.etUploadMusicLrc, "field 'etUploadMusicLrc'", EditText.class);
      view = finder.findRequiredView(source, R.id.cbUploadCheck, "field 'cbUploadCheck' and method 'cbUploadCheckClick'");
      // Same pattern as the picture view: one lookup serves both the typed CheckBox field and the
      // listener.
      target.cbUploadCheck = finder.castView(view, R.id.cbUploadCheck, "field 'cbUploadCheck'");
      uploadCheckView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.cbUploadCheckClick();
        }
      });
      target.tvUploadAgreement = finder.findRequiredViewAsType(source, R.id.tvUploadAgreement, "field 'tvUploadAgreement'", TextView.class);
      view = finder.findRequiredView(source, R.id.btnUploadSub, "field 'btnUploadSub' and method 'doCheckSub'");
      target.btnUploadSub = view;
      uploadSubView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.doCheckSub();
        }
      });
      // The menu buttons are bound only for their click methods, because the fragment has no
      // fields for them.
      view = finder.findRequiredView(source, R.id.btnMenuTips, "method 'onTipsClick'");
      menuTipsView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // This is the only handler that receives the clicked view. showTips uses that view as
          // the anchor for its popup.
          target.onTipsClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.btnMenuLeft, "method 'onLeftMenuClick'");
      menuLeftView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onLeftMenuClick();
        }
      });
      view = finder.findRequiredView(source, R.id.btnMenuRight, "method 'onRightMenuClick'");
      menuRightView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onRightMenuClick();
        }
      });
    }

    @Override
    public void unbind() {
      // Reads target into a local so that the null check and the clearing below act on one
      // reference.
      T target = this.target;
      // target is null after an earlier unbind, so a repeated unbind fails here instead of
      // dereferencing nulled views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.btnOpenSingerApply = null;
      target.rgMusicType = null;
      target.viewMusicType = null;
      target.tvUploadAvTips = null;
      target.viewAvSelect = null;
      target.ivUploadPlay = null;
      target.tvUploadFileName = null;
      target.viewAvOk = null;
      target.btnAvDel = null;
      target.ivUploadPic = null;
      target.btnPicDel = null;
      target.etUploadMusicName = null;
      target.etUploadMusicSinger = null;
      target.etUploadMusicLrc = null;
      target.cbUploadCheck = null;
      target.tvUploadAgreement = null;
      target.btnUploadSub = null;

      // Each listener is removed before its reference is dropped, so these views stop calling into
      // a fragment that has been unbound.
      openApplyView.setOnClickListener(null);
      openApplyView = null;
      avSelectView.setOnClickListener(null);
      avSelectView = null;
      avOkView.setOnClickListener(null);
      avOkView = null;
      avDelView.setOnClickListener(null);
      avDelView = null;
      uploadPicView.setOnClickListener(null);
      uploadPicView = null;
      picDelView.setOnClickListener(null);
      picDelView = null;
      uploadCheckView.setOnClickListener(null);
      uploadCheckView = null;
      uploadSubView.setOnClickListener(null);
      uploadSubView = null;
      menuTipsView.setOnClickListener(null);
      menuTipsView = null;
      menuLeftView.setOnClickListener(null);
      menuLeftView = null;
      menuRightView.setOnClickListener(null);
      menuRightView = null;

      // target is cleared last, which marks this binding as done for the check at the top.
      this.target = null;
    }
  }
}
