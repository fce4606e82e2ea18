/*
 * ScrollView that reports each scroll change to one optional listener, passing only the new
 * vertical offset.
 */
package com.garvora.magic.views.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class SdScrollView extends ScrollView {

    //======================================================================
    //Listeners interface
    //======================================================================
    public interface OnScrollListener {
        /**
         * scrollY is the view's vertical scroll offset after the change, in pixels.
         */
        void onScrolled(int scrollY);
    }

    //======================================================================
    //Fields
    //======================================================================
    private SdScrollView.OnScrollListener scrollListener;

    //======================================================================
    //Public methods
    //======================================================================
    public void setOnScrollListener(SdScrollView.OnScrollListener scrollListener) {
        // A single listener is held, so a new one replaces the old one, and null stops the
        // reports.
        this.scrollListener = scrollListener;
    }

    public SdScrollView(Context context) {
        super(context);
    }

    public SdScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SdScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The listener runs after the ScrollView's own handling of the change, and is skipped when
        // none is set.
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScrolled(t);
        }
    }
}
