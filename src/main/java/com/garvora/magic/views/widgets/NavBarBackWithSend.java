/*
 * Navigation bar with a title, a left menu item and a right send item. Butter Knife binding fills
 * the two TextView fields and routes clicks on both menu items to the handlers below, which pass
 * them to the ViewListener given to setOnMenuClickListener. The title and send setters use the
 * bound fields, so the binding must have run before they are called.
 */
package com.garvora.magic.views.widgets;

import android.content.Context;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvora.magic.R;
import com.garvora.magic.mvp.base.BaseViewRelativeLayout;
import com.garvora.magic.mvp.listeners.ViewListener;

public class NavBarBackWithSend extends BaseViewRelativeLayout {
    /**
     * The fields are package-private so the generated binder can assign them directly.
     */
    @BindView(R.id.tvMenuRight)
    TextView tvMenuRight;
    @BindView(R.id.tvTitle)
    TextView mTitleTextView;

    private ViewListener menuClickListener;

    @Override
    protected int getLayoutId() {
        return R.layout.view_nav_bar_back_with_send;
    }

    public NavBarBackWithSend(Context context) {
        super(context);
    }

    public NavBarBackWithSend(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnMenuClickListener(ViewListener listener) {
        menuClickListener = listener;
    }

    /**
     * Ids of 0 or below are ignored and leave the current title in place.
     */
    public void setTitle(@StringRes int titleRes) {
        if (titleRes > 0)
            mTitleTextView.setText(titleRes);
    }

    public void setTitle(CharSequence title) {
        mTitleTextView.setText(title);
    }

    /**
     * A disabled right item receives no clicks, so onRightMenuClick is not reached.
     */
    public void setSendEnabled(boolean enabled) {
        tvMenuRight.setEnabled(enabled);
    }

    /**
     * Left menu clicks go to onLeftMenuClick and right menu clicks to onRightMenuClick. Nothing
     * happens when no listener is set.
     */
    @OnClick(R.id.tvMenuLeft)
    void onLeftMenuClick(View view) {
        if (menuClickListener != null) {
            menuClickListener.onLeftMenuClick(view);
        }
    }

    @OnClick(R.id.tvMenuRight)
    void onRightMenuClick(View view) {
        if (menuClickListener != null) {
            menuClickListener.onRightMenuClick(view);
        }
    }
}
