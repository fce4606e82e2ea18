/*
 * Title bar with a text title over a root view whose dark background can be faded. The title is
 * set from either a plain string or a string resource, and both views come from the binder.
 */
package com.garvora.magic.mvp.views.widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.garvora.magic.R;
import com.garvora.magic.mvp.base.BaseViewLinearLayout;

public class NavBarMy extends BaseViewLinearLayout {
    public NavBarMy(Context context) {
        super(context);
    }

    public NavBarMy(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @BindView(R.id.tvNavTitle)
    TextView tvNavTitle;
    @BindView(R.id.viewRoot)
    View viewRoot;

    @Override
    protected int getLayoutId() {
        return R.layout.view_nav_bar_my;
    }

    public void setNavAlpha(int alpha) {
        // Same fade rule as the back bar. Adding 50 and capping at 255 maps 0 to 50 and anything
        // from 205 up to 255 over a 40, 40, 40 gray.
        alpha = alpha + 50;
        alpha = alpha > 255 ? 255 : alpha;
        if (viewRoot != null) {
            viewRoot.setBackgroundColor(Color.argb(alpha, 40, 40, 40));
        }
    }

    public void setTitle(String title){
        tvNavTitle.setText(title);
    }

    /**
     * Takes a string resource id, which TextView resolves itself.
     */
    public void setTitle(int title){
        tvNavTitle.setText(title);
    }
}
