/*
 * Back-style title bar with a centred title, left and right menu views that can hold an icon or
 * text, and a background whose alpha can be faded. Taps on the two menu buttons go to a single
 * NavBar.OnMenuClickListener when one has been set, and are dropped otherwise. Once the views are
 * bound, init gives the left side the back icon and makes the background fully opaque.
 */
package com.garvora.magic.views.widgets;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvora.magic.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_nav_bar_back)
public class NavBarBack extends RelativeLayout {

    @ViewById TextView leftMenuView;
    @ViewById TextView rightMenuView;
    @ViewById(R.id.tvTitle) TextView titleView;
    @ViewById View titleBarBackground;

    /**
     * Applied by init through setLeftMenuIcon, which also makes the left menu visible.
     */
    private int defaultLeftIcon = R.drawable.btn_nav_back;
    private NavBar.OnMenuClickListener menuClickListener;

    public NavBarBack(Context context) {
        super(context);
    }

    public NavBarBack(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnMenuClickListener(NavBar.OnMenuClickListener listener) {
        menuClickListener = listener;
    }

    @Click(R.id.btnLeftMenu)
    void onLeftMenuClick(View view) {
        if (menuClickListener != null) {
            menuClickListener.onLeftMenuClick(view);
        }
    }

    @Click(R.id.btnRightMenu)
    void onRightMenuClick(View view) {
        if (menuClickListener != null) {
            menuClickListener.onRightMenuClick(view);
        }
    }

    @AfterViews
    void init() {
        setLeftMenuIcon(defaultLeftIcon);
        // Starts fully opaque; setNavAlpha changes the level afterwards.
        titleBarBackground.getBackground().setAlpha(255);
    }

    /**
     * 设置背景透明，做渐变用<br/>
     * @param alpha    透明度
     */
    public void setNavAlpha(int alpha) {
        // Adds 50 and caps the result at 255: 100 becomes 150, 220 becomes 255, and 0 becomes 50,
        // so inputs of 0 or more never make the bar fully transparent.
        if (alpha + 50 <= 255) {
            alpha += 50;
        } else {
            alpha = 255;
        }

        titleBarBackground.getBackground().setAlpha(alpha);
    }

    /**
     * 设置左栏图标
     * @param res 图资源
     */
    public void setLeftMenuIcon(@DrawableRes int res) {
        // -1 leaves both the icon and the visibility unchanged. Any other id, including 0, which
        // clears the icon, is applied and the menu is shown.
        if (res != -1) {
            leftMenuView.setCompoundDrawablesWithIntrinsicBounds(res, 0, 0, 0);
            setDisplayLeftMenu(true);
        }
    }

    /**
     * 设置右栏图标
     * @param res 图资源
     */
    public void setRightMenuIcon(@DrawableRes int res) {
        if (res != -1) {
            rightMenuView.setCompoundDrawablesWithIntrinsicBounds(res, 0, 0, 0);
            setDisplayRightMenu(true);
        }
    }

    public void setRightMenuText(@StringRes int menuText) {
        // Only positive ids are applied; 0 or a negative id leaves both the text and the
        // visibility unchanged.
        if (menuText > 0) {
            rightMenuView.setText(menuText);
            setDisplayRightMenu(true);
        }
    }

    public void setDisplayLeftMenu(boolean result) {
        leftMenuView.setVisibility(result ? VISIBLE : GONE);
    }

    public void setDisplayRightMenu(boolean result) {
        rightMenuView.setVisibility(result ? VISIBLE : GONE);
    }

    public void setTitle(@StringRes int title) {
        if (title > 0) {
            titleView.setText(title);
        }
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setTitleRightIcon(CharSequence title, @DrawableRes int iconRes) {
        titleView.setText(title);
        titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, iconRes, 0);
    }

    public void setTvMenuRightScore(int integral) {
        if (rightMenuView != null) {
            rightMenuView.setVisibility(TextView.VISIBLE);
            // The single-argument setTextSize uses scaled pixels. The score is formatted into
            // hy_socre_num and parsed as HTML.
            rightMenuView.setTextSize(12f);
            setDisplayRightMenu(true);
            String s = getContext().getString(R.string.hy_socre_num, integral);
            rightMenuView.setText(Html.fromHtml(s));
        }
    }

    public void setTvDailyTitle() {
        // The title resource is parsed as HTML, so any markup it contains styles the title.
        String s = getContext().getString(R.string.hy_dy_head_title);
        titleView.setText(Html.fromHtml(s));
    }
}
