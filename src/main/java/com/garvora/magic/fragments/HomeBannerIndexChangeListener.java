/*
 * Relays page-selection events from a ConvenientBanner to the owning HomeRdFragment, passing the
 * selected index unchanged to onBannerPageChanged.
 */
package com.garvora.magic.fragments;

final class HomeBannerIndexChangeListener implements com.bigkoo.convenientbanner.listener.OnPageChangeListener {
  private final HomeRdFragment fragment;

  private HomeBannerIndexChangeListener(HomeRdFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Each call builds a new listener bound to the given fragment.
   */
  public static com.bigkoo.convenientbanner.listener.OnPageChangeListener create(HomeRdFragment fragment) {
    return new HomeBannerIndexChangeListener(fragment);
  }

  @Override
  public void onPageSelected(int index) {
    fragment.onBannerPageChanged(index);
  }
}
