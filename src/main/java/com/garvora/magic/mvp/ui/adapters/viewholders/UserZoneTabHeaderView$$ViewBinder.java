/*
 * Wires the user-zone header: it assigns sixteen view fields on the target and attaches debounced
 * click listeners to btnJmp, llFocus and llFans, which call openSinger, openCollectFocus and
 * openFans. The binding keeps its own references to the three clickable views, so unbind can
 * detach their listeners after nulling the target's fields and before dropping the target.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;

public class UserZoneTabHeaderView$$ViewBinder<T extends UserZoneTabHeaderView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new UserZoneTabHeaderBinding<T>(target, finder, source);
  }

  protected static class UserZoneTabHeaderBinding<T extends UserZoneTabHeaderView> implements Unbinder {
    protected T target;

    /**
     * Kept by the binding so unbind can remove the listener; the target holds the same view as
     * btnJmp.
     */
    private View btnJmpView;

    /**
     * llFocus and llFans have no field on the target, so these references are the only way unbind
     * can reach them.
     */
    private View llFocusView;

    private View llFansView;

    protected UserZoneTabHeaderBinding(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.ivCover = finder.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", ImageView.class);
      // viewHeaderShade is declared as a plain View, so the untyped lookup is used with no type
      // check.
      target.viewHeaderShade = finder.findRequiredView(source, R.id.viewHeaderShade, "field 'viewHeaderShade'");
      target.ivHead = finder.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", ImageView.class);
      target.ivShopHead = finder.findRequiredViewAsType(source, R.id.ivShopHead, "field 'ivShopHead'", ImageView.class);
      target.ivIcV = finder.findRequiredViewAsType(source, R.id.ivIcV, "field 'ivIcV'", ImageView.class);
      // btnJmp is both a field and a click source: the same view is stored on the target, cached
      // for unbind and given a listener.
      view = finder.findRequiredView(source, R.id.btnJmp, "field 'btnJmp' and method 'openSinger'");
      target.btnJmp = view;
      btnJmpView = view;
      // The listener captures the final target parameter. ButterKnife's debouncing base ignores
      // further clicks until its re-enable is posted back on the main thread.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.openSinger();
        }
      });
      target.tvUserDesc = finder.findRequiredViewAsType(source, R.id.tvUserDesc, "field 'tvUserDesc'", TextView.class);
      target.tvUserName = finder.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
      target.ivSex = finder.findRequiredViewAsType(source, R.id.ivSex, "field 'ivSex'", ImageView.class);
      target.tvAge = finder.findRequiredViewAsType(source, R.id.tvAge, "field 'tvAge'", TextView.class);
      target.tvLocation = finder.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", TextView.class);
      target.tvFocusNum = finder.findRequiredViewAsType(source, R.id.tvFocusNum, "field 'tvFocusNum'", TextView.class);
      target.tvFansNum = finder.findRequiredViewAsType(source, R.id.tvFansNum, "field 'tvFansNum'", TextView.class);
      target.tvNewsNum = finder.findRequiredViewAsType(source, R.id.tvNewsNum, "field 'tvNewsNum'", TextView.class);
      target.llNews = finder.findRequiredViewAsType(source, R.id.llNews, "field 'llNews'", LinearLayout.class);
      target.tvDanmuNum = finder.findRequiredViewAsType(source, R.id.tvDanmuNum, "field 'tvDanmuNum'", TextView.class);
      // The description names only the handler method, because no target field receives this view.
      view = finder.findRequiredView(source, R.id.llFocus, "method 'openCollectFocus'");
      llFocusView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.openCollectFocus();
        }
      });
      view = finder.findRequiredView(source, R.id.llFans, "method 'openFans'");
      llFansView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.openFans();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivCover = null;
      target.viewHeaderShade = null;
      target.ivHead = null;
      target.ivShopHead = null;
      target.ivIcV = null;
      target.btnJmp = null;
      target.tvUserDesc = null;
      target.tvUserName = null;
      target.ivSex = null;
      target.tvAge = null;
      target.tvLocation = null;
      target.tvFocusNum = null;
      target.tvFansNum = null;
      target.tvNewsNum = null;
      target.llNews = null;
      target.tvDanmuNum = null;

      // The listeners hold the captured target, so they are detached here. Otherwise the views
      // would keep referencing and calling into it after unbind.
      btnJmpView.setOnClickListener(null);
      btnJmpView = null;
      llFocusView.setOnClickListener(null);
      llFocusView = null;
      llFansView.setOnClickListener(null);
      llFansView = null;

      this.target = null;
    }
  }
}
