/*
 * Binds UserEditNewFragment's profile-editing views and click handlers from a layout source, and
 * releases them again. bind creates the nested Unbinder. Its constructor fills each fragment field
 * through the Finder and attaches debounced listeners to the head image, the birthday text and the
 * cover background. unbind nulls the fields, detaches those three listeners and clears the target,
 * so a second unbind throws.
 */
package com.garvora.magic.fragments;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;
import com.garvora.magic.mvp.views.widgets.NavBarBack;

public class UserEditNewFragment$$ViewBinder<T extends UserEditNewFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new UserEditNewUnbinder<>(target, finder, source);
  }

  protected static class UserEditNewUnbinder<T extends UserEditNewFragment> implements Unbinder {
    protected T target;

    private View ivHeadView;

    private View tvBirthdayView;

    private View coverBgView;

    protected UserEditNewUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // The field is named navBar but is bound to the navBarBack id, so the layout must keep that
      // id.
      target.navBar = finder.findRequiredViewAsType(source, R.id.navBarBack, "field 'navBar'", NavBarBack.class);
      View view;
      // ivHead is both a field and a click source, so it is found once, cast for the field, and
      // kept for unbind.
      view = finder.findRequiredView(source, R.id.ivHead, "field 'ivHead' and method 'onChangeHead'");
      target.ivHead = finder.castView(view, R.id.ivHead, "field 'ivHead'");
      ivHeadView = view;
      // onChangeHead receives the tapped view, while selectBirthday and selectCoverBg take no
      // argument.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onChangeHead(p0);
        }
      });
      target.etNickname = finder.findRequiredViewAsType(source, R.id.etNickname, "field 'etNickname'", EditText.class);
      target.cbSex = finder.findRequiredViewAsType(source, R.id.cbSex, "field 'cbSex'", CheckBox.class);
      view = finder.findRequiredView(source, R.id.tvBirthday, "field 'tvBirthday' and method 'selectBirthday'");
      target.tvBirthday = finder.castView(view, R.id.tvBirthday, "field 'tvBirthday'");
      tvBirthdayView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.selectBirthday();
        }
      });
      target.etLocation = finder.findRequiredViewAsType(source, R.id.etLocation, "field 'etLocation'", EditText.class);
      target.etDesc = finder.findRequiredViewAsType(source, R.id.etDesc, "field 'etDesc'", EditText.class);
      // viewCoverBg has no fragment field, so coverBgView is the only reference used to detach its
      // listener.
      view = finder.findRequiredView(source, R.id.viewCoverBg, "method 'selectCoverBg'");
      coverBgView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.selectCoverBg();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The first unbind cleared target at its end, so a repeat call fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.navBar = null;
      target.ivHead = null;
      target.etNickname = null;
      target.cbSex = null;
      target.tvBirthday = null;
      target.etLocation = null;
      target.etDesc = null;

      // Detaching the listeners drops their captured reference to the fragment.
      ivHeadView.setOnClickListener(null);
      ivHeadView = null;
      tvBirthdayView.setOnClickListener(null);
      tvBirthdayView = null;
      coverBgView.setOnClickListener(null);
      coverBgView = null;

      this.target = null;
    }
  }
}
