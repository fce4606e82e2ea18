package com.garvora.magic.views.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.garvora.magic.R;
import com.garvora.magic.mvp.listeners.ViewListener;
import com.garvora.magic.mvp.views.widgets.NavBarBack;

/**
 * The title bar under the name the older screens use: the back bar with a title and a left and
 * a right menu, taking the older {@link OnMenuClickListener}.
 */
public class NavBar extends NavBarBack {

    public NavBar(Context context) {
        super(context);
    }

    public NavBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnMenuClickListener(final OnMenuClickListener listener) {
        setOnMenuClickListener(listener == null ? null : new ViewListener() {
            @Override
            public void onLeftMenuClick(View view) {
                listener.onLeftMenuClick(view);
            }

            @Override
            public void onRightMenuClick(View view) {
                listener.onRightMenuClick(view);
            }
        });
    }

    public void setRightMenuEnabled(boolean enabled) {
        View rightMenu = findViewById(R.id.tvMenuRight);
        if (rightMenu != null) {
            rightMenu.setEnabled(enabled);
        }
    }

    /**
     * Clicks on the bar's menus. Screens with only a back button implement onMenuClick, which
     * the left menu calls.
     */
    public interface OnMenuClickListener {
        default void onMenuClick(View view) {
        }

        default void onLeftMenuClick(View view) {
            onMenuClick(view);
        }

        default void onRightMenuClick(View view) {
        }
    }
}
