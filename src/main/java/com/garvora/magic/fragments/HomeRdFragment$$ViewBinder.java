/*
 * Binds the views of a HomeRdFragment layout into the fragment's fields, attaches click handlers
 * that call the fragment's methods, and later undoes both. bind() passes straight to
 * FragmentUnbinder, whose constructor does every lookup through ButterKnife's Finder against the
 * given source. Each required lookup raises an error that names the quoted field or method if the
 * view is missing or has the wrong type, so layout mismatches surface at bind time. The
 * constructor keeps the nine clickable views in private fields so unbind() can detach their
 * listeners. unbind() works once, because it clears target and rejects any later call.
 */
package com.garvora.magic.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;
import com.garvora.magic.hy_cy.adapters.viewholder.rebuild.CyFeedCommAnLiItemView;
import com.garvora.magic.mvp.views.widgets.NavBarRd;
import com.garvora.magic.views.rebuild.ConflictsScrollView;
import com.garvora.magic.views.rebuild.CusPtrFrameLayout;
import com.garvora.magic.views.rebuild.banner.CusConvenientBanner;

/**
 * The generic bound lets one binder serve HomeRdFragment and its subclasses, since every field and
 * method it touches is declared on HomeRdFragment.
 */
public class HomeRdFragment$$ViewBinder<T extends HomeRdFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The returned Unbinder owns every binding made here, so the caller must keep it in order to
    // clear them when the view goes away.
    return new FragmentUnbinder<>(target, finder, source);
  }

  /**
   * Holds the bound fragment and the clicked views, so unbind() can reverse exactly what the
   * constructor set up.
   */
  protected static class FragmentUnbinder<T extends HomeRdFragment> implements Unbinder {
    /**
     * Non-null from construction until unbind(), which uses null as its already-cleared marker.
     */
    protected T target;

    /**
     * The rank text view, kept only so unbind() can remove its listener.
     */
    private View view2131690440;

    /**
     * The FM text view, kept for listener removal.
     */
    private View view2131690441;

    /**
     * The genres text view, kept for listener removal.
     */
    private View view2131690442;

    /**
     * The scene text view, kept for listener removal.
     */
    private View view2131690443;

    /**
     * The more-playlist row; it has no fragment field, so this is its only reference.
     */
    private View view2131690444;

    /**
     * The more-daily row, referenced only here.
     */
    private View view2131690448;

    /**
     * The more-pick row, referenced only here.
     */
    private View view2131690451;

    /**
     * The more-AnLi row, referenced only here.
     */
    private View view2131690454;

    /**
     * The more-singer row, referenced only here.
     */
    private View view2131690459;

    protected FragmentUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Reused for each lookup that also gets a listener, so one untyped reference can be cast for
      // the field, stored for unbinding and given the click handler.
      View view;
      // Plain field bindings check the view against the requested class, so changing a widget type
      // in the layout without updating the field fails here.
      target.navBar = finder.findRequiredViewAsType(source, R.id.navBar, "field 'navBar'", NavBarRd.class);
      target.ptrHome = finder.findRequiredViewAsType(source, R.id.ptrHome, "field 'ptrHome'", CusPtrFrameLayout.class);
      target.svHomeRd = finder.findRequiredViewAsType(source, R.id.svHomeRd, "field 'svHomeRd'", ConflictsScrollView.class);
      target.bgBlur = finder.findRequiredViewAsType(source, R.id.bgBlur, "field 'bgBlur'", ImageView.class);
      target.viewHomeSlide = finder.findRequiredViewAsType(source, R.id.viewHomeSlide, "field 'viewHomeSlide'", CusConvenientBanner.class);
      target.llHomeItem = finder.findRequiredViewAsType(source, R.id.llHomeItem, "field 'llHomeItem'", LinearLayout.class);
      // Views with both a field and a click method are looked up once; the description names both
      // so a missing view reports the field and the method together.
      view = finder.findRequiredView(source, R.id.tvHomeRdItemRank, "field 'tvHomeRdItemRank' and method 'openHomeRdItemRank'");
      target.tvHomeRdItemRank = finder.castView(view, R.id.tvHomeRdItemRank, "field 'tvHomeRdItemRank'");
      view2131690440 = view;
      // ButterKnife's debouncing listener suppresses rapid repeat clicks across debounced views,
      // so a quick double tap starts the page once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.openHomeRdItemRank();
        }
      });view = finder.findRequiredView(source, R.id.tvHomeRdItemFm, "field 'tvHomeRdItemFm' and method 'openRandomMusics'");
      target.tvHomeRdItemFm = finder.castView(view, R.id.tvHomeRdItemFm, "field 'tvHomeRdItemFm'");
      view2131690441 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.openRandomMusics();
        }
      });view = finder.findRequiredView(source, R.id.tvHomeRdItemGenres, "field 'tvHomeRdItemGenres' and method 'openHomeRdItemGenres'");
      target.tvHomeRdItemGenres = finder.castView(view, R.id.tvHomeRdItemGenres, "field 'tvHomeRdItemGenres'");
      view2131690442 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.openHomeRdItemGenres();
        }
      });view = finder.findRequiredView(source, R.id.tvHomeRdItemScene, "field 'tvHomeRdItemScene' and method 'openHomeRdItemScene'");
      target.tvHomeRdItemScene = finder.castView(view, R.id.tvHomeRdItemScene, "field 'tvHomeRdItemScene'");
      view2131690443 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.openHomeRdItemScene();
        }
      });target.tvHomeRdItemPlaylistRd = finder.findRequiredViewAsType(source, R.id.tvHomeRdItemPlaylistRd, "field 'tvHomeRdItemPlaylistRd'", TextView.class);
      target.rvHomeRdItemPlaylist = finder.findRequiredViewAsType(source, R.id.rvHomeRdItemPlaylist, "field 'rvHomeRdItemPlaylist'", RecyclerView.class);
      target.rvHomeRdItemGuessPlaylist = finder.findRequiredViewAsType(source, R.id.rvHomeRdItemGuessPlaylist, "field 'rvHomeRdItemGuessPlaylist'", RecyclerView.class);
      target.tvHomeRdItemDaily = finder.findRequiredViewAsType(source, R.id.tvHomeRdItemDaily, "field 'tvHomeRdItemDaily'", TextView.class);
      target.rvHomeRdItemDaily = finder.findRequiredViewAsType(source, R.id.rvHomeRdItemDaily, "field 'rvHomeRdItemDaily'", RecyclerView.class);
      target.tvHomeRdItemPick = finder.findRequiredViewAsType(source, R.id.tvHomeRdItemPick, "field 'tvHomeRdItemPick'", TextView.class);
      target.rvHomeRdItemPick = finder.findRequiredViewAsType(source, R.id.rvHomeRdItemPick, "field 'rvHomeRdItemPick'", RecyclerView.class);
      target.tvHomeRdItemAnLi = finder.findRequiredViewAsType(source, R.id.tvHomeRdItemAnLi, "field 'tvHomeRdItemAnLi'", TextView.class);
      target.viewHomeRdItemAnLi = finder.findRequiredViewAsType(source, R.id.viewHomeRdItemAnLi, "field 'viewHomeRdItemAnLi'", CyFeedCommAnLiItemView.class);
      target.tvHomeRdItemPlaylistWeek = finder.findRequiredViewAsType(source, R.id.tvHomeRdItemPlaylistWeek, "field 'tvHomeRdItemPlaylistWeek'", TextView.class);
      target.rvHomeRdItemPlaylistWeek = finder.findRequiredViewAsType(source, R.id.rvHomeRdItemPlaylistWeek, "field 'rvHomeRdItemPlaylistWeek'", RecyclerView.class);
      target.tvHomeRdItemSinger = finder.findRequiredViewAsType(source, R.id.tvHomeRdItemSinger, "field 'tvHomeRdItemSinger'", TextView.class);
      target.rvHomeRdItemSinger = finder.findRequiredViewAsType(source, R.id.rvHomeRdItemSinger, "field 'rvHomeRdItemSinger'", RecyclerView.class);
      // Bound as a bare View because the fragment only changes its visibility.
      target.viewInit = finder.findRequiredView(source, R.id.viewInit, "field 'viewInit'");
      // The more rows have a click method but no field, so the description names only the method.
      view = finder.findRequiredView(source, R.id.rlHomeRdItemMorePlaylist, "method 'openHomeRdItemMorePlaylist'");
      view2131690444 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.openHomeRdItemMorePlaylist();
        }
      });view = finder.findRequiredView(source, R.id.rlHomeRdItemMoreDaily, "method 'openHomeRdItemMoreDaily'");
      view2131690448 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.openHomeRdItemMoreDaily();
        }
      });view = finder.findRequiredView(source, R.id.rlHomeRdItemMorePick, "method 'openHomeRdItemMorePick'");
      view2131690451 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.openHomeRdItemMorePick();
        }
      });view = finder.findRequiredView(source, R.id.rlHomeRdItemMoreAnLi, "method 'openHomeRdItemMoreAnLi'");
      view2131690454 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.openHomeRdItemMoreAnLi();
        }
      });view = finder.findRequiredView(source, R.id.rlHomeRdItemMoreSinger, "method 'openHomeRdItemMoreSinger'");
      view2131690459 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.openHomeRdItemMoreSinger();
        }
      });
    }

    @Override
    public void unbind() {
      // Copied to a local so the check and the clears below use one reference.
      T target = this.target;
      // A second unbind() fails at once instead of calling setOnClickListener on views already set
      // to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling the fragment's fields lets the old view tree be collected while the fragment
      // object itself stays alive.
      target.navBar = null;
      target.ptrHome = null;
      target.svHomeRd = null;
      target.bgBlur = null;
      target.viewHomeSlide = null;
      target.llHomeItem = null;
      target.tvHomeRdItemRank = null;
      target.tvHomeRdItemFm = null;
      target.tvHomeRdItemGenres = null;
      target.tvHomeRdItemScene = null;
      target.tvHomeRdItemPlaylistRd = null;
      target.rvHomeRdItemPlaylist = null;
      target.rvHomeRdItemGuessPlaylist = null;
      target.tvHomeRdItemDaily = null;
      target.rvHomeRdItemDaily = null;
      target.tvHomeRdItemPick = null;
      target.rvHomeRdItemPick = null;
      target.tvHomeRdItemAnLi = null;
      target.viewHomeRdItemAnLi = null;
      target.tvHomeRdItemPlaylistWeek = null;
      target.rvHomeRdItemPlaylistWeek = null;
      target.tvHomeRdItemSinger = null;
      target.rvHomeRdItemSinger = null;
      target.viewInit = null;

      // Each listener captures target, so detaching them keeps the views from holding the fragment
      // and stops clicks from reaching it after its fields are null.
      view2131690440.setOnClickListener(null);
      view2131690440 = null;
      view2131690441.setOnClickListener(null);
      view2131690441 = null;
      view2131690442.setOnClickListener(null);
      view2131690442 = null;
      view2131690443.setOnClickListener(null);
      view2131690443 = null;
      view2131690444.setOnClickListener(null);
      view2131690444 = null;
      view2131690448.setOnClickListener(null);
      view2131690448 = null;
      view2131690451.setOnClickListener(null);
      view2131690451 = null;
      view2131690454.setOnClickListener(null);
      view2131690454 = null;
      view2131690459.setOnClickListener(null);
      view2131690459 = null;

      // Marks the bindings as cleared for the check at the top.
      this.target = null;
    }
  }
}
