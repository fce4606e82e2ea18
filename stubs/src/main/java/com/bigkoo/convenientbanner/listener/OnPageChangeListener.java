// Stand-in for ConvenientBanner's page listener: the page now shown.
package com.bigkoo.convenientbanner.listener;

public interface OnPageChangeListener {
    void onPageSelected(int index);
}
