package com.garvora.magic.mvp.listeners;

import android.view.View;

/**
 * Both hooks are empty, so subclasses override only the ones they need.
 */
public abstract class ViewListener {

    public void onViewAttached(View view) {

    }

    public void onViewDetached(View view) {

    }

}
