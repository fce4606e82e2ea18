// Stand-in for ViewPagerIndicator's IconPagerAdapter: a pager adapter that gives an icon for each page.
package com.viewpagerindicator;

public interface IconPagerAdapter {
    int getIconResId(int index);

    int getCount();
}
