/*
 * Home navigation bar with a search hint, a logo, sign and message buttons, and an unread-count
 * badge. Clicks reach the bar through its binder and are passed to an optional MenuClickListener.
 * With none set they are ignored. setNavAlpha shows or hides the logo based on a 0-255 alpha, and
 * setUnreadCount drives the badge.
 */
package com.garvora.magic.mvp.views.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvora.magic.R;
import com.garvora.magic.mvp.base.BaseViewLinearLayout;

public class NavBarRd extends BaseViewLinearLayout {
    @BindView(R.id.viewRoot)
    View viewRoot;
    @BindView(R.id.tvSearchHit)
    TextView tvSearchHit;
    @BindView(R.id.ivHyLogo)
    View ivHyLogo;
    @BindView(R.id.btnHomeSign)
    ImageView btnHomeSign;
    @BindView(R.id.btnHomeMsg)
    ImageView btnHomeMsg;

    @BindView(R.id.ivMsgNotice)
    TextView ivMsgNotice;
    /**
     * Null until setOnMenuClickListener is called; each click handler checks it first.
     */
    private MenuClickListener menuListener;
    private int navAlpha;
    private boolean active = true;

    @Override
    protected int getLayoutId() {
        return R.layout.view_nav_bar_rd;
    }

    public NavBarRd(Context context) {
        super(context);
        initViews();
    }

    public NavBarRd(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    void initViews() {
    }

    public void setOnMenuClickListener(MenuClickListener listener) {
        this.menuListener = listener;
    }

    @OnClick(R.id.btnHomeSign)
    void onLeftMenuClick(View view) {
        if (menuListener != null) menuListener.onLeftClick(view);
    }

    @OnClick(R.id.tvSearchHit)
    void onSearchClick(View view) {
        if (menuListener != null) menuListener.onSearchClick(view);
    }

    @OnClick(R.id.btnHomeMsg)
    void onRightMenuClick(View view) {
        if (menuListener != null) menuListener.onRightClick(view);
    }

    public void setNavAlpha(int alpha) {
        // Adding 50 and capping at 255 means any input of 205 or more hides the logo, and lower
        // inputs show it. For example, 100 gives 150 and the logo stays visible.
        navAlpha = alpha + 50;
        navAlpha = navAlpha > 255 ? 255 : navAlpha;

        if(navAlpha==255){
            ivHyLogo.setVisibility(GONE);
        }else{
            ivHyLogo.setVisibility(VISIBLE);
        }
    }

    public void setUnreadCount(int count) {
        if (count > 0) {
            // Counts above 99 are shown as "99+" to keep the badge short, so 42 shows "42" and 150
            // shows "99+". Zero or a negative count hides the badge instead.
            String unreadText = count > 99 ? "99+" : String.valueOf(count);
            ivMsgNotice.setText(unreadText);
            ivMsgNotice.setVisibility(VISIBLE);
        } else {
            ivMsgNotice.setVisibility(GONE);
        }
    }

    public void setActive(boolean flag) {
        active = flag;
        initViews();
    }

    /**
     * Every callback has an empty body, so a listener overrides only the clicks it cares about and
     * the rest do nothing.
     */
    public static abstract class MenuClickListener {
        public void onLeftClick(View view) {}
        public void onSearchClick(View view) {}
        public void onRightClick(View view) {}
    }
}
