/*
 * Success callback for banner slides: each emitted value is cast to a raw List and handed to the
 * captured HomeRdFragment's onBannerLoaded.
 */
package com.garvora.magic.fragments;

import java.util.List;

final class HomeBannerAction implements rx.functions.Action1 {
  private final HomeRdFragment fragment;

  private HomeBannerAction(HomeRdFragment fragment) {
    this.fragment = fragment;
  }

  public static rx.functions.Action1 create(HomeRdFragment fragment) {
    return new HomeBannerAction(fragment);
  }

  @Override
  public void call(Object slides) {
    fragment.onBannerLoaded((List) slides);
  }
}
