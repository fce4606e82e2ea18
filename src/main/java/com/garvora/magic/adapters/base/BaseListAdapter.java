package com.garvora.magic.adapters.base;

import android.view.View;

import com.garvora.magic.adapter.base.ClickableListAdapter;

/**
 * The list adapter with item and child clicks, {@link ClickableListAdapter}, under the name some
 * screens extend.
 */
public abstract class BaseListAdapter<E, V extends View> extends ClickableListAdapter<E, V> {
}
