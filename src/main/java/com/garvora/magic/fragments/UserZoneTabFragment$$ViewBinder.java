/*
 * Connects the user-zone fragment's layout views to its fields and routes taps on the follow, chat
 * and back buttons to its btnFocus, btnOpenChat and btnNavBack methods. bind creates a Binding
 * that keeps the target and the three clickable views. unbind later nulls the fields, detaches the
 * listeners and drops the target.
 */
package com.garvora.magic.fragments;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;
import com.garvora.magic.mvp.ui.adapters.viewholders.UserZoneTabHeaderView;
import com.garvora.magic.views.rebuild.scrollablelayout.ScrollableLayout;

public class UserZoneTabFragment$$ViewBinder<T extends UserZoneTabFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new UserZoneTabFragment$$ViewBinder.Binding<>(target, finder, source);
  }

  /**
   * Holds the bound target and the three views that got listeners, so unbind can detach exactly
   * those listeners.
   */
  protected static class Binding<T extends UserZoneTabFragment> implements Unbinder {
    protected T target;

    private View viewBtnFocus;

    private View viewBtnOpenChat;

    private View viewBtnNavBack;

    protected Binding(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredViewAsType fails with the quoted description when the id is missing or the
      // view has another type, so a layout edit that drops one of these ids breaks binding at
      // once.
      target.viewHeader = finder.findRequiredViewAsType(source, R.id.viewHeader, "field 'viewHeader'", UserZoneTabHeaderView.class);
      target.viewTab = finder.findRequiredViewAsType(source, R.id.viewTab, "field 'viewTab'", TabLayout.class);
      target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
      target.slContent = finder.findRequiredViewAsType(source, R.id.slContent, "field 'slContent'", ScrollableLayout.class);
      target.tvHeadTitle = finder.findRequiredViewAsType(source, R.id.tvHeadTitle, "field 'tvHeadTitle'", TextView.class);
      view = finder.findRequiredView(source, R.id.btnFocus, "field 'btnFocus' and method 'btnFocus'");
      // btnFocus is declared as an ImageView on the fragment, so the view found above is cast
      // before it is stored.
      target.btnFocus = finder.castView(view, R.id.btnFocus, "field 'btnFocus'");
      viewBtnFocus = view;
      // Repeated quick taps are dropped by the debouncing listener before they reach the fragment
      // method.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.btnFocus();
        }
      });
      view = finder.findRequiredView(source, R.id.btnOpenChat, "field 'btnOpenChat' and method 'btnOpenChat'");
      // btnOpenChat is declared as a plain View, so no cast is needed.
      target.btnOpenChat = view;
      viewBtnOpenChat = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.btnOpenChat();
        }
      });
      target.viewNav = finder.findRequiredView(source, R.id.viewNav, "field 'viewNav'");
      // The back button has a click method but no field, so this view is kept only in
      // viewBtnNavBack, where unbind can remove its listener.
      view = finder.findRequiredView(source, R.id.btnNavBack, "method 'btnNavBack'");
      viewBtnNavBack = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.btnNavBack();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call finds target already null and throws, so each Binding can be unbound
      // only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.viewHeader = null;
      target.viewTab = null;
      target.viewPager = null;
      target.slContent = null;
      target.tvHeadTitle = null;
      target.btnFocus = null;
      target.btnOpenChat = null;
      target.viewNav = null;

      // Clearing the listeners breaks the view-to-fragment references that the anonymous listeners
      // created when bound.
      viewBtnFocus.setOnClickListener(null);
      viewBtnFocus = null;
      viewBtnOpenChat.setOnClickListener(null);
      viewBtnOpenChat = null;
      viewBtnNavBack.setOnClickListener(null);
      viewBtnNavBack = null;

      this.target = null;
    }
  }
}
