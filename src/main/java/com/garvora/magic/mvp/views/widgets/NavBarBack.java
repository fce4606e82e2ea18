/*
 * Back-style navigation bar with left and right menu buttons, a title and a background root.
 * Clicks arrive through the binder and are passed to an optional ViewListener. With no listener
 * set they are dropped. At construction the left menu gets the back icon and is shown. Callers
 * then set the title, the right menu icon or text, and fade the background and the title by an
 * alpha value on the 0-255 scale.
 */
package com.garvora.magic.mvp.views.widgets;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvora.magic.R;
import com.garvora.magic.mvp.listeners.ViewListener;
import com.garvora.magic.mvp.base.BaseViewRelativeLayout;

public class NavBarBack extends BaseViewRelativeLayout {
    @BindView(R.id.tvMenuLeft)
    TextView tvMenuLeft;
    @BindView(R.id.tvMenuRight)
    TextView tvMenuRight;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.root)
    View root;

    private ViewListener menuListener;

    @Override
    protected int getLayoutId() {
        return R.layout.view_nav_bar_back;
    }

    public NavBarBack(Context context) {
        super(context);
        // initViews uses tvMenuLeft, so the base constructor must already have bound the views
        // when this line runs.
        initViews();
    }

    public NavBarBack(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public void setOnMenuClickListener(ViewListener listener) {
        this.menuListener = listener;
    }

    @OnClick(R.id.tvMenuLeft)
    void onLeftMenuClick(View v) {
        // The listener is read at click time, so setOnMenuClickListener can be called before or
        // after the bar is shown.
        if (menuListener != null) menuListener.onLeftMenuClick(v);
    }

    @OnClick(R.id.tvMenuRight)
    void onRightMenuClick(View v) {
        if (menuListener != null) menuListener.onRightMenuClick(v);
    }

    void initViews() {
        setLeftMenuIcon(R.drawable.btn_nav_back);
    }

    public void setNavAlpha(int alpha) {
        // Adding 50 keeps the background from going fully clear for inputs of 0 or more, and the
        // result is capped at 255. For example, 100 gives 150, and 230 gives 280, which is clamped
        // to 255. The color itself always stays the dark gray 40, 40, 40.
        alpha = alpha + 50;
        alpha = alpha > 255 ? 255 : alpha;
        if (root != null) {
            root.setBackgroundColor(Color.argb(alpha, 40, 40, 40));
        }
    }

    public void setTitleAlpha(int alpha) {
        // Maps the 0-255 scale onto the view alpha range 0-1, so 51 becomes 0.2.
        tvTitle.setAlpha(alpha / 255f);
    }

    public void setLeftMenuIcon(@DrawableRes int res) {
        // A value of -1 means no icon. The call then changes nothing and leaves the menu's
        // visibility as it was.
        if (res != -1) {
            tvMenuLeft.setCompoundDrawablesWithIntrinsicBounds(res, 0, 0, 0);
            setDisplayLeftMenu(true);
        }
    }

    public void setRightMenuIcon(@DrawableRes int res) {
        if (res != -1) {
            tvMenuRight.setCompoundDrawablesWithIntrinsicBounds(res, 0, 0, 0);
            setDisplayRightMenu(true);
        }
    }

    public void setRightMenuText(@StringRes int res) {
        if (res > 0) {
            tvMenuRight.setText(res);
            // setPadding takes raw pixels, so this right padding is 20 px whatever the screen
            // density.
            tvMenuRight.setPadding(0, 0, 20, 0);
            setDisplayRightMenu(true);
        }
    }

    public void setDisplayLeftMenu(boolean flag) {
        tvMenuLeft.setVisibility(flag ? VISIBLE : GONE);
    }

    public void setDisplayRightMenu(boolean flag) {
        tvMenuRight.setVisibility(flag ? VISIBLE : GONE);
    }

    public void setTitle(@StringRes int res) {
        // Ids of 0 or below are ignored and the current title is kept.
        if (res > 0) {
            tvTitle.setText(res);
        }
    }

    public void setTitle(CharSequence title) {
        tvTitle.setText(title);
    }

    public void setTitleRightIcon(CharSequence title, @DrawableRes int res) {
        tvTitle.setText(title);
        // Puts the drawable at the right of the title. A res of 0 removes any drawable already
        // there.
        tvTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, res, 0);
    }

    public void setTvHtmlTitle(int resId) {
        // Resolves the string through getContext and parses its markup with Html.fromHtml. Unlike
        // setTitle, it has no guard on the id.
        tvTitle.setText(Html.fromHtml(getContext().getString(resId)));
    }
}
