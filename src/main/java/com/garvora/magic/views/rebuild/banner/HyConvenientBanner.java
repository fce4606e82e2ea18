package com.garvora.magic.views.rebuild.banner;

import android.content.Context;
import android.util.AttributeSet;

import com.bigkoo.convenientbanner.ConvenientBanner;

/**
 * The app's slide banner: pages made by holders from a list of items, a page indicator, turning
 * on its own and item clicks, as the library banner does.
 */
public class HyConvenientBanner<T> extends ConvenientBanner<T> {

    public HyConvenientBanner(Context context) {
        super(context);
    }

    public HyConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
