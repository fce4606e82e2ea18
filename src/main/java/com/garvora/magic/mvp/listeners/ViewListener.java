/*
 * Base menu-click callbacks: left and right clicks default to doing nothing.
 */
package com.garvora.magic.mvp.listeners;

import android.view.View;

public abstract class ViewListener {

    public void onLeftMenuClick(View view) {

    }

    public void onRightMenuClick(View view) {

    }

}
