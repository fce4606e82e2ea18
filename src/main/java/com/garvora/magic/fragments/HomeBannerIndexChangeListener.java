package com.garvora.magic.fragments;

/**
 * Forwards banner page changes to the fragment.
 */
final class HomeBannerIndexChangeListener implements com.bigkoo.convenientbanner.c.b {
  private final HomeRdFragment fragment;

  private HomeBannerIndexChangeListener(HomeRdFragment fragment) {
    this.fragment = fragment;
  }

  public static com.bigkoo.convenientbanner.c.b create(HomeRdFragment fragment) {
    return new HomeBannerIndexChangeListener(fragment);
  }

  @Override
  public void a(int index) {
    // The index is passed through unchanged.
    fragment.onBannerPageChanged(index);
  }
}
