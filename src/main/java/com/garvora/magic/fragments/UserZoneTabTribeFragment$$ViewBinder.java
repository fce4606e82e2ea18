/*
 * Binds the ten layout views of UserZoneTabTribeFragment into its fields through ButterKnife, and
 * clears them again. bind builds a FragmentBinding, whose constructor looks up each view by id in
 * source and assigns it to the matching field on the target. ButterKnife's findRequiredView calls
 * throw if a required view is missing or has the wrong type. The returned Unbinder's unbind nulls
 * those same fields and drops the target, so a second unbind throws.
 */
package com.garvora.magic.fragments;

import android.support.v7.widget.RecyclerView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;

public class UserZoneTabTribeFragment$$ViewBinder<T extends UserZoneTabTribeFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // All lookups run at once in the FragmentBinding constructor, so the views must already be
    // inflated in source when bind is called.
    return new FragmentBinding<>(target, finder, source);
  }

  protected static class FragmentBinding<T extends UserZoneTabTribeFragment> implements Unbinder {
    protected T target;

    protected FragmentBinding(final T target, Finder finder, Object source) {
      this.target = target;

      target.tvEmptyTribe = finder.findRequiredViewAsType(source, R.id.tvEmptyTribe, "field 'tvEmptyTribe'", TextView.class);
      target.rvTribe = finder.findRequiredViewAsType(source, R.id.rvTribe, "field 'rvTribe'", RecyclerView.class);
      target.btnMoreTribe = finder.findRequiredViewAsType(source, R.id.btnMoreTribe, "field 'btnMoreTribe'", TextView.class);
      target.tvEmptyFeed = finder.findRequiredViewAsType(source, R.id.tvEmptyFeed, "field 'tvEmptyFeed'", TextView.class);
      target.rvFeed = finder.findRequiredViewAsType(source, R.id.rvFeed, "field 'rvFeed'", RecyclerView.class);
      // The fragment declares btnMoreFeed as a plain View, so no type check or cast is needed
      // here; btnMoreFeedCollect below is handled the same way.
      target.btnMoreFeed = finder.findRequiredView(source, R.id.btnMoreFeed, "field 'btnMoreFeed'");
      target.tvEmptyFeedCollect = finder.findRequiredViewAsType(source, R.id.tvEmptyFeedCollect, "field 'tvEmptyFeedCollect'", TextView.class);
      target.rvFeedCollect = finder.findRequiredViewAsType(source, R.id.rvFeedCollect, "field 'rvFeedCollect'", RecyclerView.class);
      target.btnMoreFeedCollect = finder.findRequiredView(source, R.id.btnMoreFeedCollect, "field 'btnMoreFeedCollect'");
      target.svContent = finder.findRequiredViewAsType(source, R.id.svContent, "field 'svContent'", ScrollView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran on this binding.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvEmptyTribe = null;
      target.rvTribe = null;
      target.btnMoreTribe = null;
      target.tvEmptyFeed = null;
      target.rvFeed = null;
      target.btnMoreFeed = null;
      target.tvEmptyFeedCollect = null;
      target.rvFeedCollect = null;
      target.btnMoreFeedCollect = null;
      target.svContent = null;

      // Dropping the reference lets the fragment be collected and makes any later unbind throw.
      this.target = null;
    }
  }
}
